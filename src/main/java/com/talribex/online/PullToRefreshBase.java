/*
 * Lays out a header and a refreshable view vertically, with negative top padding hiding the
 * header, and turns downward drags into scroll offsets that reveal it. Each gesture passes through
 * onInterceptTouchEvent, which takes it from the child once startDragIfPulled sees a pull. After
 * that it goes to onTouchEvent, which moves the header and steps state from PULL_TO_REFRESH to
 * RELEASE_TO_REFRESH and, on release, to REFRESHING. While refreshing, touches are ignored until
 * the owner calls onRefreshComplete. After a release, a HeaderScrollRunnable posted to this view's
 * handler animates the header.
 */
package com.talribex.online;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. Pulling the view down from its top reveals the header;
 * releasing it once the header is fully out starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout
{
	/**
	 * state starts at PULL_TO_REFRESH, and it leaves REFRESHING only through onRefreshComplete.
	 */
	static final int				PULL_TO_REFRESH		= 0;
	static final int				RELEASE_TO_REFRESH	= 1;
	static final int				REFRESHING			= 2;

	/* package */ final PullToRefreshHeader	header;
	/* package */ final View		refreshableView;
	/* package */ int				state				= PULL_TO_REFRESH;
	private final int				headerHeight;
	private final int				touchSlop;
	private final Handler			handler				= new Handler();
	private HeaderScrollRunnable	scrollRunnable;
	private RefreshListener			refreshListener;
	private boolean					beingDragged;
	private float					initialMotionY;


	public PullToRefreshBase(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new PullToRefreshHeader(context, 1,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// The header sits above the top edge until the content is scrolled down.
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		// Padding the top by minus the measured height puts the header just above the visible
		// area; an 80 px header starts 80 px above the top.
		setPadding(0, -headerHeight, 0, 0);

		refreshableView = createRefreshableView(context, attrs);
		// A height of 0 with weight 1 gives the refreshable view all the space left below the
		// header.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}


	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its top, so a drag down pulls the header.
	 */
	protected abstract boolean isReadyForPull();

	public final void setRefreshListener(final RefreshListener listener)
	{
		refreshListener = listener;
	}

	/**
	 * A negative value shows that many pixels of the header; 0 hides it.
	 */
	final void setHeaderScroll(final int y)
	{
		scrollTo(0, y);
	}

	public final void onRefreshComplete()
	{
		if(state == REFRESHING)
		{
			state = PULL_TO_REFRESH;
			header.showPullState();
			smoothScrollTo(0);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event)
	{
		// During a refresh no gesture is taken from the child, so the list scrolls normally.
		if(state == REFRESHING)
		{
			return(false);
		}

		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts unclaimed, and the down position becomes the reference for
				// measuring the pull.
				initialMotionY = event.getY();
				beingDragged = false;
				break;

			case MotionEvent.ACTION_MOVE:
				startDragIfPulled(event);
				break;

			default:
				// Up and cancel end any drag.
				beingDragged = false;
				break;
		}

		// Returning true takes the rest of the gesture away from the child and sends it to
		// onTouchEvent.
		return(beingDragged);
	}

	/**
	 * Also gets the whole gesture when no child takes it, as over an empty view.
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		if(state == REFRESHING)
		{
			return(false);
		}

		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				initialMotionY = event.getY();
				// Claiming the down only when the content shows its top makes the later moves come
				// here, as over an empty list.
				return(isReadyForPull());

			case MotionEvent.ACTION_MOVE:
				startDragIfPulled(event);

				if(beingDragged)
				{
					// The header follows the finger, and never moves above its hidden place.
					final int scroll = Math.round(Math.min(initialMotionY - event.getY(), 0));

					// With a reference of 100 and the finger at 160 the scroll is -60, showing 60
					// px of header; a finger above 100 gives 0.
					setHeaderScroll(scroll);

					// With an 80 px header, reaching -80 arms the release and dropping back below
					// 80 px disarms it, so the label follows the finger both ways.
					if((state == PULL_TO_REFRESH) && (-scroll >= headerHeight))
					{
						state = RELEASE_TO_REFRESH;
						header.showReleaseState();
					}
					else if((state == RELEASE_TO_REFRESH) && (-scroll < headerHeight))
					{
						state = PULL_TO_REFRESH;
						header.showResetState();
					}
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(beingDragged)
				{
					beingDragged = false;

					if(state == RELEASE_TO_REFRESH)
					{
						state = REFRESHING;
						header.showRefreshingState();
						// Scrolling to -headerHeight keeps the whole header shown while
						// refreshing. The listener runs after state is set, so an
						// onRefreshComplete called inside it still sees REFRESHING.
						smoothScrollTo(-headerHeight);

						if(refreshListener != null)
						{
							refreshListener.onRefresh();
						}
					}
					else
					{
						// A release short of the full header slides it back out of sight.
						smoothScrollTo(0);
					}
				}
				break;

			default:
				break;
		}

		// Once this view has the gesture, it consumes every event.
		return(true);
	}

	/**
	 * A drag down past the touch slop, with the content at its top, starts a pull.
	 */
	private void startDragIfPulled(final MotionEvent event)
	{
		// Only downward movement counts, since the difference must be positive and larger than the
		// slop.
		if(!beingDragged && ((event.getY() - initialMotionY) > touchSlop) && isReadyForPull())
		{
			beingDragged = true;
			// Moving the reference to the current point starts the header at 0, instead of jumping
			// by the slop already travelled.
			initialMotionY = event.getY();
			header.showPullState();
		}
	}

	private void smoothScrollTo(final int y)
	{
		// Stopping the running animation keeps two runnables from fighting over the scroll
		// position.
		if(scrollRunnable != null)
		{
			scrollRunnable.stop();
		}

		// The animation starts from the current scroll, so it continues from wherever the finger
		// left the header.
		scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
		handler.post(scrollRunnable);
	}
}
