package com.mivorio.dev660614.app795401;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Runnable that starts an animation on a weakly referenced view, provided the
 * view still exists and is not gone when it runs.
 */
final class AnimationStarter implements Runnable
{
	/**
	 * Weak, so a queued runnable never keeps the view reachable.
	 */
	private final WeakReference<View> viewRef;
	private final Animation animation;


	public AnimationStarter(View view, Animation animation)
	{
		viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}


	@Override
	public final void run()
	{
		View view = viewRef.get();
		// Silently skips a collected view or a null animation.
		if ((view != null) && (animation != null))
		{
			if (viewTreeStillVisible(view))
			{
				view.startAnimation(animation);
			}
		}
	}


	/**
	 * INVISIBLE counts as visible here; only GONE stops the animation.
	 */
	private static boolean viewTreeStillVisible(final View view)
	{
		return view.getVisibility() != View.GONE;
	}
}
