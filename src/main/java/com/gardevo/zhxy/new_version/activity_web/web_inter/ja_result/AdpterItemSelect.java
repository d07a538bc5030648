/*
 * Supplies a list view with one text row per option. getView reuses a recycled row or inflates
 * item_web_select, shows the option's value and picks its colour from isdef. Positions double as
 * item ids.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import java.util.List;

/**
 *app_define: 网页下拉框的列表，默认项高亮
 **/
public class AdpterItemSelect extends BaseAdapter {
    public Context context;
    /**
     * Read live by getCount and getView rather than copied; positions index straight into it.
     */
    public List<ItemWebSelect> items;

    public AdpterItemSelect(Context context, List<ItemWebSelect> items) {
        this.context = context;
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
        // A recycled row is reused as it is; its text and colour are both set again below, so old
        // values never carry over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_web_select, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.itemSelectText);
        ItemWebSelect item = items.get(position);
        text.setText(item.value);
        // isdef 1 marks the default option and gets web_select_default; any other value, such as
        // 0, gets web_select_text.
        text.setTextColor(context.getResources().getColor(item.isdef == 1 ? R.color.web_select_default : R.color.web_select_text));
        return convertView;
    }
}
