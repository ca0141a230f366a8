/*
 * getAdState codes: the first two run the action at once; the others wait for the ad's events.
 */
package com.mivorio.dev660614.app795401;

/**
 * When an interstitial's pending action runs: see InterstitialHelperBase.showAd.
 */
final class AdState {
    static final int BEFORE_AD = 0;
    static final int WITHOUT_AD = 1;
    static final int ON_SHOWN = 2;
    static final int ON_SHOWN_OR_CLICKED = 3;
}
