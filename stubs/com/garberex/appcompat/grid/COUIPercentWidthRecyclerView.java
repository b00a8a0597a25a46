package com.garberex.appcompat.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in (COUI UI library): a RecyclerView that the library sizes to a share of the window
 * width. It keeps whether it sits in the child pane of a parent-child (split) layout.
 */
public class COUIPercentWidthRecyclerView extends RecyclerView {
    private boolean mIsParentChildHierarchy;

    public COUIPercentWidthRecyclerView(Context context) {
        super(context);
    }

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsParentChildHierarchy(boolean isParentChildHierarchy) {
        mIsParentChildHierarchy = isParentChildHierarchy;
        requestLayout();
    }
}
