/*
 * Shows a privacy toggle backed by the cached user's isValidate flag. initView sets the box from
 * the cache before any listener exists. Each later toggle sends a ProfileUpdateRequest with "1" or
 * "0". On success the cache is updated; on failure the box is switched back with its listener
 * detached, so the revert sends no request.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.net.ApiResult;
import app.net.HttpTask;
import profile.ProfileResponse;
import profile.ProfileUpdateRequest;
import app.card.BusinessCardManager;

public class ActivitySetPrivate extends BaseActivity {

    public CheckBox openCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.yinsi));
        setContentView(R.layout.activity_set_privtae);


        // initView must run before initEvent; otherwise its initial setChecked would fire the
        // listener and send an update.
        initView();
        initEvent();
    }

    public final void initEvent() {
        openCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // Kept so the same listener can be reattached after a silent revert.
                final CompoundButton.OnCheckedChangeListener self = this;
                ProfileUpdateRequest profileUpdate = new ProfileUpdateRequest();
                profileUpdate.reqUserId = BusinessCardManager.getInstance().getUserInfo().userId;
                if(b){
                    profileUpdate.isValidate = "1";
                }else{
                    profileUpdate.isValidate = "0";
                }
                profileUpdate.start(new ProfileResponse(), new HttpTask.ResultListener() {
                    @Override
                    public void result(ApiResult response) {
                        if(response.code == 0){
                            showToast(getString(R.string.setConFinish));
                            // The cache changes only after the server confirms, so it matches what
                            // the server stored.
                            if (b){
                                BusinessCardManager.getInstance().getUserInfo().isValidate = "1";
                            }else {
                                BusinessCardManager.getInstance().getUserInfo().isValidate = "0";
                            }
                        }else{
                            showToast(response.errStr);
                            // Reverts only if the box still shows the value that failed. If the
                            // user toggled again while the request was pending, the newer state is
                            // left as it is.
                            if (openCheckBox.isChecked() == b) {
                                // Detaching the listener stops the revert from sending another
                                // update request.
                                openCheckBox.setOnCheckedChangeListener(null);
                                openCheckBox.setChecked(!b);
                                openCheckBox.setOnCheckedChangeListener(self);
                            }
                        }
                    }
                });
            }
        });
    }

    public final void initView() {


        openCheckBox = (CheckBox) findViewById(R.id.openCheckInfo);
        // Only the exact value "0" leaves the box unchecked; any other string checks it.
        if(BusinessCardManager.getInstance().getUserInfo().isValidate.equals("0")){
            openCheckBox.setChecked(false);
        }else{
            openCheckBox.setChecked(true);
        }
    }
}
