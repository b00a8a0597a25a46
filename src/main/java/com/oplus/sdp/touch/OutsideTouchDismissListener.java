/*
 * Touch listener that lets touches inside the dialog's content area pass through and hands touches
 * outside it to the dialog's own onTouchEvent, turning a finger release outside into
 * ACTION_OUTSIDE.
 */
package com.oplus.sdp.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismissListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftOffset;
    public final int topOffset;

    public OutsideTouchDismissListener(Dialog dialog, Rect anchorRect) {
        this.dialog = dialog;
        // The anchor's left and top are added to the content view's position before the bounds are
        // compared with event coordinates.
        this.leftOffset = anchorRect.left;
        this.topOffset = anchorRect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Requires a view with android.R.id.content under v, because a null result would make the
        // next line throw.
        android.view.View contentView = v.findViewById(android.R.id.content);
        int left = contentView.getLeft() + leftOffset;
        int right = left + contentView.getWidth();
        int top = contentView.getTop() + topOffset;
        // Example: content at left 10, top 20, sized 100x50, with offsets 5 and 5 gives bounds x
        // 15..115 and y 25..75.
        RectF rectF = new RectF(left, top, right, top + contentView.getHeight());

        if (rectF.contains(event.getX(), event.getY())) {
            // Returning false leaves inside touches to normal view handling.
            return false;
        }

        // A release outside the content is handed to the dialog as ACTION_OUTSIDE
        MotionEvent event2 = MotionEvent.obtain(event);
        // Only ACTION_UP is relabelled; other outside actions reach the dialog as a copy with
        // their own action.
        if(event.getAction()==MotionEvent.ACTION_UP) event2.setAction(MotionEvent.ACTION_OUTSIDE);

        v.performClick();
        // The dialog's return value decides whether this outside touch counts as consumed.
        return dialog.onTouchEvent(event2);
    }
}
