/*
 * Turns each cursor row into a fragment page. getItem moves the one shared cursor to the page's
 * position and hands it to createFragment, which must read the row before returning, since the
 * next getItem moves the cursor again. The page count follows the cursor's row count. The caller
 * owns the cursor and closes it.
 */
package com.talribex.online;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A page for each row of a cursor.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter
{
	private final Cursor	cursor;


	public CursorPagerAdapter(final Context context, final FragmentManager fragmentManager,
			final Cursor cursor)
	{
		super(fragmentManager);

		this.cursor = cursor;
	}


	/**
	 * Makes the page for the row the cursor is on.
	 */
	public abstract Fragment createFragment(Cursor cursor);

	@Override
	public final Fragment getItem(final int position)
	{
		cursor.moveToPosition(position);

		return(createFragment(cursor));
	}

	@Override
	public final int getCount()
	{
		return(cursor.getCount());
	}
}
