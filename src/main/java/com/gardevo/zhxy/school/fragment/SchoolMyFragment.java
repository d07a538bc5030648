/*
 * Shows the signed-in person's header from the UseInfo held by BusinessCardManager, and sends each
 * row tap to its screen or web page. LazyLoadFragment calls loadData on the first resume of a
 * view: it finds the header views, wires the click rows and fills the header. Later resumes call
 * realTimeRefresh, which only refills the header from the stored info. refresh fetches the person
 * again, stores the answer in BusinessCardManager and then refills the header, so every display
 * reads the shared stored info.
 */
package com.gardevo.zhxy.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.activity.SchoolMessageActivity;
import com.gardevo.zhxy.school.activity.SchoolSettingActivity;
import com.gardevo.zhxy.school.activity.SchoolUserInfoActivity;
import com.gardevo.zhxy.school.utils.SchoolConstant;
import com.gardevo.zhxy.school.utils.http.loginByAccount.UseInfo;
import com.gardevo.zhxy.school.utils.http.queryByAccount.QueryByAccountDown;
import com.gardevo.zhxy.school.utils.http.queryByAccount.QueryByAccountUp;
import com.gardevo.zhxy.widget.CircleImageView;

import app.card.BusinessCardManager;

/**
 * The "my" tab: the signed-in person's header (picture, name, organisation) and the rows to the
 * profile, messages, settings and the personal web pages.
 */
public class SchoolMyFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Set in loadData; showHeader reads them, so it must not run before loadData has run for the
     * current view.
     */
    public CircleImageView ivHead;
    public TextView tvName, tvOrg;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_school_my;
    }

    @Override
    public void loadData() {
        ivHead = mRootView.findViewById(R.id.ivHead);
        tvName = mRootView.findViewById(R.id.tvName);
        tvOrg = mRootView.findViewById(R.id.tvOrg);
        // Each of these ids gets this fragment as its click listener, and onClick tells them apart
        // by id, so a new row needs its id both here and there.
        for (int id : new int[]{R.id.layoutHeader, R.id.rowMessage, R.id.rowCollection, R.id.rowBill,
                R.id.rowDeal, R.id.rowSuggestion, R.id.rowSetting}) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
        showHeader();
    }

    @Override
    public void realTimeRefresh() {
        showHeader();
    }

    /** Asks the server for the person again (keeping the session token) and shows it. */
    public void refresh(SwipeRefreshLayout refreshView) {
        new QueryByAccountUp().start(new QueryByAccountDown(), result -> {
            // The spinner stops on success and on failure alike, before the result is checked.
            refreshView.setRefreshing(false);
            if (result.code == 0) {
                UseInfo info = ((QueryByAccountDown) result).useInfo;
                // The stored token is copied onto the fetched info before that info replaces the
                // stored one, so the token carries over the swap.
                info.setToken(BusinessCardManager.getInstance().getUseInfo().getToken());
                BusinessCardManager.getInstance().setUseInfo(info);
                // The answer can arrive after the view is gone; the new info is stored either way,
                // and the header is filled only while a view exists.
                if (mRootView != null) {
                    showHeader();
                }
            } else {
                showToast(result.errStr);
            }
        });
    }

    public void showHeader() {
        UseInfo info = BusinessCardManager.getInstance().getUseInfo();
        tvName.setText(info.getName());
        tvOrg.setText(info.getOrgName());
        // Glide.with(this) ties the load to this fragment's lifecycle, and the placeholder shows
        // until the picture arrives.
        Glide.with(this).load(info.getHeadImg()).placeholder(R.mipmap.default_man).into(ivHead);
    }

    @Override
    public void onClick(View v) {
        // An id not in this chain falls through, and the tap does nothing.
        int id = v.getId();
        if (id == R.id.layoutHeader) {
            startActivity(new Intent(getActivity(), SchoolUserInfoActivity.class));
        } else if (id == R.id.rowMessage) {
            startActivity(new Intent(getActivity(), SchoolMessageActivity.class));
        } else if (id == R.id.rowSetting) {
            startActivity(new Intent(getActivity(), SchoolSettingActivity.class));
        } else if (id == R.id.rowCollection) {
            ActivityWebTitle.toWeb(getActivity(), SchoolConstant.PERSONAL_COLLECTION_URL);
        } else if (id == R.id.rowBill) {
            ActivityWebTitle.toWeb(getActivity(), SchoolConstant.MY_BILL_URL);
        } else if (id == R.id.rowDeal) {
            ActivityWebTitle.toWeb(getActivity(), SchoolConstant.MY_DEAL_URL);
        } else if (id == R.id.rowSuggestion) {
            ActivityWebTitle.toWeb(getActivity(), SchoolConstant.COMPLAINTS_SUGGESTIONS);
        }
    }
}
