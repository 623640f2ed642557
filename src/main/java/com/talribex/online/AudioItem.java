/*
 * Makes a Parcelable whose parcel form holds no bytes, so it can travel inside bundles and
 * intents.
 */
package com.talribex.online;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item with no state of its own; AudioItemCreator rebuilds it from a parcel.
 */
public final class AudioItem implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();


	/**
	 * The byte argument only picks this overload. Its value is ignored.
	 */
	AudioItem(byte ignored)
	{
	}

	@Override
	public final int describeContents()
	{
		return(0);
	}

	/**
	 * Because nothing is written, the creator must read nothing back, or every later value in the
	 * parcel would be read out of step.
	 */
	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		/* Nothing to write */
	}
}
