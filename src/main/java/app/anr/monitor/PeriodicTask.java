/*
 * Repeats onTick at a fixed delay on the shared WorkerHandler thread. start posts tickTask, each
 * run reposts itself while running is set, and stop clears the flag and removes any queued post.
 * Subclasses supply only onTick.
 */
package app.anr.monitor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PeriodicTask {
    public AtomicBoolean running = new AtomicBoolean(false);
    public long intervalMs;
    public Runnable tickTask;

    public PeriodicTask(long interval) {
        tickTask = new Runnable() {
            @Override
            public final void run() {
                onTick();
                if (running.get()) {
                    // The repost happens after onTick returns, so the interval runs from the end
                    // of one tick to the start of the next.
                    WorkerHandler.getHandler().postDelayed(tickTask, intervalMs);
                }

            }
        };
        // A zero interval becomes 50 ms; any other value is kept as given.
        this.intervalMs = interval == 0L ? 50L : interval;
    }

    public final void start() {
        if (this.running.get()) {
            return;
        }
        this.running.set(true);
        // Removing any queued tick before posting leaves only this new post pending.
        WorkerHandler.getHandler().removeCallbacks(this.tickTask);
        WorkerHandler.getHandler().postDelayed(this.tickTask, this.intervalMs);
    }

    public final void stop() {
        if (!this.running.get()) {
            return;
        }
        this.running.set(false);
        WorkerHandler.getHandler().removeCallbacks(this.tickTask);
    }

    public abstract void onTick();
}
