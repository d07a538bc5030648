/*
 * Shows a web page inside a title-bar screen. The page is loaded through ToolWebview, which
 * reports loading progress and page requests back to this activity through an InterWebLoading
 * callback. onCreate reads title, url and the optional toLocation flag, then runs initView
 * (creates the webview and hooks the callbacks), initData (loads the url) and initEvent (title
 * taps, pull-to-refresh, scroll), in that order. Pull-to-refresh is allowed only while the page is
 * scrolled to the top, unless the page's script has turned it off. Long-pressing an image opens a
 * bottom popup that saves the image after checking storage permission. Permission and activity
 * results are sent back to ToolWebview.
 */
package com.gardevo.zhxy.new_version.activity_web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.web_inter.InterWebLoading;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ToolWebview;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.AdpterItemSelect;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.ItemWebSelect;
import com.gardevo.zhxy.school.utils.SaveImageTool;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.MyWebView;

import app.base.BaseActivity;
import app.card.BusinessCardManager;
import app.userinfo.SoftKeyBoardListener;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityWebTitle extends BaseActivity
{
    /**
     * Built in code by initView and added to layoutRoot, not inflated from the layout.
     */
    public MyWebView webview;
    public ToolWebview toolWebView = new ToolWebview();
    public ProgressBar progressWebLoading;
    public ListView listView;
    public PopupWindow popupWindow;

    //加载出webview
    public LinearLayout layoutRoot;

    public TextView titleTextView;
    public String title, url;
    public boolean isToLocation;   //是否跳转到定位页面过来

    public SwipeRefreshLayout reflushView;             //刷新
    /**
     * Once script turns refresh off through controlReflush, the scroll listener stops turning it
     * back on at the top of the page.
     */
    public boolean jsSetRefulshEnable = true;          //标记刷新是否被js关闭

    public AdpterItemSelect adpterItemSelect; //弹出列表

    //隐藏debug
    public Handler handlerTitle = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            countTitle = 0;
        }
    };
    public int countTitle = 0;
    public ConfirmDialog dialog;

    public static void toWebTitleResult(Fragment act, String url, int request)
    {
        // These starters pass an empty title, so onPageFinished will put the page's own title in
        // the bar.
        LogUtil.info( "znh_web", url);
        Intent intent = new Intent(act.getContext(), ActivityWebTitle.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        act.startActivityForResult(intent, request);
    }

    public static void toWebTitleResult(Activity act, String url, int request)
    {
        LogUtil.info( "znh_web", url);
        Intent intent = new Intent(act, ActivityWebTitle.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        act.startActivityForResult(intent, request);
    }

    public static void toWebTitle(Context context,String url, String title){
        // An empty or null url starts nothing.
        if(TextUtils.isEmpty(url)){
            return;
        }
        LogUtil.info( "znh_web", url);
        Intent intent = new Intent(context,ActivityWebTitle.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void toWeb(Context context, String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        toWebTitle(context,url,"");
    }

    /**
     * onCreate only checks whether the toLocation extra is present. The jsIndex value itself is
     * not read anywhere in this class.
     */
    public static void toWebLocation(Context context,String url, int jsIndex){
        if(TextUtils.isEmpty(url)){
            return;
        }
        LogUtil.info( "znh_web", url);
        Intent intent = new Intent(context,ActivityWebTitle.class);
        intent.putExtra("title","");
        intent.putExtra("url",url);
        intent.putExtra("toLocation",jsIndex);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_title);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        isToLocation = intent.hasExtra("toLocation");
        // A null or empty title still sets the field, so page titles can fill it in later.
        titleTextView = setTitleText(title);

        // This order is required. initView creates webview, reflushView and the right button, and
        // both initData and initEvent use them.
        initView();
        initData();
        initEvent();

        // Runs after initView, so the right button is set again with the more icon. Its click
        // opens url in an outside app via ACTION_VIEW.
        if(isToLocation){
            toLocationWebView();
        }

        //监听软键盘
        SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.SoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                View content = findViewById(android.R.id.content);
                // The content view is padded at the bottom by the keyboard height so the web
                // content stays above the keyboard. The checks skip setPadding when the padding is
                // already correct.
                if (content.getPaddingBottom() != height) {
                    content.setPadding(0, 0, 0, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                View content = findViewById(android.R.id.content);
                if (content.getPaddingBottom() != 0) {
                    content.setPadding(0, 0, 0, 0);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button steps back through the page history first, and
                // finishes only when there is nothing to go back to.
                if(webview.canGoBack()){
                    webview.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void topBackClick()
    {
        super.topBackClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each request code is handled here. 5362 asks ToolWebview for the position. 102 opens the
        // camera if CAMERA is in the granted results, and shows a toast otherwise. 104 saves the
        // image if both storage permissions are now held. 105 does nothing. Any other code shows
        // the location toast and closes the page.
        if(requestCode == 5362){
            toolWebView.getPosition();
        }else if(requestCode == 102){
            if (permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    String permiss = permissions[i];
                    if (Manifest.permission.CAMERA.equals(permiss)
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        toolWebView.openCarcme();
                        return;
                    }
                }
            }
            showToast(getString(R.string.camera_premission_not_grant));
        }else if (requestCode == 104) {
            // Storage is checked again through PackageManager rather than from grantResults,
            // because both read and write access are required.
            if (!hasPermission(this)) {
                showToast(getString(R.string.storage_permission_not_grant));
                return;
            }
            SaveImageTool tool = new SaveImageTool();
            tool.execute();
        }
        else if (requestCode != 105)    //105 不做处理
        {
            showToast(getString(R.string.locationpremiss));
            finish();
        }
    }
    private void initEvent(){

        //标题支持多次点击
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: each tap within 10 seconds of the previous one raises the count. On the
                // eighth tap the count reaches 8, which is greater than 7, so the counter resets
                // at once and a dialog shows toolWebView.getFinishCokit().
                countTitle++;
                if (countTitle > 7) {
                    handlerTitle.removeMessages(0);
                    handlerTitle.sendEmptyMessage(0);

                    TextView text = new TextView(ActivityWebTitle.this);
                    text.setTextColor(getResources().getColor(R.color.text_black));
                    text.setText(toolWebView.getFinishCokit());

                    dialog = new ConfirmDialog(ActivityWebTitle.this, text, "确定", new ConfirmCallback() {
                        @Override
                        public void click(String type) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    handlerTitle.removeMessages(0);
                    handlerTitle.sendEmptyMessageDelayed(0, 10000);
                }

            }
        });
        
        reflushView.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // The swipe layout sees its child as scrollable only when reflushView's own
                // scrollY is positive. Whether refresh is allowed at all is decided by the webview
                // scroll listener below.
                return reflushView.getScrollY()>0;
            }
        });

        webview.setOnScrollListener(new MyWebView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollTop) {

                if (jsSetRefulshEnable)
                {
                    // For example, scrollTop 0 turns refresh on and scrollTop 120 turns it off,
                    // but only while script has not disabled refresh.
                    if (scrollTop == 0) {
                        reflushView.setEnabled(true);
                    } else {
                        reflushView.setEnabled(false);
                    }
                }
            }
        });

        reflushView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The right button is cleared before reloading so an icon set by the old page does
                // not stay. Location pages keep their more icon.
                if(!isToLocation){
                    rightImageView.setImageResource(R.mipmap.image_empty);
                }
                // Loads the url again. onPageFinished ends the refresh spinner.
                initData();     //刷新
            }
        });
    }

    public void toLocationWebView(){
        //右上角按钮在浏览器中打开当前地址
        rightImageView = setRightImage(R.mipmap.action_bar_black_more_icon, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Set again by toLocationWebView and updated by the page through initTopRightBtn.
     */
    public ImageView rightImageView;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // ToolWebview is released after the activity's own teardown has run.
        toolWebView.onDestory();
    }

    private void initView(){
        // Must run before initWebView and before any listener is set on toolWebView.
        toolWebView.init(this);
        tvClose.setVisibility(View.VISIBLE);

        reflushView = findViewById(R.id.reflushView);
        // Starts with an empty image, so the button does not show until the page asks for it
        // through initTopRightBtn.
        rightImageView = setRightImage(R.mipmap.image_empty, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolWebView.clickTopRight();
            }
        });

        progressWebLoading = findViewById(R.id.progressWebLoading);
        layoutRoot = (LinearLayout)findViewById(R.id.layoutRoot);

        //webview
        webview = new MyWebView(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webview.setOnSelectItemListener(new MyWebView.OnImgSelectedListener() {
            @Override
            public void onImgSelected(int x, int y, int type, String extra)
            {
                // Stores the long-pressed image URL in BusinessCardManager before the popup opens.
                BusinessCardManager.getInstance().setImgUrl(extra);
                showSelect();
            }
        });

        // The webview is attached before initWebView sets it up.
        layoutRoot.addView(webview, lp);

        toolWebView.initWebView(webview);

        //初始化加载回调
        toolWebView.setWebLoaingListenr(new InterWebLoading() {
            @Override
            public void loadStart(){
            }

            @Override
            public void shouldOverrideUrlLoading(WebView view, String url){
                if(!isToLocation){
                    rightImageView.setImageResource(R.mipmap.image_empty);
                }

                // A new navigation restarts the progress bar at 0.
                progressWebLoading.setVisibility(View.VISIBLE);
                progressWebLoading.setProgress(0);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress){
                try {
                    // At 100 the bar is hidden. Any other value makes the bar visible again if it
                    // was hidden and shows the new value.
                    if (newProgress == 100) {
                        progressWebLoading.setVisibility(View.GONE);
                    } else {
                        if (progressWebLoading.getVisibility() == View.GONE)
                            progressWebLoading.setVisibility(View.VISIBLE);
                        progressWebLoading.setProgress(newProgress);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url){
                // Only pages opened with no title have their title bar set from the page. A null
                // page title, or one equal to the url, is ignored.
                if(TextUtils.isEmpty(title)){
                    String webTitle=view.getTitle();
                    if(webTitle == null || webTitle.equals(url)){
                    }else{
                        setTitleText(view.getTitle());
                    }
                }
                closeProgressDialog();
                progressWebLoading.setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner as well as both progress indicators, whether
                // the load came from a refresh or not.
                reflushView.setRefreshing(false);
            }

            @Override
            public void initTopRightBtn(int number,String url){
                // number 1 shows the button, using the icon loaded from url or the default more
                // icon when url is empty. The Glide load is skipped once the activity is
                // destroyed. Any other number hides the button and removes its click listener.
                if(number==1){      //右上角显示
                    if(TextUtils.isEmpty(url)){
                        rightImageView.setImageResource(R.mipmap.action_bar_black_more_icon);
                    }else{
                        if(!isDestroyed()) {
                            Glide.with(ActivityWebTitle.this).load(url).placeholder(R.mipmap.action_bar_black_more_icon).into(rightImageView);
                        }
                    }

                    rightImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toolWebView.clickTopRight();
                        }
                    });
                }else{
                    rightImageView.setImageResource(R.mipmap.image_empty);
                    rightImageView.setOnClickListener(null);
                }
            }

            @Override
            public void controlReflush(String canPull)
            {
                // "1" turns refresh off and locks it off. Any other value turns it back on.
                // canPull must not be null because equals is called on it.
                if(canPull.equals("1")){
                    reflushView.setEnabled(false);
                    jsSetRefulshEnable = false;
                }else{
                    jsSetRefulshEnable = true;
                    reflushView.setEnabled(true);
                }
            }

            @Override
            public void setPageTitle(String title)
            {
                titleTextView=setTitleText(title);
            }
        });

        // Set up after the loading listener, once the webview is fully initialised.
        toolWebView.setWebJsListener();
    }

    @Override
    public void onBackPressed() {

        // While ToolWebview reports a popup showing, the back press does nothing here. Otherwise
        // it steps back through page history before leaving the screen.
        if(!toolWebView.isShowPop()){
            //检查是否显示POP
            if(webview.canGoBack()){
                webview.goBack();
            }else{
                super.onBackPressed();
            }
        }

    }

    private void initData(){
        toolWebView.loadUrl(url);
        // Checked first so a refresh does not open a second progress dialog while one is already
        // showing.
        if(!progressIsShow()){
            showProgressDialog(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens ToolWebview started, such as the camera, are sent back to it.
        toolWebView.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 检查是否拥有存储读写权限
     */
    private boolean hasPermission(Context context)
    {
        boolean writePermission, readPermission;
        PackageManager pm = context.getPackageManager();
        int permission_write = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
        if (permission_write == PackageManager.PERMISSION_GRANTED)
        {
            writePermission = true;
        }
        else
        {
            writePermission = false;
        }

        int permission_read = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName());
        if (permission_read == PackageManager.PERMISSION_GRANTED)
        {
            readPermission = true;
        }
        else
        {
            readPermission = false;
        }

        // Returns true only when both external storage read and write are granted. If either one
        // is missing, it returns false.
        if (!writePermission || !readPermission)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * The outcome comes back to onRequestPermissionsResult under code. showSelect uses 104, which
     * saves the image once both are granted.
     */
    public void getWritePre(Activity act, int code)
    {
        ActivityCompat.requestPermissions(act, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, code);
    }

    //选择列表
    private void showSelect(){

        List<ItemWebSelect> selectData=new ArrayList<>();

        // The popup offers a single entry, which saves the image.
        selectData.add(new ItemWebSelect("保存图片","",0));

        // The popup, list and adapter are created on the first call only. Later calls refresh the
        // existing adapter, which still holds the list from the first call.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.web_pop_window, null);
            TextView canclePop=popView.findViewById(R.id.canclePop);
            final RelativeLayout popRootView=popView.findViewById(R.id.popRootView);
            adpterItemSelect = new AdpterItemSelect(this,selectData);
            listView = popView.findViewById(R.id.listView);
            listView.setAdapter(adpterItemSelect);

            popupWindow = new PopupWindow(this);
            popupWindow.setContentView(popView);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bleak_33)));

            popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            // Full-size with clipping off, so the dim background covers the whole screen and a tap
            // on it (popRootView) closes the popup.
            popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();

                    // With both storage permissions the image is saved at once. Otherwise the
                    // request is made with code 104 and the save happens in
                    // onRequestPermissionsResult.
                    if (hasPermission(ActivityWebTitle.this)) {
                        //有权限时点击后才保存
                        SaveImageTool tool = new SaveImageTool();
                        tool.execute();
                    } else {
                        getWritePre(ActivityWebTitle.this, 104);
                    }
                }
            });

            popRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            canclePop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        } else {
            adpterItemSelect.notifyDataSetChanged();
        }

        // Shown at the bottom of the content view, whether it was just built or is being reused.
        View rootview = getWindow().getDecorView().findViewById(android.R.id.content);            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    public ToolWebview getToolWebView() {
        return toolWebView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
