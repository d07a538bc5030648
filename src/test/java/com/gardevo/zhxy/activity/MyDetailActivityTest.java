/*
 * Signs in, opens the profile screen and hands PickedPicture a generated bitmap as the chosen
 * avatar. It then delivers the picker's activity result and waits until the cached user photo
 * becomes an uploaded path. Finally it checks that the server's user record stores that same path.
 */
package com.gardevo.zhxy.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.card.BusinessCardManager;
import backend.BackendRule;
import imageselect.PickedPicture;

/** A new avatar picked on the profile screen is compressed, uploaded and stored as the person's photo. */
@RunWith(RobolectricTestRunner.class)
public class MyDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aPickedAvatarIsUploadedAndStored() throws Exception {
        backend.signInOnCard("student", "campus123");
        MyDetailActivity profile = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        // A solid 120 by 120 bitmap gives the compression and upload steps real pixel data to work
        // on.
        Bitmap face = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 120, 40));
        PickedPicture.tick(profile, face, "face.png");

        // The result is delivered directly, as the picker would on return. Compression and upload
        // then run asynchronously.
        profile.onActivityResult(1111, Activity.RESULT_OK, new Intent());

        // Only a path containing "/uploadfiles/" ends the wait, so the photo value from before the
        // upload cannot satisfy it. The lambda returns null until then.
        String path = BackendRule.await(() -> {
            String photo = BusinessCardManager.getInstance().getUserInfo().photo;
            return photo != null && photo.contains("/uploadfiles/") ? photo : null;
        });
        String stored = backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("photo").getAsString();
        // The server and the local cache must agree on one path.
        assertEquals(path, stored);
    }
}
