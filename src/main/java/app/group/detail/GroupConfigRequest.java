package app.group.detail;

import app.net.ApiRequest;
import lib.http.param.NameValue;

import java.util.List;

public class GroupConfigRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190613001";
    }

    @Override
    public List<NameValue> getHttpParams() {
        // Sends no parameters.
        nameValue.clear();
        return nameValue;
    }
}
