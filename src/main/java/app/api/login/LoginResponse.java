/*
 * Takes the token field of the reply's JSON object. optString gives an empty string when the field
 * is missing.
 */
package app.api.login;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiResult;

/** The session token of a successful login. */
public class LoginResponse extends ApiResult {
    public String token = "";

    @Override
    public void fitData(String data) {
        try {
            token = new JSONObject(data).optString("token");
        } catch (JSONException e) {
            // If the data is not a JSON object, the stack trace is printed and the token keeps its
            // previous value, which is empty at first.
            e.printStackTrace();
        }
    }
}
