/*
 * Shows the user's collected items in a list, filtered by type. It merges server results from
 * CollectListRequest with one locally stored item kept in PrefUtil under "collectinfo".
 * collectList is the single backing list the adapter renders, and every change to it is followed
 * by an adapter refresh. Adapter clicks are routed by a type code to filtering, sharing, deleting
 * or multi-select mode. RangeInfo and BeanItem events arriving over EventBus edit, delete or
 * prepend entries. The activity is registered on the bus in onCreate and unregistered in
 * onDestroy.
 */
package com.gardevo.zhxy.new_version.activity_collect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_share.ActivityShare;

import com.gardevo.zhxy.utils.LogUtil;

import g.i.a.i.bean.BeanItem;
import g.i.a.i.bean.RangeInfo;
import g.i.a.i.database.model.UserBean;
import app.collect.CollectAddResult;
import app.collect.CollectRequest;
import app.favorite.CollectItem;
import app.favorite.CollectListRequest;
import app.favorite.CollectListResult;
import app.net.ApiResult;
import app.net.HttpTask;
import app.base.BaseActivity;
import app.callback.PositionClickListener;
import app.collection.filter.CollectAdapter;
import app.collection.filter.CollectionTitleAdapter;
import app.share.ShareDataManager;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;
import app.userinfo.AppApplication;
import app.userinfo.AppState;
import app.userinfo.PrefUtil;
import app.userinfo.UserCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyCollect extends BaseActivity {
    /**
     * Shared by reference with the adapter, so updates always clear and refill this same object
     * instead of assigning a new list.
     */
    public List<CollectItem> collectList = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public CollectAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout deleteLayout, otherOptionsLayout;
    public ConfirmDialog deleteDialog;
    /**
     * Index of the entry awaiting deletion. It is set before showDeleteDialog or deleteCollect
     * runs and is read again later, when the delete is confirmed.
     */
    public int selectedIndex = 0;
    /**
     * Multi-select action bar. Its visibility is the multi-select flag that topBackClick and the
     * share and delete handlers check and reset.
     */
    public View shareLayout;

    /**
     * Last filter passed to loadCollects, where empty means all types. Pull-to-refresh reuses it,
     * and RangeInfo events check it to decide whether a new local note belongs in the visible
     * list.
     */
    public String filterType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData attaches the adapter to the recycler
        // found in initView and starts the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        setTitleText(getString(R.string.myCollect));
        initView();
        initData();
        // Registration comes after the adapter exists, because both subscriber methods call the
        // adapter.
        EventBus.getDefault().register(this);
        requestLocationPermission();
    }


    /**
     * When fine or coarse location is missing, only fine and coarse are requested. Once both are
     * granted, background location is requested on its own if it is still missing.
     */
    public void requestLocationPermission() {
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.
                    requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 5362);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.
                    requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 5362);
        }
    }

    @Subscribe
    public void change(BeanItem item) {
        // The event payload is ignored; any BeanItem event just redraws the list.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void changeMyCollect(RangeInfo info) {
        if (info.start == 2) {
            // Set first so selectedIndex matches the entry being deleted.
            selectedIndex = info.end;
            deleteCollect(collectList.get(info.end).collectId);
        } else if (info.start == 1) {
            collectList.get(info.end).content = info.text;
            adapter.notifyDataSetChanged();
        } else {
            // A new note is shown only under the "all" or location tab, the same tabs where
            // loadCollects inserts the stored note.
            if (TextUtils.isEmpty(filterType)) {
                CollectItem itemMy = new CollectItem();
                itemMy.type = CollectionTitleAdapter.TYPE_LOCATION + "";
                itemMy.title = "未保存";
                itemMy.content = info.text;
                itemMy.label = "笔记";
                collectList.add(0, itemMy);
                adapter.notifyDataSetChanged();
            } else if (filterType.equals(CollectionTitleAdapter.TYPE_LOCATION + "")) {
                CollectItem itemMy = new CollectItem();
                itemMy.type = CollectionTitleAdapter.TYPE_LOCATION + "";
                itemMy.title = "未保存";
                itemMy.content = info.text;
                itemMy.label = "笔记";
                collectList.add(0, itemMy);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void topBackClick() {
        // The first back press only leaves multi-select mode; the default back runs only when the
        // action bar is already hidden.
        if (shareLayout.getVisibility() == View.VISIBLE) {
            shareLayout.setVisibility(View.GONE);
            adapter.setShowCheckBox(false);
        } else {
            super.topBackClick();
        }
    }

    public final void initView() {
        deleteLayout = findViewById(R.id.moreSelectToDelete);
        otherOptionsLayout = findViewById(R.id.moreSelectToOther);
        shareLayout = findViewById(R.id.moreShareEdtLayout);
        refreshLayout = findViewById(R.id.reflushView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityMyCollect.this, LinearLayoutManager.VERTICAL, false));
        setRightImage(R.mipmap.icon_nav_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the current filter, so the selected tab stays the same after a
                // refresh.
                loadCollects(filterType);
            }
        });
        otherOptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int intemCount = 0;
                // Clears earlier selections first, so only items checked now are sent to
                // ActivityShare.
                ShareDataManager.getInstance().clearMessages();
                for (int i = 0; i < collectList.size(); i++) {
                    if (collectList.get(i).checked) {
                        intemCount++;
                        CollectItem item = collectList.get(i);
                        AppApplication info = buildShareInfo(item);
                        ShareDataManager.getInstance().updateSelection(info, true);
                    }
                }
                // ActivityShare opens only if at least one item was checked, but multi-select mode
                // is left in either case.
                if (intemCount > 0) {
                    Intent intent = new Intent(ActivityMyCollect.this, ActivityShare.class);
                    intent.setAction("app_share");
                    startActivity(intent);
                }
                shareLayout.setVisibility(View.GONE);
                adapter.setShowCheckBox(false);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //组装删除的
                deleteSelected();
            }
        });
    }

    public final void deleteSelected() {
        // Splits the list into checked items to delete and unchecked items to keep. The list is
        // replaced with the kept items right away, without waiting for any server reply. If
        // nothing is checked, the list is left alone but multi-select mode still ends.
        List<CollectItem> delete = new ArrayList<>();
        List<CollectItem> lastData = new ArrayList<>();
        for (int i = 0; i < collectList.size(); i++) {
            if (collectList.get(i).checked) {
                CollectItem item = collectList.get(i);
                delete.add(item);
            } else {
                CollectItem item = collectList.get(i);
                lastData.add(item);
            }
        }
        if (delete.size() > 0) {
            for (int i = 0; i < delete.size(); i++) {
                // The stored local note is recognised by locationId. It is removed by clearing the
                // preference, while every other entry gets its own server delete request.
                if (delete.get(i).collectId.equals(locationId)) {
                    PrefUtil.put("collectinfo", "");
                } else {
                    deleteCollectQuietly(delete.get(i).collectId);
                }
            }
            collectList.clear();
            // Refilled in place so the adapter still holds the same list object.
            collectList.addAll(lastData);
        }
        shareLayout.setVisibility(View.GONE);
        adapter.setShowCheckBox(false);
    }

    public final void initData() {
        // Each callback carries a position and a type code. Type -3 treats pos as a filter tab
        // index from 0 to 8; type 5 and type 3 treat pos as an index into collectList.
        adapter = new CollectAdapter(ActivityMyCollect.this, collectList, new PositionClickListener() {
            @Override
            public void clickPos(int pos, int type) {
                // -3: filter tab, 5: share, 3: delete, 9: multi-select
                if (type == -3) {
                    // The progress dialog is closed in loadCollects' callback, whether the result
                    // succeeds or fails.
                    showProgressDialog("");
                    if (pos == 0) {
                        // Tab 0 passes an empty string, meaning no type filter. Tab 3, for
                        // example, loads TYPE_LINK.
                        loadCollects("");
                    } else if (pos == 1) {
                        loadCollects(CollectionTitleAdapter.TYPE_MEDIA + "");
                    } else if (pos == 2) {
                        loadCollects(CollectionTitleAdapter.TYPE_FILE + "");
                    } else if (pos == 3) {
                        loadCollects(CollectionTitleAdapter.TYPE_LINK + "");
                    } else if (pos == 4) {
                        loadCollects(CollectionTitleAdapter.TYPE_ALL + "");
                    } else if (pos == 5) {
                        loadCollects(CollectionTitleAdapter.TYPE_CHAT + "");
                    } else if (pos == 6) {
                        loadCollects(CollectionTitleAdapter.TYPE_VOICE + "");
                    } else if (pos == 7) {
                        loadCollects(CollectionTitleAdapter.TYPE_LOCATION + "");
                    } else if (pos == 8) {
                        loadCollects(CollectionTitleAdapter.TYPE_NOTE + "");
                    }
                } else if (type == 5) {
                    CollectItem item = collectList.get(pos);
                    AppApplication info = buildShareInfo(item);
                    // Sharing a single item replaces any earlier selection with just this one.
                    ShareDataManager.getInstance().clearMessages();
                    ShareDataManager.getInstance().updateSelection(info, true);
                    Intent intent = new Intent(ActivityMyCollect.this, ActivityShare.class);
                    intent.setAction("app_share");
                    startActivity(intent);
                } else if (type == 3) {
                    // Records which entry the dialog will delete once confirmed.
                    selectedIndex = pos;
                    showDeleteDialog();
                } else if (type == 9) {
                    showShareLayout();
                }

            }
        });
        recyclerView.setAdapter(adapter);
        // The first load is unfiltered, so filterType starts as empty.
        loadCollects("");
    }

    /**
     * Maps a collected item to a share payload by setting appState.type and content according to
     * item.type. A JSON parse failure is printed and leaves appState partly filled. An unmatched
     * type returns an AppState with nothing set.
     */
    public final AppApplication buildShareInfo(CollectItem item) {
        AppApplication info = new AppApplication();
        info.appState = new AppState();
        if (item.type.equals(CollectionTitleAdapter.TYPE_MEDIA + "")) {
            try {
                JSONObject jsonObject = new JSONObject(item.content);
                long time = jsonObject.optLong("duration");
                // A positive duration means video. For example, duration 12 gives type 6 with a
                // snapshoot/video JSON and duration 12. Zero or a missing duration means an image
                // of type 2 with its url and size.
                if (time > 0) {
                    JSONObject video = new JSONObject();
                    video.put("snapshoot", jsonObject.optString("img_url"));
                    video.put("video", jsonObject.optString("video_url"));
                    info.appState.content = video.toString();
                    info.appState.duration = (int) time;
                    info.appState.type = 6;
                } else {
                    info.appState.content = jsonObject.optString("img_url");
                    info.appState.width = jsonObject.optInt("width");
                    // The height is read from the key "hight", spelled as it stands.
                    info.appState.height = jsonObject.optInt("hight");
                    info.appState.type = 2;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (item.type.equals(CollectionTitleAdapter.TYPE_FILE + "")) {
            try {
                JSONObject jsonObject = new JSONObject(item.content);
                JSONObject file = new JSONObject();
                file.put("remote_path", jsonObject.optString("remote_path"));
                file.put("file_name", jsonObject.optString("file_name"));
                file.put("size", jsonObject.optString("size"));
                // The content is the whole parsed item JSON serialised again.
                info.appState.content = jsonObject.toString();
                info.appState.type = 10;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_LINK + "")) {
            info.appState.content = item.content;
            info.appState.type = 11;
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_ALL + "")) {
            try {
                // The content passes through unchanged with type 500.
                info.appState.content = item.content;
                info.appState.type = 500;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_CHAT + "")) {
            try {
                JSONObject json = new JSONObject(item.content);
                info.appState.content = json.optString("url");
                // Missing keys fall back to optString and optInt defaults instead of throwing.
                info.appState.duration = json.optInt("duration");
                info.appState.type = 5;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_VOICE + "")) {
            // The type is set before parsing, so a parse failure still yields type 500 with no
            // content.
            info.appState.type = 500;
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject jsonIn = new JSONObject(item.content);
                // The stored JSON is nested under "content" next to an inner type 3, giving
                // {"content":{...},"type":3}.
                jsonObject.put("content", jsonIn);
                jsonObject.put("type", 3);
                info.appState.content = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_LOCATION + "")) {
            info.appState.content = item.content;
            info.appState.type = 1;
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_NOTE + "")) {
            try {
                JSONObject source = new JSONObject(item.content);
                JSONObject idcard = new JSONObject();
                JSONObject jsonIn = new JSONObject();
                // The photo and name come from the user cache, and the org name and id come from
                // the stored content. Any exception here, including one from the lookup, is
                // caught, so type stays unset.
                UserBean beanDb = UserCache.getInstance().fetchUser(source.optString("userId"));
                jsonIn.put("userPhoto", beanDb.userIcon);
                jsonIn.put("frientUserName", beanDb.userName);
                jsonIn.put("rootOrgName", source.optString("userOrgName"));
                jsonIn.put("frientUserId", source.optString("userId"));
                idcard.put("content", jsonIn);
                // An inner type 15 inside an outer type 500 marks this payload as a user card.
                idcard.put("type", 15);
                info.appState.content = idcard.toString();
                info.appState.type = 500;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.type.equals(CollectionTitleAdapter.TYPE_OTHER + "")) {
            // Handled the same way as the location type, passing the content through with type 1.
            info.appState.content = item.content;
            info.appState.type = 1;
        }
        return info;
    }


    /**
     * The collectId given to the note built from the "collectinfo" preference. Delete paths
     * compare against it to clear the preference instead of calling the server.
     */
    public static String locationId = "locationid";

    public void showShareLayout() {
        // Shows the action bar and turns on the adapter's check boxes; topBackClick, share and
        // delete reverse both.
        shareLayout.setVisibility(View.VISIBLE);
        adapter.setShowCheckBox(true);
    }

    public void loadCollects(String type) {
        // Stored before the request is sent, so refreshes and events use the tab just chosen even
        // while the reply is pending.
        filterType = type;
        CollectListRequest pack = new CollectListRequest();
        pack.collectType = type;
        pack.start(new CollectListResult(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
                closeProgressDialog();
                // Stops the pull-to-refresh spinner for both success and failure.
                refreshLayout.setRefreshing(false);
                CollectListResult listResult = (CollectListResult) apiResult;
                // On code 0 the list is replaced with server items. On any other code the previous
                // items stay in the list and empty layout 1 is shown.
                if (listResult.code == 0) {
                    collectList.clear();
                    collectList.addAll(listResult.collectList);
                    for (int i = 0; i < collectList.size(); i++) {
                        // Logs each item's type string under the tag "znh_collect".
                        LogUtil.info("znh_collect", collectList.get(i).type);
                    }
                    //插入location
                    if (TextUtils.isEmpty(filterType)) {
                        // For example, with the filter empty and the preference holding text, the
                        // list becomes the local note followed by all server items.
                        String location = PrefUtil.get("collectinfo");
                        if (!TextUtils.isEmpty(location)) {
                            CollectItem itemMy = new CollectItem();
                            itemMy.type = CollectionTitleAdapter.TYPE_LOCATION + "";
                            itemMy.title = "未保存";
                            itemMy.content = location;
                            itemMy.label = "笔记";
                            itemMy.collectId = locationId;
                            collectList.add(0, itemMy);
                        }
                    } else if (filterType.equals(CollectionTitleAdapter.TYPE_LOCATION + "")) {
                        String location = PrefUtil.get("collectinfo");
                        if (!TextUtils.isEmpty(location)) {
                            CollectItem itemMy = new CollectItem();
                            itemMy.type = CollectionTitleAdapter.TYPE_LOCATION + "";
                            itemMy.title = "未保存";
                            itemMy.content = location;
                            itemMy.label = "笔记";
                            itemMy.collectId = locationId;
                            collectList.add(0, itemMy);
                        }
                    }
                    // This check comes after the local insert, so a stored note alone keeps the
                    // empty layout hidden.
                    if (collectList.size() == 0) {
                        showEmptyLayout(0);
                    } else {
                        hideEmptyLayout();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showEmptyLayout(1);
                }

            }
        });
    }


    public void showDeleteDialog() {
        // The dialog body is a plain TextView built here with the confirm-delete text.
        TextView textview = new TextView(ActivityMyCollect.this);
        textview.setText(getString(R.string.sureDelete));
        deleteDialog = new ConfirmDialog(ActivityMyCollect.this, textview,
                getString(R.string.sure), getString(R.string.cancel),
                new ConfirmCallback() {
                    @Override
                    public void click(String str) {
                        deleteDialog.dismiss();
                        // The pressed button is told apart by comparing its text with the "sure"
                        // string; any other text counts as cancel.
                        if (str.equals(getString(R.string.sure))) {
                            //删除
                            if (collectList.get(selectedIndex).collectId.equals(locationId)) {
                                // The local note is removed at once and its preference cleared,
                                // with no server call.
                                collectList.remove(selectedIndex);
                                adapter.notifyDataSetChanged();
                                PrefUtil.put("collectinfo", "");
                            } else {
                                deleteCollect(collectList.get(selectedIndex).collectId);
                            }
                        }
                    }
                });
        deleteDialog.show();
    }

    /**
     * The entry with this collectId is removed only after the server returns code 0. On failure the
     * server's errStr is shown as a toast and the list stays as it was.
     */
    public void deleteCollect(String cId) {
        CollectRequest packCollectDeleteUp = new CollectRequest();
        packCollectDeleteUp.collectId = cId;
        packCollectDeleteUp.start(new CollectAddResult(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
                if (apiResult.code == 0) {
                    for (int i = 0; i < collectList.size(); i++) {
                        if (TextUtils.equals(cId, collectList.get(i).collectId)) {
                            collectList.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(apiResult.errStr);
                }
            }
        });
    }

    /**
     * Used by deleteSelected, which has already removed the items from the list. So this never
     * touches collectList: it only logs success and shows a toast on failure.
     */
    public void deleteCollectQuietly(String cId) {
        CollectRequest packCollectDeleteUp = new CollectRequest();
        packCollectDeleteUp.collectId = cId;
        packCollectDeleteUp.start(new CollectAddResult(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
                if (apiResult.code == 0) {
                    LogUtil.info("zh_delete", "删除成功");
                } else {
                    showToast(apiResult.errStr);
                }
            }
        });
    }
}
