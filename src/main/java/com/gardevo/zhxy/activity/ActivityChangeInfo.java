/*
 * Edits one field of the current user's profile, chosen by the "type" extra held in infoType.
 * initData pre-fills the box from the cached user info in BusinessCardManager. The save button
 * passes the trimmed text to saveInfo, which sends a ProfileUpdateRequest with just that field. On
 * code 0 the cache gets the same value and the screen returns RESULT_OK. initView must run before
 * initData because pre-filling writes into inputEdit.
 */
package com.gardevo.zhxy.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.card.BusinessCardManager;
import app.net.ApiResult;
import app.net.HttpTask;
import profile.ProfileResponse;
import profile.ProfileUpdateRequest;

public class ActivityChangeInfo extends BaseActivity {
    public EditText inputEdit;
    public ImageView resetImage;
    public String newValue;
    /**
     * The default 0 matches no branch, so a missing extra gives an untitled blank screen and
     * saveInfo sends nothing.
     */
    public int infoType = 0;//1-用户名，2-手机，3-区域，4-邮箱，5-备注，6-地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        initView();
        initData();
        initEvent();
    }

    public final void initEvent() {
        resetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEdit.setText("");
            }
        });
    }

    public final void initView() {
        inputEdit = findViewById(R.id.search_editText);
        resetImage = findViewById(R.id.resetTxt);

        // Blank or whitespace-only input is refused with a toast; otherwise the trimmed text is
        // saved, e.g. "  Bob " is sent as "Bob".
        setRightText(getString(R.string.save_info), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String change = inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(change)){
                    newValue = change;
                    saveInfo();
                }else{
                    Toast.makeText(ActivityChangeInfo.this,ActivityChangeInfo.this.getString(R.string.please_input),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void initData() {
        infoType = getIntent().getIntExtra("type", 0);
        if (infoType==1){
            setTitleText(getString(R.string.changename));
            inputEdit.setText(BusinessCardManager.getInstance().getUserInfo().userName);
        }else if (infoType==2){
            setTitleText(getString(R.string.changephone));
            // Only the keyboard changes for phone; the value is still handled as a plain string.
            inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            inputEdit.setText(BusinessCardManager.getInstance().getUserInfo().tel);
        }else if (infoType==3){
            // 区域：不显示标题和当前值
        }else if (infoType==4){
            setTitleText(getString(R.string.changeEmail));
            inputEdit.setText(BusinessCardManager.getInstance().getUserInfo().email);
        }else if (infoType==5){
            setTitleText(getString(R.string.changeRemark));
            inputEdit.setText(BusinessCardManager.getInstance().getUserInfo().remark);
        }else if (infoType==6){
            setTitleText(getString(R.string.changeAddress));
            inputEdit.setText(BusinessCardManager.getInstance().getUserInfo().address);
        }
    }

    //修改资料
    public void saveInfo() {
        ProfileUpdateRequest packChangeUserInfoUp = new ProfileUpdateRequest();
        // Only the user id and the one chosen field are assigned here; no other profile field is
        // set by this screen.
        packChangeUserInfoUp.reqUserId = BusinessCardManager.getInstance().getUserInfo().userId;
        if (infoType==1){
            packChangeUserInfoUp.userName = newValue;
        }else if (infoType==2){
            packChangeUserInfoUp.tel = newValue;
        }else if (infoType==3){
            packChangeUserInfoUp.area = newValue;
        }else if (infoType==4){
            packChangeUserInfoUp.email = newValue;
        }else if (infoType==5){
            packChangeUserInfoUp.remark = newValue;
        }else if (infoType==6){
            packChangeUserInfoUp.address = newValue;
        }else {
            // An unknown type returns before the progress dialog opens, so no dialog is left
            // showing and no request is sent.
            return;
        }
        showProgressDialog("");
        packChangeUserInfoUp.start(new ProfileResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult result) {
                // The dialog is closed first so it goes away on both success and failure.
                closeProgressDialog();
                ProfileResponse pack = (ProfileResponse) result;
                // The local cache changes only after the server accepts the edit; on failure the
                // screen stays open with the server's error text so the user can retry.
                if (pack.code==0){
                    //本地更新用户数据
                    updateLocalInfo();
                    setResult(RESULT_OK);
                    //退出当前界面
                    finish();

                }else{
                    showToast(result.errStr);
                }
            }
        });
    }

    /**
     * Mirrors the branches of saveInfo so the cached user info matches what the server accepted;
     * type 3 is sent to the server but has no cached field here.
     */
    public void updateLocalInfo() {
        if (infoType==1){
            BusinessCardManager.getInstance().getUserInfo().userName = newValue;
        }else if (infoType==2){
            BusinessCardManager.getInstance().getUserInfo().tel = newValue;
        }else if (infoType==3){
            // 区域不在本地用户数据中更新
        }else if (infoType==4){
            BusinessCardManager.getInstance().getUserInfo().email = newValue;
        }else if (infoType==5){
            BusinessCardManager.getInstance().getUserInfo().remark = newValue;
        }else if (infoType==6){
            BusinessCardManager.getInstance().getUserInfo().address = newValue;
        }
    }



}
