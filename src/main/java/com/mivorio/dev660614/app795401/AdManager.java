/*
 * Loads asset images through Glide into a memory-bounded cache shared by the whole process, and
 * forwards the banner and interstitial calls to AdController. getInstance keeps one instance bound
 * to the application context. loadDrawable answers from the cache, or starts a background decode
 * whose result both fills the cache and reaches the caller's ThumbnailCallback.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * The app's image loader: decodes assets with Glide and keeps the results. Banner calls go on to
 * AdController.
 */
public final class AdManager {
    private static AdManager instance;

    private final Context context;
    /**
     * Counts bytes, not entries: the limit is an eighth of the heap ceiling, so a 256 MB heap
     * allows 32 MB of bitmaps before the least recently used are evicted.
     */
    private final LruCache<String, BitmapDrawable> drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String assetPath, BitmapDrawable drawable) {
            return drawable.getBitmap().getByteCount();
        }
    };

    private AdManager(Context context) {
        // The application context outlives any one screen, so the static instance holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Returns the drawable when it is already held; otherwise returns null and hands it to the
     * callback on the main thread once it is decoded, never larger than the canvas takes.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailCallback callback) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            // A limit of 0 means it is still unknown, so Glide decodes at full size.
            int width = TextureLimits.maxBitmapWidth > 0 ? TextureLimits.maxBitmapWidth : Target.SIZE_ORIGINAL;
            int height = TextureLimits.maxBitmapHeight > 0 ? TextureLimits.maxBitmapHeight : Target.SIZE_ORIGINAL;
            Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPath)).asBitmap().atMost()
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            BitmapDrawable loaded = new BitmapDrawable(context.getResources(), bitmap);
                            // A second call for the same path before this runs starts another
                            // decode; the later result replaces the earlier one here.
                            drawables.put(assetPath, loaded);
                            callback.onDrawableLoaded(loaded);
                        }
                    });
        }
        return drawable;
    }

    public static void addBanner(Activity activity, LinearLayout adLayout) {
        AdController.loadAds(activity, adLayout);
    }

    public static void onActivityCreated() {
        AdController.preloadInterstitial();
    }
}
