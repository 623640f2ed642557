package com.talribex.online;

/**
 * Maps each LinkAction ordinal to a case number from 1 to 3, and unlisted actions read 0. Each try
 * only skips a missing constant.
 */
final class LinkTypeSwitchMap
{
	/* package */	static final int[]	$SwitchMap$com$talribex$online$LinkAction	= new int[LinkAction
																								.values().length];


	static
	{
		try
		{
			$SwitchMap$com$talribex$online$LinkAction[LinkAction.SHOW_RSS_CONTENT
					.ordinal()] = 1;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			$SwitchMap$com$talribex$online$LinkAction[LinkAction.OPEN_LINK_IN_APP
					.ordinal()] = 2;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			$SwitchMap$com$talribex$online$LinkAction[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}
	}
}
