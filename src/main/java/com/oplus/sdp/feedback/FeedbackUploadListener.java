/*
 * Forwards the SDK upload result to a FeedbackHelper.UploadListener through one of three
 * FeedbackHelper helpers, chosen by the callbackType fixed at construction.
 */
package com.oplus.sdp.feedback;

import com.customer.feedback.sdk.FeedbackHelper;
import com.customer.feedback.sdk.util.UploadListener;

public final class FeedbackUploadListener implements UploadListener {

  public final int callbackType;
  public final FeedbackHelper.UploadListener uploadListener;

  public FeedbackUploadListener(FeedbackHelper.UploadListener uploadListener, int callbackType) {
    this.callbackType = callbackType;
    this.uploadListener = uploadListener;
  }

  @Override
  public final void onUploaded(boolean success) {
    // Types 0 and 1 go to the static helpers c and a. Every other value, including negatives, goes
    // to Companion.e.
    switch (callbackType) {
      case 0:
        FeedbackHelper.c(uploadListener, success);
        break;
      case 1:
        FeedbackHelper.a(uploadListener, success);
        break;
      default:
        FeedbackHelper.Companion.e(uploadListener, success);
        break;
    }
  }
}
