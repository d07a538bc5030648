/*
 * Lists ExtraItem places, each row showing the title, the item's description and a check icon. One
 * position at a time counts as selected. setSelectedPosition moves the mark and redraws the list,
 * and getView shows the icon only on the row whose position matches. Each row's views are cached
 * in a holder stored in the row's tag.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import app.card.ExtraItem;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    public List<ExtraItem> items;
    /**
     * Starts at 0, so the first row shows as selected before any call. A value outside the list
     * range marks no row.
     */
    public int selectedPosition = 0;

    public LocationAdapter(List<ExtraItem> dataList) {
        this.items = (List) dataList;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_location, null);
            holder.changeText = (TextView) convertView.findViewById(R.id.item_change);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.changeText.setText(this.items.get(position).getDescription());
        holder.nameText.setText(this.items.get(position).title);
        if (this.selectedPosition == position) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list call getView again, and that is where the icon
     * visibility changes. Setting the field alone would leave the rows on screen showing the old
     * mark.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public ImageView selectedIcon;
        public TextView changeText;
        public TextView nameText;

        public ViewHolder() {
        }
    }
}
