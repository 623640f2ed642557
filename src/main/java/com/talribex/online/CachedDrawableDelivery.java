package com.talribex.online;

import android.graphics.drawable.Drawable;

/**
 * Runnable for delivery of a cached drawable.
 */
final class CachedDrawableDelivery implements Runnable {
	/** IconLoaderTask owning the runnable. */
	final IconLoaderTask loader_;

	/** Request for the drawable to be delivered. */
	final LoadRequest request_;

	/**
	 * Constructor.
	 *
	 * @param loader The IconLoaderTask owning the runnable.
	 * @param request The request for the drawable to be delivered.
	 */
	CachedDrawableDelivery(IconLoaderTask loader, LoadRequest request) {
		this.loader_ = loader;
		this.request_ = request;
	}

	/**
	 * Delivery handler.
	 */
	@Override
	public final void run() {
		if (request_.callback != null)
		{
			// Reads the cache again at delivery time. If the entry was evicted or the context
			// collected, the callback is not called.
			Drawable drawable = loader_.owner_.m_cache.getDrawable(request_.iconId);
			if (drawable != null) {
				request_.callback.onDrawableLoaded(drawable);
			}
		}
	}
}
