/*
 * Turns a list of MenuItem objects into rows with spacer views between them. getItem,
 * getItemViewType and isEnabled map a position to an item by halving it. getView inflates or
 * reuses a row for even positions and sizes a plain View for odd ones. setData replaces the list
 * and recomputes flags from the showIcons and checkable values current at that moment, so those
 * must be set before it. dividerPositions is read again on each getView.
 */
package com.oplus.sdp.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oplus.sdp.focusring.FocusStateHost;
import com.oplus.sdp.popupres.DimenIds;
import com.oplus.sdp.popupres.LayoutIds;
import com.oplus.sdp.popupres.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Adapter of a popup list menu. Items sit at even positions and gap rows at odd ones, so item n
 * is at position n * 2; the gap before an item that starts a new group is dividerHeight high,
 * the others itemHeight. flags has bit 0x10 when icons are shown and bit 1 when rows are
 * checkable.
 */
public final class ListConstants extends BaseAdapter {
    /** Drawable state of a row for each MenuItem.state: normal, hovered, selected. */
    public static final int[] ITEM_STATES = {0, android.R.attr.state_hovered, android.R.attr.state_selected};

    public final Context context;
    public List items = new ArrayList();
    public Set dividerPositions;
    public final int dividerHeight;
    public final int itemHeight;
    public boolean checkable;
    public boolean showIcons;
    public int flags;
    public FocusStateHost menuBackground;

    public ListConstants(Context context) {
        this.context = context;
        this.dividerHeight = context.getResources().getDimensionPixelSize(DimenIds.coui_popup_list_group_divider_height);
        this.itemHeight = context.getResources().getDimensionPixelSize(DimenIds.coui_popup_list_divider_height);
    }

    public void setData(List items) {
        this.items = items;
        // Changing showIcons or checkable later does not update flags until setData runs again.
        this.flags = (showIcons ? 0x10 : 0) | (checkable ? 1 : 0);
    }

    @Override
    public int getCount() {
        // Three items give five positions: items at 0, 2 and 4, gaps at 1 and 3. An empty list
        // gives 0 rather than -1.
        return items.isEmpty() ? 0 : items.size() * 2 - 1;
    }

    @Override
    public Object getItem(int position) {
        // Gap positions have no item and return null.
        return position % 2 == 0 ? items.get(position / 2) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an item row and type 1 a gap, matching getViewTypeCount of 2, so a recycled
        // convertView is always of the same kind.
        return position % 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Gaps are never clickable; an item row follows its item's enabled flag.
        return position % 2 == 0 && ((MenuItem) getItem(position)).enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position % 2 == 1) {
            View gap = convertView != null ? convertView : new View(context);
            // The gap at position p precedes item (p + 1) / 2; for example position 3 precedes
            // item 2, which takes dividerHeight when 2 is in dividerPositions.
            boolean groupBreak = dividerPositions != null && dividerPositions.contains((position + 1) / 2);
            gap.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, groupBreak ? dividerHeight : itemHeight));
            return gap;
        }
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.coui_popup_list_window_item, parent, false);
        MenuItem item = (MenuItem) getItem(position);
        TextView title = row.findViewById(ViewIds.popup_list_window_item_title);
        if (title != null) {
            title.setText(item.title);
        }
        ImageView icon = row.findViewById(ViewIds.popup_list_window_item_icon);
        if (icon != null) {
            // The icon shows only when icons are on and the item has one; setting a null drawable
            // clears a reused row's old icon.
            icon.setVisibility(showIcons && item.icon != null ? View.VISIBLE : View.GONE);
            icon.setImageDrawable(item.icon);
        }
        row.setEnabled(item.enabled);
        // state must be 0, 1 or 2 to index ITEM_STATES; it sets hovered for 1 and selected for 2.
        row.setHovered(ITEM_STATES[item.state] == android.R.attr.state_hovered);
        row.setSelected(ITEM_STATES[item.state] == android.R.attr.state_selected);
        return row;
    }
}
