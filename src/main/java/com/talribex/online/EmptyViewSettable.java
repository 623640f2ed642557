/*
 * Lets a wrapper hand an empty view straight to the list it holds.
 */
package com.talribex.online;

import android.view.View;

/**
 * A list whose own empty view can be set without going through its owner.
 */
public interface EmptyViewSettable
{
	void setEmptyViewDirect(View emptyView);
}
