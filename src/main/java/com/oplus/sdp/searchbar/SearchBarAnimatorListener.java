/*
 * Holds the two end-of-run listeners for the search bar, told apart by mode:
 * SearchBarAnimatorSetup attaches mode 0 to set h and mode 1 to set o_2. When a set ends, its
 * listener writes the final top margin and b_3 state as absolute values rather than the relative
 * shifts the updaters applied frame by frame. It also zeroes the shared currentOffset and clears
 * the animating flag. At start, only mode 1 acts.
 */
package com.oplus.sdp.searchbar;

import android.animation.Animator;
import android.view.ViewGroup;

import com.garberex.appcompat.searchview.COUISearchBar;
import com.oplus.sdp.interpolator.PresetPathInterpolator;

/** Resets the search bar's layout state when one of its two animator sets ends. */
public final class SearchBarAnimatorListener extends SimpleAnimatorListener {
   /**
    * 0 means set h and any other value means set o_2; it picks the branch in both callbacks.
    */
   public final int mode;
   public final SearchBarAnimatorSetup owner;

   public SearchBarAnimatorListener(SearchBarAnimatorSetup owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      int i = this.mode;
      SearchBarAnimatorSetup setup = this.owner;
      switch (i) {
         case 0: {
            COUISearchBar searchBar = setup.searchBar;
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            searchBar.getClass();
            break;
         }
         default: {
            COUISearchBar searchBar = setup.searchBar;
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            searchBar.getClass();
            // Mode 1 start: when COUISearchBar.a returns 1 and P is false, b_3's drawable state
            // transitions jump to their end before the set runs.
            COUISearchBar current = setup.searchBar;
            current.getClass();
            if (COUISearchBar.a(current) == 1 && !current.P) {
               current.b_3.jumpDrawablesToCurrentState();
            }
         }
      }
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      switch (this.mode) {
         case 0: {
            SearchBarAnimatorSetup setup = this.owner;
            // currentOffset goes back to 0 so the next run's updater deltas start from zero;
            // otherwise that run would subtract this run's last offset.
            setup.currentOffset = 0;
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            // The two negations give topMargin = targetOffset, e.g. 120 for a targetOffset of 120,
            // however far the frames moved it.
            int offset = 0 - setup.targetOffset;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)searchBar.getLayoutParams();
            if (params != null) {
               params.topMargin = 0 - offset;
            }

            if (!searchBar.P) {
               searchBar.b_3.setAlpha(1.0F);
            }

            COUISearchBar.b(searchBar);
            searchBar.requestLayout();
            setup.animating.set(false);
            searchBar = setup.searchBar;
            searchBar.getClass();
            break;
         }
         default: {
            SearchBarAnimatorSetup setup = this.owner;
            setup.currentOffset = 0;
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)searchBar.getLayoutParams();
            if (params != null) {
               // Set o_2 ends with the margin back at 0 and, unless P is true, b_3 fully
               // transparent and GONE.
               params.topMargin = 0;
            }

            if (!searchBar.P) {
               searchBar.b_3.setAlpha(0.0F);
               searchBar.b_3.setVisibility(8);
            }

            searchBar.requestLayout();
            setup.animating.set(false);
            searchBar = setup.searchBar;
            searchBar.getClass();
         }
      }
   }
}
