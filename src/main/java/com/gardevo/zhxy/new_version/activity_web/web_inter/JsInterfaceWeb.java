/*
 * Bridge object exposed to page JavaScript: each @JavascriptInterface method forwards the call to
 * an InterWeb listener, some after logging or parsing the argument. JSON-string entry points
 * unpack named fields with optString or optInt, so absent keys arrive as empty strings or 0. A
 * malformed string is printed and dropped without reaching the listener. Several page-facing names
 * map onto differently named listener methods, and some names are overloaded for plain and JSON
 * arguments. WebView invokes these methods on its own bridge thread, so listener implementations
 * are called off the main thread.
 */
package com.gardevo.zhxy.new_version.activity_web.web_inter;

import android.webkit.JavascriptInterface;

import com.gardevo.zhxy.new_version.activity_web.web_inter.ja_result.WebSelectResut;
import com.gardevo.zhxy.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInterfaceWeb {
    /**
     * Public and nullable. Every entry point checks it, so a null listener turns each call into a
     * no-op apart from logging.
     */
    public InterWeb listener;

    public JsInterfaceWeb(InterWeb listener) {
        this.listener = listener;
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void actFinish() {
        if (listener != null)
            listener.actFinish();
    }


    /**
     * 地址
     */
    @JavascriptInterface
    public void getLocation() {
        if (listener != null)
            listener.getLocation();
    }


    /**
     *  跳转到扫码页面
     */
    @JavascriptInterface
    public void toScanning() {
        if (listener != null)
            listener.toScanning();
    }

    /**
     *  选择照片
     */
    @JavascriptInterface
    public void toSelectPic() {
        if (listener != null)
            listener.toSelectImg();
    }


    /**
     * 跳转到页面
     */
    @JavascriptInterface
    public void toActivity(String parameter) {
        LogUtil.info("znh_web_toActivity", parameter);
        if (listener != null) {
            try {
                // Expects an object such as {"type":"a","value":"b"}, which is forwarded as
                // toActivity("a","b"). A missing key becomes "", and unparsable text is printed
                // and skipped.
                JSONObject json = new JSONObject(parameter);
                listener.toActivity(json.optString("type"), json.optString("value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * app_define:关闭当前页面
     **/
    @JavascriptInterface
    public void destoryActivity() {
        // Alias under the page-facing name destoryActivity; it closes through the same listener
        // method as actFinish.
        if (listener != null)
            listener.actFinish();
    }

    /**
     * @param prarmeter 下拉框的数据
     */
    @JavascriptInterface
    public void selectCriteria(String prarmeter) {
        LogUtil.info("znh_web_inter", prarmeter);
        if (listener != null) {
            // The list returned by fixPara for the raw string is what selectItem receives.
            WebSelectResut bean = new WebSelectResut();
            listener.selectItem(bean.fixPara(prarmeter));
        }
    }

    /**
     * @param prarmeter 控制显示 当前页面 右上角按钮的文字，链接地址
     */
    @JavascriptInterface
    public void toControlTopRightBtn(String prarmeter) {
        LogUtil.info("znh_web_inter", prarmeter);
        // The raw string is passed through unparsed, so reading the button text and link is left
        // to showRightBtn.
        if (listener != null)
            listener.showRightBtn(prarmeter);
    }


    /**
     * @param prarmeter 开始定位
     */
    @JavascriptInterface
    public void startLocation(String prarmeter) {
        LogUtil.info("znh_web_inter", prarmeter);
        if (listener != null)
            listener.startLocation(prarmeter);
    }

    /**
     * 控制刷新当前页面
     */
    @JavascriptInterface
    public void appControlReflush(String prarmeter) {
        LogUtil.info("znh_web_inter", prarmeter);
        if (listener != null)
            listener.appControlReflush(prarmeter);
    }

    /**
     * Overload for pages that pass a number. The int is turned into its decimal string, e.g. 3
     * becomes "3", so the listener always receives a String.
     */
    @JavascriptInterface
    public void appControlReflush(int prarmeter) {
        LogUtil.info("znh_web_inter", prarmeter + "@");
        if (listener != null)
            listener.appControlReflush(prarmeter + "");
    }

    /**
     * @param json 消息
     */
    @JavascriptInterface
    public void sendMsgTo(String json) {
        if (listener != null) {
            try {
                JSONObject obj = new JSONObject(json);
                // Fields title, info, icon and url are read by name, and any that are missing
                // arrive as empty strings.
                listener.sendMsgTo(obj.optString("title"), obj.optString("info"), obj.optString("icon"), obj.optString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     *
     * @param prarmeter 设置页面信息
     */
    @JavascriptInterface
    public void setPageTitle(String prarmeter) {
        LogUtil.info("znh_web_inter", prarmeter);
        if (listener != null)
            listener.setPageTitle(prarmeter);
    }

    /**
     * @param imgPath 图片信息
     */
    @JavascriptInterface
    public void sendImageTo(String imgPath, int w, int h) {
        LogUtil.info("znh_web_inter", imgPath);
        if (listener != null) {
            // Positional form; the JSON overload below reaches the same listener method.
            listener.sendImageTo(imgPath, w, h);
        }
    }

    /**
     * @param json 消息
     */
    @JavascriptInterface
    public void sendImageTo(String json) {
        if (listener != null) {
            try {
                JSONObject obj = new JSONObject(json);
                // Reads imgPath, imgW and imgH. Missing sizes become 0 through optInt.
                listener.sendImageTo(obj.optString("imgPath"), obj.optInt("imgW"), obj.optInt("imgH"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * @param prarmeter 消息
     */
    @JavascriptInterface
    public void sendTextTo(String prarmeter) {
        if (listener != null) {
            listener.sendTextTo(prarmeter);
        }
    }

    /**
     * @param json json里携带的就是参数
     */
    @JavascriptInterface
    public void sendCutUserMsg(String json) {
        if (listener != null) {
            try {
                JSONObject obj = new JSONObject(json);
                // Same field layout as sendMsgTo, but routed to sendCutUserTo.
                listener.sendCutUserTo(obj.optString("title"), obj.optString("info"), obj.optString("icon"), obj.optString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 打开应用
     */
    @JavascriptInterface
    public void openApp(String android, String ios, String url) {
        LogUtil.info("znh_web_inter", android + "," + url);
        if (listener != null) {
            // Only the first and third arguments are forwarded, so the listener gets the android
            // package and the url.
            listener.openApp(android, url);
        }
    }



    /**
     * 打开应用
     */
    @JavascriptInterface
    public void openApp(String parameter) {
        if (listener != null) {
            try {
                JSONObject json = new JSONObject(parameter);
                // JSON form reads the android and androidUrl keys, e.g.
                // {"android":"p","androidUrl":"u"} gives openApp("p","u").
                listener.openApp(json.optString("android"), json.optString("androidUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件
     *
     * @param url
     */
    @JavascriptInterface
    public void downloadFile(String url) {
        if (listener != null)
            listener.downloadFile(url);
    }

    /**
     * 导航
     */
    @JavascriptInterface
    public void toNavigation() {
        if (listener != null)
            listener.toNavigation();
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout(String parameter) {
        // The argument is not passed on, because the listener's logout takes no parameters.
        if (listener != null)
            listener.logout();
    }

    /**
     * 设置头部文字
     *
     */
    @JavascriptInterface
    public void changeTitle(String parameter) {
        if (listener != null)
            listener.changeTitle(parameter);
    }
}
