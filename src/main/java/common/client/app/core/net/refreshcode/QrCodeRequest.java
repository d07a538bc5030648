package common.client.app.core.net.refreshcode;

/** Asks the server for a new QR code of the signed-in user (the old one stops working). */
public class QrCodeRequest extends app.qrcode.QrCodeRequest {
    @Override
    public String getUrl() {
        return "/spi?code=refreshQrCode";
    }
}
