/*
 * Base for reply parsing: fitParent reads the shared envelope of code, message and detailMessage.
 * It passes the data field on to the subclass's fitData only when code is 0. code starts at -1, so
 * a reply that fails to parse keeps -1.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gardevo.zhxy.application.PJIMApplication;

import app.card.Navigator;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResult implements Serializable {
    public int code;
    public String errStr;
    public String detailMessage;


    public ApiResult() {
        this.code = -1;
    }

    public abstract void fitData(String str);

    public void fitParent(String str) {
        try {
            JSONObject object = new JSONObject(str);
            // A missing code becomes -1; on 10001 the data is not parsed, and the user is shown a
            // notice and sent to login.
            code = (object.optInt("code", -1));
            String data = object.optString("data");
            errStr = (object.optString("message"));
            detailMessage = (object.optString("detailMessage"));
            // For example, {"code":0,"data":[...]} hands the array text to fitData, because
            // optString returns a nested array or object as its JSON text.
            if (code == 0) {
                fitData(data);
            } else if (code == 10001) {
                // This runs on the HttpTask worker thread, so the Toast and the login screen are
                // posted to the main thread; the listener then gets the result as usual.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(PJIMApplication.instance, "未登录或者登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Navigator.startLogin(PJIMApplication.instance, true);
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns smallFilePath from the first element of a JSON array or from a JSON object, and
     * otherwise returns the input unchanged. For example, "a.png" comes back as is, and an empty
     * array or bad JSON also returns the input.
     */
    public static String getPhoto(String photo) {
        try {
            if (photo.startsWith("[") && photo.endsWith("]")) { //特殊字符直接返回 , 防止报错 导致崩溃
                JSONArray objArry = new JSONArray(photo);
                if (objArry.length()>0){
                    JSONObject jsonObject = objArry.optJSONObject(0);
                    return jsonObject.optString("smallFilePath");
                }
            }else if (photo.startsWith("{") && photo.endsWith("}")){
                JSONObject jsonObject = new JSONObject(photo);
                return jsonObject.optString("smallFilePath");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return photo;
    }
}
