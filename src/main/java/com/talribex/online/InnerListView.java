/*
 * A ListView owned by a PullToRefreshListView that hands setEmptyView calls to its owner.
 * setEmptyViewDirect lets the owner reach ListView's own empty-view handling without coming back
 * here.
 */
package com.talribex.online;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements EmptyViewSettable
{
	/* package */ final PullToRefreshListView	owner;


	public InnerListView(final PullToRefreshListView owner, final Context context,
			final AttributeSet attrs)
	{
		super(context, attrs);

		this.owner = owner;
	}


	@Override
	public final void setEmptyViewDirect(View emptyView)
	{
		super.setEmptyView(emptyView);
	}

	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		// Overridden as public so callers outside the view hierarchy can read the menu info.
		return(super.getContextMenuInfo());
	}

	@Override
	public final void setEmptyView(final View emptyView)
	{
		owner.setEmptyView(emptyView);
	}
}
