/*
 * Because this extends PeriodicTask with a fixed 50 ms interval, start and stop control the
 * polling on the worker thread. Each tick reads FrameMonitor.lastFrameMillis, compares it with
 * BlockReporter.blockThresholdMillis, and hands dumped stacks from StoreBase to the listener. The
 * fields below persist between ticks and are read and written on that worker thread.
 */
package app.anr.monitor;

import app.anr.common.dump.StackDumpType;

import java.util.Map;

/**
 * 主线程卡顿检测：在工作线程中周期性检查距上一帧的时间，超过阈值时抓取所有线程堆栈并回调
 */
public final class ThreadStackSampler extends PeriodicTask {

    public BlockReporter listener;


    /**
     * @param sampleInterval 未使用，检测间隔固定为 50 ms
     * @param listener       卡顿检测到后的回调
     */
    public ThreadStackSampler(long sampleInterval, BlockReporter listener) {
        super(50);
        this.listener = listener;
    }

    /**
     * 最近一次抓取的线程堆栈
     */
    public Map<String, String> threadStacks = null;
    /**
     * 当前帧是否已上报过
     */
    public boolean reported = false;

    public long lastSeenFrame = -1;
    public long lastDumpTime = -1L;


    /**
     * 同一帧停留超过阈值时上报一次；两次抓取堆栈之间至少间隔 3000 ms
     */
    @Override
    public final void onTick() {
        long curTime;
        try {
            curTime = System.currentTimeMillis();
            long lastFrame = FrameMonitor.lastFrameMillis;

            // Zero means no frame has been recorded yet, so nothing is measured.
            if (lastFrame == 0) {
                return;
            }
            // A new frame timestamp re-arms reporting, so one stalled frame yields at most one
            // report attempt.
            if (lastSeenFrame != lastFrame) {
                reported = false;
                lastSeenFrame = lastFrame;
            }

            if (curTime - lastFrame >= BlockReporter.blockThresholdMillis && !reported) {
                // 如果 满足第一次卡顿 触发回调收集数据
                reported = true;

                long curTimestamp = System.currentTimeMillis();

                // On the first block lastDumpTime becomes now, making the difference zero so that
                // block always dumps; later blocks dump only 3000 ms or more after the last dump,
                // e.g. blocks at t=1000 and t=2500 dump only at 1000.
                if (lastDumpTime == -1) {
                    lastDumpTime = curTimestamp;
                }


                if (curTimestamp - lastDumpTime == 0
                        || curTimestamp - lastDumpTime >= 3000) {

                    lastDumpTime = System.currentTimeMillis();

                    threadStacks = StoreBase.getAllThreadStacks(StackDumpType.dumpTarget, false);
                    // Since reported is already true, a block skipped by the 3000 ms gap is not
                    // retried for the same frame.
                    listener.report(lastDumpTime, threadStacks);
                }
            }
        } catch (Throwable e) {
            // Catching every throwable, including ones from the listener, lets PeriodicTask still
            // repost the next tick.
            Logger.logThrowable(e);
            Logger.error("get all thread stack fail!");
        }
    }
}
