package app.api.home;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Asks for the work tab: its sections of modules and the banner pictures. */
public class HomeRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=home";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
