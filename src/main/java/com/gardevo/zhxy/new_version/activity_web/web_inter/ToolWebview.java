/*
 * Hosts a WebView for either an Activity or a Fragment and connects page JavaScript to native
 * features: photo upload, location, QR scanning, sharing, app launching, selection popups, file
 * downloads and logout. The init overload sets isActivity, and that flag picks act or fra for
 * every later context, start or finish call. Call order matters: init, then initWebView, then
 * setWebJsListener, which registers the ysapp bridge, then loadUrl. Most bridge callbacks store
 * their arguments in public fields and post a code to handlerAlert, whose handler opens screens or
 * popups. Results come back through onActivityResult, which the host must forward, or through
 * listeners. They are returned to the page by loading javascript: URLs that call page functions
 * such as getLocationResult or selectPicResult.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.taldalia.sdk.ex_lib.PIMManager;
import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.search_friedn.ActivitySearchFriend;
import com.gardevo.zhxy.application.PJIMApplication;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.AdpterItemSelect;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.ItemWebSelect;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.LocationResult;
import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.PicResult;
import com.gardevo.zhxy.new_version.activity_zcode.ActivityZCode;
import com.gardevo.zhxy.new_version.map.ActivitySendLocation;
import com.gardevo.zhxy.new_version.z_xing.android.CaptureActivity;
import com.gardevo.zhxy.school.activity.SchoolAboutActivity;
import com.gardevo.zhxy.school.activity.SchoolLoginActivity;
import com.gardevo.zhxy.school.activity.SchoolMessageActivity;
import com.gardevo.zhxy.school.activity.SchoolSearchActivity;
import com.gardevo.zhxy.school.utils.NavigationTool;
import com.gardevo.zhxy.school.utils.ShareTool;
import com.gardevo.zhxy.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.app.lib.module.imageselect.ImageSelector;
import app.card.BusinessCardManager;
import app.card.Navigator;
import app.card.ExtraItem;
import app.card.UrlUtils;
import app.callback.GeoClickListener;
import app.userinfo.ImageUtil;
import app.userinfo.LocationHelper;
import app.util.FileUtil;
import app.userinfo.DensityUtil;
import app.localimage.ui.MediaItem;
import app.api.ping.PingRequest;
import app.api.ping.PingResponse;
import app.net.ApiResult;
import app.net.HttpTask;
import app.common.StoragePaths;
import app.push.HmsHelper;
import g.i.a.i.bean.DividerItem;
import app.common.api.download.DownloadManager;
import app.common.core.message.location.LocationSender;
import app.base.BaseActivity;
import app.common.lib.widget.DownloadProgressDialog;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields, so two WebViews driven by one instance would overwrite each
 * other's pending callbacks and stored arguments.
 */
public class ToolWebview {
    /**
     * Shared by the criteria popup and the map app popup; isShowPop dismisses whichever one is
     * showing.
     */
    public PopupWindow popupWindow;
    /**
     * Result codes for the upload flow: 102 for camera capture and 202 for a gallery pick.
     * onActivityResult routes both to the WebView upload callbacks, and getPermissionCamera also
     * uses 102 as its permission request code.
     */
    public static final int
            REQUEST_CAMERA = 102,
            REQUEST_CHOOSE = 202;
    /**
     * Same value as the literal code LocationPos passes when it requests location permissions.
     */
    public static final int reqPremission = 5362;
    public Fragment fra;
    public Activity act;
    /**
     * Callback from the legacy openFileChooser path, answered with a single Uri or null.
     */
    public ValueCallback mUploadMessage;
    /**
     * Defaults to true and is changed only by the init overloads.
     */
    public boolean isActivity = true;
    /**
     * Callback from onShowFileChooser, answered with a Uri array or null. It must be cleared after
     * answering so the next chooser request is accepted.
     */
    public ValueCallback mUploadMessagesAboveL;
    /**
     * Output target of the latest camera capture; set by openCarcme and read when result code 102
     * comes back.
     */
    public Uri cameraUri;
    public WebView webView;
    /**
     * Cookie string captured in onPageFinished for the last fully loaded page; it can be null when
     * CookieManager holds none for that URL.
     */
    public String webLoadfinishCokit = "";
    /**
     * Optional listener for progress, page finish, title, refresh and the top-right button; every
     * use checks it for null first.
     */
    public InterWebLoading webLoading;
    /**
     * Items passed from JavaScript by selectItem; handlerAlert message 2 reads them later.
     */
    public List<ItemWebSelect> selectData;
    /**
     * JSON from showRightBtn. Message 7 reads its "type" and "icon", and clickTopRight reads its
     * "value".
     */
    public String paraTopRight = "";
    /**
     * Raw string passed unchanged to webLoading.controlReflush by message 8.
     */
    public String controlReflush = "";

    /**
     * Acts only on a ping response with code 0. It then ends the IM client session, clears the
     * stored session, unregisters push, posts a DividerItem event, opens the login screen and
     * finishes the host. Any other code shows the server's error text and stays on the page.
     */
    private void loginOut(BaseActivity base) {
        base.showProgressDialog("");
        PingRequest loginOutUp = new PingRequest();
        loginOutUp.start(new PingResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                if(response.code == 0) {
                    PIMManager.getInstance().getClientService().Logout();
                    BusinessCardManager.getInstance().clearSession();
                    try {
                        // With HMS support it reads the app id from the AGConnect config, fetches
                        // the HCM token and deletes it; otherwise it removes the push alias set to
                        // the user id. Any failure here is only printed, so logout still
                        // completes.
                        if (HmsHelper.isSupported()) {
                            AGConnectServicesConfig options = AGConnectServicesConfig.fromContext(base);
                            String gHPushToken = options.getString("client/app_id");
                            String token = HmsInstanceId.getInstance(base).getToken(gHPushToken, "HCM");
                            HmsInstanceId.getInstance(base).deleteToken(gHPushToken, token);
                        } else {
                            MiPushClient.unsetAlias(base, "" + BusinessCardManager.getInstance().getUserInfo().userId, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new DividerItem());
                    Intent intent = new Intent(base, SchoolLoginActivity.class);
                    base.startActivity(intent);
                    base.finish();
                }else{
                    base.showToast(response.errStr);
                }
            }
        });
    }

