/*
 * Shows the section list through a GroupedBackgroundAdapter and, on a tap, hands that section's id
 * and title to ActivityLauncher.
 */
package com.talribex.online;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The app's launcher: a list of its sections. Tapping one launches it.
 */
public final class DashboardActivity extends ListActivity
{
	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setListAdapter(new GroupedBackgroundAdapter(this));
	}

	@Override
	protected final void onListItemClick(final ListView list, final View view, final int position,
			final long id)
	{
		final String[] ids = getResources().getStringArray(R.array.activity_000_ids);
		final String[] titles = getResources().getStringArray(R.array.activity_000_titles);

		// The tapped position indexes both resource arrays, so the arrays must list the sections
		// in the same order as the rows.
		ActivityLauncher.launchActivity(this, ids[position], titles[position]);
	}
}
