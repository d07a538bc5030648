/*
 * Hosts the main screen: four tab fragments (home, work, a news web page, my) are added once into
 * contentLayout and then shown or hidden as the grid menu is tapped, with cutPosition recording
 * the visible tab for pull-to-refresh and back handling. On creation and on each new intent it
 * also acts on a pending card payload from BusinessCardManager, and a new intent's "type" extra
 * either selects a tab or, when absent, removes and rebuilds all tabs. Back presses let the web
 * tab go back first, then need two presses within two seconds to send the app to the home screen.
 * Storage permissions are requested on start.
 */
package com.gardevo.zhxy.school.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.school.fragment.SchoolHomeFragment;
import com.gardevo.zhxy.school.fragment.SchoolMyFragment;
import com.gardevo.zhxy.school.fragment.SchoolWorkFragment;
import com.gardevo.zhxy.school.utils.SchoolConstant;

import app.base.BaseActivity;
import app.common.ActivityCollector;
import app.api.menu.MenuItem;
import app.card.BusinessCardManager;
import app.menu.MenuAdapter;
import app.main.web.MainWebFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 **/
public class SchoolHomeActivity extends BaseActivity {


    /**
     * 消息
     **/
    public static final String MESSAGE = "14";
    /**
     * Type code for the home tab, matched against the card payload's "type".
     */
    public static final String INFO = "11";
    /**
     * 工作动态
     **/
    public static final String WORK = "12";
    /**
     * Type code that selects menu index 2, the news web tab, from both card payloads and intent
     * extras.
     */
    public static final String ATTENDANCE = "13";
    /**
     * Type code whose card payload carries a web address in "value", opened in the web page
     * screen.
     */
    public static final String TALK_CONTENT_REPLY = "4";
    /**
     * 查询
     **/
    public static final String QUERY = "15";
    /**
     * 关于我们
     **/
    public static final String ABOUT = "16";
    /**
     * 登录/退出
     **/
    public static final String LOGOUT = "17";
    @BindView(R.id.refreshView)
    public SwipeRefreshLayout refreshView;

    @BindView(R.id.mainGlide)
    public GridView mainGlide;

    @BindView(R.id.contentLayout)
    public LinearLayout contentLayout;


