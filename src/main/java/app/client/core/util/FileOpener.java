/*
 * Turns a path into a content URI from the app's FileProvider. It then picks a MIME type from the
 * file name and asks the system for an app that can view the file. If no app can, it shows a toast
 * instead of crashing.
 */
package app.client.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gardevo.zhxy.R;

import java.io.File;
import java.util.Locale;

import app.util.FileUtil;

/** Opens a downloaded file in an app that can show it, chosen by the file's type. */
public class FileOpener {

    public static void openFile(Context context, String path) {
        open(context, new File(path));
    }

    public static void open(Context context, File file) {
        // The extension is lowercased before the lookup, so report.PDF looks up pdf.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtil.getExtension(file.getName()).toLowerCase(Locale.ROOT));
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no type is known for the extension, the wildcard type is used, so any app that
        // accepts arbitrary files may be offered.
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the chosen app open the URI. NEW_TASK allows the call from a context
        // that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the type. The user gets a short toast instead.
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
