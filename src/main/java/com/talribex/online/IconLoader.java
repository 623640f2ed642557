package com.talribex.online;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Drawable (icon) loader.
 */
public final class IconLoader {
	/** Handler used to post deliveries. */
	final Handler mainHandler = new Handler();

	/** Task processing the queued requests. */
	final IconLoaderTask loaderTask = new IconLoaderTask(this, (byte) 0);

	/** Context reference. */
	WeakReference m_contextRef = null;

	/** TypedArray reference. */
	WeakReference m_iconArrayRef = null;

	/** Resource id. */
	private int m_resId = 0;

	/** Thread running the loader task. */
	Thread loaderThread;

	/** DrawableCache instance. */
	final DrawableCache m_cache;

	/** Queued requests. */
	final ArrayList m_requests;

	/**
	 * Constructor.
	 *
	 * @param cache The drawable cache for the loader.
	 * @param context The context for the loader.
	 */
	IconLoader(DrawableCache cache, Context context) {
		// Set up the loader.
		m_cache = cache;
		// The mainHandler field binds to the looper of the thread that constructs this loader.
		// Deliveries run there.
		m_requests = new ArrayList();

		// reloadIcons reuses this id, so it must name the same array as the one obtained below.
		m_resId = R.array.activity_000_icons;

		// Keep reference to context and icon-array resource.
		m_contextRef = new WeakReference(context);
		// If resources are null, m_iconArrayRef stays null and the task retries loading through
		// reloadIcons.
		Resources resources = context.getResources();
		if (resources != null)
		{
			m_iconArrayRef = new WeakReference
				(resources.obtainTypedArray(R.array.activity_000_icons));
		}

		// Creating the Thread does not start it. The run loop begins only after start().
		loaderThread = new Thread(loaderTask);
	}

	/**
	 * Queue a request for an icon; the callback gets it on the mainHandler's thread.
	 *
	 * @param iconId The index of the icon in the icon array.
	 * @param callback The callback to receive the icon.
	 */
	public final void loadIcon(int iconId, DrawableCallback callback) {
		LoadRequest request = new LoadRequest(this, (byte) 0);
		request.iconId = iconId;
		request.callback = callback;

		// Under the task's lock, an empty queue means no started run will drain it any more
		// (a run empties the queue before it lets the lock go), so a new run is started.
		synchronized (loaderTask) {
			if (m_requests.isEmpty()) {
				if (loaderThread.getState() != Thread.State.NEW) {
					loaderThread = new Thread(loaderTask);
				}
				loaderThread.start();
			}
			m_requests.add(request);
		}
	}

	/**
	 * Recycle the icon array.
	 */
	public final void recycleIcons() {
		// A recycled TypedArray must not be read again. Call reloadIcons before the next use.
		if (m_iconArrayRef != null) {
			TypedArray a = (TypedArray)m_iconArrayRef.get();
			if (a != null) {
				a.recycle();
			}
		}
	}

	/**
	 * Reload the (recycled) icon array.
	 *
	 * @param resources The resources for the array.
	 */
	public final void reloadIcons(Resources resources) {
		recycleIcons();

		// With null resources the old weak reference is kept, even though it points to the array
		// just recycled.
		if (resources != null) {
			m_iconArrayRef = new WeakReference
				(resources.obtainTypedArray(m_resId));
		}
	}
}
