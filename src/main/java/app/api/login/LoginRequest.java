package app.api.login;

import org.apache.http.NameValuePair;

import java.util.List;

import app.net.ApiRequest;

/** Signs in with an account and password; the reply carries the session token. */
public class LoginRequest extends ApiRequest {
    public String userCode;
    public String password;

    @Override
    public String getUrl() {
        return "/spi?code=login";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("userCode", userCode);
        add("password", password);
        return nameValue;
    }
}
