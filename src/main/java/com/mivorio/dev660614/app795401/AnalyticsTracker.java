/*
 * Static helpers that send named events through com.flurry.android.a, each tagged with a fixed
 * package_name parameter. Each tracking method does nothing unless com.flurry.android.a.a()
 * returns true, and isEnabled returns that same check.
 */
package com.mivorio.dev660614.app795401;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker
{
	public static void startSession()
	{
		if (com.flurry.android.a.a())
		{
			com.flurry.android.a.b();
		}
	}


	public static void trackBannerAd()
	{
		if (com.flurry.android.a.a())
		{
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("package_name", "com.mivorio.dev660614.app795401");

			com.flurry.android.a.a("banner_ad", parameters);
		}
	}


	public static void trackPageView(final String activityType)
	{
		if (com.flurry.android.a.a())
		{
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("package_name", "com.mivorio.dev660614.app795401");

			// A null or empty activityType is left out, so the page_view event then carries only
			// package_name.
			if ((activityType != null) && (!activityType.equals("")))
			{
				parameters.put("activity_type", activityType);
			}

			com.flurry.android.a.a("page_view", parameters);
		}
	}


	public static boolean isEnabled()
	{
		return com.flurry.android.a.a();
	}
}