    /**
     * Fragment mode: getContext then returns fra.getContext(), which is null while the fragment is
     * detached.
     */
    public void init(Fragment fra) {
        this.isActivity = false;
        this.fra = fra;
    }

    /**
     * Activity mode. The two overloads set only one of act or fra; getAct tries act first, then
     * fra.
     */
    public void init(Activity act) {
        this.isActivity = true;
        this.act = act;
    }

    /**
     * A fragment start delivers the result to the fragment's onActivityResult. In either mode,
     * results reach this class only when the host forwards them to onActivityResult.
     */
    public void startActivtyFromResult(Intent intent, int req) {
        if (isActivity) {
            act.startActivityForResult(intent, req);
        } else {
            fra.startActivityForResult(intent, req);
        }
    }

    public Context getContext() {
        if (isActivity) {
            return act;
        } else {
            return fra.getContext();
        }

    }

    public void setWebLoaingListenr(InterWebLoading listenr) {
        this.webLoading = listenr;
    }

    /**
     * Must run before setWebInterFace, setWebJsListener or any load, because those methods use the
     * webView field assigned here. Installing both clients routes page events, JS dialogs, file
     * choosers and navigation through this class.
     */
    public void initWebView(WebView web) {
        webView = web;
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.canGoForward();
        webView.canGoBack();
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings settings = web.getSettings();
        settings.setAllowFileAccess(true);
        // JavaScript must be on for the ysapp bridge and for the javascript: URLs this class loads
        // to return results.
        settings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Enables localStorage and sessionStorage for the page.
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page honours its viewport meta tag and starts zoomed
        // out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        web.setDrawingCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // The geolocation permission store goes under the app-private "database" directory, which
        // getDir creates if it is missing.
        String dir = web.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
    }

    public void setWebInterFace(InterWeb jsIn) {
        // Page scripts reach the InterWeb callbacks through a global named ysapp. The object
        // becomes visible to pages loaded after this call.
        webView.addJavascriptInterface(new JsInterfaceWeb(jsIn), "ysapp");
    }

    public void loadUrl(String url) {
        url = UrlUtils.appendToken(url);
        synCookies(getContext(), url);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (BusinessCardManager.getInstance().getUseInfo() != null) {
            if (!url.contains("ticket")) {
                builder.appendQueryParameter("ticket", BusinessCardManager.getInstance().getUseInfo().getToken());
            }
        }
       url= builder.toString();
       // URLs that isFile marks as files are not shown in the WebView. They go to the download
       // flow, and mDownloadSuccessFinish is set for isDownloadSuccessFinish to report. This
       // happens only if setWebJsListener already created mWebInterFace; otherwise nothing loads.
       if(!isFile(url)) {
           webView.loadUrl(url);
       }else{
           if(mWebInterFace!=null){
               mWebInterFace.downloadFile(url);
               mDownloadSuccessFinish = true;
           }
       }
        LogUtil.debug("webview", builder.toString());
    }

    private boolean isFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            if ((url.startsWith("https") || url.startsWith("http")) && url.contains("?")) {
                int x = url.indexOf("?");
                String newUrl = url.substring(0, x);
                if(FileUtil.isFileUrl(newUrl)){
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same split as isFile and returns FileUtil.getExtension of the part before "?". Any
     * non-http or query-less URL gives "".
     */
    private String getFileExtend(String url) {
        if (!TextUtils.isEmpty(url)) {
            if ((url.startsWith("https") || url.startsWith("http")) && url.contains("?")) {
                int x = url.indexOf("?");
                String newUrl = url.substring(0, x);
                return FileUtil.getExtension(newUrl);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Replaces the cookie store with a single auth cookie for this URL. Its value is the user's
     * token, or empty without user info, e.g. "_iplatform_auth_=abc;path=/;". The catch also
     * covers CookieSyncManager.getInstance throwing when no instance was created.
     */
    @SuppressLint("NewApi")
    public void synCookies(Context context, String url) {
        String text = BusinessCardManager.getInstance().getUseInfo() == null ? "" : "" + BusinessCardManager.getInstance().getUseInfo().getToken();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("_iplatform_auth_=%s;", text));
        stringBuilder.append(String.format("path=/;"));
        String cookieString = stringBuilder.toString();
        LogUtil.info("lqw_synCookies_func", "set url" + url);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing first means cookies from earlier sessions or other sites do not survive a load
        // made through loadUrl.
        cookieManager.removeAllCookie();
        try {
            cookieManager.setCookie(url, cookieString);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadWorkHead(String url) {
        loadUrl(url);
    }


    public void loadMainWeb(String url) {
        loadUrl(url);
    }

    public String getFinishCokit() {
        return webLoadfinishCokit;
    }

    /**
     * Prepares a capture target, then launches the camera with result code 102. On N and later the
     * target is a new MediaStore row, because file Uris cannot be handed to other apps there;
     * earlier versions use a plain path Uri. The camera launches only when getPermissionCamera
     * finds all three permissions granted, and the Activity cast requires the fragment's context
     * to be an Activity in fragment mode.
     */
    public void openCarcme() {
        String vFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        File vFile = new File(vFilePath);
        if (vFile.exists()) {
            vFile.delete();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, new File(Environment.getExternalStorageDirectory().getPath() + "/", System.currentTimeMillis() + ".jpg").getAbsolutePath());
            cameraUri = getContext().getContentResolver().
                    insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            cameraUri = Uri.parse(vFile.getPath());
        }

        //指定图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        //检查app的相机拍摄权限
        if (getPermissionCamera((Activity) getContext())) {
            startActivtyFromResult(intent, REQUEST_CAMERA);
        }
    }

    private void chosePicture() {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // "android.intent.action.GET_CONTENT"
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        Intent.createChooser(innerIntent, null);
        startActivtyFromResult(innerIntent, REQUEST_CHOOSE);
    }

    /**
     * Accepts the picked Uri when its path ends in .png or .jpg in either case, or when the
     * resolver reports an image MIME type. String.valueOf turns a null type into "null", which
     * fails that test. Otherwise it shows a toast and returns null; a non-null data must carry a
     * non-null getData().
     */
    private Uri afterChosePic(Intent data) {
        if (data != null) {
            String thePath = data.getData().getPath();
            if (thePath != null && (thePath.endsWith(".png") || thePath.endsWith(".PNG") || thePath.endsWith(".jpg") || thePath.endsWith(".JPG")
                    || String.valueOf(getContext().getContentResolver().getType(data.getData())).startsWith("image/"))) {
                return data.getData();
            }
            Toast.makeText(getContext(), getContext().getString(R.string.updatepicinfo), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Offers take-photo or pick-picture. Cancelling answers any pending upload callback with null,
     * so the page sees an empty selection and the next chooser request is not blocked.
     */
    private void selectImage() {
        String[] selectPicTypeStr = {getContext().getString(R.string.take_photo), getContext().getString(R.string.get_picture)};

        AlertDialog.Builder builder_citySelect = new AlertDialog.Builder(getContext());
        builder_citySelect.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mUploadMessagesAboveL != null) {
                    mUploadMessagesAboveL.onReceiveValue(null);
                    mUploadMessagesAboveL = null;
                }
            }
        });
        // Index 0 opens the camera and index 1 the gallery, matching the order of
        // selectPicTypeStr.
        builder_citySelect.setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //拍照
                        openCarcme();
                        break;
                    case 1:
                        //选图片
                        chosePicture();
                        break;
                }
            }
        });
        builder_citySelect.show();
    }

