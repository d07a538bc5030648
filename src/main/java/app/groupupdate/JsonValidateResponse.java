/*
 * Only checks that the reply parses as a JSON object. Nothing from it is kept, and a parse failure
 * is only printed.
 */
package app.groupupdate;

import app.net.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonValidateResponse extends ApiResult {
    @Override
    public void fitData(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
