/*
 * Reaches WallpaperManager through the Application singleton, so MivorioApplication.onCreate must
 * have run.
 */
package com.mivorio.dev660614.app795401;

import android.app.WallpaperManager;
import android.os.Build;

final class DeviceUtils {

    /**
     * True when the platform says this device, or this user, cannot set a wallpaper.
     */
    static boolean isWallpaperUnsupported() {
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // Before Android N it returns false without asking, and the short-circuit keeps the newer
        // WallpaperManager calls off older systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (!manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed());
    }
}
