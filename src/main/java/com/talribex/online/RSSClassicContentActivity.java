/*
 * Opens its own database connection and item cursor, with the rows in the same order as the list,
 * so the intent's position picks the row that was tapped; RssItemPagerAdapter turns the rows into
 * pages.
 */
package com.talribex.online;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The feed's items, one page each, opened at the item its intent names.
 */
public final class RSSClassicContentActivity extends FragmentActivity
{
	static final String		EXTRA_POSITION		= "com.talribex.online.POSITION";
	static final String		EXTRA_LINK_ACTION	= "com.talribex.online.LINK_ACTION";

	/** What a page shows: the item's summary or its link. */
	LinkAction				contentOptions;
	private SQLiteDatabase	database;
	private Cursor			cursor;


	/**
	 * The summary of the item the cursor is on.
	 */
	static String extractSummary(final Cursor cursor)
	{
		return(cursor.getString(cursor.getColumnIndexOrThrow("description")));
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This is set before the adapter is built; valueOf throws if the extra is missing or names
		// no LinkAction.
		contentOptions = LinkAction.valueOf(getIntent().getStringExtra(EXTRA_LINK_ACTION));
		database = RSSClassicActivity.openDatabase(this);
		cursor = RSSClassicActivity.queryItems(database);

		final ViewPager pager = new ViewPager(this);

		// A ViewPager that hosts fragments needs an id so that its fragments can be found and
		// restored.
		pager.setId(R.id.rss_content_pager);
		pager.setAdapter(new RssItemPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
		setContentView(pager);
	}

	@Override
	protected final void onDestroy()
	{
		super.onDestroy();

		// The cursor closes before the database it reads.
		cursor.close();
		database.close();
	}
}
