/*
 * Rebuilds a NavigationBarPresenter$SavedState from a Parcel: it reads the selected item id as an
 * int and then a ParcelableSparseArray of saved states. The writer must have used that same order.
 */
package com.garberex.appcompat.material.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;

public final class NavigationBarPresenterSavedStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      NavigationBarPresenter$SavedState state = new NavigationBarPresenter$SavedState();
      state.selectedItemId = parcel.readInt();
      // The SavedState class's own loader is passed so that the class of the nested parcelable can
      // be resolved.
      state.savedStates = (ParcelableSparseArray) parcel.readParcelable(NavigationBarPresenter$SavedState.class.getClassLoader());
      return state;
   }

   @Override
   public final Object[] newArray(int i) {
      return new NavigationBarPresenter$SavedState[i];
   }
}
