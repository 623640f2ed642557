/*
 * Maps each LinkAction ordinal to case number 1, 2 or 3. Each entry has its own try, so a
 * NoSuchFieldError for one constant leaves that slot 0 and still fills the rest.
 */
package com.talribex.online;

final class LinkTypeSwitchMap
{
	/* package */	static final int[]	CASE_NUMBERS	= new int[LinkAction.values().length];


	static
	{
		try
		{
			CASE_NUMBERS[LinkAction.SHOW_RSS_CONTENT.ordinal()] = 1;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			CASE_NUMBERS[LinkAction.OPEN_LINK_IN_APP.ordinal()] = 2;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			CASE_NUMBERS[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}
	}
}
