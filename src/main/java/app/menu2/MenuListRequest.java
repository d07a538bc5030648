/*
 * Requests the first-level menu list; it adds no parameters, so the form carries only the token
 * HttpTask adds.
 */
package app.menu2;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 一级菜单列表请求
 */
public class MenuListRequest extends ApiRequest {

    @Override
    public String getUrl() {
        return "/spi?code=S20190528001";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
