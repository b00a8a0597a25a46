package com.oplus.sdp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.sdp.model2.KeyValuePair;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ViewIds;

import java.util.List;

/**
 * Rows of the permission dialog: each item is a KeyValuePair of permission name (key) and what
 * the app needs it for (value). The list is read, not copied, so later changes show on rebind.
 */
public final class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.ItemHolder> {
    public final List items;

    public PermissionListAdapter(List items) {
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.permission_content_list_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        KeyValuePair item = (KeyValuePair) items.get(position);
        holder.name.setText(item.key);
        holder.describe.setText(item.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView describe;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.permission_name);
            describe = itemView.findViewById(ViewIds.permission_describe);
        }
    }
}
