/*
 * Turns RSS date text into a Date, and a Date into a phrase relative to a second time.
 */
package com.talribex.online;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads RSS dates and tells them relative to now.
 */
final class DateFormatter
{
	/**
	 * Reads an RFC 822 date such as "Tue, 15 Dec 2026 10:00:00 +0000". Returns null for text it
	 * cannot read.
	 */
	static Date parse(final String text)
	{
		try
		{
			// Locale.US lets English day and month names parse on a device in any language, and a
			// new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
			return(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(text));
		}
		catch(final ParseException ex)
		{
			return(null);
		}
	}

	/**
	 * Gives text such as "2 hours ago".
	 */
	static String formatRelative(final Date date, final Date now)
	{
		// MINUTE_IN_MILLIS makes minutes the smallest unit the phrase uses.
		return(DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
				DateUtils.MINUTE_IN_MILLIS).toString());
	}
}
