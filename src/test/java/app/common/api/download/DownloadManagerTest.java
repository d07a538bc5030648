package app.common.api.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.common.StoragePaths;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The containers are thread-safe, so callbacks can write from any thread while the test reads.
     */
    private static class Recorder implements DownloadManager.DownloadCallback {
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        /**
         * Holds the File on success or the Exception on failure; it stays null until one arrives,
         * which is what await polls for.
         */
        final AtomicReference<Object> outcome = new AtomicReference<>();

        @Override
        public void onDownloadSuccess(File file) {
            outcome.set(file);
        }

        @Override
        public void onDownloading(int percent) {
            progress.add(percent);
        }

        @Override
        public void onDownloadFailed(Exception e) {
            outcome.set(e);
        }
    }

    @Test
    public void fileArrivesInTheDownloadFolderWithItsProgress() throws Exception {
        Recorder recorder = new Recorder();
        DownloadManager.getInstance().download(backend.server.baseUrl() + "/files/app/1.0.apk",
                StoragePaths.getDownloadDir(context), "1app_version.apk", recorder);

        File file = (File) BackendRule.await(recorder.outcome::get);

        // The result is the target folder joined with the requested file name.
        assertEquals(new File(StoragePaths.getDownloadDir(context), "1app_version.apk"), file);
        assertEquals("app package /files/app/1.0.apk", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // Only the last progress value is checked, and it must be 100.
        assertEquals(Integer.valueOf(100), recorder.progress.get(recorder.progress.size() - 1));
    }

    @Test
    public void missingFileIsReportedAsAFailure() {
        Recorder recorder = new Recorder();
        DownloadManager.getInstance().download(backend.server.baseUrl() + "/nothing/here.apk",
                StoragePaths.getDownloadDir(context), "x.apk", recorder);

        Object outcome = BackendRule.await(recorder.outcome::get);

        assertTrue(outcome instanceof Exception);
        // A failed download must leave no file under the requested name.
        assertFalse(new File(StoragePaths.getDownloadDir(context), "x.apk").exists());
    }
}