    /**
     * Handles WebView UI hooks: geolocation prompts, JS confirm and alert, load progress, and file
     * chooser requests.
     */
    public class MyWebChromeClient extends WebChromeClient{
        private MyWebChromeClient() {
        }

        //处理定位的授权
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants every origin location access without retaining the decision, so each request
            // is granted afresh.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        /**
         * Shows the message in a ConfirmDialog and returns true, so the script blocks until result
         * is answered. The clicked label is compared with the localized "sure" string, and any
         * other button cancels. textViewConfirm and dialogStyleConfrim are rebuilt on every call.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            textViewConfirm = new TextView(getContext());
            textViewConfirm.setText(message);
            dialogStyleConfrim = new ConfirmDialog(getContext(), textViewConfirm, getContext().getString(R.string.sure), getContext().getString(R.string.cancel), new ConfirmCallback() {
                @Override
                public void click(String str) {
                    if (str.equals(getContext().getString(R.string.sure))) {
                        result.confirm();
                    } else {
                        result.cancel();
                    }
                    dialogStyleConfrim.dismiss();
                }
            });
            textViewConfirm.setText(message);
            if (!dialogStyleConfrim.isShowing()) {
                dialogStyleConfrim.show();
            }
            return true;
        }

        //自定义alect
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // Confirms at once, so the script resumes immediately and the dialog below is only
            // informational. Returning true suppresses the WebView's default alert.
            result.confirm();
            try {
                textViewAlert = new TextView(getContext());
                textViewAlert.setText(message);
                dialogStyleAlert = new ConfirmDialog(getContext(), textViewAlert, "确定", new ConfirmCallback() {
                    @Override
                    public void click(String str) {
                        dialogStyleAlert.dismiss();
                    }
                });
                textViewAlert.setText(message);
                if (!dialogStyleAlert.isShowing()) {
                    dialogStyleAlert.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Forwards the 0–100 progress value to the listener when one is set.
            if (webLoading != null) {
                webLoading.onProgressChanged(view, newProgress);
            }
        }


        /**
         * Hook called by name on older WebViews for file inputs. While an earlier mUploadMessage
         * is unanswered, new requests are ignored; acceptType is not used, and selectImage always
         * offers images.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                return;
            }

            mUploadMessage = uploadMsg;
            //启动对话框选择照片或者拍照
            selectImage();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        /**
         * capture is ignored; the call behaves like the two-argument form.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }


        /**
         * An unanswered earlier callback gets null before it is replaced, since each callback
         * expects exactly one answer. Returning true commits this client to answering
         * filePathCallback; fileChooserParams is not read.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
            }
            mUploadMessagesAboveL = filePathCallback;
            //启动对话框选择照片或者拍照
            selectImage();
            return true;
        }


    }


    /**
     * Handles results the host forwards. Codes 102 and 202 complete upload callbacks, 1000 is the
     * location picker, 1002 the scanner and 1001 the image selector. For 1000–1002, only RESULT_OK
     * is handled, so on cancel the page is not called.
     */
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        /**
         * 上传图片的逻辑
         */
        if (reqCode == REQUEST_CAMERA || reqCode == REQUEST_CHOOSE) {
            // Both callback styles can be pending. The Lollipop one is answered first, and when no
            // legacy callback exists the method returns right after.
            if (mUploadMessagesAboveL != null) {
                onActivityResultAboveL(reqCode, resultCode, data);
            }
            if (mUploadMessage == null) {
                return;
            }
            // A cancelled or failed result leaves uri null, so the legacy callback is still
            // answered, with null, and then cleared.
            Uri uri = null;
            //判断是启用摄像头还是相册
            if (reqCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK)
                uri = cameraUri;
            //获取到图片的路径
            if (reqCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK)
                uri = afterChosePic(data);
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        } else if (reqCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The chosen place is read from the LocationSender singleton rather than from data.
            // Its JSON is passed in single quotes to the page's getLocationResult.
            ExtraItem locationTemp = LocationSender.getInstance().getLocation();
            LocationResult location = new LocationResult();
            location.lat = locationTemp.getLatitude();
            location.lon = locationTemp.getLongitude();
            location.address = locationTemp.getDescription();
            LogUtil.info("lqw_select_location", location.getResult());
            webView.loadUrl("javascript:getLocationResult('" + location.getResult() + "')");
        } else if (reqCode == 1002 && resultCode == Activity.RESULT_OK) {
            // The scanner returns text under "context". Text starting with "http", which also
            // covers "https", opens in a new web screen; other text goes to the page's
            // scanningResult.
            if (data.hasExtra("context")) {
                String result = data.getStringExtra("context");
                if (!TextUtils.isEmpty(result)) {
                    if (result.startsWith("http") || result.startsWith("https")) {
                        ActivityWebTitle.toWeb(getContext(), result);
                    } else {
                        // Escapes text for a single-quoted JS string inside a javascript: URL.
                        // JSONObject.quote escapes quotes, backslashes and control characters and
                        // adds outer double quotes, which substring strips. Then ' becomes \' and
                        // % becomes %25, because loadUrl percent-decodes javascript: URLs. For
                        // example, it's 5% becomes it\'s 5%25, and the page receives it's 5%.
                        String quoted = JSONObject.quote(result);
                        webView.loadUrl("javascript:scanningResult('" + quoted.substring(1, quoted.length() - 1).replace("'", "\\'").replace("%", "%25") + "')");
                    }
                }
            }
        } else if (reqCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Only the first selected image is reported; message 3 sets the max count to 1. An
            // empty selection reports code 1 with an error message, and success reports code 0
            // with the MediaItem.
            ArrayList<MediaItem> images = (ArrayList<MediaItem>) ImageSelector.getInstance().getSelected();
            if (images.size() <= 0) {
                PicResult picResult = new PicResult();
                picResult.code = 1;
                picResult.msg = getContext().getString(R.string.get_picture_err);
                String para = "javascript:selectPicResult('" + picResult.getResult() + "')";
                webView.loadUrl(para);
                return;
            }
            MediaItem imageBean = images.get(0);
            PicResult picResult = new PicResult();
            picResult.imageBeans.add(imageBean);
            picResult.code = 0;
            String para = "javascript:selectPicResult('" + picResult.getResult() + "')";
            webView.loadUrl(para);
        }

    }

