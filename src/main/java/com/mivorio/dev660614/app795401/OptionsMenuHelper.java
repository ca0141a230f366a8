/*
 * Shared handler for the up item of every screen's options menu.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

final class OptionsMenuHelper {

    /**
     * Up goes back to the launcher, closing the screens above it.
     */
    static boolean handleItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // CLEAR_TOP closes the screens above a launcher already in the task; finish closes
            // this one even when it is not.
            activity.startActivity(launcher.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
            return true;
        }
        return false;
    }
}
