/*
 * A Parcelable creator for NavigationBarView.SavedState. Both createFromParcel forms go to the
 * SavedState(Parcel, ClassLoader) constructor, and the one-argument form passes a null loader.
 */
package com.garberex.appcompat.material.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public final class NavigationBarViewSavedStateCreator implements Parcelable.ClassLoaderCreator {
   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
      return new NavigationBarView.SavedState(parcel, classLoader);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new NavigationBarView.SavedState(parcel, (ClassLoader) null);
   }

   /**
    * Allocates an empty typed array of the requested length for the framework.
    */
   @Override
   public final Object[] newArray(int i) {
      return new NavigationBarView.SavedState[i];
   }
}
