package android.app.wallpaper;

/**
 * Empty: Robolectric 4.18.1's WallpaperManager shadow names this class of a later SDK, which
 * SDK 35's android-all lacks, so WallpaperManager would not load in tests without it.
 */
public final class WallpaperDescription {
}
