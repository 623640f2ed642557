package com.talribex.online;

import android.graphics.drawable.Drawable;

/**
 * Runnable for delivery of a newly loaded drawable.
 */
final class DrawableDelivery implements Runnable {
	/**
	 * Constructor.
	 *
	 * @param loader The task that loaded the drawable.
	 * @param request The request the drawable belongs to.
	 * @param drawable The newly loaded drawable.
	 */
	DrawableDelivery(IconLoaderTask loader,
		LoadRequest request, Drawable drawable)
	{
		loader_ = loader;
		request_ = request;
		drawable_ = drawable;
	}

	/** Task handling the request. */
	final IconLoaderTask loader_;

	/** Request the drawable belongs to. */
	final LoadRequest request_;

	/** The drawable to be delivered. */
	final Drawable drawable_;

	/**
	 * Delivery handler.
	 */
	@Override
	public final void run() {
		// Runs on the handler's thread and passes the loaded drawable directly, not a fresh cache
		// read. A null callback gets nothing.
		if (request_.callback != null) {
			request_.callback.onDrawableLoaded(drawable_);
		}
	}
}
