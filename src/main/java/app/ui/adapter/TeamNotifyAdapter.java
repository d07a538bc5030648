/*
 * Shows a list of notice strings, one text row per entry. Each row is inflated once and its
 * TextView stored in the view's tag, so getView can rebind a recycled row without repeating the
 * lookup.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import java.util.List;

public class TeamNotifyAdapter extends BaseAdapter {
    public List<String> items;

    public TeamNotifyAdapter(List<String> dataList) {
        this.items = dataList;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Returns the position rather than the string; read items directly for the text.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, LayoutInflater does not apply the layout params set on the root
            // of the row layout.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_notifi, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.itemNoti);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = this.items.get(position);
        // An empty or null string clears the text, so a recycled row does not keep the text
        // of an earlier notice.
        if (!TextUtils.isEmpty(text)) {
            holder.textView.setText(text);
        } else {
            holder.textView.setText("");
        }
        return convertView;
    }


    public class ViewHolder {
        public TextView textView;
    }
}
