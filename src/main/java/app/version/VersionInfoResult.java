/*
 * Parses a version reply, of which only content is kept. The appFile helpers extract the package
 * path and size from the first entry of the appFile array text.
 */
package app.version;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本信息  版本号  地址  大小
 */
public class VersionInfoResult extends ApiResult {
    public String content = "";

    @Override
    public void fitData(String str) {
        try {
            JSONObject object = new JSONObject(str);
            object.optInt("realVersion");
            // content is "" before fitData runs, and optString also gives "" when the key is
            // missing.
            content = object.optString("content");
            object.optString("createTime");
            object.optString("isDel");
            getAppPath(object);
            getAppSize(object);
            object.optString("remark");
            object.optString("creatorOrg");
            object.optString("aboutId");
            object.optString("aboutType");
            object.optString("version");
            object.optString("creator");
            object.optString("clientType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析获取APK文件大小
     */
    public final long getAppSize(JSONObject object) {
        // Returns 0 if appFile is missing, not an array, empty or has no size in its first entry;
        // for example, [{"size":1048576}] gives 1048576.
        long size = 0 ;
        String infoStr = object.optString("appFile");
        try {
            JSONArray objectReal = new JSONArray(infoStr);
            if (objectReal.length()>0){
                size = objectReal.optJSONObject(0).optLong("size");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 解析获取APK文件的path
     */
    public String getAppPath(JSONObject object){
        // On failure this returns the raw appFile text, possibly "", rather than an empty value.
        // For example, [{"path":"a.apk"}] gives "a.apk", while "[]" comes back as "[]".
        String infoStr = object.optString("appFile");
        try {
            JSONArray objectReal = new JSONArray(infoStr);
            if (objectReal.length()>0){
                infoStr = objectReal.optJSONObject(0).optString("path");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return infoStr;
    }
}
