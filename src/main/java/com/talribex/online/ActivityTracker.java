/*
 * Counts in-app activity starts in one static counter, which tests read before and after a tap.
 */
package com.talribex.online;

/**
 * Told of each in-app activity start before it happens.
 */
final class ActivityTracker
{
	/** In-app activity starts so far. */
	static int startCount = 0;


	static void onActivityStarting()
	{
		startCount++;
	}
}
