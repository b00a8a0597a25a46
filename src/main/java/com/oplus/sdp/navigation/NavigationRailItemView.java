/*
 * Gives navigation rail items their own layout and icon margin resources, and measures them like
 * any navigation bar item. Only when the parent leaves the height unspecified does it enlarge the
 * measured height to the spec's size.
 */
package com.oplus.sdp.navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.oplus.sdp.materialres.MaterialDimens;
import com.oplus.sdp.materialres.MaterialLayouts;

public final class NavigationRailItemView extends NavigationBarItemView {

    public NavigationRailItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return MaterialLayouts.mtrl_navigation_rail_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return MaterialDimens.mtrl_navigation_rail_icon_margin;
    }

    /**
     * Under EXACTLY or AT_MOST the parent already bounds the height, so the base measurement
     * stands unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            return;
        }

        // In UNSPECIFIED mode the spec size is only a hint. A measured height of 40 with a hint of
        // 56 becomes 56, while a hint of 30 keeps 40. The width keeps its measured state bits.
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int finalMeasuredHeight = Math.max(measuredHeight, maxHeight);
        int finalMeasuredWidth = getMeasuredWidthAndState();
        setMeasuredDimension(finalMeasuredWidth, finalMeasuredHeight);
    }
}
