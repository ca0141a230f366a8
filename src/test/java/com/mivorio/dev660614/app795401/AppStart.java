/*
 * Resolves the app's launcher the way the system does, builds that activity through its full
 * start-up with the same intent, then walks the shown view tree and prints its texts and list
 * sizes. The only assertion is that something was shown. Whichever activity the manifest marks as
 * launcher is therefore the one started.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The app's start under Robolectric, its host here: opens the activity that the manifest's
 * MAIN/LAUNCHER filter names, as the system would, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first match is taken; with none, get(0) fails the test.
        launch.setClassName(launch.getPackage(), launchers.get(0).activityInfo.name);

        // setup() runs create, start and resume and makes the window visible, so isShown below can
        // be true.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + launch.getComponent().getShortClassName() + ":\n" + screen);
        assertTrue(screen.length() > 0);
    }

    /** Appends the texts that are shown, and each list's item count. */
    static void describe(View view, StringBuilder out) {
        // isShown also checks every ancestor, so a hidden group skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof RecyclerView) {
            out.append("  list: ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
