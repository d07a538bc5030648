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

import java.io.File;
import java.io.FileOutputStream;

import app.card.BusinessCardManager;
import app.localimage.ui.MediaItem;
import backend.BackendRule;
import imageselect.SelectionManager;

/** A new avatar picked on the profile screen is compressed, uploaded and stored as the person's photo. */
@RunWith(RobolectricTestRunner.class)
public class MyDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aPickedAvatarIsUploadedAndStored() throws Exception {
        backend.signInOnCard("student", "campus123");
        MyDetailActivity profile = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        Bitmap face = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(profile.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaItem picked = new MediaItem();
        picked.setPath(file.getAbsolutePath());
        SelectionManager.getInstance().getImages().clear();
        SelectionManager.getInstance().addMedia(picked);

        profile.onActivityResult(1111, Activity.RESULT_OK, new Intent());

        String path = BackendRule.await(() -> {
            String photo = BusinessCardManager.getInstance().getUserInfo().photo;
            return photo != null && photo.contains("/uploadfiles/") ? photo : null;
        });
        String stored = backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("photo").getAsString();
        assertEquals(path, stored);
    }
}