    /**
     * Insertion order in initPage fixes the indices used everywhere: 0 home, 1 work, 2 news, 3 my.
     */
    public List<MenuItem> dataMenuList = new ArrayList<>();
    /**
     * Index of the visible tab; set by showFra and read by the refresh listener and onBackPressed.
     */
    public int cutPosition = 0;
    /**
     * Back presses counted since the last reset; handlerMsg sets it back to 0 three seconds after
     * the latest press.
     */
    public int count = 0;
    /**
     * Cleared at the end of onCreate; jsToActivity only rebuilds tabs when it is false.
     */
    public boolean isFirst = true;
    /**
     * Any message resets the back-press counter; onBackPressed removes a pending one and reposts
     * it with a delay, so the reset comes three seconds after the last press.
     */
    public Handler handlerMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count = 0;
        }
    };
    public SchoolHomeFragment homeFragment;
    public SchoolWorkFragment workFragment;
    public MainWebFragment newsFragment;
    public SchoolMyFragment myFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout();
        setContentView(R.layout.activity_school_home);
        ButterKnife.bind(this);
        ActivityCollector.getInstance()
                .addActivity(this);
        // initData builds the tabs before initView installs the refresh listener, which reads
        // dataMenuList.
        initData();
        initView();
        isFirst = false;
        // A card payload stored before the activity started is handled once the tabs exist, since
        // it may call showFragment.
        dealMessage();
        requestGrandPermission();
    }

    private void initData() {

        initPage();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent's type is handled before the card payload, so a payload that selects a tab
        // wins over the intent extra.
        jsToActivity(intent);
        dealMessage();
    }

    /**
     * Installs the pull-to-refresh listener; calling it again replaces the previous one.
     */
    private void initView() {

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The tab code is mapped to a local case number: work 0, news 1, my 2; home (3) or
                // an unknown code falls to the default and refreshes the home tab.
                String menuCode = dataMenuList.get(cutPosition).menuCode;
                int menuPosition = -1;
                switch (menuCode) {
                    case "school_work":
                        menuPosition = 0;
                        break;
                    case "school_news":
                        menuPosition = 1;
                        break;
                    case "school_my":
                        menuPosition = 2;
                        break;
                    case "school_home":
                        menuPosition = 3;
                        break;
                }
                switch (menuPosition) {
                    case 0:
                        workFragment.refresh(refreshView);
                        break;
                    // The news tab has no refresh; its pull-to-refresh is disabled by the menu
                    // click handler.
                    case 1:

                        break;
                    case 2:
                        myFragment.refresh(refreshView);
                        break;
                    default: // 首页
                        homeFragment.refresh(refreshView);
                }
            }
        });
    }

    /**
     * Creates fresh fragments on each call, fills dataMenuList, attaches a new adapter to the grid
     * and adds all fragments with the first tab visible; jsToActivity calls it again after
     * removing the old fragments and clearing the list.
     */
    public void initPage() {
        homeFragment = new SchoolHomeFragment();
        workFragment = new SchoolWorkFragment();
        newsFragment = new MainWebFragment();
        myFragment = new SchoolMyFragment();

        dataMenuList.add(new MenuItem("school_home", "", homeFragment));
        dataMenuList.add(new MenuItem("school_work", "", workFragment));
        // Only the news item carries a URL, which initFragment passes to the web fragment as
        // arguments.
        newsFragment.setHideHeader(true);
        dataMenuList.add(new MenuItem("school_news", SchoolConstant.NEWS_URL, newsFragment));
        dataMenuList.add(new MenuItem("school_my", "", myFragment));
        adapterMainMenu = new MenuAdapter(dataMenuList);
        mainGlide.setAdapter(adapterMainMenu);
        adapterMainMenu.notifyDataSetChanged();
        initFragment(0);
        // Index 2 is the news web tab, so pull-to-refresh is turned off there; showFragment then
        // sets the same state again.
        mainGlide.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 2) {
                refreshView.setEnabled(false);
            } else {
                refreshView.setEnabled(true);
            }
            showFragment(position);
        });
    }

    public MenuAdapter adapterMainMenu;

    /**
     * Applies refresh enabling, menu highlight and fragment visibility for one index; card
     * payloads and intent extras select tabs through it too.
     */
    public void showFragment(int menuPosition) {
        refreshView.setEnabled(menuPosition != 2);
        adapterMainMenu.setSelected(menuPosition);
        showFra(menuPosition);
    }

    /**
     * Adds every fragment to contentLayout in one transaction, first handing web fragments their
     * URL as arguments since they are created without one, then shows the requested tab. When
     * menuPosition is outside the list this transaction is not committed.
     */
    public void initFragment(int menuPosition) {
        FragmentManager manager = SchoolHomeActivity.this.getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        // 放入所有fragment
        for (int i = 0; i < dataMenuList.size(); i++) {
            if (this.dataMenuList.get(i).fragment instanceof MainWebFragment) {
                Bundle bundle = new Bundle();
                // 网页fragment需要先setArguments传入url
                bundle.putString("url", this.dataMenuList.get(i).url);
                this.dataMenuList.get(i).fragment.setArguments(bundle);
            }
            trans.add(R.id.contentLayout, this.dataMenuList.get(i).fragment);
        }
        // hideFra builds and commits its own transaction hiding every tab.
        hideFra();
        // 根据选定的menu显示选定的fragment
        if (dataMenuList != null && menuPosition < dataMenuList.size()) {
            trans.show(this.dataMenuList.get(menuPosition).fragment);
            trans.commit();
        }
    }

    public void hideFra() {
        FragmentManager manager = SchoolHomeActivity.this.getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        for (int i = 0; i < dataMenuList.size(); i++) {
            trans.hide(dataMenuList.get(i).fragment);
        }
        trans.commit();
    }

    // 显示menu选中的页面
    public void showFra(int clickPostion) {
        // cutPosition is updated before the bounds check, so an out-of-range index is still
        // recorded; showing one fragment and hiding all others in one transaction leaves a single
        // tab visible, and exceptions from committing are printed and ignored.
        this.cutPosition = clickPostion;
        if (clickPostion < dataMenuList.size()) {
            try {
                FragmentManager manager = SchoolHomeActivity.this.getSupportFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                for (int i = 0; i < dataMenuList.size(); i++) {
                    if (i == clickPostion) {
                        trans.show(dataMenuList.get(i).fragment);
                    } else {
                        trans.hide(dataMenuList.get(i).fragment);
                    }
                }
                trans.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only a non-home tab holding a web fragment gets the first chance at the back press; if
        // it handles it, nothing else happens.
        if ((dataMenuList.size() > cutPosition) && (cutPosition != 0)) {
            MenuItem nxt = dataMenuList.get(cutPosition);
            // 如果当前显示的页面，是h5的，请优先由h5进行后退
            if (nxt.fragment instanceof MainWebFragment) {
                MainWebFragment fra = (MainWebFragment) nxt.fragment;
                if (fra.handleBackPress()) {
                    return;
                }
            }
        }

        // Reposting the reset message restarts the three-second window with each press.
        handlerMsg.removeMessages(0);
        handlerMsg.sendEmptyMessageDelayed(0, 3000);
        count++;
        exit();
    }

    /**
     * Example: a press at time t shows the finish message and records t with count 1; a second
     * press at t + 1.5 s has count 2 and a 1500 ms gap, so the home screen is launched; at t + 2.5
     * s the gap exceeds 2000 ms, so the message shows again and t moves. The activity is not
     * finished, only moved behind the launcher.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) <= 2000L && count >= 2) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            showToast(getString(R.string.school_finish));
            mExitTime = System.currentTimeMillis();
        }
    }

    /**
     * Time of the last back press that showed the finish message, in milliseconds since the epoch.
     */
    public long mExitTime;

    /**
     * A non-empty "type" selects a tab: WORK gives 1, ATTENDANCE 2, any other value 0. Without a
     * type, all fragments are removed and the tabs are rebuilt from scratch with the home tab
     * shown.
     */
    private void jsToActivity(Intent intent) {
        String type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case WORK:
                    showFragment(1);
                    break;
                case ATTENDANCE:
                    showFragment(2);
                    break;
                default:
                    showFragment(0);
                    break;
            }
        } else {
            // isFirst is already false whenever onNewIntent runs, so an intent without a type
            // always rebuilds.
            if (!isFirst) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                for (int i = 0; i < dataMenuList.size(); i++) {
                    trans.remove(dataMenuList.get(i).fragment);
                }
                trans.commit();
                dataMenuList.clear();
                cutPosition = 0;
                initData();
                initView();
            }


        }
    }


    /**
     * 卡片处理
     **/
    private void dealMessage() {
        // Reads the JSON string from BusinessCardManager and acts on its "type" by opening a
        // screen, switching tab or opening a web address. The stored payload is cleared after the
        // switch, so each payload acts once and an unknown type is cleared without action; a
        // payload that is not valid JSON or lacks "type" stays stored after the exception is
        // printed.
        if (!TextUtils.isEmpty(BusinessCardManager.getInstance().getExtras())) {
            try {
                JSONObject jsonObject = new JSONObject(BusinessCardManager.getInstance().getExtras());
                String type = jsonObject.getString("type");
                switch (type) {
                    case MESSAGE:
                        // 消息
                        gotoActivity(this, SchoolMessageActivity.class);
                        break;
                    case INFO:
                        // 首页
                        showFragment(0);
                        break;
                    case WORK:
                        // 工作
                        showFragment(1);
                        break;
                    case ATTENDANCE:
                        // 新闻
                        showFragment(2);
                        break;
                    case TALK_CONTENT_REPLY:
                        // 网页
                        String value = jsonObject.getString("value");
                        // An empty "value" returns before the clear below, so this payload remains
                        // stored.
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        Intent intent = new Intent(this, ActivityWebTitle.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", value);
                        startActivity(intent);
                        break;
                    case QUERY:
                        // 搜索
                        gotoActivity(this, SchoolSearchActivity.class);
                        break;
                    case ABOUT:
                        // 关于我们
                        gotoActivity(this, SchoolAboutActivity.class);
                        break;
                    case LOGOUT:
                        // 登录/退出
                        gotoActivity(this, SchoolLoginActivity.class);
                        break;
                }
                BusinessCardManager.getInstance().setExtras("");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the given screen with NEW_TASK and CLEAR_TOP, so an existing instance in the task is
     * brought forward with the screens above it closed; any failure shows an error toast instead
     * of crashing.
     */
    private void gotoActivity(Context context, Class className) {
        //intent 为自己创建的意图
        try {
            Intent intent = new Intent(context, className);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable t) {
            Toast.makeText(context, "打开页面错误", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断是否有储存权限，没有则请求
     */
    public boolean requestGrandPermission() {
        // Below Android 6.0 permissions are granted at install time, so true is returned without
        // checks.
        boolean isHavavPermission = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int wSDPermission = ContextCompat.checkSelfPermission(SchoolHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int rSDPermission = ContextCompat.checkSelfPermission(SchoolHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

            isHavavPermission = wSDPermission == PackageManager.PERMISSION_GRANTED
                    && rSDPermission == PackageManager.PERMISSION_GRANTED;
            // Missing either storage permission requests both together with request code 0; the
            // result arrives in onRequestPermissionsResult, and the return value only reflects the
            // state before the request.
            if(!isHavavPermission){
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(SchoolHomeActivity.this,
                        permissions,
                        0);
            }
        }
        return isHavavPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, so it is ignored.
        if(permissions.length == 0){
            return;
        }
        // Becomes false as soon as any requested permission was denied.
        boolean isHavePermission = true;
        for(int result:grantResults){
            if(result != PackageManager.PERMISSION_GRANTED){
                isHavePermission = false;
                break;
            }
        }
    }

}
