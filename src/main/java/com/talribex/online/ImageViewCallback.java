package com.talribex.online;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Callback that delivers a drawable to an ImageView.
 */
public final class ImageViewCallback implements DrawableCallback {

	/** The target for the image. */
	private final SoftReference m_ref;

	/** The expected image tag. */
	private final int m_expectedTag;

	/**
	 * Constructor.
	 *
	 * @param target The target ImageView.
	 * @param tag The expected image tag.
	 */
	public ImageViewCallback(ImageView target, int tag) {
		// The soft reference lets the view be collected. In that case the delivery is dropped.
		m_ref = new SoftReference<>(target);
		m_expectedTag = tag;
	}

	/**
	 * Delivery handler.
	 *
	 * @param result The loaded drawable.
	 */
	@Override
	public final void onDrawableLoaded(Drawable result) {
		ImageView target = (ImageView)m_ref.get();
		if (target != null) {
			Object tag = target.getTag();
			// Delivers only while the view still carries the expected Integer tag. A view rebound
			// to another tag gets nothing.
			if ((tag == null) || !(tag instanceof Integer) ||
				 ((Integer)tag != m_expectedTag))
			{
				return;
			}
			// Clearing the tag makes later deliveries for the same tag skip this view.
			target.setTag(null);
			target.setImageDrawable(result);
		}
	}
}
