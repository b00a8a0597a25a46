/*
 * The root frame of the normal floating window, forwarding input to the helper registered under
 * the float_window_normal tag, the same tag DeferredUiTask uses when it shows the window. A
 * back-key release passes 2 to the helper's onMenuClick, and touches outside and inside the window
 * set edit-text state. In every case the event still goes to the base FrameLayout, and when no
 * helper is registered, events pass through unchanged.
 */
package com.oplus.padconnect.widget;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ParentFrameLayoutOfNormal extends FrameLayout {
    public final String tag = "ParentFrameLayoutOfNormal";

    public ParentFrameLayoutOfNormal(ContextThemeWrapper context) {
        super(context, null, 0);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the key-up of back is handled, so one press reaches the helper once, not on both
        // down and up.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
            if (helper != null) {
                helper.onMenuClick(2);
            }
        }
        // The event is passed on even after the helper acted, so the result is always the base
        // class's.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Outside touches call setEditTextFlag; every other action, such as down, move or up,
        // calls setEditTextFocus, so it runs many times in a single gesture.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
            if (helper != null) {
                helper.setEditTextFlag();
            }
        } else {
            FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
            if (helper != null) {
                helper.setEditTextFocus();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onDetachedFromWindow() {
        PadConnectLog.logInfo(this.tag, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }
}
