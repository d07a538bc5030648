/*
 * Shows campus news items as a rounded thumbnail, a title and a line joining column name and
 * publish time, and opens the item's url in ActivityWebTitle when its row is tapped. Items are
 * read from the caller's list by position on every bind.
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
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.utils.http.indexNews.NewsInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/***
 * 校园新闻适配器
 */
public class SchoolNewsAdapter extends RecyclerView.Adapter<SchoolNewsAdapter.ViewHolder> {
    public List<NewsInfo> mList;
    public Activity mActivity;
    public SchoolNewsAdapter(List<NewsInfo> list,Activity activity) {
        mList=list;
        mActivity=activity;
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_news,parent, false);
        final ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvNewTitle.setText(mList.get(position).getTittle());
        // Glide applies the transforms in array order: the image is first center-cropped to the
        // view's size and then its corners are rounded with a 6-pixel radius, so the rounding
        // lands on the visible crop; the news placeholder shows meanwhile.
        Glide.with(mActivity).load(mList.get(position).getImage()).placeholder(R.mipmap.school_news_def).apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(6)})).into(holder.ivNewPic);

        // Three spaces separate the two parts, e.g. column "Notice" and time "10:30" give "Notice
        // 10:30"; a null part would print as "null".
        holder.tvNewsMark.setText(mList.get(position).getColumnName()+"   "+mList.get(position).getPublishTime());
        holder.rlNews.setOnClickListener(view -> {
            // The url is read from the list at tap time, and a blank string is passed as the title
            // argument.
            ActivityWebTitle.toWebTitle(mActivity,mList.get(position).getUrl(),"");
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivNewPic)
        public ImageView ivNewPic;
        @BindView(R.id.tvNewTitle)
        public TextView tvNewTitle;
        @BindView(R.id.tvNewsMark)
        public TextView tvNewsMark;
        @BindView(R.id.rlNews)
        public RelativeLayout rlNews;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
