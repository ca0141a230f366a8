/*
 * Wraps each screen start in a Runnable that the shared interstitial runs at the moment its state
 * calls for.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Intent;

final class Navigator {

    /**
     * Starts the screen as the interstitial's pending action: at once when no ad is ready, else
     * once the ad that is displayed here is shown or clicked.
     */
    static void launch(final Activity activity, final Intent intent) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        };
        // True means an ad is ready, so it is put up on this activity; false means start has
        // already run.
        if (AdController.interstitial.showAd(start)) {
            AdController.interstitial.displayAd(activity);
        }
    }
}
