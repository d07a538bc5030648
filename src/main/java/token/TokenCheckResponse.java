/*
 * Logs the raw token-check reply under the tag znh_checkToken, then only checks that it parses as
 * a JSON object; failures are printed.
 */
package token;

import app.net.ApiResult;
import com.gardevo.zhxy.utils.LogUtil;

import org.json.JSONObject;

public class TokenCheckResponse extends ApiResult {
    @Override
    public void fitData(String jsonStr) {
        try {
            LogUtil.info("znh_checkToken",jsonStr);
            new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
