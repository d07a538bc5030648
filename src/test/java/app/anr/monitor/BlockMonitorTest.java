/*
 * Checks the block monitor that the app starts, using the Robolectric main looper. One test stalls
 * the main thread past a shortened threshold and expects a "main thread blocked" log under the
 * BlockMonitor tag that names the stalled test method. The other keeps the looper idling in short
 * steps and expects no such log. The threshold is a static field on BlockReporter, so each test
 * lowers it first and puts it back afterwards.
 */
package app.anr.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The block monitor that the app starts: a stalled main thread is reported with its stack. */
@RunWith(RobolectricTestRunner.class)
public class BlockMonitorTest {

    private final long threshold = BlockReporter.blockThresholdMillis;

    @Before
    public void shortThreshold() {
        // With 1000 ms, the 1200 ms stall in the first test is over the threshold, while the 16 ms
        // idles in the second stay far below it.
        BlockReporter.blockThresholdMillis = 1000L;
        // ShadowLog keeps entries across tests in the same JVM, so it is cleared and reported()
        // sees only this test's logs.
        ShadowLog.clear();
    }

    @After
    public void restoreThreshold() {
        BlockReporter.blockThresholdMillis = threshold;
    }

    @Test
    public void aBlockedMainThreadIsReportedWithItsStack() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The test runs on the main looper's thread, so this sleep is the stall itself: 1200 ms
        // against the 1000 ms threshold.
        Thread.sleep(1200);
        // Polls at most 100 times. Each pass advances the shadow clock by 50 ms, up to 5 s of fake
        // time in all, and sleeps 20 ms of real time so the monitor's thread can log.
        for (int i = 0; i < 100 && !reported(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(reported());
        // The report must contain this method's name, which shows that the main thread's stack was
        // captured while it was stalled inside this method.
        assertTrue(ShadowLog.getLogsForTag("BlockMonitor").stream()
                .anyMatch(log -> log.msg.contains("BlockMonitorTest.aBlockedMainThreadIsReportedWithItsStack")));
    }

    @Test
    public void aSmoothMainThreadIsNotReported() throws InterruptedException {
        // Runs for 1.5 s of real time, longer than the threshold, but each looper turn lasts only
        // 16 ms, so no single turn stalls.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertFalse(reported());
    }

    private static boolean reported() {
        // Only a BlockMonitor log whose message starts with "main thread blocked" counts as a
        // report.
        return ShadowLog.getLogsForTag("BlockMonitor").stream().anyMatch(log -> log.msg.startsWith("main thread blocked"));
    }
}
