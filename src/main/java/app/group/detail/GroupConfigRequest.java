/*
 * Describes a parameterless call to a fixed service path; getHttpParams empties the inherited
 * nameValue list so no earlier pairs are sent.
 */
package app.group.detail;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class GroupConfigRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190613001";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
