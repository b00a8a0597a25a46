/*
 * Rebuilds a COUICheckBox.SavedState from a Parcel: the SavedState constructor reads first, then
 * the next parcel value is unboxed into state. newArray gives typed arrays of the requested size.
 */
package com.garberex.appcompat.checkbox;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckBoxSavedStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      COUICheckBox.SavedState savedState = new COUICheckBox.SavedState(parcel);
      savedState.state = 0;
      savedState.state = (Integer) parcel.readValue(null);
      return savedState;
   }

   @Override
   public final Object[] newArray(int i) {
      return new COUICheckBox.SavedState[i];
   }
}
