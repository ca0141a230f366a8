/*
 * Checks for wallpaper apps by resolving intents through the Application's package manager, and
 * starts the platform's own wallpaper screen.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Intent;

final class WallpaperCompat {

    /**
     * Whether an app takes ACTION_ATTACH_DATA for images ("Set as").
     */
    static boolean hasSetAsSupport() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Whether the platform's own set-wallpaper screen exists.
     */
    static boolean isSupported() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Starts the intent directly; isSupported tells beforehand whether anything will take it.
     */
    static void launch(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean resolves(Intent intent) {
        // Any matching activity counts, this app's own included.
        return !MivorioApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
