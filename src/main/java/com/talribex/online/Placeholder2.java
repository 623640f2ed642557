/*
 * An empty final class with no fields, methods or explicit supertype.
 */
package com.talribex.online;

public final class Placeholder2
{
}
