/*
 * A touch listener with two modes. Type 0 wraps an AlertDialog: touches outside the parent panel's
 * padded bounds go to the dialog, with a finger lift rewritten as an outside touch. Type 1 wraps a
 * preference row: it swaps the row's `contentLayout` background between pressed and normal
 * drawables, picked by the row's position. Type 1 reuses `touchSlop` to hold that position.
 */
package com.oplus.sdp.dialog3;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.oplus.padconnect.ui.widgets.ConnectedDevicePreference;
import com.oplus.sdp.dialogres.IdRes;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.notification.DrawableRes;

public final class DialogTouchListener implements View.OnTouchListener {
    public final int type;

    public final Object target;
    // Window touch slop for dialogs; item position (0 top, 1 center, 2 bottom) for preferences.
    public final int touchSlop;

    public DialogTouchListener(AlertDialog builder) {
        this.type = 0;
        this.target = builder;
        // The scaled window touch slop comes from the dialog's context, so it follows that
        // display's density.
        this.touchSlop = ViewConfiguration.get(builder.getContext()).getScaledWindowTouchSlop();
    }

    public DialogTouchListener(ConnectedDevicePreference connectedDevicePreference, int i) {
        this.type = 1;
        this.target = connectedDevicePreference;
        this.touchSlop = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean onTouchEvent = false;
        switch (this.type) {
            case 0:
                View findViewById = view.findViewById(IdRes.parentPanel);
                if (findViewById == null) {
                    CouiLogger.error("COUIAlertDialogBuilder", "parentPanel is null; Need to check whether the application has a layout that covers the coui's");
                    // When the panel id cannot be found, the raw event goes to the dialog
                    // unchanged and the bounds test is skipped.
                    return ((Dialog) this.target).onTouchEvent(motionEvent);
                }
                // The panel's edges are shrunk by its padding. For example, with left 40 and
                // paddingLeft 16 the inner edge is 56, so a touch at x=50 counts as outside.
                // Touches inside the rectangle are not forwarded and return false.
                if (!new RectF(findViewById.getLeft() + findViewById.getPaddingLeft(), findViewById.getTop() + findViewById.getPaddingTop(), findViewById.getRight() - findViewById.getPaddingRight(), findViewById.getBottom() - findViewById.getPaddingBottom()).contains(motionEvent.getX(), motionEvent.getY())) {
                    // A copy is changed so the caller's event is left intact. It is recycled after
                    // use to return it to the MotionEvent pool.
                    MotionEvent obtain = MotionEvent.obtain(motionEvent);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        obtain.setAction(MotionEvent.ACTION_OUTSIDE);
                    }
                    // Reports the click for accessibility before the dialog handles the outside
                    // touch.
                    view.performClick();
                    onTouchEvent = ((Dialog) this.target).onTouchEvent(obtain);
                    obtain.recycle();
                }
                return onTouchEvent;
            default:
                int action = motionEvent.getAction();
                // Positions are 0 top, 1 center and 2 bottom. Any other value changes no
                // background. Each position has its own pressed drawable, set on DOWN and restored
                // on UP or CANCEL.
                int i = this.touchSlop;
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            if (action == MotionEvent.ACTION_DOWN) {
                                ((ConnectedDevicePreference) this.target).contentLayout.setBackgroundResource(DrawableRes.background_bottom_down);
                            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                ((ConnectedDevicePreference) this.target).contentLayout.setBackgroundResource(DrawableRes.background_bottom);
                            }
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        ((ConnectedDevicePreference) this.target).contentLayout.setBackgroundResource(DrawableRes.background_center_down);
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        ((ConnectedDevicePreference) this.target).contentLayout.setBackgroundResource(DrawableRes.background_center);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    ((ConnectedDevicePreference) this.target).contentLayout.setBackgroundResource(DrawableRes.background_top_down);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ((ConnectedDevicePreference) this.target).contentLayout.setBackgroundResource(DrawableRes.background_top);
                }
                // Returning false leaves the touch unconsumed, so the row's normal click handling
                // still runs.
                return false;
        }
    }
}
