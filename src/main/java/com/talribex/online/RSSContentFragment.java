/*
 * Keeps an item's fields in the fragment's arguments bundle, which survives the fragment being
 * rebuilt, and builds the view from them in onCreateView. The WebView's client is given this
 * fragment, and onLoadStarted and onLoadFinished show and hide the progress bar.
 */
package com.talribex.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One item of the feed: its title, date, and its summary or link in a WebView.
 */
public final class RSSContentFragment extends Fragment
{
	/** True while the WebView loads a page. */
	boolean				pageLoading;
	private ProgressBar	progressBar;


	public static RSSContentFragment newInstance(final String title, final String link,
			final String summary, final String dateText, final LinkAction contentOptions)
	{
		final RSSContentFragment fragment = new RSSContentFragment();
		final Bundle args = new Bundle();

		args.putString("title", title);
		args.putString("link", link);
		args.putString("summary", summary);
		args.putString("dateText", dateText);
		// The enum is stored by name, and onCreateView turns it back into a constant with valueOf.
		args.putString("contentOptions", contentOptions.name());
		fragment.setArguments(args);

		return(fragment);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState)
	{
		final Bundle args = getArguments();
		final View view = inflater.inflate(R.layout.rss_content, container, false);
		final WebView webView = view.findViewById(R.id.rss_content_web);

		((TextView) view.findViewById(R.id.rss_content_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.rss_content_date)).setText(args.getString("dateText"));
		// onLoadStarted and onLoadFinished use this field, so they rely on onCreateView having run
		// first.
		progressBar = view.findViewById(R.id.rss_content_progress);

		webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));

		switch(LinkTypeSwitchMap.CASE_NUMBERS[LinkAction.valueOf(
				args.getString("contentOptions")).ordinal()])
		{
			case 1:
				// Case 1 renders the summary HTML with the link as its base URL, so relative links
				// and images in it resolve against the item's page.
				webView.loadDataWithBaseURL(args.getString("link"), args.getString("summary"),
						"text/html", "UTF-8", null);
				break;

			case 2:
				// Case 2 loads the item's page itself.
				webView.loadUrl(args.getString("link"));
				break;

			default:
				break;
		}

		return(view);
	}

	final void onLoadStarted()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	final void onLoadFinished()
	{
		progressBar.setVisibility(View.GONE);
	}
}
