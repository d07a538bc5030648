/*
 * Renders SearchItemInfo rows with a bundled icon, a title and an optional remark line. Views are
 * looked up once and kept in a holder in each row's tag. getView rebinds every field on each call,
 * so a recycled row shows the current item. The last row hides its divider.
 */
package app.ui.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import app.callback.PositionClickListener;

import java.util.List;

public class SearchItemAdapter extends BaseAdapter {
    public List<SearchItemInfo> items;


    public SearchItemAdapter(List<SearchItemInfo> listData, PositionClickListener itemClick) {
        this.items = (List) listData;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Returns the SearchItemInfo at the position, so an item click handler can read it
        // directly.
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }


    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.userName);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.icon = (ImageView) convertView.findViewById(R.id.userIconLeft);
            holder.line = (View) convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchItemInfo tempInfo = this.items.get(position);
        // Only the last row hides its divider. Other rows set it visible again, because a recycled
        // last row may arrive with it hidden.
        if (position == this.items.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // An empty or null remark hides the remark view. The other branch sets both visibility and
        // text, so a recycled row shows the new remark.
        if (TextUtils.isEmpty(tempInfo.remark)) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(tempInfo.remark);
        }
        // Prefixing with "" turns a null title into the text null instead of passing null to
        // setText.
        holder.name.setText("" + tempInfo.title);
        holder.icon.setImageResource(tempInfo.iconRes);
        return convertView;
    }


    public class ViewHolder {
        public TextView name;
        public ImageView icon;
        public TextView remark;
        public View line;

        public ViewHolder() {
        }
    }
}
