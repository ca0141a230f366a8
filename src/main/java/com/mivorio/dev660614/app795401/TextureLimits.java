/*
 * Written elsewhere and read by AdManager.loadDrawable as the most a decode may produce.
 */
package com.mivorio.dev660614.app795401;

/**
 * The largest bitmap the hardware canvas takes, as MaxTextureSizeLinearLayout read it; 0 while unknown.
 */
final class TextureLimits {
    static int maxBitmapWidth;
    static int maxBitmapHeight;
}
