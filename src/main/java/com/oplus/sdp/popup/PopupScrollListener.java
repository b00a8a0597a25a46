/*
 * Scroll listener for a COUITouchListView whose work depends on scrollMode. Mode 0 keeps the
 * list's v field as an offset derived from the per-position table o and the first visible child.
 * Other modes keep a baseline of the first visible position in M and an offset from
 * COUITouchListView.a in L. They set the list's K flag when the list moved and can still scroll in
 * the checked direction. onScrollStateChanged resets that baseline when a touch drag begins.
 */
package com.oplus.sdp.popup;

import android.view.View;
import android.widget.AbsListView;

import com.garberex.appcompat.poplist.COUITouchListView;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final COUITouchListView listView;
    public final int scrollMode;

    public PopupScrollListener(COUITouchListView listView, int scrollMode) {
        this.scrollMode = scrollMode;
        this.listView = listView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollModeMask = this.scrollMode;
        COUITouchListView listView = this.listView;
        switch (scrollModeMask) {
            case 0:
                int childHeight = 0;
                int childTop = 0;
                if (listView.o != null) {
                    // The table o must hold a non-null Integer for every position that can be
                    // first visible, or unboxing throws.
                    int intValue = ((Integer) listView.o.get(firstVisibleItem)).intValue();
                    View childAt = absListView.getChildAt(0);
                    if (childAt != null) {
                        childTop = childAt.getTop();
                        childHeight = childAt.getHeight();
                    }
                    // For example, a table value of 300, a child top of -20 and a child height of
                    // 50 give v = 300 + 20 - 50 = 270.
                    listView.v = intValue - childTop;
                    listView.v -= childHeight;
                    return;
                }
                // When o is null, v keeps its previous value.
                return;
            default:
                // An empty list (totalItemCount 0) leaves L, M and K untouched.
                if (totalItemCount != 0) {
                    if (firstVisibleItem == listView.M) {
                        int currentOffset = COUITouchListView.a(listView);
                        // The check is true only when the offset changed; an unchanged offset sets
                        // nothing, but L is still refreshed below.
                        if (Math.abs(listView.L - currentOffset) > 0) {
                            // For example, with L at 120 and the current offset at 80, L is
                            // larger, so K is set only if canScrollVertically(-1).
                            if (listView.L > currentOffset) {
                                if (listView.canScrollVertically(-1)) {
                                    listView.K = true;
                                }
                            } else if (listView.canScrollVertically(1)) {
                                listView.K = true;
                            }
                        }
                        listView.L = currentOffset;
                    } else {
                        // When the first visible row changed, comparing positions replaces
                        // comparing offsets, and both L and M are rebased to the new row.
                        if (firstVisibleItem > listView.M) {
                            if (listView.canScrollVertically(-1)) {
                                // This listener only ever sets K to true; nothing here clears it.
                                listView.K = true;
                            }
                        } else if (listView.canScrollVertically(1)) {
                            listView.K = true;
                        }
                        listView.L = COUITouchListView.a(listView);
                        listView.M = firstVisibleItem;
                    }
                }
                return;
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        int scrollModeMask = this.scrollMode;
        COUITouchListView listView = this.listView;
        switch (scrollModeMask) {
            case 0:
                // Mode 0 ignores scroll state changes.
                break;
            default:
                // The baseline is captured when a drag starts, so onScroll compares against that.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    listView.L = COUITouchListView.a(listView);
                    listView.M = listView.getFirstVisiblePosition();
                    break;
                }
                break;
        }
    }
}