    /**
     * Maps the result to a Uri array: camera gives {cameraUri}, gallery gives the parsed data
     * string, and anything else, including cancel, gives null. Clearing the field afterwards keeps
     * the next onShowFileChooser from replacing an already-answered callback.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            results = new Uri[]{cameraUri};
        } else {
            if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
        }

        mUploadMessagesAboveL.onReceiveValue(results);
        mUploadMessagesAboveL = null;
    }


    /**
     * Request codes for the location picker, image selector and scanner. onActivityResult matches
     * the same values as literals 1000, 1001 and 1002.
     */
    public final int toLocaiont = 1000;
    public final int toPic = 1001;
    public final int toScanning = 1002;
    public final int toOpenApp = 1003;

    /**
     * Creates the InterWeb implementation once and registers it as ysapp on each call. Callbacks
     * that post to handlerAlert run their UI work on that handler's Looper rather than on the
     * calling thread. The stored fields are read when the message is handled, so if two calls
     * arrive before handling, the later arguments serve both.
     */
    public void setWebJsListener() {
        if (mWebInterFace == null) {
            mWebInterFace = new InterWeb() {
                @Override
                public void getLocation() {
                    // Without permissions this only requests them and returns, and the page gets
                    // nothing until it calls again.
                    if (LocationPos()) {
                        getPhoneLocation();
                    }

                }

                @Override
                public void toScanning() {
                    // Message 4 checks camera and storage permissions before opening the scanner.
                    handlerAlert.sendEmptyMessage(4);
                }

                @Override
                public void toActivity(String type, String value) {
                    LogUtil.info("lqw_toAct", "type=" + type + "     value=" + value);
                    // Stored for message 5, which maps type strings to screens.
                    toActivityType = type;
                    toActivityValue = value;
                    handlerAlert.sendEmptyMessage(5);

                }

                @Override
                public void toShare() {
                    handlerAlert.sendEmptyMessage(6);
                }

                @Override
                public void toSelectImg() {
                    handlerAlert.sendEmptyMessage(3);
                }

                @Override
                public void actFinish() {
                    // Finishes the host with RESULT_OK and no result data.
                    LogUtil.info("lqw_web_finish", "@@@@@@");
                    if (isActivity) {
                        act.setResult(Activity.RESULT_OK);
                        act.finish();
                    } else {
                        fra.getActivity().setResult(Activity.RESULT_OK);
                        fra.getActivity().finish();
                    }
                }

                @Override
                public void selectItem(List<ItemWebSelect> sd) {
                    selectData = sd;
                    handlerAlert.sendEmptyMessage(2);
                }

                @Override
                public void showRightBtn(String para) {
                    paraTopRight = para;
                    handlerAlert.sendEmptyMessage(7);
                }

                @Override
                public void startLocation(String pra) {
                    // After the permission check, "1" starts continuous positioning pushed to the
                    // page's positioning(), and any other value stops it.
                    paramater = pra;
                    if (LocationPos()) {
                        getPosition();
                    }
                }

                @Override
                public void appControlReflush(String prarmeter) {
                    controlReflush = prarmeter;
                    handlerAlert.sendEmptyMessage(8);
                }

                @Override
                public void sendMsgTo(String title, String info, String icon, String url) {
                    Context context = null;
                    if (isActivity) {
                        context = act;
                    } else {
                        context = fra.getActivity();
                    }
                    ShareTool.sendMsgWebUrlText(context, title, info, icon, url);
                }

                @Override
                public void sendCutUserTo(String title, String info, String icon, String url) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("type", "35");
                        JSONObject con = new JSONObject();
                        con.put("title", title);
                        con.put("introduction", info);
                        con.put("toUrl", url);
                        con.put("msgIcon", icon);
                        jsonObj.put("content", con);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent res = new Intent();
                    res.putExtra("share", jsonObj.toString());
                    if (isActivity) {
                        act.setResult(Activity.RESULT_OK, res);
                        act.finish();
                    } else {
                        fra.getActivity().setResult(Activity.RESULT_OK, res);
                        fra.getActivity().finish();
                    }
                }

                @Override
                public void sendImageTo(String imgPath, int w, int h) {
                    Context context = null;
                    if (isActivity) {
                        context = act;
                    } else {
                        context = fra.getActivity();
                    }
                    ShareTool.sendMsgWebImgInfo(context, imgPath, w, h);
                }

                @Override
                public void sendTextTo(String text) {
                    Context context = null;
                    if (isActivity) {
                        context = act;
                    } else {
                        context = fra.getActivity();
                    }
                    ShareTool.sendMsgWebText(context, text);
                }

                @Override
                public void setPageTitle(String text) {
                    // Stored for message 9, which passes it to the listener.
                    title = text;
                    handlerAlert.sendEmptyMessage(9);
                }

                @Override
                public void openApp(String android, String url) {
                    Activity c;
                    if (isActivity) {
                        c = act;
                    } else {
                        c = fra.getActivity();
                    }
                    boolean result = NavigationTool.isExist(c, android);
                    if (!result) {
                        handlerAlert.sendEmptyMessage(11);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            NavigationTool.toNavigation(c, url);
                            return;
                        }
                        try {
                            // Rebuilds a MAIN/LAUNCHER intent for the package's launch component
                            // with NEW_TASK and RESET_TASK_IF_NEEDED. getLaunchIntentForPackage
                            // returns null for a package with no launcher activity; the resulting
                            // exception lands in the catch and reports 'false'.
                            Intent intent2 = c.getPackageManager().getLaunchIntentForPackage(android);
                            String component = intent2.getComponent().getClassName();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName componentName = new ComponentName(android, component);
                            intent.setComponent(componentName);
                            c.startActivity(intent);
                            handlerAlert.sendEmptyMessage(10);
                        } catch (Exception e) {
                            handlerAlert.sendEmptyMessage(11);
                        }
                    }
                }

                @Override
                public void toNavigation() {
                    handlerAlert.sendEmptyMessage(12);
                }

                @Override
                public void downloadFile(String url) {
                    // Skips while a progress dialog exists, so only one download runs at a time.
                    // Parse or I/O exceptions are printed, and the page is not told.
                    try {
                        if(downloadProgress==null)
                        download(url);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void logout() {
                    // Requires the host activity to be a BaseActivity, otherwise the cast throws.
                    loginOut((BaseActivity) getAct());
                }

                @Override
                public void changeTitle(String parameter) {
                    // Updates the title only when the host came from init(Activity) and is an
                    // ActivityWebTitle; fragment mode ignores the call.
                    if(act!=null && act instanceof ActivityWebTitle){
                        ((ActivityWebTitle)act).getTitleTextView().setText(parameter);
                    }
                }
            };
        }
        setWebInterFace(mWebInterFace);
    }

