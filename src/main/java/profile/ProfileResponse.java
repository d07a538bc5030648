/*
 * Only checks that the reply parses as a JSON array; nothing is stored, and a parse failure is
 * just printed.
 */
package profile;

import app.net.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;

public class ProfileResponse extends ApiResult {
    @Override
    public void fitData(String jsonStr) {
        try {
            new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
