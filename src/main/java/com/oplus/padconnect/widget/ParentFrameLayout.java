package com.oplus.padconnect.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.sdp.touch.TouchEventHandler;

/**
 * Root of the minimized float window. Every touch goes to its touch handler, which moves the
 * window; once the config reports a drag, the layout keeps the gesture from its children, so a
 * tap still reaches their click listeners.
 */
public final class ParentFrameLayout extends FrameLayout {
    public final FloatConfig config;
    private TouchEventHandler touchListener;

    public ParentFrameLayout(Context context, FloatConfig config) {
        super(context);
        this.config = config;
    }

    public void setTouchListener(TouchEventHandler touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.handleTouch(event);
        }
        return config.isDrag() || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.handleTouch(event);
        }
        return config.isDrag() || super.onTouchEvent(event);
    }
}
