package com.garberex.component.responsiveui;

import android.content.Context;

import com.garberex.component.responsiveui.layoutgrid.MarginType;
import com.garberex.component.responsiveui.window.WindowSizeClass;
import com.garberex.component.responsiveui.window.WindowTotalSizeClass;

/**
 * Stand-in for the responsive UI component's model of a window: from the window size in pixels
 * it gives the window size class and the page margin in pixels.
 */
public class ResponsiveUIModel {
    private final float density;
    private int widthPx;
    private int heightPx;
    private MarginType marginType = MarginType.MARGIN_SMALL;

    public ResponsiveUIModel(Context context, int widthPx, int heightPx) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public ResponsiveUIModel chooseMargin(MarginType marginType) {
        this.marginType = marginType;
        return this;
    }

    public ResponsiveUIModel rebuild(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        return this;
    }

    public int margin() {
        return Math.round(marginType.dp * density);
    }

    public WindowSizeClass windowSizeClass() {
        return new WindowSizeClass(WindowTotalSizeClass.fromWidthDp(widthPx / density));
    }
}
