/*
 * Implements com.flurry.android.b: its a() callback first passes the package name to
 * com.flurry.android.a.a, then sends an app_launch event carrying the same package_name parameter.
 */
package com.mivorio.dev660614.app795401;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsTrackerListener implements com.flurry.android.b
{

	@Override
	public final void a()
	{
		com.flurry.android.a.a("package_name", "com.mivorio.dev660614.app795401");

		Map<String, String> launchParameters = new HashMap<String, String>();
		launchParameters.put("package_name", "com.mivorio.dev660614.app795401");

		com.flurry.android.a.a("app_launch", launchParameters);
	}
}
