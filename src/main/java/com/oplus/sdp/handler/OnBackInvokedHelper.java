/*
 * Static helpers that get an activity's back-invoked dispatcher and add or remove back callbacks
 * on it. Dispatcher and callback are passed as Object and cast here.
 */
package com.oplus.sdp.handler;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.oplus.sdp.animation.CompatHelper;

import java.util.Objects;

public abstract class OnBackInvokedHelper {
  public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  public static OnBackInvokedCallback registerCallback(Object dispatcher, Runnable callbackOnBackInvoked) {
    // Fails here, when the callback is registered, rather than later when a back event arrives.
    Objects.requireNonNull(callbackOnBackInvoked);
    // The returned wrapper is the object that was registered, so callers must keep it and pass it
    // to unregisterCallback.
    final OnBackInvokedCallback callback = callbackOnBackInvoked::run;
    CompatHelper.registerOverlayBackCallback(
        (OnBackInvokedDispatcher) dispatcher, callback);
    return callback;
  }

  /**
   * A dispatcher that is not an OnBackInvokedDispatcher throws ClassCastException.
   */
  public static void unregisterCallback(Object dispatcher, Object callback) {
    final OnBackInvokedCallback castCallback = CompatHelper.asBackCallback(callback);
    ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(castCallback);
  }
}
