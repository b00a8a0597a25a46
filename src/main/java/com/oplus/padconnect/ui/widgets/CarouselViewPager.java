/*
 * View pager that sizes itself to its tallest page and decides, per gesture, whether a drag is a
 * vertical scroll for the parent or a horizontal page swipe. The first MOVE after a down fixes the
 * direction. For a vertical drag, later moves skip the pager. For a horizontal drag, the refresh
 * listener is notified once. On other actions, pending callbacks are cleared; after a horizontal
 * gesture, a DispatchRunnable is posted 300 ms later.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.sdp.cardpanel.Refreshable;
import com.oplus.sdp.task4.DispatchRunnable;
import com.oplus.widget.OplusViewPager;

public class CarouselViewPager extends OplusViewPager {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ViewGroup nestedParent;
    public Refreshable viewChangedListener;
    public float downX;
    public float downY;
    /**
     * refresh is called only while this is true, and it is cleared right after, so one gesture
     * notifies at most once.
     */
    public boolean canSwitch = true;
    public boolean verticalScroll = true;
    /**
     * Once true, verticalScroll keeps its value for the rest of the gesture.
     */
    public boolean gestureDecided = false;

    public CarouselViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every other action falls through to default.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both axes are scaled by the same factor of 100, so the ratio test on MOVE is
                // unaffected.
                downX = motionEvent.getX() * 100.0f;
                downY = motionEvent.getY() * 100.0f;
                // On down, the parent may intercept only if the previous gesture was vertical;
                // otherwise it is asked not to.
                if (verticalScroll) {
                    if (nestedParent != null) {
                        nestedParent.requestDisallowInterceptTouchEvent(false);
                    }
                } else if (nestedParent != null) {
                    nestedParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX() * 100.0f;
                float y = motionEvent.getY() * 100.0f;
                if (!gestureDecided) {
                    float xDistance = Math.abs(x - downX);
                    // A drag counts as vertical only if its vertical travel exceeds five times its
                    // horizontal travel: dx 10 with dy 60 is vertical (60 > 50), while dy 40 is
                    // horizontal.
                    verticalScroll = Math.abs(y - downY) > xDistance * 5.0f;
                    gestureDecided = true;
                }
                if (verticalScroll) {
                    // Vertical moves are not dispatched to the pager, so it never starts paging
                    // while the parent scrolls.
                    return false;
                }
                if (canSwitch && viewChangedListener != null) {
                    viewChangedListener.refresh();
                    canSwitch = false;
                }
                break;
            default:
                // Covers up, cancel and any other action; this clears every callback and message
                // queued on this handler.
                handler.removeCallbacksAndMessages(null);
                if (verticalScroll) {
                    gestureDecided = false;
                    break;
                } else {
                    handler.postDelayed(new DispatchRunnable(this, 14), 300L);
                    break;
                }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int maxHeight = 0;
        for (int i3 = 0; i3 < childCount; i3++) {
            View child = getChildAt(i3);
            // Each child is measured with an unspecified height to get its natural size; with
            // pages of 300 and 420 px the pager takes 420.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (child.getMeasuredHeight() > maxHeight) {
                maxHeight = child.getMeasuredHeight();
            }
        }
        // With no children, or only zero-height children, the height from super.onMeasure is kept.
        if (maxHeight > 0) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    public void setNestedParent(ViewGroup viewGroup) {
        nestedParent = viewGroup;
    }

    public void setViewChangedListener(Refreshable refreshable) {
        this.viewChangedListener = refreshable;
    }
}
