/*
 * Entry point of the SDK: a process-wide singleton that configures the native messaging core,
 * registers for network-change broadcasts and lazily creates the service objects. Loading the
 * class loads the native library. init builds SDKOptions from app_version, serviceIp and a data
 * directory, hands them to MainEntry, then registers the network receiver and signals app start
 * through PIMCallBack. Listeners kept in listenerList are ordered newest first. app_version and
 * serviceIp are read only while the options are built, so set them before calling init.
 */
package com.taldalia.sdk.ex_lib;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.taldalia.sdk.client.ClientService;
import com.taldalia.sdk.entry.MainEntry;
import com.taldalia.sdk.entry.SDKOptions;
import com.taldalia.sdk.file.FileService;
import com.taldalia.sdk.friend.FriendService;
import com.taldalia.sdk.msg.MessageService;
import com.taldalia.sdk.receivier.NetBroadcastReceiver;
import com.taldalia.sdk.session.SessionService;
import com.taldalia.sdk.tribe.TribeService;
import com.taldalia.sdk.user.UserService;
import com.taldalia.sdk.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PIMManager {

    //通知服务器的版本号
    public String app_version = "1.0.0";
    // 访问服务器的ip地址
    public String serviceIp = System.getProperty("zhxy.im_server", "203.0.113.10:9001");


    // 服务
    public ClientService clientService;
    public UserService userService;
    public SessionService sessionService;
    public MessageService messageService;
    public TribeService tribeService;
    public FriendService friendService;
    public FileService fileService;

    public static PIMManager instance;


    /**
     * Registered listeners, with the most recently set one at index 0; getListener returns this
     * same list, not a copy.
     */
    public List<PIMListener> listenerList = new ArrayList<>();


    /**
     * 1.开启或者关闭Log日志
     *
     * @param isTrue
     */

    public void setDebug(boolean isTrue) {
        // true keeps warnings visible at WARN level; false turns logging off entirely with NOLOG.
        if (isTrue) {
            LogUtil.changeLogLevel(LogUtil.LogLevel.WARN);
        } else {
            LogUtil.changeLogLevel(LogUtil.LogLevel.NOLOG);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one PIMManager.
     */
    public static synchronized PIMManager getInstance() {
        if (instance == null) {
            instance = new PIMManager();
        }
        return instance;
    }

    /**
     * 初始化 IMManager
     */
    public void init(Context mContext) {
        // Options are built before the receiver and appStart run; any exception inside initIm is
        // caught there, so the later steps still run.
        initIm(mContext);
        //注册网络广播接收
        initNetReceiver(mContext);

        PIMCallBack.getInstance().appStart();

    }


    /**
     * Each call creates and registers a new NetBroadcastReceiver on the given context for Wi-Fi
     * on/off, Wi-Fi network state and connectivity changes.
     */
    public void initNetReceiver(Context mContext) {
        //注册网络广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//WIFI开关
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//网络状态变化
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetBroadcastReceiver mReceiver = new NetBroadcastReceiver();
        mContext.registerReceiver(mReceiver, intentFilter);
    }


    /**
     * 更换服务器地址
     *
     * @param strUrl
     */
    public void setUpUrlIp(String strUrl) {
        // Only stores the address; it is used the next time initIm builds SDKOptions, so a call
        // after init does not change the options already passed in.
        serviceIp = strUrl;

    }

    private void initIm(Context mContext) {
        try {
            SDKOptions opt = new SDKOptions();
            opt.setApp_version(app_version);
            String brand = Build.BRAND;
            opt.setHardware_info(brand);
            opt.setServer_addr(serviceIp);
            opt.setTimeout((short) 6);

            // getExternalFilesDir can return null when external storage is not available. The
            // app-private files directory is used in that case.
            File dataDir = mContext.getExternalFilesDir("imsdkdata");
            if (dataDir == null) {
                dataDir = new File(mContext.getFilesDir(), "imsdkdata");
            }
            String rootPath = dataDir.getPath();
            File imgDir = new File(rootPath);
            // mkdirs also creates missing parent folders; its boolean result is ignored.
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }

            opt.setUser_path(rootPath);
            MainEntry mainEntry = new MainEntry();
            // The same rootPath is passed as the user data path.
            mainEntry.Init(opt);
            LogUtil.i("znh_init", "init set main entry");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean hasWritePre(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        // checkPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the app
        // holds the permission.
        boolean hasWritePre = (localPackageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == 0);
        if (hasWritePre) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 初始化监听
     */

    //提供对外接收消息的方法
    public void setListener(PIMListener listener) {

        // An entry that is the same instance, compared by reference, is removed first, so setting
        // a listener again moves it to the front instead of adding a duplicate.
        for (int i = 0; i < listenerList.size(); i++) {
            PIMListener getListener = listenerList.get(i);
            if (listener == getListener) {
                listenerList.remove(i);

            }
        }
        // Inserting at index 0 puts the latest listener first in iteration order.
        listenerList.add(0, listener);

    }

    public List<PIMListener> getListener() {
        return listenerList;
    }

    public void removeListener(PIMListener listener) {
        // Removes the first entry equal to listener and does nothing if it is absent.
        listenerList.remove(listener);
    }

    /**
     * 获取服务类
     */
    public ClientService getClientService() {
        // Each service is created on first request and the same object is returned afterwards; the
        // other service getters follow this pattern.
        if (clientService == null) {
            clientService = new ClientService();
        }
        return clientService;
    }

    public UserService getUserService() {
        if (userService == null) {
            userService = new UserService();
        }
        return userService;
    }


    public SessionService getSessionService() {
        if (sessionService == null) {
            sessionService = new SessionService();
        }
        return sessionService;
    }


    public MessageService getMessageService() {
        if (messageService == null) {
            messageService = new MessageService();
        }
        return messageService;
    }

    public TribeService getTribeService() {
        if (tribeService == null) {
            tribeService = new TribeService();
        }
        return tribeService;
    }


    public FriendService getFriendService() {
        if (friendService == null) {
            friendService = new FriendService();
        }
        return friendService;
    }

    public FileService getFileService() {
        if (fileService == null) {
            fileService = new FileService();
        }
        return fileService;
    }

    static {
        // Runs once when the class is initialized, before getInstance can return;
        // System.loadLibrary throws UnsatisfiedLinkError if the pjim library cannot be found.
        System.loadLibrary("pjim");
    }
}
