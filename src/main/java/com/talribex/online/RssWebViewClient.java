package com.talribex.online;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient
{
	final RSSContentFragment fragment;


	private RssWebViewClient(final RSSContentFragment fragment)
	{
		super();

		this.fragment = fragment;
	}

	RssWebViewClient(final RSSContentFragment fragment, final byte ignored)
	{
		this(fragment);
	}


	@Override
	public final void onPageFinished(final WebView view, final String url)
	{
		// pageLoading is set before the callback so that onLoadFinished already sees the new
		// value.
		fragment.pageLoading = false;
		fragment.onLoadFinished();
	}

	@Override
	public final void onPageStarted(final WebView view, final String url,
			final Bitmap favicon)
	{
		fragment.pageLoading = true;
		fragment.onLoadStarted();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		boolean rc = false;


		// Every branch sets rc to true, so the web view never loads a URL on its own; fallbacks
		// call loadUrl explicitly.
		if(url.startsWith("tel:"))
		{
			/* Dial a number */
			try
			{
				final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));

				fragment.startActivity(intent);

				rc = true;
			}
			catch(final Exception ex)
			{
				view.loadUrl(url);

				rc = true;
			}
		}
		else if(url.startsWith("mailto:"))
		{
			/* Send an email */
			try
			{
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

				fragment.startActivity(intent);

				rc = true;
			}
			catch(final Exception ex)
			{
				view.loadUrl(url);

				rc = true;
			}
		}
		else if(url.startsWith("geo:"))
		{
			/* Open location */
			try
			{
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

				fragment.startActivity(intent);

				rc = true;
			}
			catch(final Exception ex)
			{
				view.loadUrl(url);

				rc = true;
			}
		}
		else if(url.startsWith("market://"))
		{
			try
			{
				final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

				fragment.startActivity(i);

				rc = true;
			}
			catch(final Exception e)
			{
				view.loadUrl(url);

				rc = true;
			}
		}
		else
		{
			final WebView.HitTestResult result = view.getHitTestResult();


			// A null result or an UNKNOWN_TYPE hit test loads the URL in place, and any other hit
			// type takes the browser path.
			rc = (result != null) && (result.getType() != WebView.HitTestResult.UNKNOWN_TYPE);

			if(rc)
			{
				/* Maybe open in a browser */
				try
				{
					if(!URLUtil.isAssetUrl(url))
					{
						try
						{
							IntentHelper.openInBrowser(view.getContext(), url);

							rc = true;
						}
						catch(final ActivityNotFoundException ex)
						{
							view.loadUrl(url);

							rc = true;
						}
					}
					else
					{
						view.loadUrl(url);

						rc = true;
					}
				}
				catch(final Exception ex)
				{
					view.loadUrl(url);

					rc = true;
				}
			}
			else
			{
				view.loadUrl(url);

				rc = true;
			}
		}

		return(rc);
	}
}
