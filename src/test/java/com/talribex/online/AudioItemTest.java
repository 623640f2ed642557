/*
 * Checks that an AudioItem put into a Bundle comes back as an AudioItem after the bundle passes
 * through a Parcel.
 */
package com.talribex.online;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioItemTest
{
	@Test
	public void comesBackOutOfAParcelledBundle()
	{
		final Bundle bundle = new Bundle();
		bundle.putParcelable("item", new AudioItem((byte) 0));

		final Parcel parcel = Parcel.obtain();
		bundle.writeToParcel(parcel, 0);
		// Rewinding to 0 makes the read start at the bundle just written.
		parcel.setDataPosition(0);
		// AudioItem's class loader lets the bundle find the class's CREATOR.
		final Bundle read = parcel.readBundle(AudioItem.class.getClassLoader());
		parcel.recycle();

		assertTrue(read.getParcelable("item") instanceof AudioItem);
	}
}
