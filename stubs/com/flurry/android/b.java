package com.flurry.android;

/**
 * Stand-in for the analytics SDK's session listener: a() runs when a session starts.
 */
public interface b
{
	void a();
}
