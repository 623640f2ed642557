/*
 * Starts the dashboard from the app's launch intent and checks its rows, icon delivery and
 * caching, taps, and andromo: link handling. Icons come from IconLoader's thread through posts to
 * the main looper. deliverIcons therefore joins that thread and then idles the looper, and
 * drawable assertions mean something only after it.
 */
package com.talribex.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest
{
	private DashboardActivity startDashboard()
	{
		final Application app = RuntimeEnvironment.getApplication();
		final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		// This confirms that the launcher named in the manifest is the dashboard before building
		// it.
		assertEquals(DashboardActivity.class.getName(), launch.getComponent().getClassName());
		final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return dashboard;
	}

	/** Waits for the icon loader's run, then delivers what it posted. */
	private static void deliverIcons(ListView list) throws InterruptedException
	{
		((ContextListAdapter) list.getAdapter()).iconLoader.loaderThread.join(5000);
		// The join waits at most 5 seconds; the idle then runs the callbacks the loader posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsSectionsWithIconsAndLaunchesTappedOne() throws Exception
	{
		final DashboardActivity dashboard = startDashboard();
		final ListView list = dashboard.getListView();

		// The resources hold two sections, News and then Contact, and both rows are laid out.
		assertEquals(2, list.getChildCount());
		assertEquals("News", ((TextView) list.getChildAt(0).findViewById(R.id.dashboard_row_title)).getText().toString());
		assertEquals("Contact", ((TextView) list.getChildAt(1).findViewById(R.id.dashboard_row_title)).getText().toString());

		deliverIcons(list);
		for(int i = 0; i < 2; i++)
		{
			assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.dashboard_row_icon)).getDrawable());
		}

		// A later request for the same icon, after the first run ended, comes from the cache.
		final ContextListAdapter adapter = (ContextListAdapter) list.getAdapter();
		// After the first delivery, icon 1 is in the cache.
		assertTrue(adapter.iconLoader.m_cache.containsDrawable(1));
		final ImageView icon = (ImageView) adapter.getView(1, null, list).findViewById(R.id.dashboard_row_icon);
		// Even a cached icon is not set during getView: the row is cleared, and the icon comes
		// back only through the loader.
		assertNull(icon.getDrawable());
		deliverIcons(list);
		assertNotNull(icon.getDrawable());

		// Reading the count before the tap lets the test check that the tap counted exactly one
		// start.
		final int starts = ActivityTracker.startCount;
		shadowOf(list).performItemClick(1);
		final Intent started = shadowOf(dashboard).getNextStartedActivity();
		// Row 1 is the Contact section, so the launched component is Contact20838.
		assertEquals(Contact20838.class.getName(), started.getComponent().getClassName());
		assertEquals(starts + 1, ActivityTracker.startCount);
	}

	@Test
	public void reusedRowGetsOnlyItsOwnIcon() throws Exception
	{
		final DashboardActivity dashboard = startDashboard();
		final ListView list = dashboard.getListView();
		final ContextListAdapter adapter = (ContextListAdapter) list.getAdapter();
		// The first start's deliveries finish here, before the reuse below.
		deliverIcons(list);

		// The row is bound to icon 0, then reused for icon 1 before icon 0 arrives.
		final View row = adapter.getView(0, null, list);
		// Reusing the row retags it with position 1 before any icon for position 0 is delivered.
		adapter.getView(1, row, list);
		deliverIcons(list);
		final ImageView icon = row.findViewById(R.id.dashboard_row_icon);
		// Comparing bitmaps by identity shows that the row holds cached icon 1, not icon 0.
		assertSame(((BitmapDrawable) adapter.iconLoader.m_cache.getDrawable(1)).getBitmap(),
				((BitmapDrawable) icon.getDrawable()).getBitmap());
	}

	@Test
	public void andromoLinksStartSectionsByHost()
	{
		final Activity dashboard = startDashboard();

		// The host names the section, so "dashboard" starts DashboardActivity.
		assertTrue(IntentHelper.handleAndromoUrl(dashboard, "andromo://dashboard"));
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

		// A lower-case host still finds Contact20838, and the path after the host travels in the
		// NAVIGATION_PAGE extra.
		assertTrue(IntentHelper.handleAndromoUrl(dashboard, "andromo://contact20838/page2"));
		final Intent contact = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Contact20838.class.getName(), contact.getComponent().getClassName());
		assertEquals("/page2", contact.getStringExtra("com.talribex.online.NAVIGATION_PAGE"));

		// An unknown host and a scheme other than andromo both return false.
		assertFalse(IntentHelper.handleAndromoUrl(dashboard, "andromo://nosuchsection"));
		assertFalse(IntentHelper.handleAndromoUrl(dashboard, "http://dashboard"));
		// Neither rejected link started anything, so no intent is left to take.
		assertNull(shadowOf(dashboard).getNextStartedActivity());
	}
}
