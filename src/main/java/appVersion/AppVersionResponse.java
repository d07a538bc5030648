/*
 * Parses a version reply object into realVersion, content, version, and the path and size of the
 * first download file. The path and size come from appFile, a string holding a JSON array of file
 * objects, which parseAppPath and parseAppSize each decode on their own. A malformed top-level
 * reply is caught and printed, and the fields keep their prior values.
 */
package appVersion;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionResponse extends ApiResult {
    public int realVersion;
    public String content;
    public String path;
    public String version;
    public long size;

    @Override
    public void fitData(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            realVersion = json.optInt("realVersion");
            content = json.optString("content");
            String createTime = json.optString("createTime");
            String isDel = json.optString("isDel");
            path = parseAppPath(json);
            this.size = parseAppSize(json);
            String remark = json.optString("remark");
            String creatorOrg = json.optString("creatorOrg");
            String aboutId = json.optString("aboutId");
            String aboutType = json.optString("aboutType");
            version = json.optString("version");
            String creator = json.optString("creator");
            String clientType = json.optString("clientType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the size of the first appFile entry. It returns 0 when appFile is missing, is not a
     * JSON array or is empty, when its first element is not an object (the resulting exception is
     * caught), or when that element has no numeric size.
     */
    public final long parseAppSize(JSONObject json) {
        long size = 0;
        String json_text = json.optString("appFile");
        JSONArray array = null;
        try {
            array = new JSONArray(json_text);
            if(array.length() > 0){
                JSONObject file = array.optJSONObject(0);
                size = file.optLong("size");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns the path of the first appFile entry. For example, appFile
     * "[{\"path\":\"a.apk\",\"size\":10}]" gives "a.apk". An empty array returns the raw appFile
     * text.
     */
    public String parseAppPath(JSONObject json) {
        String json_text = json.optString("appFile");
        // falls back to the raw appFile value when it holds no file array
        String path = json_text;
        JSONArray array = null;
        try {
            array = new JSONArray(json_text);
            if(array.length() > 0){
                JSONObject file = array.optJSONObject(0);
                // optString gives "" when the first file has no path key.
                path = file.optString("path");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
