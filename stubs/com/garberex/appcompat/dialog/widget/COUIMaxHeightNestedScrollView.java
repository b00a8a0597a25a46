package com.garberex.appcompat.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Stand-in for the UI library's nested scroll view with a maximum height, used for dialog
 * content: it never measures taller than the set maximum (0 means no limit).
 */
public class COUIMaxHeightNestedScrollView extends NestedScrollView {
    private int maxHeight;

    public COUIMaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public COUIMaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
