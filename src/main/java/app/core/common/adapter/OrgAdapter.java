/*
 * Each row shows the orgName of the OrgInfo at its position, and the item id is simply the
 * position. The list is held by reference, not copied.
 */
package app.core.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import java.util.List;

import app.org.OrgInfo;

/** A pop-up list of organisations (or plain choices), one row of its name each. */
public class OrgAdapter extends BaseAdapter {
    /**
     * Public and shared with the caller: after it changes, notifyDataSetChanged is needed before
     * the list shows the change.
     */
    public List<OrgInfo> items;

    public OrgAdapter(List<OrgInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView and is reused, so only its text is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_org, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.orgName)).setText(items.get(position).orgName);
        return convertView;
    }
}
