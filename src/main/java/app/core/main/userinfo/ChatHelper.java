package app.core.main.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** "Chat" with a contact: the app has no conversation screen, so it opens a text message to the contact's phone. */
public class ChatHelper {

    public static void startChat(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        activity.startActivity(intent);
    }
}
