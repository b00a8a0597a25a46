/*
 * Handler that holds its target only weakly, so a queued message does not keep the target
 * reachable; subclasses receive each message with the live target.
 */
package com.oplus.sdp.dialog2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
  public final WeakReference reference;

  public WeakHandler(Object o, Looper looper) {
    super(looper);
    reference = new WeakReference(o);
  }

  public abstract void handleWithTarget(Message msg, Object target);

  @Override
  public final void handleMessage(Message msg) {
    Object ref = reference.get();
    // Once the target is collected, messages are dropped with a warning and neither
    // handleWithTarget nor the base handler runs.
    if (ref == null) {
      PadConnectLog.logWarning("MyStaticHandler", "mRef.get is null.");
    } else {
      this.handleWithTarget(msg, ref);
      super.handleMessage(msg);
    }
  }
}
