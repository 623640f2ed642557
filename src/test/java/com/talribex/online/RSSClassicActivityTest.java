/*
 * Drives RSSClassicActivity and its PullToRefreshListView against FeedServer, which serves a feed
 * folder on the fixed port localhost:8080. The activity fetches the feed on its loader thread, so
 * awaitLoad joins that thread and then runs the main looper so the posted results reach the list.
 * The touch helpers send synthetic vertical drags that move the header through its pull, release
 * and refreshing labels. Each test that starts a server leaves it in the server field, where
 * @After stops it so the port is free for the next test.
 */
package com.talribex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicActivityTest
{
	/**
	 * Set by the test that starts a server and cleared when a test stops it itself, so stopServer
	 * stops each server at most once.
	 */
	private HttpServer server;

	@After
	public void stopServer()
	{
		if(server != null)
		{
			server.stop(0);
		}
	}

	/** Waits for the feed's load to end on the main thread. */
	private static void awaitLoad(RSSClassicActivity activity) throws InterruptedException
	{
		// Waits at most 10 seconds; the idle that follows runs the work the loader posted to the
		// main thread, without which the list would not yet show the new items.
		activity.loader.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the header's scroll run to its end. */
	private static void awaitHeader(PullToRefreshListView view, int scroll) throws InterruptedException
	{
		// Advances both real time and looper time each round, so a scroll paced by either can
		// finish; after 100 rounds (about a second) the assert reports the scroll actually
		// reached.
		for(int i = 0; (i < 100) && (view.getScrollY() != scroll); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertEquals(scroll, view.getScrollY());
	}

	private static RSSClassicActivity startList() throws InterruptedException
	{
		final RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
		awaitLoad(activity);
		return activity;
	}

	private static PullToRefreshListView pullView(RSSClassicActivity activity)
	{
		// Assumes the activity's content view holds the PullToRefreshListView as its first child.
		return (PullToRefreshListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String headerText(PullToRefreshListView view)
	{
		return ((TextView) view.header.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	private static void touch(View view, int action, float y)
	{
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and x stays at 100, so only the vertical position
		// varies between events.
		final MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static String title(ListView list, int position)
	{
		// getChildAt counts only the rows on screen, so the position matches the item index only
		// while the list is scrolled to its top.
		return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
	}

	@Test
	public void listsFeedAndRefreshesOnPull() throws Exception
	{
		// The sample feed is copied to a temporary folder so the test can rewrite it without
		// changing stubs/feed.xml.
		final Path folder = Files.createTempDirectory("feed");
		final Path feed = folder.resolve("feed.xml");
		Files.copy(Paths.get("stubs/feed.xml"), feed);
		server = FeedServer.start(folder);

		final RSSClassicActivity activity = startList();
		final PullToRefreshListView view = pullView(activity);
		final ListView list = view.getRefreshableView();
		assertEquals(3, list.getCount());
		assertEquals("Opening hours for the holidays", title(list, 0));
		assertEquals("Welcome to the news feed", title(list, 2));

		// Rewrites the first title on disk; FeedServer reads the file on every request, so only
		// the refresh below can show the new title.
		Files.write(feed, new String(Files.readAllBytes(feed), "UTF-8")
				.replace("Opening hours for the holidays", "Closed on the 25th").getBytes("UTF-8"));

		// Down at 10 and moves to 40 and 50 start a short drag that stays in the pull state. A
		// move to 400 passes the release line, and a move back to 45 returns to pull, so both
		// label changes are checked in each direction. Only a release at 400 starts the refresh.
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_MOVE, 40);
		touch(view, MotionEvent.ACTION_MOVE, 50);
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), headerText(view));
		touch(view, MotionEvent.ACTION_MOVE, 400);
		assertEquals(activity.getString(R.string.pull_to_refresh_release_label), headerText(view));
		touch(view, MotionEvent.ACTION_MOVE, 45);
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), headerText(view));
		touch(view, MotionEvent.ACTION_MOVE, 400);
		touch(view, MotionEvent.ACTION_UP, 400);
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), headerText(view));

		awaitLoad(activity);
		assertEquals("Closed on the 25th", title(list, 0));
		// Once the refresh ends, the header must scroll back until the view's scrollY is 0 again.
		awaitHeader(view, 0);
	}

	/** Drags the view from its top down, past the line where a release refreshes. */
	private static void pull(View view)
	{
		// The first move from 10 to 40 starts the drag and the move to 400 passes the release
		// line, so the release at 400 always triggers a refresh.
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_MOVE, 40);
		touch(view, MotionEvent.ACTION_MOVE, 400);
		touch(view, MotionEvent.ACTION_UP, 400);
	}

	@Test
	public void emptyViewShowsUntilAPullLoadsTheFeed() throws Exception
	{
		// No server runs yet, because @After stopped any earlier one, so the first load fails and
		// the list stays empty.
		final RSSClassicActivity activity = startList();
		final PullToRefreshListView view = pullView(activity);
		// The empty view is expected as the third child of the PullToRefreshListView.
		final View emptyView = view.getChildAt(2);
		assertEquals(View.GONE, view.getRefreshableView().getVisibility());
		assertEquals(View.VISIBLE, emptyView.getVisibility());
		assertEquals(activity.getString(R.string.rss_no_items), ((TextView) emptyView).getText().toString());

		// The server starts only after the activity's first load has ended, so the items below can
		// only come from the pull.
		server = FeedServer.start(Paths.get("stubs"));
		pull(view);
		awaitLoad(activity);
		assertEquals(3, view.getRefreshableView().getCount());
		assertEquals(View.GONE, emptyView.getVisibility());
	}

	@Test
	public void unreachableFeedKeepsStoredItemsAndEndsRefresh() throws Exception
	{
		// The server is up for the first load and then stopped, so the following refresh fails.
		// Clearing the field keeps @After from stopping it twice.
		server = FeedServer.start(Paths.get("stubs"));
		final RSSClassicActivity activity = startList();
		server.stop(0);
		server = null;

		final PullToRefreshListView view = pullView(activity);
		pull(view);
		final Thread load = activity.loader;
		// A drag during the refresh starts no other.
		pull(view);
		// The same Thread object shows that the second pull, made while refreshing, started no new
		// load.
		assertSame(load, activity.loader);
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), headerText(view));

		awaitLoad(activity);
		// A failed refresh must keep the three items from the first load and still end the
		// refresh, returning the header to its pull label.
		assertEquals(3, view.getRefreshableView().getCount());
		awaitHeader(view, 0);
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), headerText(view));
	}

	@Test
	public void tappedItemOpensInPager() throws Exception
	{
		server = FeedServer.start(Paths.get("stubs"));
		final RSSClassicActivity activity = startList();

		// Clicking position 2 must start the content activity with that position and the
		// SHOW_RSS_CONTENT link action as extras.
		shadowOf(pullView(activity).getRefreshableView()).performItemClick(2);
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, -1));
		assertEquals("SHOW_RSS_CONTENT", intent.getStringExtra(RSSClassicContentActivity.EXTRA_LINK_ACTION));
	}
}
