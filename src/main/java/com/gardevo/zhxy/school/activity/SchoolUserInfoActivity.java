/*
 * Shows the signed-in user's profile. On creation it starts two requests at once: one fetches
 * detail rows for a vertical list, and the other refreshes the cached user record. Only the second
 * callback fills the header fields and closes the progress dialog, so the dialog stays up until
 * the account query returns, whatever the detail request does. initView reads everything from
 * BusinessCardManager and therefore has to run after the refreshed record is stored. If that query
 * fails, the header falls back to whatever record was already cached.
 */
package com.gardevo.zhxy.school.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.adapter.SchoolUserInfoAdapter;
import com.gardevo.zhxy.school.utils.http.getPersonMsg.GetPersonMsgDown;
import com.gardevo.zhxy.school.utils.http.getPersonMsg.GetPersonMsgUp;
import com.gardevo.zhxy.school.utils.http.getPersonMsg.UserDetail;
import com.gardevo.zhxy.school.utils.http.queryByAccount.QueryByAccountDown;
import com.gardevo.zhxy.school.utils.http.queryByAccount.QueryByAccountUp;
import com.gardevo.zhxy.widget.CircleImageView;

import app.base.BaseActivity;
import app.card.BusinessCardManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolUserInfoActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvClass)
    public TextView tvClass;
    @BindView(R.id.tvSchoolName)
    public TextView tvSchoolName;
    @BindView(R.id.ivAvatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvRole)
    public TextView tvRole;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvEmail)
    public TextView tvEmail;
    @BindView(R.id.layoutEmail)
    public LinearLayout layoutEmail;
    @BindView(R.id.ivEdit)
    public ImageView ivEdit;
    @BindView(R.id.rvUserInfo)
    public RecyclerView rvUserInfo;
    public SchoolUserInfoAdapter userInfoAdapter;

    /**
     * Collects the rows from the detail request; it is filled once per activity because initData
     * runs only from onCreate.
     */
    public List<UserDetail> mList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout();
        setContentView(R.layout.activity_school_user_info);
        ButterKnife.bind(this);
        // The header is not filled here; initView is called later from the account query callback.
        initData();
    }

    /**
     * Every value comes from the cached record, so this reflects whatever record was stored last.
     */
    private void initView() {
        tvTitle.setText(getString(R.string.school_user_info));
        //学校名称
        tvSchoolName.setText(BusinessCardManager.getInstance().getUseInfo().getOrgName());
        //头像
        Glide.with(this)
                .load(BusinessCardManager.getInstance().getUseInfo().getHeadImg())
                .placeholder(R.mipmap.default_man)
                .into(ivAvatar);
        //姓名
        tvName.setText(BusinessCardManager.getInstance().getUseInfo().getName());
        //电话
        tvPhone.setText(BusinessCardManager.getInstance().getUseInfo().getTel());
        //邮箱
        if (TextUtils.isEmpty(BusinessCardManager.getInstance().getUseInfo().getEmail())){
            // An empty email hides the whole row instead of showing a blank label, and nothing
            // here makes it visible again.
            layoutEmail.setVisibility(View.GONE);
        }else {
            tvEmail.setText(BusinessCardManager.getInstance().getUseInfo().getEmail());
        }
        //角色
        tvRole.setText(BusinessCardManager.getInstance().getUseInfo().getUserTypeName());
        //班级
        tvClass.setText(BusinessCardManager.getInstance().getUseInfo().getUserNote());
    }

    private void initData() {
        showProgressDialog("");
        // The edit icon is always hidden on this screen.
        ivEdit.setVisibility(View.GONE);
        GetPersonMsgUp personMsgUp = new GetPersonMsgUp();
        // The two callbacks can arrive in either order, so the list and the header may fill in
        // either sequence.
        personMsgUp.start(new GetPersonMsgDown(),response -> {
            if (response.code == 0){
                GetPersonMsgDown down = (GetPersonMsgDown) response;
                // The rows are appended to whatever mList already holds.
                mList.addAll(down.list);
                showRecycle();
            }else {
                showToast(response.errStr);
            }
        });
        QueryByAccountUp queryByAccountUp = new QueryByAccountUp();
        queryByAccountUp.start(new QueryByAccountDown(),response -> {
            closeProgressDialog();
            if (response.code == 0){
                QueryByAccountDown down = (QueryByAccountDown) response;
                // The existing token is copied onto the new record before that record replaces the
                // cached one, so the token survives the refresh.
                down.useInfo.setToken(BusinessCardManager.getInstance().getUseInfo().getToken());
                BusinessCardManager.getInstance().setUseInfo(down.useInfo);
            }
            // This runs on both success and failure, so the header always appears once the query
            // returns.
            initView();
        });
    }

    private void showRecycle() {
        // A new adapter is built over the shared mList on each call.
        userInfoAdapter = new SchoolUserInfoAdapter(mList,this);
        rvUserInfo.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        rvUserInfo.setAdapter(userInfoAdapter);
        userInfoAdapter.notifyDataSetChanged();
    }
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
