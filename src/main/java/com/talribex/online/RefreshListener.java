package com.talribex.online;

/**
 * Single callback invoked to request a refresh.
 */
public interface RefreshListener
{
	void onRefresh();
}
