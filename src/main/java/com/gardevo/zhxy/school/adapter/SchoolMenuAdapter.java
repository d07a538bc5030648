/*
 * Shows service entries, each as an icon and a name, and routes a tap either into ServiceTool or,
 * for the entry whose service id is "999", onto the EventBus as a LoadingItem. The list and
 * activity given to the constructor are kept by reference, so the adapter reads whatever the
 * caller's list holds at bind time and at click time.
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
import com.gardevo.zhxy.school.utils.http.indexService.IndexServiceInfo;

import com.bumptech.glide.Glide;
import g.i.a.i.bean.LoadingItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**路由菜单适配器*/
public class SchoolMenuAdapter extends RecyclerView.Adapter<SchoolMenuAdapter.ViewHolder> {
    public List<IndexServiceInfo> mList;
    public Activity mActivity;
    public SchoolMenuAdapter(List<IndexServiceInfo> list,Activity activity) {
        mList=list;
        mActivity=activity;
    }

    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_menu,parent, false);
        final ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvIconName.setText(mList.get(position).getServiceName());
        // The "999" entry gets a bundled icon instead of a downloaded one; every other entry loads
        // its getServiceIcon value, with the default service icon shown until the load finishes.
        if ("999".equals(mList.get(position).getServiceId())){
            Glide.with(mActivity).load(R.mipmap.icon_menu_all).placeholder(R.mipmap.icon_school_service_def).into(holder.ivIcon);
        }else {
            Glide.with(mActivity).load(mList.get(position).getServiceIcon()).placeholder(R.mipmap.icon_school_service_def).into(holder.ivIcon);
        }

        // The listener keeps the position passed to this bind and reads the list again when
        // tapped.
        holder.llService.setOnClickListener(view -> {
            //更多服务
            if ("999".equals(mList.get(position).getServiceId())){
                // A "999" item does not open a service; a new LoadingItem is posted on the
                // EventBus instead.
                EventBus.getDefault().post(new LoadingItem());
            }else {
                // Other entries hand the activity, service id and getUrl value to the ServiceTool
                // singleton.
                ServiceTool.getInstance().useService(mActivity,mList.get(position).getServiceId(),mList.get(position).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null; its size is the item count.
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
