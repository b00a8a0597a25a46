package com.garberex.appcompat.poplist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.popup.PopupComponent;
import com.oplus.sdp.popup.PopupMenuState;

/**
 * Stand-in (COUI UI library): the root view of a popup menu window; a FrameLayout holding the
 * main menu container e (sized g x h) and the sub menu container f (sized i x j), placed at the
 * menu bounds of the state given to setDomain. c is the click listener of the main container,
 * b a task run once the sub menu has closed, a marks the menu disabled, k the sub-menu component
 * with its transition d, n the adapter of the menu.
 */
public class COUIPopupMenuRootView extends FrameLayout {
    public boolean a;
    public Runnable b;
    public View.OnClickListener c;
    public MultiHolder d;
    public ViewGroup e;
    public ViewGroup f;
    public int g;
    public int h;
    public int i;
    public int j;
    public PopupComponent k;
    public Object n;
    public Object subMenuStateListener;
    private PopupMenuState domain;

    public COUIPopupMenuRootView(Context context) {
        super(context);
    }

    public COUIPopupMenuRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDomain(PopupMenuState state) {
        domain = state;
        requestLayout();
    }

    public void setOnSubMenuStateChangedListener(Object listener) {
        subMenuStateListener = listener;
    }

    /** Closes the sub menu; a task waiting for that runs afterwards. */
    public void c(boolean animate) {
        if (f != null) {
            removeView(f);
            f = null;
        }
        post(() -> {
            Runnable task = b;
            b = null;
            if (task != null) {
                task.run();
            }
        });
    }

    /** Dims a menu container while it cannot be used. */
    public static void a(View view, boolean dimmed) {
        if (view != null) {
            view.setAlpha(dimmed ? 0.6f : 1.0f);
        }
    }

    /** Enables or disables a menu container and its rows. */
    public static void b(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                b(group.getChildAt(index), enabled);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        measureExactly(e, g, h);
        measureExactly(f, i, j);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (domain == null) {
            return;
        }
        place(e, domain.menuRect);
        place(f, domain.subMenuRect);
    }

    private static void measureExactly(View view, int width, int height) {
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    private static void place(View view, Rect bounds) {
        if (view != null && bounds != null) {
            view.layout(bounds.left, bounds.top, bounds.left + view.getMeasuredWidth(), bounds.top + view.getMeasuredHeight());
        }
    }
}
