/*
 * Describes a parameterless call to a fixed service path; getHttpParams clears the inherited
 * nameValue list and returns it empty.
 */
package token;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class TokenRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20200527002";
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        return nameValue;
    }
}
