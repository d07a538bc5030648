/*
 * Lists newly offered services as icon and name rows and opens a service through the ServiceTool
 * singleton when its row is tapped. Unlike SchoolMenuAdapter it has no special service id, and it
 * passes getServiceUrl rather than getUrl.
 */
package com.gardevo.zhxy.school.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.utils.ServiceTool;
import com.gardevo.zhxy.school.utils.http.getNewService.ServiceInfo;

import com.bumptech.glide.Glide;

import java.util.List;

/**新服务适配器*/
public class SchoolNewServiceAdapter extends RecyclerView.Adapter<SchoolNewServiceAdapter.ViewHolder> {
    public List<ServiceInfo> mList;
    public Activity mActivity;
    public SchoolNewServiceAdapter(List<ServiceInfo> list,Activity activity) {
        mList=list;
        mActivity=activity;
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_school_menu row layout, so the ViewHolder binds the same ivIcon,
        // tvIconName and llService ids as SchoolMenuAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_menu,parent, false);
        final ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvIconName.setText(mList.get(position).getServiceName());
        // The default service icon shows as placeholder while the remote icon loads.
        Glide.with(mActivity).load(mList.get(position).getServiceIcon()).placeholder(R.mipmap.icon_school_service_def).into(holder.ivIcon);
        // The click lambda captures this bind's position and reads the id and url from the list
        // only when tapped.
        holder.llService.setOnClickListener(view -> {
            ServiceTool.getInstance().useService(mActivity,mList.get(position).getServiceId(),mList.get(position).getServiceUrl());
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, so RecyclerView must be notified after
        // that list changes.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        public ImageView ivIcon;
        @BindView(R.id.tvIconName)
        public TextView tvIconName;
        @BindView(R.id.llService)
        public LinearLayout llService;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
