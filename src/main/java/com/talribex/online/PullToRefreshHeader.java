/*
 * A pull-to-refresh header that inflates its own layout into itself and shows a label, an arrow
 * and a progress spinner. Callers move it through pull, release, refreshing and reset states, and
 * each state sets the label text and the arrow's visibility or rotation. Labels can be changed
 * after construction and take effect on the next state call, not at once.
 */
package com.talribex.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout
{
	private final TextView		textView;
	private final Animation		rotateUpAnimation;
	private String				pullLabel;
	private String				refreshingLabel;
	private String				releaseLabel;
	private final ImageView		arrowView;
	private final ProgressBar	progressView;
	private final Animation		rotateDownAnimation;


	public PullToRefreshHeader(final Context context, final int mode,
			final String releaseLabel, final String pullLabel, final String refreshingLabel)
	{
		super(context);

		final ViewGroup headerView = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.pull_to_refresh_header, this);

		textView = headerView.findViewById(R.id.pull_to_refresh_text);
		arrowView = headerView
				.findViewById(R.id.pull_to_refresh_image);
		progressView = headerView
				.findViewById(R.id.pull_to_refresh_progress);


		final LinearInterpolator interpolator = new LinearInterpolator();

		// Both rotations pivot on the arrow's centre and last 150 ms. setFillAfter keeps the final
		// angle, so after rotateUp the arrow stays flipped until rotateDown turns it back or the
		// animation is cleared.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(interpolator);
		rotateUpAnimation.setDuration(150);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(interpolator);
		rotateDownAnimation.setDuration(150);
		rotateDownAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		/* Set arrow icon based on mode */
		switch(mode)
		{
			// Mode 2 shows an up arrow, and any other mode value gets the down arrow.
			case 2:
				arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;

			default:
				arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}


	public final void setPullLabel(final String pullLabel)
	{
		this.pullLabel = pullLabel;
	}

	public final void setRefreshingLabel(final String refreshingLabel)
	{
		this.refreshingLabel = refreshingLabel;
	}

	public final void setReleaseLabel(final String releaseLabel)
	{
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(final int color)
	{
		textView.setTextColor(color);
	}

	/**
	 * Shows the arrow and hides the spinner with GONE. Any rotation is left in place, so the arrow
	 * keeps the angle the last animation left.
	 */
	public final void showPullState()
	{
		textView.setText(pullLabel);

		arrowView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	/**
	 * Clears the rotation first so the arrow is unrotated when shown again. INVISIBLE keeps its
	 * layout space while the spinner shows.
	 */
	public final void showRefreshingState()
	{
		textView.setText(refreshingLabel);

		arrowView.clearAnimation();
		arrowView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Only changes the text and rotates the arrow up; arrow and spinner visibility stay as they
	 * were.
	 */
	public final void showReleaseState()
	{
		textView.setText(releaseLabel);

		arrowView.clearAnimation();
		arrowView.startAnimation(rotateUpAnimation);
	}

	public final void showResetState()
	{
		textView.setText(pullLabel);

		arrowView.clearAnimation();
		arrowView.startAnimation(rotateDownAnimation);
	}
}
