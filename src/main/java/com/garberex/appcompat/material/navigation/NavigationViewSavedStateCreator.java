/*
 * A Parcelable creator for NavigationView.SavedState. Both createFromParcel forms build it through
 * the (Parcel, ClassLoader) constructor, and the one-argument form hands over a null loader.
 */
package com.garberex.appcompat.material.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewSavedStateCreator implements Parcelable.ClassLoaderCreator {
   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
      return new NavigationView.SavedState(parcel, classLoader);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new NavigationView.SavedState(parcel, (ClassLoader) null);
   }

   /**
    * Returns a typed array of length i, whose slots are all null at first.
    */
   @Override
   public final Object[] newArray(int i) {
      return new NavigationView.SavedState[i];
   }
}
