/*
 * Abstract PropertyAnimatorBase subclass; loading the class creates a Float IndexedProperty
 * "animationFraction" with index 12.
 */
package com.oplus.sdp.drawable;

import com.oplus.sdp.handler.PropertyAnimatorBase;
import com.oplus.sdp.property.IndexedProperty;

public abstract class FloatFractionAnimator extends PropertyAnimatorBase {
  public static final int defaultFraction = 0;

  static {
    new IndexedProperty(Float.class, "animationFraction", 12);
  }
}
