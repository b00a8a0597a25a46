package com.customer.feedback.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the feedback SDK's page container: a FrameLayout; clicks and touches on it close
 * the soft keyboard.
 */
public class ContainerView extends FrameLayout {
    public ContainerView(Context context) {
        super(context);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Click on the container: the soft keyboard closes. */
    public static void a(ContainerView container, View clicked) {
        hideKeyboard(container);
    }

    /** Touch on a page view: a press closes the soft keyboard; the view still gets the touch. */
    public static boolean feedbacka(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hideKeyboard(view);
        }
        return false;
    }

    private static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
