package com.talribex.online;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Task that loads the queued icon requests.
 */
final class IconLoaderTask implements Runnable {
	/** Loader owning the task. */
	final IconLoader owner_;

	private IconLoaderTask(IconLoader owner) {
		owner_ = owner;
	}

	IconLoaderTask(IconLoader owner, byte ignored) {
		this(owner);
	}

	/**
	 * Drains the queue on the loader thread, then returns once it is empty.
	 */
	@Override
	public final void run() {

		// Locks on this task object, not on owner_.m_requests.
		synchronized (this) {

			// For as long as there's work to do.
			while (owner_.m_requests.size() > 0) {

				// Removes the head so requests are served in order of arrival.
				LoadRequest request = (LoadRequest)owner_.m_requests.remove(0);

				// If this image is cached, simply deliver it from the cache.
				if (request != null) {
					// The entry can still be evicted before CachedDrawableDelivery runs on the
					// handler thread.
					if (owner_.m_cache.containsDrawable(request.iconId) &&
						 (owner_.m_cache.getDrawable(request.iconId) != null))
					{
						// Post a runnable containing the drawable for delivery.
						owner_.mainHandler.post(new CachedDrawableDelivery(this, request));
						continue;
					}

					Context context = null;
					if (owner_.m_contextRef != null)
					{
						context = (Context)owner_.m_contextRef.get();
					}

					TypedArray icons = null;
					if (owner_.m_iconArrayRef != null)
					{
						icons = (TypedArray)owner_.m_iconArrayRef.get();
					}

					// A collected array is rebuilt from the context's resources. Without a context
					// the request is dropped.
					if (icons == null)
					{
						if (context != null)
						{
							owner_.reloadIcons(context.getResources());
							if (owner_.m_iconArrayRef != null)
							{
								icons = (TypedArray)owner_.m_iconArrayRef.get();
							}
						}
					}

					// Ids outside [0, 0x00FFFFFF) or past the array length are dropped without any
					// callback.
					if ((context != null) && (icons != null) &&
						 (request != null) &&
						 (request.iconId >= 0) &&
						 (request.iconId < 0x00FFFFFF) &&
						 (request.iconId < icons.length()))
					{
						// Load the icon from theme resources.
						try {
							// Caching happens before posting, so later requests for this id take
							// the cached path.
							Drawable icon = icons.getDrawable(request.iconId);
							if (icon != null) {
								// Add the drawable to the cache.
								owner_.m_cache.putDrawable(request.iconId, icon);
								// Then post a runnable for delivery.
								owner_.mainHandler.post(new DrawableDelivery(this, request, icon));
							}
						} catch (Resources.NotFoundException e) {
							// Ignore;
						}
					}
				}
			}
		}
	}
}
