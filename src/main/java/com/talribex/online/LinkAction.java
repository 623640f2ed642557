/*
 * Lists three link-handling actions; LinkTypeSwitchMap maps their ordinals to case numbers.
 */
package com.talribex.online;

public enum LinkAction
{
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