    /**
     * Refreshes the location, then installs the listener. The first value passed to clickPos
     * becomes lat and the second lon; the address string is not sent, and errors are ignored.
     */
    public void getPhoneLocation() {
        LocationHelper.getInstance().refreshLocation();
        LocationHelper.getInstance().setMapListener(new GeoClickListener() {
            @Override
            public void clickPos(double pos, double type, String add) {
                LocationResult location = new LocationResult();
                location.lat = pos;
                location.lon = type;
                LogUtil.info("lqw_select_location", location.getResult());
                webView.loadUrl("javascript:getLocationResult('" + location.getResult() + "')");
            }

            @Override
            public void err(String str) {

            }
        });
    }

    public String toActivityType = "";
    public String toActivityValue = "";
    public String title = "";
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that builds the
     * object. Codes: 0 setUpBench, 1 location picker, 2 criteria popup, 3 image selector, 4
     * scanner, 5 toActivity, 6 sharePic, 7 top-right button, 8 refresh, 9 title, 10 and 11
     * openAppResult, 12 map app popup.
     */
    public Handler handlerAlert = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                webView.loadUrl("javascript:setUpBench()");
            } else if (msg.what == 1) {
                if (isActivity) {
                    // Both branches use request code 1000, so the result reaches the location
                    // branch of onActivityResult.
                    ActivitySendLocation.startForResult(getAct(), toLocaiont);
                } else {
                    ActivitySendLocation.startFromFragment(fra, toLocaiont, false);
                }

            } else if (msg.what == 4) {
                // hasPermission needs write storage, camera and read storage. When any is missing,
                // it shows a toast and requests permissions with code 105; the scan is not retried
                // here.
                if (isActivity) {
                    if (hasPermission(getAct())) {
                        CaptureActivity.start(getAct(), "black", toScanning);
                    } else {
                        Toast.makeText(getAct(), "用户未授予权限，请手动赋予", Toast.LENGTH_SHORT).show();
                        getWritePre(getAct(), 105);
                    }

                } else {
                    if (hasPermission(fra.getActivity())) {
                        CaptureActivity.start(fra, "black", toScanning);
                    } else {
                        Toast.makeText(getAct(), "用户未授予权限，请手动赋予", Toast.LENGTH_SHORT).show();
                        getWritePre(fra.getActivity(), 105);
                    }
                }
            } else if (msg.what == 3) {
                if (isActivity) {
                    // Allows one image, hides the camera tile and uses result code 1001.
                    ImageSelector.getInstance()
                            .setRequestCode(toPic)
                            .setMaxCount(1)
                            .setShowCamera(false).start(getAct());
                } else {
                    ImageSelector.getInstance()
                            .setMaxCount(1)
                            .setRequestCode(toPic)
                            .setShowCamera(false).start(fra);
                }
            } else if (msg.what == 5) {
                // "1" and "2" do nothing here. "3" opens the code screen for the current user, "4"
                // opens toActivityValue as a web page, and "5" opens friend search. "11"–"13" open
                // home with that type, "14"–"17" open the message, search, about and login
                // screens, and unknown types are ignored.
                if (toActivityType.equals("1") || toActivityType.equals("2")) {


                } else if (toActivityType.equals("3")) {
                    if (isActivity)
                        ActivityZCode.start((Activity) getAct(), BusinessCardManager.getInstance().getUserInfo().userId);
                    else {
                        ActivityZCode.start(fra, BusinessCardManager.getInstance().getUserInfo().userId);
                    }
                } else if (toActivityType.equals("4")) {
                    LogUtil.info("lqw_toact_web", "跳转到网页");
                    ActivityWebTitle.toWeb(getContext(),toActivityValue);
                } else if (toActivityType.equals("5")) {
                    ActivitySearchFriend.start(getContext());
                } else if (toActivityType.equals("11") || toActivityType.equals("12") || toActivityType.equals("13")) {
                    Navigator.startHomeWithType(getAct(), toActivityType);
                } else if (toActivityType.equals("14")) {
                    if (isActivity) {
                        Navigator.startActivityOf(getAct(), SchoolMessageActivity.class);
                    } else {
                        Navigator.startFragmentActivity(fra, SchoolMessageActivity.class);
                    }
                } else if (toActivityType.equals("15")) {
                    if (isActivity) {
                        Navigator.startActivityOf(getAct(), SchoolSearchActivity.class);
                    } else {
                        Navigator.startFragmentActivity(fra, SchoolSearchActivity.class);
                    }
                } else if (toActivityType.equals("16")) {
                    if (isActivity) {
                        Navigator.startActivityOf(getAct(), SchoolAboutActivity.class);
                    } else {
                        Navigator.startFragmentActivity(fra, SchoolAboutActivity.class);
                    }
                } else if (toActivityType.equals("17")) {
                    if (isActivity) {
                        Navigator.startActivityOf(act, SchoolLoginActivity.class);
                    } else {
                        Navigator.startFragmentActivity(fra, SchoolLoginActivity.class);
                    }
                }
            } else if (msg.what == 7) {
                if (webLoading != null) {
                    try {
                        // Bad JSON is printed and the button stays unchanged; missing keys become
                        // 0 and "".
                        JSONObject jsonObject = new JSONObject(paraTopRight);
                        int type = jsonObject.optInt("type");
                        String icon = jsonObject.optString("icon");
                        webLoading.initTopRightBtn(type, icon);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 8) {
                if (webLoading != null) {
                    webLoading.controlReflush(controlReflush);
                }
            } else if (msg.what == 6) {
                sharePic();
            } else if (msg.what == 2) {
                showSelect(selectData);
            } else if (msg.what == 9) {
                if (webLoading != null) {
                    webLoading.setPageTitle(title);
                }
            } else if (msg.what == 10) {
                webView.loadUrl("javascript:openAppResult('true')");
            } else if (msg.what == 11) {
                webView.loadUrl("javascript:openAppResult('false')");
            } else if (msg.what == 12) {
                showSelect();
            }
        }
    };


    /**
     * With no showRightBtn data, this calls the page's setUpBench(). Otherwise it calls the
     * function named by "value" with no arguments; for example,
     * {"type":1,"icon":"i","value":"onMore"} loads javascript:onMore().
     */
    public void clickTopRight() {
        try {
            if (TextUtils.isEmpty(paraTopRight)) {
                webView.loadUrl("javascript:setUpBench()");
            } else {
                JSONObject jsonObject = new JSONObject(paraTopRight);
                String func = jsonObject.optString("value");
                String param = "javascript:" + func + "()";
                webView.loadUrl(param);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when it actually dismissed a showing popup, so a caller can tell whether
     * the call had an effect.
     */
    public boolean isShowPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Backing list for the criteria popup adapter, cleared and refilled on each showSelect(list)
     * call.
     */
    public List<ItemWebSelect> popDataList = new ArrayList<>();
    public AdpterItemSelect adpterItemSelect;
    public ListView listView;

    /**
     * Shows JS-supplied items in a full-screen popup at the bottom. An item click sends that
     * item's getResult(0, "") to selectCriteriaResult. The cancel button sends
     * {"code":-1,"msg":<cancel>,"result":""}, and tapping the background only dismisses without
     * calling the page.
     */
    private void showSelect(List<ItemWebSelect> selectData) {
        // The criteria list and the map list share these fields, so each call builds its own popup.
        popupWindow = null;
        popDataList.clear();
        // Copies the item references into popDataList, so later changes to the list object passed
        // in do not alter the rows shown.
        popDataList.addAll(selectData);
        //监听listView点击事件
        if (popupWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.web_pop_window, null);
            TextView canclePop = popView.findViewById(R.id.canclePop);
            RelativeLayout popRootView = popView.findViewById(R.id.popRootView);//所在布局
            //设置每一栏内容
            adpterItemSelect = new AdpterItemSelect(getContext(), popDataList);
            listView = (ListView) popView.findViewById(R.id.listView);
            listView.setAdapter(adpterItemSelect);
            popupWindow = new PopupWindow(getContext());
            popupWindow.setContentView(popView);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bleak_33)));
            //设置popwindow的宽高
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    webView.loadUrl("javascript:selectCriteriaResult('" + popDataList.get(position).getResult(0, "") + "')");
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
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", -1);
                        jsonObject.put("msg", getContext().getString(R.string.cancel));
                        jsonObject.put("result", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:selectCriteriaResult('" + jsonObject.toString() + "')");
                }
            });
        } else {
            adpterItemSelect.notifyDataSetChanged();
        }
        // More than five items cap the list at 5 × 44 = 220dp, converted to pixels; five or fewer
        // wrap their content. With eight items, for example, the list is 220dp tall and scrolls.
        if (popDataList.size() > 5) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(getContext(), 5 * 44);
        } else {
            listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        View rootView = null;
        if (isActivity) {
            rootView = getAct().getWindow().getDecorView().findViewById(android.R.id.content);
        } else {
            rootView = fra.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        // Anchored to the host's content view, so it covers the screen above any window
        // decorations.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Lists the installed apps among three fixed map packages; if none is installed, the page gets
     * toNavigationResult(''). Choosing an item sends its id, while the background and cancel both
     * send '', so every outcome answers the page.
     */
    private void showSelect() {
        Activity context = null;
        if (isActivity) {
            context = getAct();
        } else {
            context = fra.getActivity();
        }
        List<ItemWebSelect> selectData = new ArrayList<>();
        if (NavigationTool.isExist(context, "com.autonavi.minimap")) {
            selectData.add(new ItemWebSelect("高德地图", "com.autonavi.minimap", 0));
        }
        if (NavigationTool.isExist(context, "com.baidu.BaiduMap")) {
            selectData.add(new ItemWebSelect("百度地图", "com.baidu.BaiduMap", 0));
        }
        if (NavigationTool.isExist(context, "com.tencent.map")) {
            selectData.add(new ItemWebSelect("腾讯地图", "com.tencent.map", 0));
        }
        if (selectData.size() == 0) {
            webView.loadUrl("javascript:toNavigationResult('')");
            return;
        }
        popupWindow = null;
        //监听listView点击事件
        if (popupWindow == null) {
            View popView = LayoutInflater.from(context).inflate(R.layout.web_pop_window, null);
            TextView canclePop = popView.findViewById(R.id.canclePop);
            RelativeLayout popRootView = popView.findViewById(R.id.popRootView);//所在布局
            //设置每一栏内容
            adpterItemSelect = new AdpterItemSelect(context, selectData);
            listView = (ListView) popView.findViewById(R.id.listView);
            listView.setAdapter(adpterItemSelect);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popView);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.bleak_33)));
            //设置popwindow的宽高
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    webView.loadUrl("javascript:toNavigationResult('" + selectData.get(position).id + "')");
                }
            });
            popRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    webView.loadUrl("javascript:toNavigationResult('')");
                }
            });
            canclePop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    webView.loadUrl("javascript:toNavigationResult('')");
                }
            });
        } else {
            adpterItemSelect.notifyDataSetChanged();
        }

        // Uses the same content view anchor as the criteria popup.
        View rootView = context.getWindow().getDecorView().findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Screenshots the content view into a quality-100 JPEG, then opens a share chooser. The file
     * is the image-directory string with "_temp_code.jpg" appended and is overwritten each time. A
     * capture failure is only printed, and sharing still goes ahead with whatever file exists.
     */
    public void sharePic() {
        View toCutLayout = null;
        if (isActivity) {
            toCutLayout = getAct().getWindow().getDecorView().findViewById(android.R.id.content);
        } else {
            toCutLayout = fra.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        }
        String path = StoragePaths.getImageDir(getContext());
        File imageFile = new File(path + "_temp_code.jpg");
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            try (FileOutputStream outStream = new FileOutputStream(imageFile)) {
                Bitmap image = ImageUtil.getViewBitmap(toCutLayout);
                image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace(); //输出异常信息
        }
        try {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            Uri imageUri = null;
            // On N and later the file is shared through a FileProvider with authority package name
            // + ".fileprovider" and a read grant; that authority must match the manifest's
            // provider. Older versions pass a file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", imageFile);
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(imageFile);
                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            }
            share_intent.setType("image/*");  //设置分享内容的类型
            Intent mIntent = Intent.createChooser(share_intent, getContext().getString(R.string.share_to));
            if (share_intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilt on every JS confirm or alert call.
     */
    public ConfirmDialog dialogStyleConfrim;
    public ConfirmDialog dialogStyleAlert;

    public TextView textViewConfirm;
    public TextView textViewAlert;

    /**
     * Stops location updates that positioning may have started; the host calls this when it is
     * torn down.
     */
    public void onDestory() {
        stopPosition();
    }

    private void stopPosition() {
        // Stopping is expressed to LocationHelper as requestLocation(false, null).
        LocationHelper.getInstance().requestLocation(false, null);
    }

    public String paramater = "";

    public void getPosition() {
        // Only the exact string "1" starts positioning; "", "0" or any other value stops it.
        if (paramater.equals("1")) {
            positioning();
        } else {
            stopPosition();
        }
    }

    public boolean LocationPos() {
        // Returns true only when both fine and coarse location are granted. Otherwise it requests
        // both with code 5362 and returns false without waiting, so callers drop the current
        // request.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (isActivity) {
                ActivityCompat.requestPermissions(getAct(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 5362);
            } else {
                ActivityCompat.requestPermissions(fra.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 5362);
            }
            return false;
        } else {
            return true;
        }
    }

    public void positioning() {
        // Continuous: each result from LocationHelper goes to the page's positioning() as JSON
        // until stopPosition runs.
        LocationHelper.getInstance().requestLocation(true, new InterLocation() {
            @Override
            public void location(LocationResult temp) {
                LogUtil.info("lqw_select_location", temp.getResult());
                webView.loadUrl("javascript:positioning('" + temp.getResult() + "')");
            }
        });
    }

    //获取照相和 存储权限
    public static boolean getPermissionCamera(Activity activity) {
        // Requests all three permissions together when any is missing, using code 102; it returns
        // false and does not wait for the answer.
        int hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int hasReadPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED
                && hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //没有权限，申请权限
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CAMERA);
            return false;
        }
    }

    /**
     * Returns true only when write storage, camera and read storage are all granted to this
     * package.
     */
    private boolean hasPermission(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean permission_write = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()));
        boolean permission_camera = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA", context.getPackageName()));
        boolean permission_readPhone = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", context.getPackageName()));
        if (!(permission_write && permission_camera && permission_readPhone)) {
            return false;
        } else {
            return true;
        }
    }

    private void getWritePre(Activity context, int req) {

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA

        };
        // Requests write storage, record audio and camera with the given code; the scanner path
        // passes 105.
        ActivityCompat.requestPermissions(context, permissions, req);
    }

    public void gotoScan() {
        // Native entry to the same scanner flow as the page's toScanning.
        handlerAlert.sendEmptyMessage(4);
    }

    /**
     * Created by setWebJsListener; loadUrl uses it to route file URLs to a download.
     */
    public InterWeb mWebInterFace;
    /**
     * Non-null while a download dialog exists. It gates new downloads, and handlerDown resets it
     * on success or failure.
     */
    public DownloadProgressDialog downloadProgress;
    /**
     * Set when loadUrl hands a file URL to the downloader; never cleared in this class.
     */
    public boolean mDownloadSuccessFinish;

    private void showOpenFileDialog(File file){
        OpenFileDialog openFileDialog = new OpenFileDialog(getAct(),file);
        openFileDialog.show();
    }

    public String fileName;
    /**
     * Download events: what 0 updates progress from arg1, 1 completes and offers to open the File
     * in obj, and 2 marks failure. The dialog is created asynchronously, so early messages can
     * find it still null.
     */
    public Handler handlerDown = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                if(downloadProgress!=null){
                    downloadProgress.setProgress(msg.arg1);
                }
            }else if(msg.what==1){
                if(downloadProgress!=null){
                    downloadProgress.complete();
                }
                downloadProgress = null;
                showOpenFileDialog((File) msg.obj);
            }else if(msg.what==2){
                if(downloadProgress!=null){
                    downloadProgress.fail();
                }
                downloadProgress = null;
            }
        }
    };

    private Activity getAct() {
        // Prefers act, then fra's activity, which is null while the fragment is detached, then
        // casts getContext.
        if (act != null) {
            return act;
        }
        if (fra != null) {
            return fra.getActivity();
        }
        return (Activity) getContext();
    }

    /**
     * 显示下载的进度条
     */
    private void showProgress(){
        if(downloadProgress==null) {
            // Built through runOnUiThread because download may run off the UI thread; the field is
            // set only when that Runnable runs.
            getAct().runOnUiThread(()->downloadProgress = new DownloadProgressDialog(getAct()));
        }
    }

    /**
     * 该方法是在非ui线程进行下载的操作，不能进行ui的操作，通知ui刷新档期进度，需要使用handler或者 runOnUiThread
     */
    private void download(String url)throws Exception{
        // url is either a JSON object carrying "downloadUrl" or a plain URL. The name is
        // URL-decoded and passed through FileUtil.getFileName; if it contains "=", the last
        // "="-separated segment is kept. For example, "a=b=report" gives "report", and "report="
        // splits to ["report"] because trailing empties are dropped, which also gives "report".
        String downloadUrl = url;
        if(downloadUrl.startsWith("{")){
            JSONObject jsonObject = new JSONObject(url);
            downloadUrl = jsonObject.optString("downloadUrl");
        }
        String url2 = FileUtil.getFileName(URLDecoder.decode(downloadUrl,"UTF-8"));
        if(url2.contains("=")){
            String[] tem = url2.split("=");
            if(tem!=null){
                if(tem.length>=2) {
                    fileName = tem[tem.length - 1];
                }else{
                    fileName = tem[0];
                }
            }
        }else{
            fileName = url2;
        }
        // Adds the extension from getFileExtend(url); getName keeps only the last path component,
        // so "../x" + ".pdf" becomes "x.pdf".
        fileName = new File(fileName+"."+getFileExtend(url)).getName();
        File appFile = new File(StoragePaths.getDownloadDir(PJIMApplication.instance) + fileName);
        // A name that resolves outside the download directory is refused, and failure is reported
        // through message 2.
        if (!isInsideDir(appFile, new File(StoragePaths.getDownloadDir(PJIMApplication.instance)))) {
            handlerDown.sendEmptyMessage(2);
            return;
        }
        // An existing file with the same name is reused without downloading, and no progress
        // dialog appears.
        if (appFile.exists()) {
            handlerDown.obtainMessage(1,appFile).sendToTarget();
            return;
        }
        // Relative URLs are completed by UrlUtils.toFullUrl; every callback only posts to
        // handlerDown.
        DownloadManager.getInstance().download(UrlUtils.toFullUrl(downloadUrl), StoragePaths.getDownloadDir(PJIMApplication.instance), fileName, new DownloadManager.DownloadCallback() {
            @Override
            public void onDownloadSuccess( File file) {
                handlerDown.obtainMessage(1,file).sendToTarget();
            }

            @Override
            public void onDownloading(int progress) {
               handlerDown.obtainMessage(0,progress,0).sendToTarget();
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Deletes the partly written file so that a retry is not short-circuited by the
                // exists() check above.
                String apkPath = StoragePaths.getDownloadDir(PJIMApplication.instance) + fileName;
                File appFile = new File(apkPath);
                if (appFile.exists()) {
                    appFile.delete();
                }
                handlerDown.sendEmptyMessage(2);
            }
        });
        // The dialog is requested after the download has been started.
        showProgress();
    }

    private boolean isInsideDir(File file, File dir) throws IOException {
        // Compares canonical paths, which resolve ".." and symlinks. The trailing separator makes
        // a sibling directory with the same prefix fail: with dir /d/dl, /d/dl/a.pdf passes and
        // /d/dlx/a.pdf fails.
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    public boolean isDownloadSuccessFinish() {
        return mDownloadSuccessFinish;
    }

    /**
     * Handles navigation and page lifecycle for the WebView.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer. Other schemes not starting with "http" return true and
            // are dropped. http(s) links notify the listener and then load in this same view.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return true;
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            if (webLoading != null) {
                webLoading.shouldOverrideUrlLoading(view, url);
                webLoading.loadStart();
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.info("lqw_onPageFinished", "progtess" + view.getProgress());
            // onPageFinished can fire for intermediate loads, so only progress 100 counts as done.
            // The listener is then told, and the URL's cookies are captured.
            if (view.getProgress() == 100) {
                if (webLoading != null) {
                    webLoading.onPageFinished(view, url);
                }
                CookieManager cookieManager = CookieManager.getInstance();
                String CookieStr = cookieManager.getCookie(url);
                webLoadfinishCokit = CookieStr;
                LogUtil.info("lqw_onPageFinished", url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Passes the URL string to the base String overload, which returns null, so the
            // WebView fetches every resource itself.
            String url = request.getUrl().toString();
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, so the page is not shown. On Lollipop and
            // later it then forbids mixed content on this WebView.
            handler.cancel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }
    }


}
