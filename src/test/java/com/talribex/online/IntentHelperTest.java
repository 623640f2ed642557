/*
 * Exercises IntentHelper's static methods under Robolectric against a real DashboardActivity. Some
 * checks read the Intent that was built or the activity start the shadow recorded. Others switch
 * on checkActivities so that a start nothing can handle fails and the helper must show a toast.
 * The remaining checks are pure string conversions of store URLs. Toast and start-activity
 * assertions read shared Robolectric state, so each test orders its calls so that the "latest"
 * toast or "next" started activity is the one produced just before.
 */
package com.talribex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest
{
	/**
	 * JUnit makes a new instance for every test method, so each test gets its own activity,
	 * already taken through create, start and resume by setup().
	 */
	private final Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

	@Test
	public void shareTextNamesAppAndStoreLink()
	{
		final Intent share = IntentHelper.createShareAppIntent(activity);

		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Check out Talribex Online on Google Play: "
				+ "https://play.google.com/store/apps/details?id=com.talribex.online",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mapLocationOpensGeoQueryOrToasts()
	{
		// checkActivities is still off here, so the start is recorded even though no map app is
		// installed; the query is the address followed by the label in parentheses, "Main
		// St(Shop)".
		IntentHelper.openMapLocation(activity, "Main St", "Shop");
		assertEquals("geo:0,0?q=Main St(Shop)", shadowOf(activity).getNextStartedActivity().getDataString());

		// From now on startActivity throws ActivityNotFoundException when no installed activity
		// matches, so the only visible outcome of the second call is the toast asserted below.
		shadowOf(activity.getApplication()).checkActivities(true);
		IntentHelper.openMapLocation2(activity, "Main St", "Shop");
		assertEquals(activity.getString(R.string.no_app_found_to_open_map_location), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marketLinkFallsBackToBrowserThenToast()
	{
		// With neither a market: handler nor an https browser installed, both the store link and
		// the web fallback fail to resolve, and the helper must end with the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		IntentHelper.openMarketLink(activity, "market://details?id=com.talribex.online", "https://example.com/app");
		assertEquals(activity.getString(R.string.no_app_found_to_open_play_link), ShadowToast.getTextOfLatestToast());

		// Registers a fake activity whose filter matches VIEW, BROWSABLE and DEFAULT on https, so
		// the web fallback resolves while the market: URI still has no handler.
		final ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
		final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_BROWSABLE);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);

		IntentHelper.openMarketLink(activity, "market://details?id=com.talribex.online", "https://example.com/app");
		final Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://example.com/app", opened.getDataString());
		// The fallback Intent must carry CATEGORY_BROWSABLE as well as the web URL.
		assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
	}

	@Test
	public void storeLinksConvert()
	{
		// Play details ids map to p=, while developer pages, "pub:" searches and plain searches
		// all map to s=. Amazon products map to asin= whether the id is a query parameter or the
		// last /gp/product/ path segment. An unknown host or a null input gives the empty string
		// rather than throwing.
		assertEquals("android?p=com.x", IntentHelper.convertMarketUrl("https://play.google.com/store/apps/details?id=com.x"));
		assertEquals("android?s=Dev", IntentHelper.convertMarketUrl("https://play.google.com/store/apps/developer?id=Dev"));
		assertEquals("android?s=Name", IntentHelper.convertMarketUrl("market://search?q=pub:Name"));
		assertEquals("android?s=word", IntentHelper.convertMarketUrl("market://search?q=word"));
		assertEquals("android?asin=B1", IntentHelper.convertMarketUrl("http://www.amazon.com/x?asin=B1"));
		assertEquals("android?asin=B2", IntentHelper.convertMarketUrl("http://www.amazon.com/gp/product/B2"));
		assertEquals("", IntentHelper.convertMarketUrl("https://example.com/"));
		assertEquals("", IntentHelper.convertMarketUrl(null));
	}

	@Test
	public void samsungLinkTakesIdOrPackage()
	{
		// The id query parameter wins when present; without it, and for null, the link falls back
		// to the app's own package com.talribex.online.
		assertEquals("samsungapps://ProductDetail/com.other",
				IntentHelper.resolveSamsungUrl(activity, "https://play.google.com/store/apps/details?id=com.other"));
		assertEquals("samsungapps://ProductDetail/com.talribex.online",
				IntentHelper.resolveSamsungUrl(activity, "https://play.google.com/store/apps/"));
		assertEquals("samsungapps://ProductDetail/com.talribex.online", IntentHelper.resolveSamsungUrl(activity, null));
	}
}
