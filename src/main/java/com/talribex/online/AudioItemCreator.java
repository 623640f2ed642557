/*
 * Parcel creator that reads nothing from the parcel, returning a fresh AudioItem or an AudioItem
 * array of the given size.
 */
package com.talribex.online;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel(Parcel in)
   {
      return new AudioItem((byte) 0);
   }
   @Override
   public final Object[] newArray(int size)
   {
      return new AudioItem[size];
   }
}
