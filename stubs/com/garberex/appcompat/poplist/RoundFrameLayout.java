package com.garberex.appcompat.poplist;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in (COUI UI library): the rounded container of a popup menu; a FrameLayout. Its outline is
 * the rect b_3 when set, else the content rect d_2, rounded by e_2 (or f_2 when e_2 is 0) with
 * smoothness j_2, at alpha g; a is the rect the outline is built in.
 */
public class RoundFrameLayout extends FrameLayout {
    public final Rect a = new Rect();
    public final Rect b_3 = new Rect();
    public final RectF d_2 = new RectF();
    public float e_2;
    public float f_2;
    public float j_2;
    public float g = 1.0f;
    public boolean smoothAdapter;
    private boolean allowDispatchEvent = true;

    /** Whether the corners are drawn smooth. */
    public boolean a() {
        return j_2 > 0.0f;
    }

    /** While false, touches stop here and reach no child (a disabled menu). */
    public void setAllowDispatchEvent(boolean allow) {
        allowDispatchEvent = allow;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        return allowDispatchEvent && super.dispatchTouchEvent(event);
    }

    /** Whether the platform's outline adapter draws the corners. */
    public boolean b() {
        return smoothAdapter;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        d_2.set(0, 0, w, h);
    }
    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
