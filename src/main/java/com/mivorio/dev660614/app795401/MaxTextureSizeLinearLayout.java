/*
 * A LinearLayout that, on its first draw with a hardware-accelerated canvas on API 14 or later,
 * records the canvas's maximum bitmap width and height into TextureLimits.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth(); // Get max texture size
                TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // The constructors enable drawing so that onDraw runs; it is switched back off after the
        // first pass. If that first canvas is not hardware accelerated, no limits are recorded.
        setWillNotDraw(true);
    }
}
