/*
 * Looks up a section id in activity_000_ids, ignoring case, and builds a class name in the app's
 * package from it.
 */
package com.talribex.online;

import android.content.Context;

/**
 * Maps an andromo: link's host to the class of the dashboard section it names.
 */
final class ActivityResolver
{
	/**
	 * Returns the package name + "." + the section id that equals classId ignoring case, or ""
	 * when no section has that id.
	 */
	static String resolve(Context context, String classId)
	{
		for(String id : context.getResources().getStringArray(R.array.activity_000_ids))
		{
			// The first match wins, so with duplicate ids the earlier one is used; "contact20838"
			// matches the id "Contact20838" and the result ends in ".Contact20838".
			if(id.equalsIgnoreCase(classId))
			{
				return(context.getPackageName() + "." + id);
			}
		}

		return("");
	}
}
