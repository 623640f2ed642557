/*
 * Covers RSSClassicContentActivity, which pages through the feed's items in a ViewPager of
 * RSSContentFragment pages, each with a title, a date and a WebView. The activity is opened the
 * way a user would reach it: a rewritten feed is served by FeedServer on localhost:8080,
 * RSSClassicActivity loads it, an item is clicked, and the Intent recorded by that click starts
 * the content activity. The WebView client is called directly to check the progress indicator and
 * how tapped links are handed to other apps. A last test checks DateFormatter's parsing and its
 * relative wording on fixed dates.
 */
package com.talribex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicContentActivityTest
{
	private HttpServer server;

	@After
	public void stopServer()
	{
		if(server != null)
		{
			server.stop(0);
		}
	}

	/**
	 * Loads the sample feed, its second item dated two hours ago and its last item's date made
	 * unreadable, and taps the item.
	 */
	private RSSClassicContentActivity openItem(int position) throws Exception
	{
		// Two hours is 7,200,000 ms, which fits an int before widening. Locale.US keeps the day
		// and month names in English, like the feed's other dates.
		final Path folder = Files.createTempDirectory("feed");
		Files.write(folder.resolve("feed.xml"), new String(Files.readAllBytes(Paths.get("stubs/feed.xml")), "UTF-8")
				.replace("Fri, 11 Dec 2026 16:30:00 +0000", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
						.format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000)))
				.replace("Tue, 01 Dec 2026 12:00:00 +0000", "early December").getBytes("UTF-8"));
		server = FeedServer.start(folder);

		// Waits for the list's feed load for at most 10 seconds, then runs the main looper so the
		// items are in the list before the click.
		final RSSClassicActivity list = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
		list.loader.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		final PullToRefreshListView view = (PullToRefreshListView) ((android.view.ViewGroup) list
				.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(view.getRefreshableView()).performItemClick(position);

		// Passing the recorded Intent to buildActivity gives the content activity the same extras
		// the list set.
		final Intent intent = shadowOf(list).getNextStartedActivity();
		final RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent)
				.setup().get();
		// Runs pending main-thread work so the pager and its first pages are attached before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View page(ViewPager pager, int position)
	{
		return ((RSSContentFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	private static String text(View page, int id)
	{
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void touch(View view, long time, int action, float x)
	{
		// The caller supplies the times so successive moves are spaced in time and the pager can
		// measure a fling; y is fixed at 100 and only x varies.
		final MotionEvent event = MotionEvent.obtain(time, time, action, x, 100, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void pagerShowsItemsAndSwipes() throws Exception
	{
		final RSSClassicContentActivity activity = openItem(1);
		final ViewPager pager = activity.findViewById(R.id.rss_content_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		final View page = page(pager, 1);
		assertEquals("New contact address", text(page, R.id.rss_content_title));
		// "2 hours ago" follows from openItem dating this item two hours before now.
		assertEquals("2 hours ago", text(page, R.id.rss_content_date));
		final ShadowWebView.LoadDataWithBaseURL loaded =
				shadowOf((WebView) page.findViewById(R.id.rss_content_web)).getLastLoadDataWithBaseURL();
		// The item's link becomes the WebView's base URL, so relative links in the description
		// resolve against it.
		assertEquals("http://localhost:8080/contact.html", loaded.baseUrl);
		assertTrue(loaded.data.contains("mailto:contact@example.com"));

		// A swipe to the left moves on to the next item, whose date cannot be read.
		long time = SystemClock.uptimeMillis();
		// Moves run from x 280 down to 40 in steps of 40 (seven moves, 100 ms apart), a 260-pixel
		// drag to the left from the down at 300, so the release settles on the next page.
		touch(pager, time, MotionEvent.ACTION_DOWN, 300);
		for(int x = 280; x >= 40; x -= 40)
		{
			touch(pager, time += 100, MotionEvent.ACTION_MOVE, x);
		}
		touch(pager, time + 100, MotionEvent.ACTION_UP, 40);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("Welcome to the news feed", text(page(pager, 2), R.id.rss_content_title));
		// A date DateFormatter cannot read leaves the date field empty rather than failing.
		assertEquals("", text(page(pager, 2), R.id.rss_content_date));
	}

	@Test
	public void pageShowsLoadingAndHandsTappedLinksOn() throws Exception
	{
		final RSSClassicContentActivity activity = openItem(0);
		final View page = page((ViewPager) activity.findViewById(R.id.rss_content_pager), 0);
		final WebView webView = page.findViewById(R.id.rss_content_web);
		final WebViewClient client = shadowOf(webView).getWebViewClient();
		final View progress = page.findViewById(R.id.rss_content_progress);

		// The progress view must show while a page loads and hide when loading finishes.
		client.onPageStarted(webView, "http://localhost:8080/hours.html", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(webView, "http://localhost:8080/hours.html");
		assertEquals(View.GONE, progress.getVisibility());

		// tel: links open the dialer with ACTION_DIAL, while mailto:, geo: and market: links open
		// with ACTION_VIEW. Each must be started with its own URI as data, and
		// shouldOverrideUrlLoading must return true so the WebView does not load it.
		final String[][] links = {
			{"tel:+15550100", Intent.ACTION_DIAL},
			{"mailto:contact@example.com", Intent.ACTION_VIEW},
			{"geo:0,0?q=Main St", Intent.ACTION_VIEW},
			{"market://details?id=com.talribex.online", Intent.ACTION_VIEW},
		};
		for(String[] link : links)
		{
			assertTrue(client.shouldOverrideUrlLoading(webView, link[0]));
			final Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(link[1], intent.getAction());
			assertEquals(Uri.parse(link[0]), intent.getData());
		}

		// A tapped http link opens in the browser; one the page loads itself stays in the view.
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/more.html"));
		final Intent browser = shadowOf(activity).getNextStartedActivity();
		assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("http://localhost:8080/more.html", browser.getDataString());

		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		// The client returns true here too, but starts no activity and loads the URL into the same
		// WebView itself.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/frame.html"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("http://localhost:8080/frame.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void datesAreReadAndToldRelativeToNow()
	{
		final Date date = DateFormatter.parse("Tue, 15 Dec 2026 10:00:00 +0000");
		// 1797328800000 ms is 20802 days plus 10 hours after the epoch, which shows the +0000
		// offset is applied as UTC.
		assertEquals(1797328800000L, date.getTime());
		// The reference time is passed in rather than read from the clock, so 7,200,000 ms after
		// the date always gives "2 hours ago".
		assertEquals("2 hours ago", DateFormatter.formatRelative(date, new Date(date.getTime() + 2 * 3600 * 1000)));
		// A date in another format, or an empty string, gives null rather than an exception.
		assertNull(DateFormatter.parse("15/12/2026"));
		assertNull(DateFormatter.parse(""));
	}
}
