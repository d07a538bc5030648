/*
 * Builds CaptureActivity with a "type" extra and draws a QR code for a given text into a bitmap
 * with ZXing's writer. The bitmap is handed over as a picked picture, and the picker's result is
 * replayed. For "black" the scanner must finish with the decoded text in "context". For "friend",
 * a card link must open AttributeCardFriendActivity with the user id.
 */
package com.gardevo.zhxy.new_version.z_xing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.gardevo.zhxy.activity.AttributeCardFriendActivity;

import backend.BackendRule;
import imageselect.PickedPicture;

/** A QR code in a picked picture is decoded and handed back to the page that asked for it. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Opens the scanner for the given use and hands it a picked picture holding a QR code of text. */
    private static CaptureActivity scanPicked(String type, String text) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("type", type)).setup().get();
        // The 200 by 200 matrix is copied pixel by pixel into a bitmap of the same size, black for
        // set modules and white otherwise, so the decoder gets an unscaled code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture is marked as picked for this capture before the picker's return is replayed
        // below.
        PickedPicture.tick(capture, picture, "qr.png");

        // The picker's return is replayed with request code 123 and an empty intent; the picture
        // itself comes from the tick above.
        capture.onActivityResult(123, Activity.RESULT_OK, new Intent());
        return capture;
    }

    @Test
    public void aPickedPictureWithAQrCodeIsDecodedAndReturnedToThePage() throws Exception {
        CaptureActivity capture = scanPicked("black", "room-204");

        // Finishing is awaited, not asserted at once, because the decoded result may arrive after
        // onActivityResult returns.
        assertTrue(BackendRule.await(capture::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("room-204", shadowOf(capture).getResultIntent().getStringExtra("context"));
    }

    @Test
    public void aScannedPersonCodeOpensTheirCard() throws Exception {
        // The link's userId value 1002 must reach the card screen as the int extra "id".
        CaptureActivity capture = scanPicked("friend", "http://portal.test/card?scanType=1&userId=1002");

        Intent card = BackendRule.await(() -> shadowOf(capture).getNextStartedActivity());
        assertEquals(AttributeCardFriendActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(1002, card.getIntExtra("id", 0));
    }
}
