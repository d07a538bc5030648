/*
 * Parses a file-info reply that arrives as a JSON array, keeping the raw reply text and the path
 * of the array's first element.
 */
package app.file;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileInfoResponse extends ApiResult {
    public String rawJson = "";

    public String path;

    @Override
    public void fitData(String json) {

        try {
            // Stored before parsing, so rawJson holds the input even when the text is not a valid
            // array and the catch below runs.
            rawJson = json;

            JSONArray array = new JSONArray(json);
            // An empty array makes optJSONObject return null, and then there is no
            // path to read.
            JSONObject item = array.optJSONObject(0);
            if (item == null) {
                return;
            }
            item.optString("id");
            item.optInt("height");
            item.optString("name");
            item.optInt("width");
            // A missing "path" key gives an empty string. Path stays null only on a new object
            // whose reply was empty or unparseable.
            path = item.optString("path");
            item.optString("ctime");
            item.optString("ext");
            item.optString("smallFilePath");
            item.optString("size");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
