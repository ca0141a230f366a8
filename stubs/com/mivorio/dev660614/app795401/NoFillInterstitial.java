/*
 * Stand-in for the interstitial ad network, which cannot be had here: it never has an ad, so
 * every pending action runs at once.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;

final class NoFillInterstitial extends InterstitialHelperBase {
    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean isLoading() {
        return false;
    }

    @Override
    protected int getAdState() {
        return AdState.WITHOUT_AD;
    }

    @Override
    protected boolean displayAd(Activity activity) {
        return false;
    }

    @Override
    protected void loadAd() {
    }
}
