package token;

import app.net.ApiRequest;
import lib.http.param.NameValue;

import java.util.List;

public class TokenRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20200527002";
    }

    @Override
    public List<NameValue> getHttpParams() {
        // Sends no parameters.
        nameValue.clear();
        return nameValue;
    }
}
