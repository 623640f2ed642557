/*
 * Gives each PlayerState ordinal a case number: Preparing 1, Stopped 2, Playing 3, Paused 4.
 * Separate try blocks mean a NoSuchFieldError on one constant leaves its slot 0 without skipping
 * the others.
 */
package com.talribex.online;

final class PlayerStateSwitchMap
{
	/* package */	static final int[]	CASE_NUMBERS	= new int[PlayerState.values().length];


	static
	{
		try
		{
			CASE_NUMBERS[PlayerState.Preparing.ordinal()]	= 1;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			CASE_NUMBERS[PlayerState.Stopped.ordinal()]	= 2;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			CASE_NUMBERS[PlayerState.Playing.ordinal()]	= 3;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}

		try
		{
			CASE_NUMBERS[PlayerState.Paused.ordinal()]		= 4;
		}
		catch(final NoSuchFieldError ex)
		{
			/* Ignore */
		}
	}
}
