/*
 * A Glide module that makes image decoding prefer ARGB_8888 bitmaps, with full colour and alpha at
 * four bytes per pixel; it registers no extra components.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Prefer the ARGB_8888 bitmap format when decoding images.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
    }
}
