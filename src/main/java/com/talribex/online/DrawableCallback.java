package com.talribex.online;

import android.graphics.drawable.Drawable;

/**
 * DrawableCallback interface.
 */
public interface DrawableCallback {
	/**
	 * Drawable delivery notification.
	 *
	 * @param result The drawable.
	 */
	void onDrawableLoaded(Drawable result);
}
