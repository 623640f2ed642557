/*
 * Runs the app's start inside a Robolectric test. It starts FeedServer over the stubs directory
 * and builds the launcher activity from the launch intent. It can then tap a dashboard row, and it
 * prints the visible text of each screen through show and print. The server is stopped in finally,
 * even when a step throws.
 */
package com.talribex.online;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric, as its launcher would, with the stub feed server up, and
 * prints what its screen shows. With -Dopen=N it then taps dashboard row N (from 1) and prints
 * the screen that the tap started. Run it with: mvn -q test -Dtest=AppStart [-Dopen=N]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		final HttpServer server = FeedServer.start(Paths.get("stubs"));
		try
		{
			final Application app = RuntimeEnvironment.getApplication();
			final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			final Activity dashboard = show(launch);

			final String open = System.getProperty("open", "");
			if(!open.isEmpty())
			{
				final ListView list = dashboard.findViewById(android.R.id.list);
				// The property counts rows from 1, so -Dopen=2 taps list position 1.
				shadowOf(list).performItemClick(Integer.parseInt(open) - 1);
				show(shadowOf(dashboard).getNextStartedActivity());
			}
		}
		finally
		{
			server.stop(0);
		}
	}

	private static Activity show(Intent intent) throws Exception
	{
		final Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume.
		final Activity activity = Robolectric.buildActivity(type, intent).setup().get();

		shadowOf(Looper.getMainLooper()).idle();
		// For the feed screen, the test waits up to 10 seconds for the loader thread, then idles
		// again so that the posted store and refresh end run before printing.
		if(activity instanceof RSSClassicActivity)
		{
			((RSSClassicActivity) activity).loader.join(10000);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view)
	{
		// A hidden view hides its whole subtree, so nothing under it is printed.
		if(view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// The walk is depth first, so non-empty texts print in layout order.
		if((view instanceof TextView) && (((TextView) view).getText().length() > 0))
		{
			System.out.println(((TextView) view).getText());
		}
		if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
