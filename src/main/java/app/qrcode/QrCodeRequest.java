/*
 * Describes the QR-code call, which adds no parameters of its own and returns the shared list as
 * it stands.
 */
package app.qrcode;

import app.net.ApiRequest;

import java.util.List;

public class QrCodeRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190716005";
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        return nameValue;
    }
}
