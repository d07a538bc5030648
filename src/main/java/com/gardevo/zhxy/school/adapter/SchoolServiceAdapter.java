/*
 * Lists all services in a RecyclerView: each row shows the name, loads the icon with a default
 * placeholder, shows how many times the service was used, and opens it through ServiceTool on tap.
 * The list and activity are public fields set by the constructor; getItemCount and every bind read
 * the same list.
 */
package com.gardevo.zhxy.school.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.utils.ServiceTool;
import com.gardevo.zhxy.school.utils.http.getNewService.ServiceInfo;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 功能描述:全部服务列表适配器
 */
public class SchoolServiceAdapter extends RecyclerView.Adapter<SchoolServiceAdapter.ViewHolder> {

    /**
     * Must be non-null; its size drives getItemCount and rows index into it by position.
     */
    public List<ServiceInfo> mList;
    public Activity mActivity;

    public SchoolServiceAdapter(List<ServiceInfo> mList, Activity mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据
        holder.tvServiceTitle.setText(mList.get(position).getServiceName());
        Glide.with(mActivity).load(mList.get(position).getServiceIcon()).placeholder(R.mipmap.icon_school_service_def).
                into(holder.ivServicePic);
        // The count getter here is getWisitorNum; a null count shows the "no usage yet" text.
        if (mList.get(position).getWisitorNum() == null) {
            holder.tvServiceMark.setText("暂无人次使用");
        } else if (mList.get(position).getWisitorNum() > 10000) {
            // Whole ten-thousands: 25000 displays as "2万+人次使用".
            holder.tvServiceMark.setText(((int) Math.floor(mList.get(position).getWisitorNum() / 10000)) + "万+人次使用");
        } else {
            // Values from the lowest up to 10000 inclusive print unchanged, e.g. 10000 gives
            // "10000人次使用".
            holder.tvServiceMark.setText(mList.get(position).getWisitorNum() + "人次使用");
        }

        // The click reads the list with the position captured at bind time, so later list changes
        // without rebinding shift which service opens.
        holder.rlService.setOnClickListener(v -> {
            ServiceTool.getInstance().useService(mActivity, mList.get(position).getServiceId(), mList.get(position).getServiceUrl());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * 功能描述：item布局的的holder类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivServicePic)
        public ImageView ivServicePic;

        @BindView(R.id.tvServiceTitle)
        public TextView tvServiceTitle;

        @BindView(R.id.tvServiceMark)
        public TextView tvServiceMark;
        @BindView(R.id.rlService)
        public RelativeLayout rlService;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from the row view, so the layout must contain
            // all four ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
