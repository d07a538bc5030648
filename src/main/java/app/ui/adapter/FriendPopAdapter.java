/*
 * Builds the rows of a popup menu from FriendPopItem entries. Each row shows the item's title and
 * an icon chosen by its type. Types "add" and "search" use bundled icons, and any other type loads
 * iconPath from the server base address through Glide. The row at position 0 hides its top
 * divider, so the menu starts without a line.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import app.card.UrlUtils;

import java.util.List;

public class FriendPopAdapter extends BaseAdapter {
    public List<FriendPopItem> items;

    public FriendPopAdapter(List<FriendPopItem> dataList) {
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
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call and convertView is ignored, so the holder only
        // groups the views looked up for this one row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_pop, null);
        holder.title = (TextView) itemView.findViewById(R.id.textView);
        holder.icon = (ImageView) itemView.findViewById(R.id.item_icon);
        holder.topLine = (View) itemView.findViewById(R.id.lineTop);
        FriendPopItem item = this.items.get(position);
        holder.title.setText(item.title);
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        // type is compared with equals on the item's own value, so each item needs a non-null
        // type. Any type other than the two names falls through to the remote icon.
        if (item.type.equals("add")) {
            holder.icon.setImageResource(R.mipmap.nav_add_adfriends);
        } else if (item.type.equals("search")) {
            holder.icon.setImageResource(R.mipmap.nav_add_scan);
        } else {
            com.bumptech.glide.Glide.with(parent.getContext()).load(UrlUtils.getBaseUrl() + item.iconPath).into(holder.icon);
        }
        return itemView;
    }


    public class ViewHolder {
        public View topLine;
        public ImageView icon;
        public TextView title = null;
    }
}
