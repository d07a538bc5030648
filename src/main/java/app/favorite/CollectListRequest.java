/*
 * Builds the collect-list request, whose only parameter is collectType; it starts empty, so an
 * unset type is still sent.
 */
package app.favorite;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 收藏列表请求
 */
public class CollectListRequest extends ApiRequest {
    public String collectType = "";

    @Override
    public String getUrl() {
        return "/spi?code=S20190716006";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Clearing first stops getUpMap and HttpTask.run, which each call this method, from
        // stacking duplicate pairs.
        nameValue.clear();
        add("collectType", collectType);
        return nameValue;
    }
}
