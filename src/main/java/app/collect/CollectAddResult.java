/*
 * Handles the reply to a collect-add call by only checking that the data parses as a JSON object;
 * nothing is stored.
 */
package app.collect;

import app.net.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAddResult extends ApiResult{

    @Override
    public void fitData(String str) {

        try {
            new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
