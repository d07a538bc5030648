/*
 * Builds a version-check call to a fixed service path, sending clientType, which defaults to "1",
 * as its only parameter.
 */
package appVersion;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class AppVersionRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190822001";
    }

    public String clientType = "1";

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("clientType",clientType);
        return nameValue;
    }
}
