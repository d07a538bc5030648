package app.anr.monitor;

import java.util.Map;

/**
 * Receives a main-thread block: how long without a frame counts as one, and the report with the
 * stacks sampled at that moment, written to the log.
 */
public class BlockReporter {

    public static long blockThresholdMillis = 2000L;

    public void report(long time, Map<String, String> threadStacks) {
        Logger.error("main thread blocked at " + time + " for " + blockThresholdMillis + " ms or more");
        for (Map.Entry<String, String> stack : threadStacks.entrySet()) {
            Logger.error(stack.getKey() + "\n" + stack.getValue());
        }
    }
}
