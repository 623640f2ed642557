/*
 * Supplies the pages of a cursor-backed pager, turning the cursor's current row into an
 * RSSContentFragment. The title, link and pubdate columns must exist because getColumnIndexOrThrow
 * is used. The summary comes from RSSClassicContentActivity.extractSummary, and the activity's
 * contentOptions are passed to every page.
 */
package com.talribex.online;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssItemPagerAdapter extends CursorPagerAdapter
{
	final RSSClassicContentActivity activity;

	public RssItemPagerAdapter(final RSSClassicContentActivity activity,
			final Context context, final FragmentManager fragmentManager, final Cursor cursor)
	{
		super(context, fragmentManager, cursor);

		this.activity = activity;
	}


	@Override
	public final Fragment createFragment(final Cursor cursor)
	{
		final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String summary = null;
		String dateText = "";
		String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));


		summary = RSSClassicContentActivity.extractSummary(cursor);

		// An empty pubdate, or one DateFormatter cannot parse, leaves dateText empty. Otherwise it
		// is formatted relative to the current time.
		if(pubDate != null && !pubDate.equals(""))
		{
			final Date date = DateFormatter.parse(pubDate);
			final Date now = new Date();

			if(date != null)
				dateText = DateFormatter.formatRelative(date, now);
		}

		return(RSSContentFragment.newInstance(title, link, summary, dateText, activity.contentOptions));
	}
}
