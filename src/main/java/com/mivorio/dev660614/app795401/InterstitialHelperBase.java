/*
 * An abstract interstitial ad base that holds a caller's action until the ad flow allows it to
 * run. showAd stores the action and runs it at once for BEFORE_AD, for WITHOUT_AD or when the ad
 * is not ready. Otherwise the action waits for onAdShown or onAdClicked, depending on getAdState.
 * Each of these paths notifies AdController.onInterstitialFinished. The static fields hold audio
 * state shared with the nested receiver.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base class representing an interstitial ad.
 */
public abstract class InterstitialHelperBase {
    static AudioItem pendingAudio;
    static boolean audioPaused;
    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    boolean enabled = true;
    private Runnable pendingAction;

    protected abstract boolean isReady();

    protected abstract boolean isLoading();

    protected abstract int getAdState();

    protected abstract boolean displayAd(Activity activity);

    protected abstract void loadAd();

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Storing the action replaces any earlier one. runPendingAction nulls it after running, so it
     * runs at most once even when both checks match. The result is isReady(), whatever the state.
     */
    public final boolean showAd(Runnable action) {
        boolean result = false;

        pendingAction = action;

        if (getAdState() == AdState.BEFORE_AD) {
            runPendingAction();
            AdController.onInterstitialFinished();
        }

        result = isReady();
        if (!result || getAdState() == AdState.WITHOUT_AD) {
            runPendingAction();
            AdController.onInterstitialFinished();
        }

        return result;
    }

    protected final void onAdShown() {
        // With ON_SHOWN_OR_CLICKED the action already runs here on show, so a later onAdClicked
        // finds nothing left to run.
        if (getAdState() == AdState.ON_SHOWN || getAdState() == AdState.ON_SHOWN_OR_CLICKED) {
            runPendingAction();
        }
        AdController.onInterstitialFinished();
    }

    protected final void onAdClicked() {
        if (getAdState() == AdState.ON_SHOWN_OR_CLICKED) {
            runPendingAction();
        }
        AdController.onInterstitialFinished();
    }

    protected void onAdDismissed() {
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    String state = intent.getStringExtra("");
                    // Enum valueOf requires the extra to name a PlaybackState constant exactly.
                    PlaybackEvents.PlaybackState playbackState = PlaybackEvents.PlaybackState.valueOf(state);
                    switch(playbackState) {
                        case Paused:
                            // pendingAudio is taken only while audioPaused is set, and clearing
                            // the flag limits this to one capture per setting.
                            if (audioPaused) {
                                pendingAudio = intent.getParcelableExtra("");
                                audioPaused = false;
                            }
                            break;
                    }
                }
            }
        }
    }
}
