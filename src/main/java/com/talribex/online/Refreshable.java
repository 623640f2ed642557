package com.talribex.online;

/**
 * Interface with no members; RefreshableView and ScrollableView extend it.
 */
public interface Refreshable
{
}
