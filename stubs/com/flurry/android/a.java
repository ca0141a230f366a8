/*
 * Stand-in for the analytics SDK's agent, which cannot be had here: it keeps the session and
 * writes each event and property to the log under "Analytics", sending nothing.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class a
{
	private static final String TAG = "Analytics";

	private static b sessionListener;
	private static boolean initialized;


	/** Sets the agent up; the listener hears of each session start. */
	public static void a(final b listener)
	{
		sessionListener = listener;
		initialized = true;
	}


	public static boolean a()
	{
		return initialized;
	}


	public static void b()
	{
		Log.i(TAG, "session started");
		if (sessionListener != null)
		{
			sessionListener.a();
		}
	}


	public static void a(final String event, final Map<String, String> parameters)
	{
		Log.i(TAG, "event " + event + " " + parameters);
	}


	public static void a(final String name, final String value)
	{
		Log.i(TAG, "property " + name + "=" + value);
	}
}
