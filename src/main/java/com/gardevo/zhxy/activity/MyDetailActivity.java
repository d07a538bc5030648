/*
 * Shows and edits the signed-in user's profile card. It fills the text fields and avatar from the
 * user info held by BusinessCardManager, lets the user pick one of seven card background colours,
 * and uploads a newly chosen avatar. The screen is filled only after refreshLogin calls back into
 * reloadData, which runs initData to load the background and then the text fields. Results from
 * other screens arrive in onActivityResult. There the avatar path runs compress, upload, profile
 * update and a background reload, with one progress dialog spanning the whole chain.
 */
package com.gardevo.zhxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.CircleImageView;

import app.ui.adapter.CardBgAdapter;
import app.base.BaseActivity2;
import com.app.lib.module.imageselect.ImageSelector;
import app.localimage.ui.MediaItem;
import app.common.core.service.ImageCompressor;
import app.callback.ObjectCallback;
import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.file.FileInfoResponse;
import app.file.FileUploadRequest;
import app.net.ApiResult;
import app.net.HttpTask;
import profile.ProfileResponse;
import profile.ProfileUpdateRequest;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */
public class MyDetailActivity extends BaseActivity2 {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.avatar_item)
    public CircleImageView avatar;
    @BindView(R.id.avatar)
    public CircleImageView idCardAvatar;
    @BindView(R.id.nike)
    public TextView nike;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.post_text)
    public TextView post_text;
    @BindView(R.id.company_sub_text)
    public TextView company_sub_text;
    @BindView(R.id.company_text)
    public TextView company_text;
    @BindView(R.id.birthday)
    public TextView birthday;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.add_text)
    public TextView add_text;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.signature_txt)
    public TextView signature_txt;
    /**
     * This field is not annotated, so ButterKnife leaves it null; onCreate fills it with
     * findViewById after setContentView.
     */
    public RelativeLayout layoutMyInfoBg;

    /**
     * Colour resource ids in tile order; a tile's grid position indexes into this list.
     */
    public List<Integer> cardColors = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_detail);
        ButterKnife.bind(this);

        GridView card_bg_grid = (GridView) findViewById(R.id.card_bg_grid);
        cardColors.add(R.color.card_01);
        cardColors.add(R.color.card_02);
        cardColors.add(R.color.card_03);
        cardColors.add(R.color.card_04);
        cardColors.add(R.color.card_05);
        cardColors.add(R.color.card_06);
        cardColors.add(R.color.card_07);
        layoutMyInfoBg = (RelativeLayout) findViewById(R.id.layout_my_info_bg);
        CardBgAdapter gridViewAdapter = new CardBgAdapter(cardColors);
        card_bg_grid.setAdapter(gridViewAdapter);
        // The column count equals the colour count, so all seven tiles sit in a single row.
        card_bg_grid.setNumColumns(cardColors.size());
        card_bg_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid positions start at 0 while card positions start at 1, so tapping the third
                // tile (position 2) calls setCardPos(3). The card is then redrawn at once from the
                // cached user info.
                BusinessCardManager.getInstance().setCardPos(position + 1);
                BusinessCardManager.getInstance().bindCard(MyDetailActivity.this, layoutMyInfoBg, BusinessCardManager.getInstance().getUserInfo(), false);
            }
        });
        // Text fields and the avatar are not filled in onCreate; they appear only when
        // refreshLogin reports back and reloadData runs initData.
        BusinessCardManager.getInstance().refreshLogin(new ObjectCallback() {

            @Override
            public void onResult(Object response) {
                reloadData(MyDetailActivity.this);
            }
        });
    }

    /**
     * The background is drawn first, then the text fields; both read the same cached user info,
     * which must already be loaded.
     */
    public final void initData() {
        loadBackground();
        showUserInfo();
    }

    public final void loadBackground() {
        // The layout is looked up again instead of reading layoutMyInfoBg, so this method does not
        // depend on onCreate having set that field.
        RelativeLayout view = (RelativeLayout) findViewById(R.id.layout_my_info_bg);
        BusinessCardManager.getInstance().bindCard(MyDetailActivity.this, view, BusinessCardManager.getInstance().getUserInfo(), false);
    }

    public final void showUserInfo() {

        nike.setText(BusinessCardManager.getInstance().getUserInfo().nickName);
        birthday.setText(BusinessCardManager.getInstance().getUserInfo().birthDay);
        phone.setText(BusinessCardManager.getInstance().getUserInfo().tel);
        email.setText(BusinessCardManager.getInstance().getUserInfo().email);
        company_text.setText(BusinessCardManager.getInstance().getUserInfo().rootOrgName);
        company_sub_text.setText(BusinessCardManager.getInstance().getUserInfo().orgName);
        post_text.setText(BusinessCardManager.getInstance().getUserInfo().postName);
        add_text.setText(BusinessCardManager.getInstance().getUserInfo().address);
        signature_txt.setText(BusinessCardManager.getInstance().getUserInfo().remark);

        // Sex is matched on its last character. "1" gives the male label and man placeholder, "2"
        // gives the female label and female placeholder, and anything else clears the label and
        // uses the man placeholder.
        if (BusinessCardManager.getInstance().getUserInfo().sex.endsWith("1")) {
            sex.setText(R.string.male);
            // The avatar URL joins the base URL, avatarPath and imageSizeSuffix exactly as given;
            // the mipmap passed to c is the per-sex default image.
            Glide.with(this).load(UrlUtils.getBaseUrl() + BusinessCardManager.getInstance().getUserInfo().photo + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_man).into(avatar);

        } else if (BusinessCardManager.getInstance().getUserInfo().sex.endsWith("2")) {
            sex.setText(R.string.female);
            Glide.with(this).load(UrlUtils.getBaseUrl() + BusinessCardManager.getInstance().getUserInfo().photo + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_female).into(avatar);

        } else {
            sex.setText("");
            Glide.with(this).load(UrlUtils.getBaseUrl() + BusinessCardManager.getInstance().getUserInfo().photo + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_man).into(avatar);

        }
    }

    @OnClick({R.id.avatar, R.id.avatar_layout, R.id.nick_layout, R.id.sex_layout, R.id.post_layout, R.id.birthday_layout, R.id.phone_layout,
            R.id.signature_layout, R.id.add_layout, R.id.company_layout, R.id.email_layout, R.id.back})
    public void onViewClicked(View view) {
        // Many ids are routed to this method, but only back has a case, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Codes 1006 and 1002 are tested before resultCode, so they reload even when the other
        // screen was cancelled. 1006 redraws from cached info; 1002 refreshes login first.
        if (requestCode == 1006) {
            initData();
        } else if (requestCode == 1002) {
            BusinessCardManager.getInstance().refreshLogin(new ObjectCallback() {
                @Override
                public void onResult(Object response) {
                    reloadData(MyDetailActivity.this);
                }
            });
        }else if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            // The selection is cast through a raw ArrayList to a list of MediaItem. Only
            // the first item is used, and it is read as a MediaItem to get its file path.
            final ArrayList<MediaItem> selectImg = (ArrayList<MediaItem>) (ArrayList) ImageSelector.getInstance().getSelectedImages();
            // An empty selection returns here, before super.onActivityResult is reached.
            if (selectImg.size() <= 0) return;
            String picPath = selectImg.get(0).getPath();
            ImageCompressor.compress(this, picPath, new OnCompressListener() {
                @Override
                public void onStart() {
                    // The dialog opened here stays up through the upload and the profile update.
                    // It is closed on upload failure, on compression error, or in updateUserInfo's
                    // result.
                    showProgressDialog("");
                }

                @Override
                public void onSuccess(final File file) {        //修改头像
                    FileUploadRequest fileUploadRequest = new FileUploadRequest();
                    fileUploadRequest.uploadFile = file;
                    fileUploadRequest.setFileType(3);
                    fileUploadRequest.start(new FileInfoResponse(), new HttpTask.ResultListener() {
                        @Override
                        public void result(ApiResult response) {
                            FileInfoResponse resp = (FileInfoResponse) response;
                            // On code 0 the response's raw JSON and path are passed on, and the
                            // JSON becomes the profile's avatarFile. Otherwise the error text is
                            // shown and the dialog closed.
                            if (response.code == 0) {
                                updateUserInfo(resp.rawJson, resp.path);
                            } else {
                                showToast(resp.errStr);
                                closeProgressDialog();
                            }

                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    closeProgressDialog();

                    showToast("图片压缩失败，请重新选中");
                }
            });
        }else if (resultCode == RESULT_OK) {
            showUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * str is the raw upload JSON, sent as avatarFile, and path is the uploaded file path. Both are
     * written into the cached user info only after the server returns code 0, so a failed update
     * keeps the old avatar values.
     */
    public void updateUserInfo(final String str, final String path) {

        ProfileUpdateRequest changeUserInfoUp = new ProfileUpdateRequest();
        changeUserInfoUp.reqUserId = BusinessCardManager.getInstance().getUserInfo().userId;
        changeUserInfoUp.userPhoto = str;

        changeUserInfoUp.start(new ProfileResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                // The dialog is closed first, so it is dismissed on both success and failure.
                closeProgressDialog();
                LogUtil.info("znh_change", "   " + response.errStr);
                if (response.code == 0) {
                    BusinessCardManager.getInstance().getUserInfo().userPhoto = str;
                    BusinessCardManager.getInstance().getUserInfo().photo = path;

                    // The card background is rebuilt here, then showUserInfo redraws the text
                    // fields and avatar view.
                    reloadBackground(MyDetailActivity.this);
                    showUserInfo();
                } else {
                    showToast(response.errStr);
                }
            }
        });
    }

    /**
     * These static helpers take the activity explicitly so the anonymous callbacks can reload it;
     * each one only delegates to the instance method.
     */
    public static void reloadData(final MyDetailActivity act) {

        act.initData();
    }

    public static void reloadBackground(final MyDetailActivity act) {

        act.loadBackground();
    }

}
