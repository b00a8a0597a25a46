/*
 * Handles each animation frame for the twelve animators created by SearchBarAnimatorSetup; the
 * mode picks which search bar property the animated value drives. Cases 0 and 10 shift the top
 * margin step by step, using the setup's currentOffset to remember what was already applied. Cases
 * 2 and 6 fade b_3, and cases 4 and 8 fade the f_2 and g views. The remaining cases adjust
 * translation or read the value only.
 */
package com.oplus.sdp.searchbar;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.garberex.appcompat.searchview.COUISearchBar;
import com.oplus.sdp.interpolator.PresetPathInterpolator;

/** Applies one animated property of the search bar, chosen by mode, on each animation frame. */
public final class SearchBarAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Matches the number passed in SearchBarAnimatorSetup: 0 to 5 serve set o_2 and 6 to 11 serve
    * set h.
    */
   public final int mode;
   public final SearchBarAnimatorSetup owner;

   public SearchBarAnimatorUpdater(SearchBarAnimatorSetup owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      int i = this.mode;
      SearchBarAnimatorSetup setup = this.owner;
      setup.getClass();
      switch (i) {
         case 0: {
            float value = (Float)animation.getAnimatedValue();
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            // Set o_2 margin: offset runs from 0 to -targetOffset, and only the change since the
            // last frame is added. E.g. targetOffset 100, value 0.5 and currentOffset -20 give
            // offset -50, so topMargin drops by 30.
            int offset = (int)(value * (float)(0 - setup.targetOffset));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)searchBar.getLayoutParams();
            int topMargin = params.topMargin;
            // Adding only the difference keeps whatever margin the bar had at the start of the run
            // instead of overwriting it.
            params.topMargin = offset - setup.currentOffset + topMargin;
            setup.currentOffset = offset;
            searchBar.requestLayout();
            break;
         }
         case 1: {
            ((Float)animation.getAnimatedValue()).floatValue();
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            break;
         }
         case 2: {
            float value = (Float)animation.getAnimatedValue();
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            // Set o_2 fades b_3 out with alpha 1 - value, only while P is false.
            if (!searchBar.P) {
               searchBar.b_3.setAlpha(1.0F - value);
            }
            break;
         }
         case 3: {
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            // Acts only when COUISearchBar.a returns 1 and P is false.
            if (COUISearchBar.a(searchBar) == 1) {
               float value = (Float)animation.getAnimatedValue();
               if (!searchBar.P) {
                  searchBar.b_3.setTranslationX(0.0F * value);
               }
            }
            break;
         }
         case 4: {
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            float value = (Float)animation.getAnimatedValue();
            // Fades f_2 and g in; a null view is skipped on its own without affecting the other.
            View view = searchBar.f_2;
            if (view != null) {
               view.setAlpha(value);
            }

            view = searchBar.g;
            if (view != null) {
               view.setAlpha(value);
            }
            break;
         }
         case 5: {
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            float value = (Float)animation.getAnimatedValue();
            View view = searchBar.f_2;
            if (view != null) {
               view.setTranslationX(-value * 0.0F);
            }

            view = searchBar.g;
            if (view != null) {
               view.setTranslationX(-value * 0.0F);
            }
            break;
         }
         case 6: {
            float value = (Float)animation.getAnimatedValue();
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            // Set h fades b_3 back in, the reverse of case 2, and is again skipped when P is true.
            if (!searchBar.P) {
               searchBar.b_3.setAlpha(value);
            }
            break;
         }
         case 7: {
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            float value = (Float)animation.getAnimatedValue();
            if (!searchBar.P) {
               searchBar.b_3.setTranslationX((1.0F - value) * 0.0F);
            }
            break;
         }
         case 8: {
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            float value = (Float)animation.getAnimatedValue();
            // Set h fades f_2 and g out over 200 ms, skipping null views.
            View view = searchBar.f_2;
            if (view != null) {
               view.setAlpha(1.0F - value);
            }

            view = searchBar.g;
            if (view != null) {
               view.setAlpha(1.0F - value);
            }
            break;
         }
         case 9: {
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            float value = (Float)animation.getAnimatedValue();
            View view = searchBar.f_2;
            if (view != null) {
               view.setTranslationX(-value * 0.0F);
            }

            view = searchBar.g;
            if (view != null) {
               view.setTranslationX(-value * 0.0F);
            }
            break;
         }
         case 10: {
            float value = (Float)animation.getAnimatedValue();
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
            // Set h margin: the offset is the same as in case 0 but subtracted, so the margin
            // rises by targetOffset over the run. E.g. targetOffset 100, value 0.25 and
            // currentOffset 0 give offset -25, so topMargin grows by 25.
            int offset = (int)(value * (float)(0 - setup.targetOffset));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)searchBar.getLayoutParams();
            params.topMargin -= offset - setup.currentOffset;
            // Storing the applied offset makes the next frame add only its own share; the h end
            // listener then sets the margin to exactly targetOffset.
            setup.currentOffset = offset;
            searchBar.requestLayout();
            break;
         }
         default: {
            ((Float)animation.getAnimatedValue()).getClass();
            PresetPathInterpolator interpolator = COUISearchBar.Q;
            COUISearchBar searchBar = setup.searchBar;
            searchBar.getClass();
         }
      }
   }
}
