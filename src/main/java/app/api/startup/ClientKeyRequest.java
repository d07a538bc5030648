package app.api.startup;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Asks for the start pictures of this kind of client (1 is Android). */
public class ClientKeyRequest extends ApiRequest {
    public String clientType;

    @Override
    public String getUrl() {
        return "/spi?code=clientKey";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("clientType", clientType);
        return nameValue;
    }
}
