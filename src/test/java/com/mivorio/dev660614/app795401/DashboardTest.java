/*
 * Drives the real HomeDashboardActivity through Robolectric. It checks the single list entry and
 * the start a tap triggers, the chooser from the share action, and ColumnGridLayoutManager's
 * column count before and after a measured width.
 */
package com.mivorio.dev660614.app795401;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void launcherListsTheGalleryAndATapOpensIt() {
        HomeDashboardActivity home = Robolectric.setupActivity(HomeDashboardActivity.class);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler);

        TextView entry = (TextView) list.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Photos", entry.getText().toString());

        // Navigator hands the start to the interstitial; with no ad it runs at once, so the start
        // is already recorded.
        entry.performClick();
        assertEquals(Gallery150577.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareActionOffersTheAppThroughAChooser() {
        HomeDashboardActivity home = Robolectric.setupActivity(HomeDashboardActivity.class);

        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, so that is where its action and
        // text are read.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // share_app_text filled in with the app name and the package.
        assertEquals("Have a look at Wallpaper Gallery (com.mivorio.dev660614.app795401)", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void columnCountFollowsTheReferenceWidth() {
        RecyclerView view = new DetachingRecyclerView(RuntimeEnvironment.getApplication());
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(view.getContext(), 2);

        // Before the first layout the width is 0: the count waits for the layout listener.
        manager.onAttachedToWindow(view);
        assertEquals(2, manager.getSpanCount());

        // The worked example: reference 1080, 2 columns, width 1600 gives 3.
        view.setLayoutManager(manager);
        view.layout(0, 0, 1600, 800);
        // layout() alone does not notify ViewTreeObserver listeners, so the test dispatches the
        // global-layout pass the manager waits for.
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(3, manager.getSpanCount());
    }
}
