/*
 * Handles item taps for a PopupListWindow's two lists: kind 0 serves the main list and any other
 * kind serves the sub-menu list. Adapter positions are halved into item indexes before being
 * passed to the window's own listeners. The main list also decides whether to open the sub-menu at
 * once or hand the opening to the root view through an ActionRunnable.
 */
package com.oplus.sdp.popup;

import android.view.View;
import android.widget.AdapterView;

import com.garberex.appcompat.poplist.COUIPopupMenuRootView;
import com.oplus.sdp.task.ActionRunnable;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final PopupListWindow popup;

    public ItemClickHandler(PopupListWindow popupListWindow, int kind) {
        this.kind = kind;
        this.popup = popupListWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int kind = this.kind;
        PopupListWindow popupListWindow = this.popup;
        switch (kind) {
            case 0: {
                int[] itemStates = ListConstants.ITEM_STATES;
                // Only even positions are menu items.
                if (position % 2 == 0) {
                    // For example, position 4 becomes main item 2; the window's listener is told
                    // before any sub-menu work.
                    int mainPosition = position / 2;
                    AdapterView.OnItemClickListener onItemClickListener = popupListWindow.mainItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(adapterView, view, mainPosition, id);
                    }
                    // The sub-menu opens at once when its container is not attached or the same
                    // item is tapped again. Otherwise the root view gets c(false), and the open is
                    // stored in its field b as an ActionRunnable of kind 3.
                    if (popupListWindow.subMenuContainer.getParent() == null || popupListWindow.lastClickedMainItemPosition == mainPosition) {
                        PopupListWindow.showSubMenu(popupListWindow, view, mainPosition);
                        return;
                    }
                    COUIPopupMenuRootView rootView = popupListWindow.rootView;
                    rootView.c(false);
                    rootView.b = new ActionRunnable(this, view, mainPosition, 3);
                    return;
                }
                return;
            }
            default: {
                int[] itemStates = ListConstants.ITEM_STATES;
                // Positions pair up, with 2k and 2k+1 both giving k and no even check here. In a
                // compact window one slot is removed at the start, so positions 0 and 1 give -1
                // and positions 4 and 5 give 1.
                int subPosition = position / 2;
                if (popupListWindow.locateHelper.isCompactWindow()) {
                    subPosition--;
                }
                // A negative index arises only in a compact window; that tap goes to the root
                // view's click listener c, if one is set, instead of the sub item listener.
                if (subPosition < 0) {
                    View.OnClickListener onClickListener = popupListWindow.rootView.c;
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                        return;
                    }
                    return;
                }
                AdapterView.OnItemClickListener subItemClickListener = popupListWindow.subItemClickListener;
                if (subItemClickListener != null) {
                    subItemClickListener.onItemClick(adapterView, view, subPosition, id);
                    // The sub list is refreshed only after a listener has handled the click;
                    // without a listener nothing changes.
                    popupListWindow.subMenuAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
}
