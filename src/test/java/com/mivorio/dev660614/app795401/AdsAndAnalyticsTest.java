/*
 * Checks three things: the analytics log the app writes at start; the timing rules of
 * InterstitialHelperBase.showAd, through a scripted subclass whose state and readiness the test
 * sets; and that the audio receiver keeps nothing when no pause was asked for.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

    /** Whether the analytics log holds a line with all the given parts. */
    static boolean logged(String... parts) {
        // A single message must contain every part; with no parts, any Analytics line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * The test sets state and ready directly; loading does nothing and display always reports
     * success.
     */
    private static final class ScriptedInterstitial extends InterstitialHelperBase {
        int state;
        boolean ready = true;

        @Override
        protected boolean isReady() {
            return ready;
        }

        @Override
        protected boolean isLoading() {
            return false;
        }

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean displayAd(Activity activity) {
            return true;
        }

        @Override
        protected void loadAd() {
        }
    }

    @Test
    public void startingTheAppLogsTheLaunch() {
        // Robolectric creates the application before the test, so the line from
        // MivorioApplication.onCreate is expected to be in the log already.
        assertTrue(logged("event app_launch", "package_name=com.mivorio.dev660614.app795401"));
    }

    @Test
    public void pendingActionRunsOnceWhenItsStateSays() {
        final int[] runs = {0};
        Runnable action = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        ScriptedInterstitial ad = new ScriptedInterstitial();

        // Counts traced: BEFORE_AD and WITHOUT_AD run at once (1, 2); ON_SHOWN ignores the click
        // and runs on the first shown only (3); ON_SHOWN_OR_CLICKED runs on the click and not
        // again on shown (4); with no ad ready it runs at once and returns false (5).
        ad.state = AdState.BEFORE_AD;
        assertTrue(ad.showAd(action));
        assertEquals(1, runs[0]);
        ad.state = AdState.WITHOUT_AD;
        ad.showAd(action);
        assertEquals(2, runs[0]);

        ad.state = AdState.ON_SHOWN;
        ad.showAd(action);
        ad.onAdClicked();
        assertEquals(2, runs[0]);
        ad.onAdShown();
        ad.onAdShown();
        assertEquals(3, runs[0]);

        ad.state = AdState.ON_SHOWN_OR_CLICKED;
        ad.showAd(action);
        ad.onAdClicked();
        ad.onAdShown();
        assertEquals(4, runs[0]);

        // With no ad ready nothing is waited for.
        ad.ready = false;
        ad.state = AdState.ON_SHOWN;
        assertFalse(ad.showAd(action));
        assertEquals(5, runs[0]);
    }

    @Test
    public void pausedAudioIsNotKeptWhileNothingAsksForIt() {
        InterstitialHelperBase.audioPaused = false;
        // Only the outcome is checked: with audioPaused cleared, a pause broadcast must leave
        // pendingAudio unset.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        assertNull(InterstitialHelperBase.pendingAudio);
    }
}
