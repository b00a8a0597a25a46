/*
 * Watches text changes, with the mode picking the target type. Mode 0 casts the target to
 * COUIHintAnimationLayout and switches between rotating hints and a fixed hint. Other modes cast
 * it to AccessibleView and forward text events to its callback. The cast throws ClassCastException
 * if the target does not match its mode.
 */
package com.oplus.sdp.searchbar;

import android.animation.AnimatorSet;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garberex.appcompat.searchview.COUIHintAnimationLayout;
import com.google.android.material.internal.TextWatcherAdapter;
import com.oplus.sdp.inputlayout.AccessibleView;

/**
 * Mode 0 watches the text of a hint animation layout; other modes forward text changes
 * to an {@link AccessibleView}.
 */
public final class SearchTextWatcher extends TextWatcherAdapter {
   /**
    * afterTextChanged forwards for every mode except 0, but beforeTextChanged forwards only for
    * mode 1.
    */
   public final int mode;
   public final ViewGroup target;

   public SearchTextWatcher(ViewGroup target, int mode) {
      super();
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      int i = this.mode;
      ViewGroup view = this.target;
      switch (i) {
         case 0:
            COUIHintAnimationLayout tempView = (COUIHintAnimationLayout)view;
            if (!TextUtils.isEmpty(tempView.n.getText().toString())) {
               // Text was entered: stop the hint rotation and hide the hints.
               tempView.removeCallbacks(tempView.c_2);
               // The animator sets i and h are cancelled only when present and running. Clearing p
               // means any HintRotateTask still posted advances its index without calling
               // COUIHintAnimationLayout.b.
               tempView.d_2.setVisibility(8);
               tempView.e.setVisibility(8);
               AnimatorSet animatorI = tempView.i;
               if (animatorI != null && animatorI.isRunning()) {
                  tempView.i.cancel();
               }

               AnimatorSet animatorH = tempView.h;
               if (animatorH != null && animatorH.isRunning()) {
                  tempView.h.cancel();
               }

               tempView.p = false;
            } else if (!TextUtils.isEmpty(tempView.g_2)) {
               tempView.f.setText(tempView.g_2);
               tempView.f.setVisibility(0);
               COUIHintAnimationLayout.a(tempView).setVisibility(8);
            }
            break;
         default:
            AccessibleView accessibleView = (AccessibleView)view;
            accessibleView.getTextChangeCallback().afterTextChanged();
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      switch (this.mode) {
         case 1:
            AccessibleView accessibleView = (AccessibleView)this.target;
            accessibleView.getTextChangeCallback().beforeTextChanged();
            return;
         default:
            super.beforeTextChanged(s, start, count, after);
      }
   }
}
