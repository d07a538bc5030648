/*
 * Hosts the main screen: a GridView menu whose entries each own a fragment in contentLayout, a
 * splash overlay with a countdown, and an IM login with timed retries. onCreate registers on
 * EventBus, then initData requests permissions, builds the menu, shows the overlay, loads keys,
 * refreshes the startup picture and logs in. The countdown handler and the skip text both post
 * FlagItem(true), which hideImageLoading receives to hide the overlay. Menu taps record
 * selectedPosition, which onBackPressed uses to let the current web fragment handle back first.
 * onResume returns to the login screen when no token is stored.
 */
package com.gardevo.zhxy.new_version.activity_main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_main.mail_list.FragmentMyFriend;
import com.gardevo.zhxy.push_hw.ToolPushCom;
import com.gardevo.zhxy.utils.LogUtil;

import app.menu.MenuAdapter;
import app.menu.MenuDataManager;
import app.main.message.LastMessageFragment;
import app.ui.mine.MineFragment;
import app.main.web.MainWebFragment;
import app.ui.work.WorkFragment;
import app.common.ActivityCollector;
import app.common.StoragePaths;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.card.UrlUtils;
import app.callback.ObjectCallback;
import app.callback.StatusCallback;
import g.i.a.i.bean.DividerItem;
import g.i.a.i.bean.FlagItem;
import g.i.a.i.bean.FooterItem;
import app.common.api.download.DownloadManager;
import app.net.ApiResult;
import app.net.HttpTask;
import app.api.menu.MenuItem;
import app.api.startup.ClientKeyRequest;
import app.api.startup.StartPicResponse;
import app.base.BaseActivity;
import app.userinfo.KeyCache;
import app.userinfo.UiState;
import app.client.core.util.UserInfoService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityMain extends BaseActivity {
    public MenuAdapter menuAdapter;
    public GridView gridView;
    /**
     * Counts retries; the handler raises it before each retry, and loginIm stops queuing once it
     * passes 7.
     */
    public int loginTimes = 0;
    /**
     * Each queued message triggers one more IM login attempt; onDestroy clears it and sets it to
     * null, which also keeps a late failure callback from queuing more.
     */
    public Handler loginHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            loginTimes ++;
            loginIm ();
        }
    };
    /**
     * Logs in with the stored user id and token; success starts push registration, failure queues
     * another try 15 seconds later. Trace: the first try runs at loginTimes 0, fails and queues;
     * the handler raises it to 1 and retries; this repeats until the try at 8 fails, 8 is not at
     * most 7, and nothing more is queued, so nine tries in all.
     */
    public final void loginIm(){
        LogUtil.info ("znh_act_main", "@@@@@@@login im start id"+BusinessCardManager.getInstance ().getUserId ());
        BusinessCardManager.getInstance ().login (
                BusinessCardManager.getInstance().getUserInfo().userId,
                BusinessCardManager.getInstance().getToken(),
                new StatusCallback () {
                    @Override
                    public void onStatus(boolean succeed, String message) {
                        LogUtil.info ("znh_act_main", "登录IM succ="+succeed+"   "+message);
                        if(succeed){
                            ToolPushCom.getInstance().regeistPush (ActivityMain.this);
                        }else{
                            if(loginTimes<=7 && loginHandler!=null){
                                loginHandler.sendEmptyMessageDelayed (0, 15000);
                            }
                        }
                    }
                });
    }
    /**
     * Does nothing before initMenu has created the adapter.
     */
    public final void refreshMenuAdapter(){
        if(menuAdapter!=null){
            menuAdapter.notifyDataSetChanged ();
        }
    }
    @Override
    public void onResume() {
        super.onResume ();
        // An empty token means no logged-in user, so the login screen opens and this activity
        // closes instead.
        if(!TextUtils.isEmpty (BusinessCardManager.getInstance ().getToken())){
            refreshMenuAdapter ();
            // The countdown is paused in onPause; this resumes it while jumpTimes is not below
            // zero. startJumpCountdown clears any pending tick first, so the first onResume after
            // initLoadingView does not queue a second one.
            if(jumpTimes>=0){
                startJumpCountdown ();
            }
            EventBus.getDefault().post(new FooterItem ());
        }else{
            Navigator.startLogin (this, false);
            finish ();
        }
    }

    /**
     * Any DividerItem posted on EventBus closes this screen.
     */
    @Subscribe
    public void doFinishMain(DividerItem item) {
        finish ();
    }
    @Override
    public void onDestroy() {
        super.onDestroy ();
        // Pairs with the register in onCreate so EventBus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if(loginHandler!=null){
            loginTimes = 0;
            // Dropping pending retries and nulling the handler stops a login callback that arrives
            // later from queuing another attempt.
            loginHandler.removeMessages (0);
            loginHandler = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        hitTitleLayout ();
        setContentView (R.layout.activity_new_main);
        ActivityCollector.getInstance ().addActivity (this);
        // Lets hideImageLoading and doFinishMain receive events; undone in onDestroy.
        EventBus.getDefault().register(this);//订阅消息

        // initView runs first because initMenu sets its adapter on gridView.
        initView ();
        initData ();
        initEvent ();
    }
    public final void initView(){
        gridView = findViewById (R.id.mainGlide);
    }
    public final void initData(){
        checkPermissions();
        initMenu ();
        initLoadingView ();
        KeyCache.getInstance ().loadKeys ();
        loadLoadingPic ();
        //清除消息状态栏
        NotificationManager notifyManager = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has shown.
        notifyManager.cancelAll ();
        //登录即时通讯
        loginIm ();
    }
    public final void initEvent(){
        UiState.getInstance ().setListener (new UiState.ListenerCallback () {

        });

        UiState.getInstance ().setMainListener (new UiState.MainListener () {


        });
    }

    /**
     * The adapter is created from menuItems while it is still empty; the asynchronous menu load
     * below refills the list, sets up fragments and then notifies the adapter.
     */
    public void initMenu(){
        menuAdapter = new MenuAdapter (menuItems);
        gridView.setAdapter (menuAdapter);
        MenuDataManager.getInstance ().loadMenu (new ObjectCallback () {
            @Override
            public void onResult(Object object) {
                // Each loaded item gets a new fragment chosen by menuCode; any code not matched
                // gets a MainWebFragment like firstPage, and initFragment later gives it the item
                // url.
                List<MenuItem> menus = (List<MenuItem>) object;
                menuItems.clear ();
                for (int i=0;i<menus.size ();i++){
                    MenuItem item = (MenuItem) menus.get (i);
                    if(item.menuCode.equals ("message")){
                        LastMessageFragment fraMessage = new LastMessageFragment ();
                        item.fragment = fraMessage;
                        }else if(item.menuCode.equals ("workSation")) {
                            WorkFragment fraWork = new WorkFragment ();
                        item.fragment = fraWork;
                    }else if(item.menuCode.equals ("addressBook")) {
                        FragmentMyFriend fraFriend = new FragmentMyFriend ();
                        item.fragment = fraFriend;
                    }else if(item.menuCode.equals ("mine")) {
                        MineFragment fraMine = new MineFragment ();
                        item.fragment = fraMine;
                        }else if(item.menuCode.equals ("firstPage")) {
                        MainWebFragment fraHome = new MainWebFragment ();
                            item.fragment = fraHome;
                    }else{
                        MainWebFragment fraUrl = new MainWebFragment ();
                            item.fragment = fraUrl;
                    }
                    menuItems.add (item);
                }
                // One column per item puts the whole menu in one row; with 4 items the grid gets 4
                // columns.
                gridView.setNumColumns (menuItems.size ());
                menuAdapter.notifyDataSetChanged ();
				// Shows the first item at start; selectedPosition stays -1 until the user taps a
				// cell.
				initFragment(0);
			}

        });

        gridView.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped cell in the adapter and switches the visible fragment to the
                // same index.
                menuAdapter.setSelected (position);
                showFra (position);
            }
        });
    }

    /**
     * Menu entries in display order; grid position i matches index i here, which initFragment,
     * showFra and onBackPressed rely on.
     */
    public List<MenuItem> menuItems = new ArrayList<> ();
    /**
     * Adds every item fragment to contentLayout in one transaction and hides all but index i; web
     * fragments first get the item url as their "url" argument. With 4 items and i 0, items 1 to 3
     * are hidden and item 0 is shown. The show and commit happen only when i lies inside the list.
     */
    public void initFragment(int i) {
        FragmentManager fragmentManager=getSupportFragmentManager(); 
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();

		for (int j = 0; j < menuItems.size (); j++) {
            if(menuItems.get (j).fragment instanceof MainWebFragment){
            	Bundle bundle = new Bundle();
    			bundle.putString("url", menuItems.get (j).url);
    			menuItems.get (j).fragment.setArguments (bundle);
            }

			fragmentTransaction.add(R.id.contentLayout, menuItems.get (j).fragment);
			if (j != i) {
				fragmentTransaction.hide (menuItems.get (j).fragment);
			}
		}

        if (menuItems != null && i < menuItems.size ()) {  
                    fragmentTransaction.show (menuItems.get (i).fragment);  
                    fragmentTransaction.commit ();
                }  
            }  
    /**
     * -1 means no cell has been tapped yet; onBackPressed then skips the web fragment check.
     */
    public int selectedPosition = -1;
    /**
     * Shows the fragment at position and hides all others in one commit; a position past the end
     * only updates selectedPosition. Exceptions from the transaction are printed, not thrown.
     */
    public void showFra(int position){
        selectedPosition = position;
        	if (position<menuItems.size ()) {
                try {
                	FragmentManager fragmentManager=getSupportFragmentManager(); 
                	FragmentTransaction fragmentTransaction;
                	fragmentTransaction = fragmentManager.beginTransaction();
                	for (int i = 0; i < menuItems.size (); i++) {
                		if (i == position) {
                            fragmentTransaction.show (menuItems.get (i).fragment);
                        } else {
                        	
                            fragmentTransaction.hide (menuItems.get (i).fragment);
                        }
					}

                    fragmentTransaction.commit ();
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }
    }

    /**
     * Collects only the permissions not yet granted and asks for all of them in one request with
     * code 1000. Below Android M, where permissions are granted at install, the background service
     * starts at once instead.
     */
    public final void checkPermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int
            iVoice = ContextCompat.checkSelfPermission (this, Manifest.permission.WRITE_SETTINGS);
            int vibraLegal = ContextCompat.checkSelfPermission (this, Manifest.permission.VIBRATE);
            int audioLegal = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int wSDPermission=ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int rSDPermission=ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);

            //申请授权
            List<String> permissions = new ArrayList<String> ();
            if(iVoice != PackageManager.PERMISSION_GRANTED){ permissions.add (Manifest.permission.WRITE_SETTINGS); }
            if(vibraLegal != PackageManager.PERMISSION_GRANTED){ permissions.add (Manifest.permission.VIBRATE); }
            if(audioLegal != PackageManager.PERMISSION_GRANTED){ permissions.add (Manifest.permission.RECORD_AUDIO); }
            if(wSDPermission != PackageManager.PERMISSION_GRANTED){
                permissions.add (Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(rSDPermission != PackageManager.PERMISSION_GRANTED){
                permissions.add (Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(permissions.size ()>0){
                String[] permissionList = new String[permissions.size ()];
                for(int i=0; i<permissions.size (); i++){ permissionList[i] = permissions.get (i); }
                ActivityCompat.requestPermissions (ActivityMain.this, permissionList, 1000);
            }

        }else{
            startBackgroundService ();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startBackgroundService ();
    }
    public void startBackgroundService(){

        UserInfoService userInfo = new UserInfoService ();
        userInfo.attach (this);
    }

    /**
     * Back presses counted within the current 3-second window; finishHandler resets it to 0.
     */
    public int backPressCount = 0;
    public Handler finishHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            backPressCount = 0;
        }
    };
    @Override
    public void onPause() {
        super.onPause ();
        // Stops the splash countdown while the screen is hidden; onResume restarts it.
        jumpHandler.removeMessages (0);
    }

    /**
     * Seconds left on the splash countdown; it starts at 5 and the overlay hide event is posted
     * once it falls below 0.
     */
    public int jumpTimes = 5;
    public TextView jumpText;
    public ImageView loadingImage;
    public RelativeLayout loadingLayout;
    public StartPicResponse loadingPic = new StartPicResponse ();
    /**
     * One tick per second: decrements jumpTimes, shows it, then either reschedules or, once below
     * zero, posts FlagItem(true). From 5 the ticks give 4, 3, 2, 1, 0 and -1, so the overlay hides
     * about six seconds after start.
     */
    public Handler jumpHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            jumpTimes--;
            jumpText.setText (getString (R.string.jumpTo, String.valueOf (jumpTimes)));
            if(jumpTimes<0){
                jumpHandler.removeMessages (0);
                //隐藏不要的页面
                EventBus.getDefault ().post (new FlagItem (true));
            }else{
                startJumpCountdown ();
            }
        }
    };
    /**
     * Reads the cached startup picture data, then picks by screen type: type 1 uses pic3 with
     * img_main_loading as fallback, other types pic2 with img_main_loading_w. The bundled image is
     * used when the cached url is empty or the local file is absent.
     */
    public void initLoadingView(){
        jumpText = findViewById (R.id.jump_loading);
        loadingLayout = findViewById (R.id.layoutLoading);

        jumpTimes = 5;
        loadingPic.loadBanners (ActivityMain.this);
        loadingImage = findViewById (R.id.loadingMainImg);
        // Skipping drops the pending tick and hides the overlay at once.
        jumpText.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                jumpHandler.removeMessages (0);
                //隐藏不要的页面
                EventBus.getDefault ().post (new FlagItem (true));
            }
        });
        if (getScreentype()==1) {
            if(!TextUtils.isEmpty (loadingPic.pic3.url)){
                String loactionPath = StoragePaths.getRootPath (this)+loadingPic.pic3.fileName;
                LogUtil.info("znh_main", "@@@@@@@@@@"+loactionPath);
                File file = new File (loactionPath);
                if(file.exists ()){
                    Glide.with (this).load(file).placeholder(R.mipmap.img_main_loading).into (loadingImage);
                }else{
                    Glide.with (this).load (R.mipmap.img_main_loading).into (loadingImage);
                }
            }else{
                Glide.with (this).load (R.mipmap.img_main_loading).into (loadingImage);
            }
        }else{
            if(!TextUtils.isEmpty (loadingPic.pic2.url)){
                String loactionPath = StoragePaths.getRootPath (this)+loadingPic.pic2.fileName;
                File file = new File (loactionPath);
                if(file.exists ()){
                    Glide.with (this).load(loactionPath).placeholder(R.mipmap.img_main_loading_w).into (loadingImage);
                }else{
                    Glide.with (this).load (R.mipmap.img_main_loading_w).into (loadingImage);
                }
            }else{
                Glide.with (this).load (R.mipmap.img_main_loading_w).into (loadingImage);
            }
        }
        jumpText.setText (getString (R.string.jumpTo, String.valueOf (jumpTimes)));

        startJumpCountdown ();
        // A click listener with an empty body makes the overlay clickable, so taps on it are
        // consumed and do not pass to views beneath it.
        loadingLayout.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Clears any pending tick before queuing the next, so at most one countdown message is waiting
     * at a time.
     */
    public void startJumpCountdown(){
        jumpHandler.removeMessages (0);
        jumpHandler.sendEmptyMessageDelayed (0, 1000);
    }
    /**
     * Requests the current startup picture data and stores it with saveBanners. When the cached
     * and new pic2 urls are equal, a download runs only if the cached pic2 file is missing;
     * otherwise the new picture is downloaded. Screen type 1 downloads pic3, other types pic2.
     * This run's overlay was already set from the cache, so a downloaded file is shown by
     * initLoadingView in a later run.
     */
    public void loadLoadingPic() {
        ClientKeyRequest request = new ClientKeyRequest ();
        request.clientType = "1";
        StartPicResponse response = new StartPicResponse ();
        request.start (response, new HttpTask.ResultListener () {
            @Override
            public void result(ApiResult result) {
                // Only a result code of 0 is acted on; any other leaves the cached picture data
                // unchanged.
                if (result.code == 0) {
                    StartPicResponse pack = (StartPicResponse) result;
                    pack.saveBanners (ActivityMain.this);
                    if(loadingPic!=null&&loadingPic.pic2.url!=null&&pack.pic2.url!=null&&loadingPic.pic2.url.equals (pack.pic2.url)){
                        String loactionPath = StoragePaths.getRootPath (ActivityMain.this)+loadingPic.pic2.fileName;
                        File file = new File (loactionPath);
                        if(!file.exists ()){
                            if (getScreentype()==1) {
                                downloadLoadingPic (UrlUtils.getBaseUrl ()+pack.pic3.url, pack.pic3.fileName);
                            }else{
                                downloadLoadingPic (UrlUtils.getBaseUrl ()+pack.pic2.url, pack.pic2.fileName);
                            }
                        }
                    }else{
                        if (getScreentype()==1) {
                            downloadLoadingPic (UrlUtils.getBaseUrl ()+pack.pic3.url, pack.pic3.fileName);
                        }else{
                            downloadLoadingPic (UrlUtils.getBaseUrl ()+pack.pic2.url, pack.pic2.fileName);
                        }
                    }

                }
            }
        });
    }

    /**
     * Creates the storage root when absent, since the download writes fileName directly into that
     * directory.
     */
    public void downloadLoadingPic(String url, String fileName){
        File pathFile = new File (StoragePaths.getRootPath (this));
        if(!pathFile.exists ()){
            pathFile.mkdirs ();
        }
        DownloadManager.getInstance ().download (url, StoragePaths.getRootPath (this), fileName, new DownloadManager.DownloadCallback () {
            @Override
            public void onDownloadSuccess(File file) { }

            @Override
            public void onDownloading(int progress) { }

            @Override
            public void onDownloadFailed(Exception e) { }
        });
    }

    /**
     * Receives FlagItem events: checked hides the splash overlay, unchecked shows it again.
     */
    @Subscribe
    public void hideImageLoading(FlagItem flag){
        if(flag.checked){
            loadingLayout.setVisibility (View.GONE);
        }else{
            loadingLayout.setVisibility (View.VISIBLE);
        }
    }

    /**
     * The selected web fragment may consume back itself; otherwise two presses within 3 seconds
     * send the user to the home screen without finishing this activity. First press: count 1 and a
     * toast; a second press before the reset gives 2 and starts the home intent.
     */
    @Override
    public void onBackPressed() {
        if(menuItems.size () >selectedPosition&&selectedPosition!=-1){
            MenuItem item = menuItems.get (selectedPosition);
            if(item.fragment instanceof MainWebFragment){
                MainWebFragment fra = (MainWebFragment) item.fragment;
                if(fra.handleBackPress ()){
                    return;
                }
            }
        }
        // Each press queues a reset 3 seconds later that returns backPressCount to 0.
        finishHandler.sendEmptyMessageDelayed (0, 3000);
        backPressCount++;
        if(backPressCount >= 2){
            Intent i= new Intent (Intent.ACTION_MAIN);
            i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory (Intent.CATEGORY_HOME);
            startActivity (i);
        }else{
            showToast (getString(R.string.moreClickFinish));
        }
    }
}
