package com.oplus.padconnect.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.oplus.sdp.settings2.ToolbarScrollListener;
import com.oplus.sdp.notification.DimensionIds;
import com.oplus.sdp.notification.ViewIds;

/**
 * Fades in the app bar divider and widens it toward full width as the scrolled content rises under
 * the app bar. All offsets are screen pixels.
 */
public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<View> implements AbsListView.OnScrollListener {
    public int alphaOffset;
    public int alphaStartOffset;
    public int appBarHeight;
    public int commonMargin;
    public AppBarLayout.LayoutParams dividerLayoutParams;
    public View dividerLine;
    public int dividerWidthChangeOffset;
    public int dividerWidthEnd;
    public int dividerWidthStart;
    public int lineAlphaRangeOffset;
    public Resources resources;
    public View scrollTarget;
    public int targetTop;
    public View visibleChild;
    public final int[] locationOnScreen = new int[2];

    public SecondToolbarBehavior() {
    }

    public SecondToolbarBehavior(Context context, AttributeSet attributeSet) {
        resources = context.getResources();
        commonMargin = resources.getDimensionPixelOffset(DimensionIds.common_margin);
        lineAlphaRangeOffset = resources.getDimensionPixelOffset(DimensionIds.line_alpha_range_change_offset);
        dividerWidthChangeOffset = resources.getDimensionPixelOffset(DimensionIds.divider_width_change_offset);
    }

    /**
     * Uses the first visible child of the scroll target, or the target itself if there is none,
     * and drives the divider from that view's top on screen.
     */
    public final void updateLayout() {
        visibleChild = null;
        View view = scrollTarget;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        visibleChild = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (visibleChild == null) {
            visibleChild = scrollTarget;
        }
        View view2 = visibleChild;
        int[] iArr = locationOnScreen;
        view2.getLocationOnScreen(iArr);
        targetTop = iArr[1];
        alphaOffset = 0;
        // With appBarHeight 200 and lineAlphaRangeOffset 40, alphaStartOffset is 160. A top at 180
        // gives offset 20 and alpha 0.5. At or below 160 alpha is 1, and above 200 it is 0.
        if (targetTop < alphaStartOffset) {
            alphaOffset = lineAlphaRangeOffset;
        } else if (targetTop > appBarHeight) {
            alphaOffset = 0;
        } else {
            alphaOffset = appBarHeight - targetTop;
        }
        int abs = Math.abs(alphaOffset);
        if (targetTop > alphaStartOffset) {
            dividerLine.setAlpha((float) abs / lineAlphaRangeOffset);
        } else {
            dividerLine.setAlpha(1.0f);
        }
        // With dividerWidthEnd 180 and a change offset of 30, dividerWidthStart is 150. A top at
        // 165 gives a fraction of 0.5, so a 24 px commonMargin becomes 12 px on each side. Below
        // 150 the margins are 0, and above 180 they are the full commonMargin.
        if (targetTop < dividerWidthStart) {
            alphaOffset = dividerWidthChangeOffset;
        } else if (targetTop > dividerWidthEnd) {
            alphaOffset = 0;
        } else {
            alphaOffset = dividerWidthEnd - targetTop;
        }
        float abs2 = (float) Math.abs(alphaOffset) / dividerWidthChangeOffset;
        AppBarLayout.LayoutParams layoutParams = dividerLayoutParams;
        int i2 = (int) (commonMargin * (1.0f - abs2));
        layoutParams.setMargins(i2, layoutParams.topMargin, i2, layoutParams.bottomMargin);
        dividerLine.setLayoutParams(dividerLayoutParams);
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        updateLayout();
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int i, int i2) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // The behavior engages only when the scrolling view and the app bar together at least fill
        // the coordinator.
        if ((i & View.SCROLL_AXIS_VERTICAL) != 0 && coordinatorLayout.getHeight() - view2.getHeight() <= appBarLayout.getHeight()) {
            // Geometry is captured once, on the first qualifying nested scroll after the app bar
            // has a height. Later scrolls only re-register the listener.
            if (appBarHeight <= 0) {
                appBarHeight = appBarLayout.getMeasuredHeight();
                scrollTarget = view3;
                View findViewById = appBarLayout.findViewById(ViewIds.divider_line);
                dividerLine = findViewById;
                dividerLayoutParams = (AppBarLayout.LayoutParams) findViewById.getLayoutParams();
                alphaStartOffset = appBarHeight - lineAlphaRangeOffset;
                dividerWidthEnd = appBarHeight - resources.getDimensionPixelOffset(DimensionIds.divider_width_start_count_offset);
                dividerWidthStart = dividerWidthEnd - dividerWidthChangeOffset;
            }
            view3.setOnScrollChangeListener(new ToolbarScrollListener(this));
        }
        // Returning false leaves the nested scroll to others; this method only installs the scroll
        // listener.
        return false;
    }
}
