package backend;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the portal backend stand-in on loopback for one test and points the app's base-URL setting at it. */
public class BackendRule extends ExternalResource {

    public PortalServer server;

    @Override
    protected void before() throws Throwable {
        server = new PortalServer(0).start();
        System.setProperty("zhxy.base_url", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("zhxy.base_url");
        server.stop();
    }

    /** Runs the main looper until the condition holds (the answer of a background request has arrived). */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = value.get();
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
