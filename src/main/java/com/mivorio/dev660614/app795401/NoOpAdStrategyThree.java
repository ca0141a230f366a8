/*
 * An AdStrategy that shows nothing. show, isActive and canShow all return false, getStrategyId
 * returns 0, and every method ignores its arguments.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdStrategyThree extends AdStrategy
{
	@Override
	public final boolean show(final Activity activity,
							  final ViewGroup adParent,
							  final int adBackgroundColour)
	{
		// Returns false without adding anything to adParent.
		return false;
	}


	@Override
	protected final int getStrategyId()
	{
		return 0;
	}


	@Override
	protected final boolean isActive()
	{
		return false;
	}


	@Override
	protected final boolean canShow(final Activity activity,
									final View mainContents)
	{
		return false;
	}
}
