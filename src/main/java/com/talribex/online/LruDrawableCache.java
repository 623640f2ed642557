package com.talribex.online;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * DrawableCache implementation using an LRU bitmap cache.
 */
public final class LruDrawableCache implements DrawableCache {

	/** LruCache instance. */
	private final LruCache m_cache;

	/** Context reference. */
	private WeakReference m_contextRef = null;

	/**
	 * Constructor.
	 *
	 * @param ctx The application context.
	 */
	public LruDrawableCache(Context ctx) {
		// Create the bitmap cache.
		m_cache = new LruCache(ctx);
		// Held weakly. Once the context is collected, getDrawable returns null even for cached
		// bitmaps.
		m_contextRef = new WeakReference(ctx);
	}

	/**
	 * Get a drawable by resource id.
	 *
	 * @param id The resource id of the drawable.
	 * @return The cached drawable, or null if it was not found.
	 */
	@Override
	public final Drawable getDrawable(int id) {
		// Keys are the decimal string of the id. For example, 42 is stored under "42".
		Bitmap bitmap = m_cache.get(Integer.toString(id));
		Resources resources = null;
		Context ctx = (m_contextRef != null) ? (Context)m_contextRef.get() : null;
		if (ctx != null) {
			resources = ctx.getResources();
		}
		// Each call wraps the shared cached bitmap in a new BitmapDrawable.
		return ((bitmap != null) && (resources != null)) ?
			new BitmapDrawable(resources, bitmap) : null;
	}

	/**
	 * Put a drawable in the cache as a bitmap.
	 *
	 * @param id The resource id of the drawable.
	 * @param drawable The drawable to cache.
	 */
	@Override
	public final void putDrawable(int id, Drawable drawable) {
		// drawable must be non-null. A null value fails at the first method call on it.
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable)drawable).getBitmap();
		} else {
			// Intrinsic sizes can be -1 and createBitmap rejects sizes below 1, so -1 x -1 becomes
			// a 1 x 1 bitmap.
			int width = Math.max(drawable.getIntrinsicWidth(), 1);
			int height = Math.max(drawable.getIntrinsicHeight(), 1);
			bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		if (bitmap != null) {
			m_cache.set(Integer.toString(id), bitmap);
		}
	}

	/**
	 * Check if the cache contains a bitmap.
	 *
	 * @param id The resource id of the drawable.
	 * @return True if the bitmap is in the cache, false otherwise.
	 */
	@Override
	public final boolean containsDrawable(int id) {
		// This uses get, so the check counts as a use in the LRU order.
		return m_cache.get(Integer.toString(id)) != null;
	}
}
