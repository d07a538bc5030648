package common.client.app.core.net.refreshcode;

/** The new QR code's path, as {qrCode}. */
public class QrCodeResponse extends app.qrcode.QrCodeResponse {
}
