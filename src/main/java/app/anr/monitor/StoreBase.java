package app.anr.monitor;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.anr.common.dump.StackDumpType;

/**
 * Values kept encoded, under a key and the value's type name, in the store's format version; and
 * the stacks of the app's threads for the block reports.
 */
public class StoreBase {

    public HashMap<String, HashMap<String, byte[]>> storeMap = new HashMap<>();
    public int version = 1;

    public <T> void put(String key, T value) {
        StreamEncoder stream = new StreamEncoder();
        stream.setVersion(version);
        stream.write(value, 0);
        HashMap<String, byte[]> typed = new HashMap<>();
        typed.put(value.getClass().getName(), stream.toByteArray());
        storeMap.put(key, typed);
    }

    /** Thread name to its stack, one frame a line: the main thread only, or all live threads. */
    public static Map<String, String> getAllThreadStacks(int dumpTarget, boolean includeDaemons) {
        Map<String, String> stacks = new HashMap<>();
        Thread main = Looper.getMainLooper().getThread();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            boolean wanted = dumpTarget == StackDumpType.MAIN_THREAD ? thread == main
                    : thread == main || includeDaemons || !thread.isDaemon();
            if (wanted) {
                StringBuilder text = new StringBuilder();
                for (StackTraceElement frame : entry.getValue()) {
                    text.append("    at ").append(frame).append('\n');
                }
                stacks.put(thread.getName(), text.toString());
            }
        }
        return stacks;
    }
}
