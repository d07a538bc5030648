/*
 * Lists news search results with title, column name and publish time, and colors the first
 * occurrence of the search term inside each title. The term is fixed at construction, so a new
 * search needs a new adapter or a new content value before rebinding. Tapping a row opens its url
 * in ActivityWebTitle.
 */
package com.gardevo.zhxy.school.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.utils.http.searchByWord.SearchInfo;

import java.util.List;

/***
 * 校园新闻搜索适配器
 */
public class SchoolSearchNewsAdapter extends RecyclerView.Adapter<SchoolSearchNewsAdapter.ViewHolder> {
    public List<SearchInfo.InfomationsBean> mList;
    public Activity mActivity;
    /**
     * Search term looked for in each title; indexOf and length are called on it, so it must not be
     * null.
     */
    public String content;
    public SchoolSearchNewsAdapter(String content,List<SearchInfo.InfomationsBean> list, Activity activity) {
        mList=list;
        mActivity=activity;
        this.content=content;
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_search_news,parent, false);
        final ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvNewsMark.setText(mList.get(position).getColumnName());
        holder.tvNewsTime.setText(mList.get(position).getPublishTime());
        holder.rlNews.setOnClickListener(view -> {
            ActivityWebTitle.toWebTitle(mActivity,mList.get(position).getUrl(),"");
        });
        String name= mList.get(position).getTittle();
        SpannableString spannableString = new SpannableString(name);
        // indexOf finds only the first, case-sensitive match; e.g. title "Campus news today" with
        // term "news" gives start 7 and end 11.
        int start=name.indexOf(content);
        int end=name.indexOf(content)+content.length();
        // A start of -1 means no match, and the title is shown uncolored.
        if (start>=0){
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF5F4D"));//设置前景色（即文字颜色）
            // SPAN_INCLUSIVE_EXCLUSIVE covers characters start to end-1 and would extend to text
            // inserted at start but not at end.
            spannableString.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Passing the SpannableString keeps the span, so the TextView draws the colored range.
        holder.tvNewTitle.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNewTitle)
        public TextView tvNewTitle;
        @BindView(R.id.tvNewsMark)
        public TextView tvNewsMark;
        @BindView(R.id.rlNews)
        public RelativeLayout rlNews;
        @BindView(R.id.tvNewsTime)
        public TextView tvNewsTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
