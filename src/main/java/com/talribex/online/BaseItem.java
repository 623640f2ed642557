/*
 * Empty abstract base type with no members, extended by DefaultItem.
 */
package com.talribex.online;

public abstract class BaseItem
{
}
