/*
 * Maps an animation fraction to an output value, either by a piecewise-linear lookup over two
 * float arrays or by sampling an easing curve, as chosen by mode. The shown constructor fixes mode
 * 2, so getInterpolation passes the input to the curve's valueAt and narrows the double result to
 * float. In modes 0 and 1 the keys array must hold ascending breakpoints for the binary search to
 * work, and the values array holds the output for each breakpoint at the same index.
 */
package com.oplus.sdp.interpolation;

import android.view.animation.Interpolator;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.easing.EasingCurve;
import com.oplus.sdp.motion.TransitionOwner;

public final class PiecewiseInterpolator implements Interpolator {
   /**
    * Selects the branch in getInterpolation: 0 and 1 take the same array path, and any other value
    * uses the curve.
    */
   public final int mode;
   /**
    * In modes 0 and 1 this is a float array of outputs; the constructor stores the transition
    * owner here, which mode 2 never reads.
    */
   public final Object values;
   /**
    * Holds a float array of breakpoints in modes 0 and 1, and an EasingCurve in mode 2.
    */
   public final Object keys;

   public PiecewiseInterpolator(TransitionOwner owner, EasingCurve curve) {
      this.mode = 2;
      this.values = owner;
      this.keys = curve;
   }

   @Override
   public final float getInterpolation(float input) {
      int mode = this.mode;
      int start = 0;
      float result = 1.0F;
      switch (mode) {
      case 0: {
         // Inputs at or below 0 give 0 and inputs at or above 1 give 1, so the search runs only
         // for inputs strictly between them.
         if (input <= 0.0F) {
            result = 0.0F;
         } else if (!(input >= 1.0F)) {
            int end = ((float[]) this.keys).length - 1;
            // binary search for the segment that contains the input
            while (end - start > 1) {
               int middle = (start + end) / 2;
               if (input < ((float[]) this.keys)[middle]) {
                  end = middle;
                  continue;
               }
               start = middle;
            }

            // The search stops with start and end adjacent; for example, keys {0, 0.5, 1} with
            // input 0.7 tests middle 1, moves start to 1 and ends with start 1, end 2.
            float[] keys = (float[]) this.keys;
            float endKey = keys[end];
            float startKey = keys[start];
            float range = endKey - startKey;
            // Equal neighbouring keys would make the fraction divide by zero, so the start value
            // is returned instead.
            if (range == 0.0F) {
               result = ((float[]) this.values)[start];
            } else {
               float[] values = (float[]) this.values;
               float startValue = values[start];
               // The fraction is the input's position within the segment: 0.7 in 0.5..1 gives 0.2
               // / 0.5 = 0.4.
               result = StringLogHelper.interpolate(values[end], startValue, (input - startKey) / range, startValue);
            }
         }

         return result;
      }
      case 1: {
         if (input <= 0.0F) {
            result = 0.0F;
         } else if (!(input >= 1.0F)) {
            int end = ((float[]) this.keys).length - 1;
            // binary search for the segment that contains the input
            while (end - start > 1) {
               int middle = (start + end) / 2;
               if (input < ((float[]) this.keys)[middle]) {
                  end = middle;
                  continue;
               }
               start = middle;
            }

            float[] keys = (float[]) this.keys;
            float endKey = keys[end];
            float startKey = keys[start];
            float range = endKey - startKey;
            if (range == 0.0F) {
               result = ((float[]) this.values)[start];
            } else {
               float[] values = (float[]) this.values;
               float startValue = values[start];
               result = StringLogHelper.interpolate(values[end], startValue, (input - startKey) / range, startValue);
            }
         }

         return result;
      }
      default:
         return (float) ((EasingCurve) this.keys).valueAt(input);
      }
   }
}
