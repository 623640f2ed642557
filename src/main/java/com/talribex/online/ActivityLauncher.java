/*
 * Starts screens by intent: startIntent sends a caller-built intent, and launchActivity resolves a
 * class name under the app's package and either starts it as an Activity or, for other classes,
 * creates an instance and invokes its runIntent methods. Both Activity paths call
 * ActivityTracker.onActivityStarting() just before startActivity.
 */
package com.talribex.online;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static utility for launching activities and intents.
 */
public final class ActivityLauncher {
	public static void startIntent(Activity activity, Intent intent) {
		ActivityTracker.onActivityStarting();
		activity.startActivity(intent);
	}

	public static void launchActivity(Activity activity, String activity_id, String activity_name) {
		// Joins the runtime package name and the id, e.g. package com.talribex.online and id Main
		// give com.talribex.online.Main, so ids are class names relative to the package.
		String full_activity_id = (activity.getPackageName() + "." + activity_id);
		try {
			Class<?> intent_type = Class.forName(full_activity_id);
			if (Activity.class.isAssignableFrom(intent_type)) {
				Intent intent = new Intent(activity, intent_type);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityTracker.onActivityStarting();
				activity.startActivity(intent);
			} else {
				Object o = intent_type.newInstance();
				for (Method m : intent_type.getDeclaredMethods()) {
					// Non-activity classes are started through their runIntent(Activity) method.
					if (m.getName().equals("runIntent")) {
						try {
							m.invoke(o, activity);
						} catch (InvocationTargetException e) {
							// Ignore;
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
			String err = ("Unknown class '" + full_activity_id + "' for '" + activity_name + "' activity.");
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
	}
}
