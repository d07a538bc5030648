/*
 * Posts a single collectId form field to the collect endpoint through the shared HttpTask.
 */
package app.collect;

import app.net.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 收藏请求
 */
public class CollectRequest extends ApiRequest {
    /**
     * Starts empty, not null, so the field is always sent; HttpTask drops pairs with a null value.
     */
    public String collectId = "";

    @Override
    public String getUrl() {
        return "/spi?code=S20190716008";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("collectId", collectId);
        return nameValue;
    }
}
