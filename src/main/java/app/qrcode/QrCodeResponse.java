/*
 * Reads the qrCode string from a JSON object reply.
 */
package app.qrcode;

import app.net.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeResponse extends ApiResult {

    public String qrCode;

    @Override
    public void fitData(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // An absent key gives an empty string. A reply that is not an object leaves qrCode as
            // before, which is null on a new object.
            qrCode = jo.optString("qrCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
