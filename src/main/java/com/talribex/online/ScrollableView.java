package com.talribex.online;

/**
 * Adds no members to Refreshable; it is a separately named subtype.
 */
public interface ScrollableView extends Refreshable
{
}
