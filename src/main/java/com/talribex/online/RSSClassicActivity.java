/*
 * Keeps the feed's items in a SQLite table in rss.db, so the list shows the last stored items at
 * once while load fetches the feed on a background thread. The fetched XML goes through fetch and
 * parse into ContentValues rows. On the main thread, store then swaps those rows into the table
 * and gives the adapter a fresh cursor. Each pull on the PullToRefreshListView calls load again,
 * and the header closes whether or not the fetch worked. A tap either opens
 * RSSClassicContentActivity at the same row or opens the item's link in a browser, as the case for
 * rss_link_action decides.
 */
package com.talribex.online;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The RSS feed: its items, stored in SQLite and listed by title. The feed loads when the screen
 * opens and again on each pull.
 */
public final class RSSClassicActivity extends Activity
{
	private static final String		TABLE			= "items";

	private SQLiteDatabase			database;
	private SimpleCursorAdapter		adapter;
	private PullToRefreshListView	listView;
	/* package */ Thread			loader;


	/**
	 * Opens the database that holds the feed's items, creating their table when needed.
	 */
	static SQLiteDatabase openDatabase(final Context context)
	{
		// Both this activity and RSSClassicContentActivity call this, and each closes the
		// connection it gets.
		final SQLiteDatabase db = context.openOrCreateDatabase("rss.db", Context.MODE_PRIVATE, null);

		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY, title TEXT,"
				+ " link TEXT, pubdate TEXT, description TEXT)");

		return(db);
	}

	/**
	 * The stored items, in the feed's order.
	 */
	static Cursor queryItems(final SQLiteDatabase db)
	{
		// Ordering by _id matches the feed, because store clears the table and then inserts the
		// items in document order.
		return(db.query(TABLE, null, null, null, null, null, "_id"));
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		database = openDatabase(this);
		// Flag 0 registers no content observer, so new rows appear only when store swaps the
		// cursor.
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
				queryItems(database), new String[] {"title"}, new int[] {android.R.id.text1}, 0);

		listView = new PullToRefreshListView(this, null);
		listView.getRefreshableView().setAdapter(adapter);

		final TextView emptyView = new TextView(this);
		emptyView.setText(R.string.rss_no_items);
		listView.setEmptyView(emptyView);

		listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				openItem(position);
			}
		});
		listView.setRefreshListener(new RefreshListener()
		{
			@Override
			public void onRefresh()
			{
				load();
			}
		});

		setContentView(listView);
		// The stored items are already listed before this first fetch runs.
		load();
	}

	@Override
	protected final void onDestroy()
	{
		// changeCursor closes the current cursor, and it runs before the database that cursor
		// reads is closed.
		adapter.changeCursor(null);
		database.close();

		super.onDestroy();
	}

	/**
	 * Fetches the feed off the main thread, then stores and lists its items there. A feed that
	 * cannot be fetched or read leaves the stored items as they are.
	 */
	private void load()
	{
		final String feedUrl = getString(R.string.rss_feed_url);

		loader = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ArrayList<ContentValues> items = null;

				try
				{
					items = fetch(feedUrl);
				}
				catch(final IOException | XmlPullParserException ex)
				{
					/* Keep the stored items */
				}

				// A final copy is needed because the inner Runnable can capture only effectively
				// final locals, and items is reassigned.
				final ArrayList<ContentValues> loaded = items;

				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// After onDestroy the database is closed, so a late result is dropped.
						if(isDestroyed())
						{
							return;
						}
						if(loaded != null)
						{
							store(loaded);
						}
						// This also runs when the fetch failed, so a failed fetch still hides the
						// header.
						listView.onRefreshComplete();
					}
				});
			}
		});
		// The loader field keeps the latest thread, so tests can wait for it; each load replaces
		// it with a new thread.
		loader.start();
	}

	private static ArrayList<ContentValues> fetch(final String feedUrl) throws IOException, XmlPullParserException
	{
		final HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();

		// Connecting and each read are limited to ten seconds; a timeout throws an IOException,
		// which load treats as a failed fetch.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);

		// The stream closes before finally disconnects, and an error status makes getInputStream
		// throw an IOException.
		try(InputStream in = connection.getInputStream())
		{
			return(parse(in));
		}
		finally
		{
			connection.disconnect();
		}
	}

	/**
	 * Reads each item's title, link, pubDate and description from an RSS 2.0 document.
	 */
	private static ArrayList<ContentValues> parse(final InputStream in) throws IOException, XmlPullParserException
	{
		final ArrayList<ContentValues> items = new ArrayList<>();
		final XmlPullParser parser = Xml.newPullParser();
		ContentValues item = null;

		// A null encoding lets the parser take the encoding from the document.
		parser.setInput(in, null);

		for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
		{
			if(event == XmlPullParser.START_TAG)
			{
				final String name = parser.getName();

				// A new item starts empty. Fields before the first item, such as the channel's own
				// title, are skipped because item is still null.
				if(name.equals("item"))
				{
					item = new ContentValues();
				}
				else if((item != null) && (name.equals("title") || name.equals("link")
						|| name.equals("pubDate") || name.equals("description")))
				{
					// nextText reads the element's text, and lower-casing maps pubDate onto the
					// pubdate column; "<title> Hi </title>" stores title "Hi". A field an item
					// lacks leaves its column null.
					item.put(name.toLowerCase(), parser.nextText().trim());
				}
			}
			else if((event == XmlPullParser.END_TAG) && parser.getName().equals("item"))
			{
				// Each closing item tag adds the values gathered since the matching opening tag.
				items.add(item);
				item = null;
			}
		}

		return(items);
	}

	private void store(final ArrayList<ContentValues> items)
	{
		// The delete and the inserts commit together; if one throws, endTransaction rolls back and
		// the old items stay.
		database.beginTransaction();
		try
		{
			database.delete(TABLE, null, null);
			for(ContentValues item : items)
			{
				database.insert(TABLE, null, item);
			}
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}

		// A fresh query lets the list show the new rows, and changeCursor closes the old cursor.
		adapter.changeCursor(queryItems(database));
	}

	/**
	 * Follows the action that rss_link_action names for the tapped item.
	 */
	private void openItem(final int position)
	{
		// valueOf throws if the resource text does not name a LinkAction constant.
		final LinkAction action = LinkAction.valueOf(getString(R.string.rss_link_action));

		// The case is chosen through LinkTypeSwitchMap.CASE_NUMBERS, indexed by the action's
		// ordinal.
		switch(LinkTypeSwitchMap.CASE_NUMBERS[action.ordinal()])
		{
			case 1:
			case 2:
				final Intent intent = new Intent(this, RSSClassicContentActivity.class);

				// The position is used as the cursor row, and the content activity's query returns
				// the rows in the same order.
				intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
				intent.putExtra(RSSClassicContentActivity.EXTRA_LINK_ACTION, action.name());
				ActivityLauncher.startIntent(this, intent);
				break;

			case 3:
				final Cursor cursor = adapter.getCursor();

				// The link is read from the list's own cursor at the tapped row.
				cursor.moveToPosition(position);
				IntentHelper.openInBrowser(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
				break;

			default:
				break;
		}
	}
}
