/*
 * Shows the notice of one group and lets a creator publish a new one. The group id comes from the
 * "id" extra and is used both to fetch the current notice with GroupInfoRequest and to send new
 * text with GroupUpdateRequest. Both callbacks add to the notices list that TeamNotifyAdapter
 * displays. Only when the "create" extra is true does a right-hand title button appear that
 * switches between the list view and an input box.
 */
package com.gardevo.zhxy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardevo.zhxy.R;

import app.base.BaseActivity;
import app.groupinfo.GroupInfoRequest;
import app.groupinfo.GroupInfoResponse;
import app.groupupdate.GroupUpdateRequest;
import app.groupupdate.JsonValidateResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.ui.adapter.TeamNotifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupTeamNoti extends BaseActivity {

    public ListView listView;
    public EditText contentInput;
    public TeamNotifyAdapter adapter;
    public TextView editButton;

    /**
     * The same list instance is passed to TeamNotifyAdapter at 248, so entries added here appear
     * after notifyDataSetChanged.
     */
    public List<String> notices = new ArrayList<>();

    /**
     * Defaults to 0 when the "id" extra is absent; that value is then sent in both requests.
     */
    public int notiId;

    public boolean createMode = false;//创建模式，可以通知公告

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_noti);
        setTitleText(getString(R.string.teamNotice));

        notiId = getIntent().getIntExtra("id", 0);

        createMode = getIntent().getBooleanExtra("create", false);

        listView = (ListView) findViewById(R.id.listView);
        contentInput = (EditText) findViewById(R.id.inputGroupNoti);

        GroupInfoRequest pack = new GroupInfoRequest();
        pack.groupId = notiId;
        pack.start(new GroupInfoResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {

                GroupInfoResponse pack = (GroupInfoResponse) apiResult;

                // A notice is added only when the request succeeds and the notice is non-empty;
                // otherwise the list stays as it was.
                if (pack.code == 0 && !TextUtils.isEmpty(pack.groupDetail.notice)) {
                    notices.add("" + pack.groupDetail.notice);
                    adapter.notifyDataSetChanged();
                }

                // Checked after every response, so a failed fetch with no notices shows empty
                // layout 3.
                if (notices.size() == 0) {
                    showEmptyLayout(3);
                } else {
                    hideEmptyLayout();
                }
            }
        });

        adapter = new TeamNotifyAdapter(notices);
        listView.setAdapter(adapter);

        if (createMode) {
            // Keeps the TextView returned by setRightText, because the click handler reads and
            // rewrites its label.
            editButton =
                    setRightText(getString(R.string.edit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label itself holds the mode: while it reads "edit", a click
                            // opens the input; while it reads "release", a click closes the input
                            // and publishes.
                            if (editButton.getText().toString().trim().equals(getString(R.string.edit))) {
                                editButton.setText(getString(R.string.release));
                                listView.setVisibility(View.GONE);
                                contentInput.setVisibility(View.VISIBLE);
                            } else {
                                editButton.setText(getString(R.string.edit));
                                listView.setVisibility(View.VISIBLE);
                                contentInput.setVisibility(View.GONE);

                                // Trimmed text that is empty is not sent, but the view still
                                // switches back to the list.
                                String strContent = contentInput.getText().toString().trim();

                                if (!TextUtils.isEmpty(strContent)) {
                                    releaseNotice(strContent);
                                }
                            }
                        }
                    });
        }

    }

    public final void releaseNotice(final String str) {
        // The dialog is closed in the callback on both success and failure.
        showProgressDialog("");
        GroupUpdateRequest release = new GroupUpdateRequest();
        release.groupId = notiId;
        release.content = str;
        release.start(new JsonValidateResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
                closeProgressDialog();

                if (apiResult.code == 0) {
                    // Inserted at index 0 so the newly published notice appears above the one
                    // fetched on create; the text is formatted through the teamReleaseInfo string
                    // resource with str.
                    notices.add(0, getString(R.string.teamReleaseInfo, str));
                    adapter.notifyDataSetChanged();

                    showToast(getString(R.string.releasefinish));
                } else {
                    // On failure the server's errStr is shown and the list is left unchanged.
                    showToast(apiResult.errStr);
                }
            }
        });
    }
}
