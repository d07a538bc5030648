/*
 * Base for every request: a subclass supplies an endpoint path and fills its parameters through
 * add(), which writes each pair both to nameValue for the form body and to upMap for the JSON
 * body. start checks connectivity, then either reports failure straight to the listener or hands
 * itself to a new HttpTask thread. getUpMap, getUpJsonString and HttpTask.run each call
 * getHttpParams again, which is why the subclasses clear nameValue first.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.application.PJIMApplication;

import app.card.BusinessCardManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest{
    public String token;//记录token
    public Map<String, Object> upMap;
    public List<org.apache.http.NameValuePair> nameValue;


    public void start(ApiResult down, HttpTask.ResultListener listener) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) PJIMApplication.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active or available network the result gets code -10 and the no-connection text.
        // The listener then runs synchronously on the calling thread, whereas the HttpTask path
        // calls back on the main thread.
        if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
            down.code = (-10);
            down.errStr = (PJIMApplication.getResString(R.string.netConnectFail));
            listener.result(down);
            return;
        } else {
            new HttpTask(this, down, listener).start2();
            return;
        }
    }

    public ApiRequest() {
        token = BusinessCardManager.getInstance().getToken();
        upMap = new HashMap<String, Object>();
        nameValue = new ArrayList<org.apache.http.NameValuePair>();
    }

    public Map<String, Object> getUpMap() {
        upMap.clear();
        getHttpParams();
        return upMap;
    }

    public File getFile() {
        return null;
    }

    public abstract String getUrl();

    /**
     * 根据需要重写接口参数
     */
    public String getBodyString(){
        return null;
    };


    public abstract List<org.apache.http.NameValuePair> getHttpParams();

    public boolean isFile() {
        return false;
    }

    public String getUpJsonString() {
        upMap.clear();
        getHttpParams();
        JSONObject obj = new JSONObject();
        Map<String, Object> map = getUpMap();
        for (String key : map.keySet()) {
            Object value = map.get(key);
            try {
                obj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty getBodyString replaces the JSON built from upMap; the base returns null, so
        // by default the map's JSON is sent.
        String upString = getBodyString();
        if (TextUtils.isEmpty(upString)) {
            upString = obj.toString();
        }
        return upString;
    }

    public void add(String key, String value) {
        nameValue.add(new org.apache.http.message.BasicNameValuePair(key, value));
        upMap.put(key, value);
    }
}
