package com.talribex.online;

import android.graphics.drawable.Drawable;

/**
 * DrawableCache interface.
 */
public interface DrawableCache {
	/**
	 * Get a drawable by resource id.
	 *
	 * @param id The resource id for the drawable.
	 * @return The cached drawable, or null if it was not found.
	 */
	Drawable getDrawable(int id);

	/**
	 * Put a drawable in the cache.
	 *
	 * @param id The resource id key for the drawable.
	 * @param drawable The drawable to cache.
	 */
	void putDrawable(int id, Drawable drawable);

	/**
	 * Check if a drawable is in the cache.
	 *
	 * @param id The resource id key for the drawable.
	 * @return True if the drawable is cached, false otherwise.
	 */
	boolean containsDrawable(int id);
}
