package com.garberex.appcompat.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Stand-in for the UI library's scroll view with a maximum height: it never measures taller than
 * the set maximum (0 means no limit).
 */
public class COUIMaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public COUIMaxHeightScrollView(Context context) {
        super(context);
    }

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
