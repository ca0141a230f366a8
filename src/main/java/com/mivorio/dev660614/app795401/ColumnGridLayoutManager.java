/*
 * Grid layout manager that widens its span count so columns come close to a reference width,
 * recomputed each time its RecyclerView attaches. The RecyclerView is held weakly and cleared on
 * detach. If the RecyclerView has not been measured yet, a one-shot global layout listener repeats
 * the computation after layout. The spanCount field mirrors every value passed to setSpanCount and
 * is the base for each recomputation.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

	protected WeakReference<RecyclerView> recyclerRef = new WeakReference<RecyclerView>(null);
	protected int spanCount;

	public ColumnGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	// Picks the span count (up to 8 above the given one) whose column width is closest to the reference column width.
	protected final int computeSpanCount(int spanCount) {
		RecyclerView recyclerView = this.recyclerRef.get();
		
		if (recyclerView != null) {
			// Width 0 means no layout pass has happened yet, so the count is returned unchanged
			// now and fixed later by the listener.
			if (recyclerView.getWidth() == 0) {
			    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSpanListener(recyclerView));
			} else {
				Context context = recyclerView.getContext();
				
				if (MivorioUtils.isColumnAdjustmentEnabled(context)) {
					int width = recyclerView.getWidth();
					// Example: width 1080, reference 720 and spanCount 2 give a target of 360. Two
					// columns are 540 wide (off by 180), three are 360 (off by 0) and four are 270
					// (off by 90), so the loop stops there and picks 3.
					int minWidth = MivorioUtils.getReferenceWidth(context) / spanCount;
					int lastMinDiff = Integer.MAX_VALUE, result = spanCount;

					for (int i = 0; i < 9; ++i) {
						int testSpanCount = spanCount + i;
						int columnWidth = width / testSpanCount;
						int minDiff = Math.abs(columnWidth - minWidth);

						if (minDiff < lastMinDiff) {
							result = testSpanCount;
							lastMinDiff = minDiff;
						} else if (minDiff > lastMinDiff) {
							break;
						}
					}

					spanCount = result;
				}
			}
		}

		return spanCount;
	}

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<RecyclerView>(view);
        setSpanCount(computeSpanCount(spanCount));
    }

	@Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
		this.recyclerRef = new WeakReference<RecyclerView>(null);
    }

	@Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
		this.spanCount = spanCount;
    }

    protected final class LayoutSpanListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private RecyclerView recyclerView;

		public LayoutSpanListener(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@Override
		@SuppressWarnings("deprecation")
        public final void onGlobalLayout() {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			} else {
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

    		GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
    		layoutManager.setSpanCount(computeSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }
}
