/*
 * The ImageView's tag records which path the view now waits for. PhotoViewerFragment sets it
 * before loading, and a delivery applies only on a match and then clears the tag, so one result is
 * shown at most once.
 */
package com.mivorio.dev660614.app795401;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded drawable on its view, unless the view was rebound to another path meanwhile.
 */
public final class ThumbnailCallback {
    private final ImageView imageView;
    private final String assetPath;

    public ThumbnailCallback(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    void onDrawableLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
