/*
 * Describes a parameterless call to a fixed service path; getHttpParams clears the inherited
 * nameValue list and returns it empty.
 */
package dataSync;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class DataSyncRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190611017";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
