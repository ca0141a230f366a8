package com.mivorio.dev660614.app795401;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    /**
     * ARGB_8888 uses 4 bytes per pixel, e.g. a 1080×1920 image decodes to about 8.3 MB.
     */
    @Override
    public final void a(GlideBuilder builder) {
        // Prefer the ARGB_8888 bitmap format when decoding images.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
