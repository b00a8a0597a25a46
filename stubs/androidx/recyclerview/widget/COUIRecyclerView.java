package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in (COUI UI library): the library's RecyclerView; over-scroll can be turned off, and a
 * second finger's touch can be kept from reaching the list.
 */
public class COUIRecyclerView extends RecyclerView {
    private boolean pointerDownActionEnabled = true;

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A deferred step the library's list posts to itself; the stand-in list has none to run. */
    public static void l(COUIRecyclerView view) {
    }

    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setEnablePointerDownAction(boolean enable) {
        pointerDownActionEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent e) {
        if (!pointerDownActionEnabled && e.getActionMasked() == android.view.MotionEvent.ACTION_POINTER_DOWN) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
