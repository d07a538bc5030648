/*
 * Switches between two modes on the loading flag of PlaceholderAdapter. While the flag is set, the
 * list has one row of view type 1 showing the loading layout. Otherwise it has one row per item of
 * view type 0: a plain text row showing String.valueOf of the item.
 */
package com.gardevo.zhxy.new_version.notification;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;

import java.util.List;

import app.list.placeholder.PlaceholderAdapter;

/**
 * The notice detail list of ActivityDetailNotification: one text row per item, or the loading row
 * while loading.
 */
public class NotificationDetailAdapter extends PlaceholderAdapter {

    private final List<Object> items;

    public NotificationDetailAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type, chosen by loading alone, so the type and getItemCount
        // always agree on the mode.
        return loading ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.loading_layout : android.R.layout.simple_list_item_1;
        // An empty anonymous holder is enough, because binding only sets the text of the root
        // view, which in simple_list_item_1 is a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While loading, the single row is the loading layout and nothing is bound; a null item
        // shows as the text "null".
        if (!loading) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return loading ? 1 : items.size();
    }
}
