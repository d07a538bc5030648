/*
 * Starts one HandlerThread when the class loads and exposes a Handler on its looper; PeriodicTask
 * posts every tick here, so all ticks share that thread.
 */
package app.anr.monitor;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerHandler {
    public static LooperThread worker = new LooperThread("loop");

    public static final class LooperThread {
        public Handler handler = null;

        public LooperThread(String msg) {
            HandlerThread worker = new HandlerThread("BuglyBlockThread_" + msg);
            worker.start();
            // getLooper waits until the started thread has prepared its looper.
            handler = new Handler(worker.getLooper());
        }

        public final Handler getHandler() {
            return this.handler;
        }
    }

    public static Handler getHandler() {
        return worker.getHandler();
    }
}
