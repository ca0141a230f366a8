/*
 * Used by MivorioActivity before super.onCreate, so each screen gets its manifest theme.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.pm.PackageManager;

final class ThemeResolver {

    /**
     * The theme the manifest gives the screen, or the application's theme when it names none.
     */
    static int resolveThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // A component missing from the manifest falls back to the application theme.
            return activity.getApplicationInfo().theme;
        }
    }
}
