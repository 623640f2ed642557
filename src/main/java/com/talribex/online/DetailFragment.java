/*
 * An empty final subclass of BaseItem that declares no members.
 */
package com.talribex.online;

public final class DetailFragment extends BaseItem
{
}
