/*
 * Lists search-result services in a RecyclerView. Each row loads the service icon with a
 * placeholder, shows a usage count, opens the service through ServiceTool on tap, and colors the
 * first match of the search keyword in the service name. The list, the activity and the keyword
 * are public fields set once by the constructor and read on every bind. The holder's views are
 * filled by ButterKnife when the holder is built.
 */
package com.gardevo.zhxy.school.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.gardevo.zhxy.school.utils.http.searchByWord.SearchInfo;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 功能描述:搜索的服务列表适配器
 */
public class SchoolSearchServiceAdapter extends RecyclerView.Adapter<SchoolSearchServiceAdapter.ViewHolder> {


    /**
     * Rows read this list by adapter position, so it must be non-null and match what the
     * RecyclerView was told by getItemCount.
     */
    public List<SearchInfo.ServicesBean> mList;
    public Activity mActivity;
    /**
     * Search keyword passed to indexOf on each name; it must be non-null or binding throws.
     */
    public String content;

    public SchoolSearchServiceAdapter(String content, List<SearchInfo.ServicesBean> mList, Activity mActivity) {
        this.mList = mList;
        this.mActivity = mActivity;
        this.content = content;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_search_service, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据
        Glide.with(mActivity).load(mList.get(position).getServiceIcon()).placeholder(R.mipmap.icon_school_service_def).
                into(holder.ivNewPic);
        // A missing count shows the "no usage yet" text instead of a number.
        if (mList.get(position).getVisitorNum() == null) {
            holder.tvServiceMark.setText("暂无人次使用");
        } else if (mList.get(position).getVisitorNum() > 10000) {
            // Whole ten-thousands: 25000 renders as "2万+人次使用".
            holder.tvServiceMark.setText(
                    ((int) Math.floor(mList.get(position).getVisitorNum() / 10000)) + "万+人次使用");
        } else {
            // Counts up to and including 10000 are shown in full, so exactly 10000 renders as
            // "10000人次使用" rather than the ten-thousands form.
            holder.tvServiceMark.setText(mList.get(position).getVisitorNum() + "人次使用");
        }

        // The lambda captures this bind's position and reads the list at click time, so the list
        // must still hold that index when tapped.
        holder.rlService.setOnClickListener(v -> {
            ServiceTool.getInstance().useService(mActivity, mList.get(position).getServiceId(), mList.get(position).getServiceUrl());
        });

        String name = mList.get(position).getServiceName();
        // Only the first occurrence is highlighted; for name "校园卡充值" and keyword "充值", start is 3
        // and end is 5.
        int start = name.indexOf(content);
        int end = name.indexOf(content) + content.length();
        SpannableString spannableString = new SpannableString(name);
        // 关键字不在名称中时不做高亮
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5F4D")), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The title is set even when no span was added, so unmatched names show in their default
        // color.
        holder.tvServiceTitle.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * 功能描述：item布局的的holder类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivNewPic)
        public ImageView ivNewPic;

        @BindView(R.id.tvServiceTitle)
        public TextView tvServiceTitle;

        @BindView(R.id.tvServiceMark)
        public TextView tvServiceMark;
        @BindView(R.id.rlService)
        public RelativeLayout rlService;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row, which must contain all four ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
