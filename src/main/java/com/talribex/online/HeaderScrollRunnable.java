/*
 * Animates a PullToRefreshBase header from startScroll to endScroll over about 190 ms on an
 * accelerate-decelerate curve, posting itself to the Handler again every 16 ms. The first run only
 * records the start time, and later runs compute the scroll and apply it. stop() ends the loop by
 * clearing running and by removing any pending post.
 */
package com.talribex.online;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable
{
	final PullToRefreshBase	refreshView;
	private final int		startScroll;
	private final int		endScroll;
	private final Handler	handler;
	private long			startTime	= -1;
	private int				currentScroll;
	private boolean			running;
	private final Interpolator interpolator;


	public HeaderScrollRunnable(PullToRefreshBase refreshView, final Handler handler,
			final int startScroll, final int endScroll)
	{
		super();

		this.refreshView = refreshView;
		running = true;
		startTime = -1;
		currentScroll = -1;

		this.handler = handler;
		this.startScroll = startScroll;
		this.endScroll = endScroll;

		interpolator = new AccelerateDecelerateInterpolator();
	}


	public final void stop()
	{
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public final void run()
	{
		if(startTime == -1)
		{
			startTime = System.currentTimeMillis();
		}
		else
		{
			/* use a normalized time between 0 and 1 */

			final long	oneSecond	= 1000;

			long		normalizedTime;

			// Example: 95 ms elapsed gives 1000 * 95 / 190 = 500, which is half way. Past 190 ms
			// the value clamps to 1000, so the last frame lands exactly on endScroll and the loop
			// ends.
			normalizedTime = oneSecond * (System.currentTimeMillis() - startTime);

			/* 190 ms scroll duration */
			normalizedTime /= 190L;
			normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);

			final int deltaY = Math.round((startScroll - endScroll)
					* interpolator.getInterpolation(normalizedTime / (float) oneSecond));

			currentScroll = startScroll - deltaY;

			refreshView.setHeaderScroll(currentScroll);
		}

		if(running && endScroll != currentScroll)
		{
			final long	framerate	= 16L;	// Approximately 60 frames per second

			handler.postDelayed(this, framerate);
		}
	}
}
