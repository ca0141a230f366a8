/*
 * Picks at most one banner per call from a fixed, ordered list of strategies, and owns the one
 * interstitial that Navigator and AdManager reach. loadAds preloads that interstitial first and
 * then asks for the content banner; onInterstitialFinished starts the next load through the same
 * guard.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * Shows banners through the first ad strategy that can, and keeps the interstitial that
 * navigation goes through.
 */
final class AdController
{
	/**
	 * Tried in this order; the first that is active and can show wins.
	 */
	private static final AdStrategy[] strategies = {
		new NoOpAdStrategyOne(), new NoOpAdStrategyTwo(), new NoOpAdStrategyThree(), new NoOpAdStrategyFour()
	};

	static final InterstitialHelperBase interstitial = new NoFillInterstitial();


	static void loadAds(final Activity activity, final LinearLayout adLayout)
	{
		preloadInterstitial();
		showBanner(activity, adLayout, AdSettings.AdLocation.CONTENT);
	}


	static void showBanner(final Activity activity, final LinearLayout adLayout, final AdSettings.AdLocation location)
	{
		// A photo screen asks for ads only when it has them on and ready.
		if (activity instanceof MivorioActivity)
		{
			MivorioActivity screen = (MivorioActivity) activity;
			if (!screen.isAdsEnabled() || !screen.isAdReady())
			{
				return;
			}
		}

		for (AdStrategy strategy : strategies)
		{
			if (strategy.isActive() && strategy.canShow(activity, adLayout))
			{
				if (strategy.show(activity, adLayout, Color.TRANSPARENT))
				{
					AnalyticsTracker.trackBannerAd();
				}
				// The loop stops at the first willing strategy even when its show fails, so later
				// ones are never tried in that call.
				break;
			}
		}
	}


	static void preloadInterstitial()
	{
		if (!interstitial.isReady() && !interstitial.isLoading())
		{
			interstitial.loadAd();
		}
	}


	static void onInterstitialFinished()
	{
		preloadInterstitial();
	}
}
