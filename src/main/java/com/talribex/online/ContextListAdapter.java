/*
 * Serves one dashboard row per entry of activity_000_titles: the title is filled at once, and the
 * icon is requested from the shared IconLoader and arrives later through an ImageViewCallback. The
 * loader is built once per adapter over an LruDrawableCache, which is given the application
 * context rather than the activity. The loader is package-visible so tests can wait for its thread
 * and inspect its cache.
 */
package com.talribex.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter over the dashboard's sections: a row for each title, with its icon loaded by an
 * IconLoader.
 */
public class ContextListAdapter extends BaseAdapter
{
	private final LayoutInflater	inflater;
	private final String[]			titles;
	/* package */ final IconLoader	iconLoader;


	/**
	 * Must be called on the main thread, where the icons are delivered.
	 */
	public ContextListAdapter(final Context context)
	{
		super();

		inflater = LayoutInflater.from(context);
		titles = context.getResources().getStringArray(R.array.activity_000_titles);
		iconLoader = new IconLoader(new LruDrawableCache(context.getApplicationContext()), context);
	}


	@Override
	public int getCount()
	{
		return(titles.length);
	}

	@Override
	public Object getItem(int position)
	{
		return(titles[position]);
	}

	@Override
	public long getItemId(int position)
	{
		return(position);
	}

	/**
	 * A reused row loses its old icon and is tagged with the new position, so a late delivery
	 * for the row it showed before is dropped by ImageViewCallback.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rc = convertView;


		// A row is inflated only when the list offers none to reuse.
		if(rc == null)
		{
			rc = inflater.inflate(R.layout.dashboard_row, parent, false);
		}

		((TextView) rc.findViewById(R.id.dashboard_row_title)).setText(titles[position]);

		final ImageView imageView = rc.findViewById(R.id.dashboard_row_icon);

		imageView.setImageDrawable(null);
		imageView.setTag(Integer.valueOf(position));
		// The callback carries the same position as the tag, which is how it matches its delivery
		// to this row.
		iconLoader.loadIcon(position, new ImageViewCallback(imageView, position));

		return(rc);
	}
}
