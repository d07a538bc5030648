/*
 * Sends the client type, which defaults to "1", together with realVersion to the version endpoint;
 * HttpTask drops realVersion when it is null.
 */
package app.version;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 报版本请求
 */
public class VersionRequest extends ApiRequest {
    public String clientType = "1";
    public String realVersion ;

    @Override
    public String getUrl() {
        return "/spi?code=S20200515001";

    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("clientType", clientType);
        add("realVersion", realVersion);
        return nameValue;
    }
}
