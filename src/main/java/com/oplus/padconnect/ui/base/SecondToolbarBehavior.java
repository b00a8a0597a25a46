/*
 * Fades in a divider under an app bar and narrows its side margins as a scrolling view moves up
 * beneath it. The first qualifying vertical nested scroll caches the app bar height, the divider
 * view and its layout params, and derives the pixel thresholds. It then attaches a
 * ToolbarScrollListener to the scrolling target. updateLayout maps the screen top of the target's
 * first visible child to the divider's alpha and margins, so it depends on that setup having run.
 */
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

public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<View> implements AbsListView.OnScrollListener {
    /**
     * Scratch value reused by updateLayout, first for the alpha distance and then for the width
     * distance.
     */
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
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated on each scroll event.
     */
    public final int[] locationOnScreen = new int[2];

    public SecondToolbarBehavior() {
    }

    /**
     * Layout-inflation constructor; reads the margin and both change ranges in pixels from
     * dimension resources.
     */
    public SecondToolbarBehavior(Context context, AttributeSet attributeSet) {
        resources = context.getResources();
        commonMargin = resources.getDimensionPixelOffset(DimensionIds.common_margin);
        lineAlphaRangeOffset = resources.getDimensionPixelOffset(DimensionIds.line_alpha_range_change_offset);
        dividerWidthChangeOffset = resources.getDimensionPixelOffset(DimensionIds.divider_width_change_offset);
    }

    /**
     * Uses the first VISIBLE child of the target, or the target itself. Example with appBarHeight
     * 200 and lineAlphaRangeOffset 50, which gives alphaStartOffset 150: at top 170 the alpha is
     * (200-170)/50 = 0.6; at 100 it is 1; at 250 it is 0.
     */
    public final void updateLayout() {
        visibleChild = null;
        View target = scrollTarget;
        if (target instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) target;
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
        View child = visibleChild;
        int[] location = locationOnScreen;
        child.getLocationOnScreen(location);
        targetTop = location[1];
        alphaOffset = 0;
        if (targetTop < alphaStartOffset) {
            alphaOffset = lineAlphaRangeOffset;
        } else if (targetTop > appBarHeight) {
            alphaOffset = 0;
        } else {
            alphaOffset = appBarHeight - targetTop;
        }
        int alphaDistance = Math.abs(alphaOffset);
        // At or above alphaStartOffset the line is fully opaque; this also covers top ==
        // alphaStartOffset, where the offset equals the full range.
        if (targetTop > alphaStartOffset) {
            dividerLine.setAlpha((float) alphaDistance / lineAlphaRangeOffset);
        } else {
            dividerLine.setAlpha(1.0f);
        }
        // Example with dividerWidthEnd 180 and a change offset of 40, which gives
        // dividerWidthStart 140: at top 160 the fraction is 20/40 = 0.5; below 140 it is 1; above
        // 180 it is 0.
        if (targetTop < dividerWidthStart) {
            alphaOffset = dividerWidthChangeOffset;
        } else if (targetTop > dividerWidthEnd) {
            alphaOffset = 0;
        } else {
            alphaOffset = dividerWidthEnd - targetTop;
        }
        float widthFraction = (float) Math.abs(alphaOffset) / dividerWidthChangeOffset;
        AppBarLayout.LayoutParams layoutParams = dividerLayoutParams;
        // The margin shrinks from commonMargin at fraction 0 to 0 at fraction 1; with commonMargin
        // 24 and fraction 0.5 it is 12. The int cast truncates.
        int margin = (int) (commonMargin * (1.0f - widthFraction));
        layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
        // The params were changed in place; setting them again makes the divider lay out with the
        // new margins.
        dividerLine.setLayoutParams(dividerLayoutParams);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateLayout();
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        // The behavior engages only when the scrolling view and the app bar together at least fill
        // the coordinator.
        if ((axes & View.SCROLL_AXIS_VERTICAL) != 0 && coordinatorLayout.getHeight() - directTargetChild.getHeight() <= appBarLayout.getHeight()) {
            // Setup runs only while appBarHeight is 0, so the cached target and thresholds come
            // from the first qualifying scroll. Later targets still get a listener.
            if (appBarHeight <= 0) {
                appBarHeight = appBarLayout.getMeasuredHeight();
                scrollTarget = target;
                View divider = appBarLayout.findViewById(ViewIds.divider_line);
                dividerLine = divider;
                dividerLayoutParams = (AppBarLayout.LayoutParams) divider.getLayoutParams();
                // The alpha ramp covers the lineAlphaRangeOffset pixels just above the app bar's
                // bottom edge. The width ramp ends divider_width_start_count_offset pixels above
                // that edge and spans dividerWidthChangeOffset pixels.
                alphaStartOffset = appBarHeight - lineAlphaRangeOffset;
                dividerWidthEnd = appBarHeight - resources.getDimensionPixelOffset(DimensionIds.divider_width_start_count_offset);
                dividerWidthStart = dividerWidthEnd - dividerWidthChangeOffset;
            }
            // A new listener is set on each qualifying start, replacing any earlier scroll-change
            // listener on that view.
            target.setOnScrollChangeListener(new ToolbarScrollListener(this));
        }
        // Returning false declines the nested scroll; all later updates come from the scroll
        // listener instead.
        return false;
    }
}
