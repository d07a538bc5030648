/*
 * Binds a list of UserDetail entries to item_school_user_info rows. Each holder finds its label
 * and value views once, when it is created, and every bind sets both texts from the item at that
 * position. The list is used as given, so its size is the row count.
 */
package com.gardevo.zhxy.school.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.utils.http.getPersonMsg.UserDetail;

import java.util.List;

/** The rows of the person's details: a label and its value each. */
public class SchoolUserInfoAdapter extends RecyclerView.Adapter<SchoolUserInfoAdapter.ViewHolder> {

    /**
     * Read live, not copied; positions index straight into it.
     */
    public List<UserDetail> mList;
    public Activity mActivity;

    public SchoolUserInfoAdapter(List<UserDetail> list, Activity activity) {
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled holder never keeps the values of its
        // previous row.
        holder.tvLabel.setText(mList.get(position).getLabel());
        holder.tvValue.setText(mList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLabel;
        public TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder rather than on every bind; both ids must exist in
            // item_school_user_info, or binding meets a null view.
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
