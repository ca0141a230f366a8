/*
 * Converts a dp spacing to pixels once and applies it to every side of every cell.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves the given dp of space around each cell.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacePx;

    public SpacingDecoration(Context context, float spaceDp) {
        // Truncated to whole pixels: 4 dp at density 2.0 is 8 px, and 1.5 dp at density 1.5 is 2
        // px.
        spacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add the space, so they sit two spaces apart while outer edges
        // get one.
        outRect.set(spacePx, spacePx, spacePx, spacePx);
    }
}
