package com.talribex.online;

/**
 * Interface with no members; it serves only as a type.
 */
public interface Scrollable
{
}
