package app.user;

import app.net.ApiRequest;

import java.util.List;

import m.a.a.a;

public class OrgUserRequest extends ApiRequest {
    public String orgCode;
    public String reqUserId;

    /**
     * Parameters are rebuilt from the current fields each call, so values set after construction
     * are sent.
     */
    @Override
    public String getUrl() {
        return "/spi?code=S20190728001";
    }

    @Override
    public List<a> getHttpParams() {
        nameValue.clear();
        add("orgCode", orgCode);
        add("reqUserId", reqUserId);
        return nameValue;
    }
}
