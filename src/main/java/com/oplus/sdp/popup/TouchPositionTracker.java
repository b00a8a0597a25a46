/*
 * Holder that links an anchor view, a locator, a two-element touch point array, a recorder and an
 * AnchorClickListener. The recorder and the listener both receive this instance, and the listener
 * reads touchPoint and locator from it.
 */
package com.oplus.sdp.popup;

import android.view.View;

import com.oplus.sdp.channel.ChannelHolder;
import com.oplus.sdp.touch.TouchPointRecorder;

public final class TouchPositionTracker {
   public Object anchorView;
   public Object clickListener;
   public Object locator;
   public Object touchPoint;
   public Object touchRecorder;

   public TouchPositionTracker(View anchorView, ChannelHolder locator) {
      this.touchPoint = new float[2];
      this.touchRecorder = new TouchPointRecorder(this, 3);
      // touchPoint starts as a float[2] of zeros, which AnchorClickListener treats as no recorded
      // touch and so falls back to the view center.
      this.clickListener = new AnchorClickListener(this);
      this.anchorView = anchorView;
      this.locator = locator;
   }

   /**
    * Leaves every field null, so touchPoint and locator must be set before an AnchorClickListener
    * reads them.
    */
   public TouchPositionTracker() {
   }
}
