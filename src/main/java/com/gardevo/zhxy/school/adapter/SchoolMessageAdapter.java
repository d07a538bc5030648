/*
 * Shows message rows with a title, summary, receive time, unread dot, optional detail marker and a
 * selection checkbox, and reports user actions through one PositionClickListener as a position
 * plus a code: 1 for a checkbox change, 0 for a tap on the content and -1 when the last row is
 * bound. Selection and checkbox visibility live in the MessageInfo items and are reread on each
 * bind, so a recycled row shows the state of the item it now holds.
 */
package com.gardevo.zhxy.school.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.utils.http.getMessage.MessageInfo;

import app.callback.PositionClickListener;

import java.util.List;

public class SchoolMessageAdapter extends RecyclerView.Adapter<SchoolMessageAdapter.ViewHolder> {
    public List<MessageInfo> mList;
    public Activity mActivity;
    public PositionClickListener listener;
    public SchoolMessageAdapter(List<MessageInfo> list, Activity mActivity,PositionClickListener listener) {
        mList=list;
        this.mActivity=mActivity;
        this.listener=listener;
    }
    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_notice,parent, false);
        final ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // a recycled holder still carries the listener of its previous position
        holder.cbSelect.setOnCheckedChangeListener(null);
        // With no listener attached, this only restores the stored selection; it neither writes
        // back into the list nor calls clickPos.
        holder.cbSelect.setChecked(mList.get(position).isSelect());
        if (mList.get(position).isShow()){
            holder.cbSelect.setVisibility(View.VISIBLE);
        }else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        holder.tvContent.setText(mList.get(position).getAbs());


        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard skips the write and the callback if the list has since shrunk to or
                // below the position captured at bind time.
                if (position<mList.size()){
                    mList.get(position).setSelect(isChecked);
                    listener.clickPos(position,1);
                }
            }
        });
        // Only a hasRead value of "1" hides the unread dot; "0", null or any other value shows it.
        if ("1".equals(mList.get(position).getHasRead())){
            holder.ivRedPoint.setVisibility(View.GONE);
        }else {
            holder.ivRedPoint.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(mList.get(position).getReceiveTime());
        holder.tvTitle.setText(mList.get(position).getTitle());

        // Binding the last row, e.g. position 9 of 10 items, reports clickPos(9, -1); this happens
        // again whenever that row is rebound.
        if (position==getItemCount()-1){
            listener.clickPos(position,-1);
        }
        // TextUtils.isEmpty is true for null as well, so a missing link url also hides the detail
        // marker.
        if (TextUtils.isEmpty(mList.get(position).getLinkUrl())){
            holder.tvDetail.setVisibility(View.GONE);
        }else {
            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        holder.llContent.setOnClickListener(view -> {
            listener.clickPos(position,0);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbSelect)
        public CheckBox cbSelect;
        @BindView(R.id.ivRedPoint)
        public ImageView ivRedPoint;
        @BindView(R.id.tvContent)
        public TextView tvContent;
        @BindView(R.id.tvDetail)
        public TextView tvDetail;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.llContent)
        public LinearLayout llContent;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
