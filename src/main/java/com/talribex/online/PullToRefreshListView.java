/*
 * Puts a list inside the pull-to-refresh frame: the list is built as the refreshable view, and a
 * pull is allowed only when the list is empty or scrolled fully to its first row.
 */
package com.talribex.online;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list that refreshes when pulled down from its top.
 */
public final class PullToRefreshListView extends PullToRefreshBase
{
	public PullToRefreshListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}


	@Override
	protected final View createRefreshableView(final Context context, final AttributeSet attrs)
	{
		return(new InnerListView(this, context, attrs));
	}

	/**
	 * The list, for its adapter and item clicks.
	 */
	public final ListView getRefreshableView()
	{
		return((ListView) refreshableView);
	}

	/**
	 * Shows the given view in place of the list while the list is empty.
	 */
	public final void setEmptyView(final View emptyView)
	{
		// A view can have only one parent, so it is detached from any other first, then added with
		// weight 1 to share the space below the header.
		if(emptyView.getParent() != this)
		{
			if(emptyView.getParent() != null)
			{
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		}

		((InnerListView) refreshableView).setEmptyViewDirect(emptyView);
	}

	@Override
	protected final boolean isReadyForPull()
	{
		final ListView list = getRefreshableView();

		// An empty list has no row to test, so it counts as being at its top.
		if(list.getCount() == 0)
		{
			return(true);
		}

		final View first = list.getChildAt(0);

		// A first row that is partly scrolled away has a negative top, and that blocks the pull.
		return((list.getFirstVisiblePosition() == 0) && (first != null) && (first.getTop() >= 0));
	}
}
