/*
 * AdController asks isActive, then canShow, and calls show only on the first strategy that passes
 * both; show reports whether a banner went up.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network's way of showing a banner.
 */
public abstract class AdStrategy
{
	public abstract boolean show(final Activity activity,
								 final ViewGroup adParent,
								 final int adBackgroundColour);


	protected abstract int getStrategyId();


	protected abstract boolean isActive();


	protected abstract boolean canShow(final Activity activity,
									   final View mainContents);
}
