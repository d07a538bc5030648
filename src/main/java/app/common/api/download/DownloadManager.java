/*
 * download posts fetch to the shared background pool. fetch makes the blocking OkHttp call,
 * streams the body to disk in 8 KB chunks and posts each new percentage through a main-thread
 * Handler. A normal return posts onDownloadSuccess; any Exception posts onDownloadFailed instead.
 * Both go through the same Handler after the progress posts, so every onDownloading arrives before
 * the final call. Through the single instance, every download shares one OkHttpClient.
 */
package app.common.api.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.TaskExecutor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into dir/fileName on a background thread, reporting the percentage as it goes;
 * the callbacks run on the main thread, since their callers toast and touch views.
 */
public class DownloadManager {

    public interface DownloadCallback {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final String dir, final String fileName, final DownloadCallback callback) {
        // The Handler is bound to the main looper here, on the caller's thread, so every callback
        // below runs on the main thread whichever pool thread does the work.
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = fetch(url, dir, fileName, callback, main);
                    main.post(() -> callback.onDownloadSuccess(file));
                } catch (Exception e) {
                    main.post(() -> callback.onDownloadFailed(e));
                }
            }
        });
    }

    private File fetch(String url, String dir, String fileName, DownloadCallback callback, Handler main) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response, and with it the connection, on every path,
        // including the HTTP error thrown just below.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            File folder = new File(dir);
            // mkdirs also creates missing parent folders; a folder that already exists skips it.
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(folder, fileName);
            // contentLength is -1 when the server sends no length; then no progress is reported
            // and only the final callback arrives.
            long total = response.body().contentLength();
            long done = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // done * 100 is computed as a long, so large files do not overflow: 4096
                        // of 16384 bytes gives 409600 / 16384 = 25. percent is a fresh local on
                        // each pass, so each posted lambda keeps the value of its own chunk.
                        int percent = (int) (done * 100 / total);
                        main.post(() -> callback.onDownloading(percent));
                    }
                }
            }
            return file;
        }
    }
}
