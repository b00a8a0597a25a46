package com.oplus.sdp.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the UI library's divider item-decoration base: a RecyclerView item decoration
 * whose subclasses give the start and end insets of the divider of each child.
 */
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
    public abstract int getStartInset(RecyclerView recyclerView, int index);

    public abstract int getEndInset(RecyclerView recyclerView, int index);
}
