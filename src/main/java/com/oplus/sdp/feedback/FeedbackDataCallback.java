/*
 * Bridges an SDK result callback to a FeedbackHelper.DataCallBack. The callbackType fixed at
 * construction picks which FeedbackHelper.Companion helper gets the success flag, message and
 * data, and what type the data is cast to.
 */
package com.oplus.sdp.feedback;

import com.customer.feedback.sdk.FeedbackHelper;
import com.customer.feedback.sdk.feedbacka;

public final class FeedbackDataCallback implements feedbacka.feedbackb {
  public final int callbackType;
  public final FeedbackHelper.DataCallBack dataCallback;

  public FeedbackDataCallback(FeedbackHelper.DataCallBack dataCallBack, int callbackType) {
    this.callbackType = callbackType;
    this.dataCallback = dataCallBack;
  }

  @Override
  public final void onResult(boolean success, String message, Object data) {
    // Type 0 casts data to Integer and any other value casts it to String, so the caller must pair
    // the type with the matching payload or the cast throws ClassCastException.
    switch (callbackType) {
      case 0:
        FeedbackHelper.Companion.d(dataCallback, success, message, (Integer) data);
        break;
      default:
        FeedbackHelper.Companion.c(dataCallback, success, message, (String) data);
        break;
    }
  }
}
