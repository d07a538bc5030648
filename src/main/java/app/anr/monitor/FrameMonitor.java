package app.anr.monitor;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import java.util.concurrent.TimeUnit;

/**
 * 帧监控 : Choreographer.FrameCallback
 * <p>
 * 注册的下一帧回调，记录运行的第一帧和依次计算帧耗时帧差
 * 每一帧判断是否发生掉帧，存在即打印掉帧信息
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public final class FrameMonitor implements Choreographer.FrameCallback {

    /**
     * Static, so every instance shares one frame history; 0 means no frame has been seen yet.
     */
    public static long lastFrameNanos = 0L;
    public static long currentFrameNanos = 0L;
    /**
     * Wall-clock time of the last callback, read by ThreadStackSampler on its worker thread to
     * measure how long no frame has arrived.
     */
    public static long lastFrameMillis = 0L;

    @Override
    public final void doFrame(long frameTimeNanos) {
        lastFrameMillis = System.currentTimeMillis();

        // The first frame only sets the baseline, since there is no earlier frame to compare with.
        if (lastFrameNanos == 0L) {
            lastFrameNanos = frameTimeNanos;
            Choreographer.getInstance().postFrameCallback(this);
            return;
        }


        currentFrameNanos = frameTimeNanos;
        long diffNanos = frameTimeNanos - lastFrameNanos;
        long diffMillis = diffNanos / 1000000L;
        long diffMillis2 = TimeUnit.MILLISECONDS.convert(
                frameTimeNanos - lastFrameNanos, TimeUnit.NANOSECONDS);
        // 16.6f rounds to 17 ms, so a 100 ms gap gives 100 / 17 = 5 skipped frames.
        long frameInternalMillis = Math.round(16.6f); //每帧间隔；毫秒单位
        int skipFrameCount = 0;
        if (diffMillis2 > frameInternalMillis) {
            skipFrameCount = (int) (diffMillis2 / frameInternalMillis);
        }

        if (diffMillis >= BlockReporter.blockThresholdMillis) {
            Logger.info("currentFrameTimeNanos - lastFrameTimeNanos = " + diffMillis);
            Logger.info("Skipped " + skipFrameCount + " frames! ");
        }

        lastFrameNanos = currentFrameNanos;

        // Callbacks fire once, so re-register to keep watching every frame.
        Choreographer.getInstance().postFrameCallback(this);

    }


}
