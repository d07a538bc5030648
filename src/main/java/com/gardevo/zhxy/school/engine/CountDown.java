/*
 * Runs a seconds countdown on a view. countDown disables the view and starts a background thread
 * that sleeps one second per step and posts the remaining seconds to a static main-thread handler.
 * The handler writes "Ns" into the view with counting colors, and at zero shows the retry text,
 * re-enables the view and applies retry colors. Colors come from an optional
 * CountDownTextViewColorsAndBg, otherwise from fixed resources. The counter is an instance field,
 * so calling countDown again on the same instance resets the count read by any thread still
 * running.
 */
package com.gardevo.zhxy.school.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.application.PJIMApplication;
import com.gardevo.zhxy.school.data.CountDownTextViewColorsAndBg;

/**
 * 功能描述:倒计时工具
 *
 */
public class CountDown {

    /**
     * Written and decremented only by the worker thread; each value becomes one message.
     */
    public int sRemainingTime2;

    public static Handler handler;

    static {

        // Bound to the main looper so the TextView updates run on the UI thread; msg.obj must be a
        // TextView or the cast throws.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TextView textView = (TextView) msg.obj;
                // peekData is null when countDown was given no single colors object, which selects
                // the default resources below.
                Bundle colorBundle = msg.peekData();
                CountDownTextViewColorsAndBg bundle = null;
                if (null != colorBundle) {
                    bundle = (CountDownTextViewColorsAndBg) colorBundle.getSerializable("colors");
                    textView.setTextColor(PJIMApplication.instance.getResources().getColor(bundle.countingTextColor));
                    textView.setBackgroundResource(bundle.countingBackground);
                } else {
                    textView.setTextColor(PJIMApplication.instance.getResources().getColor(R.color.school_text_02));
                    textView.setBackground(PJIMApplication.instance.getResources().getDrawable(R.drawable.bg_disable_get_code));
                }
                textView.setText(msg.what + "s");
                // The zero message replaces the "0s" text just set and restores the view to the
                // retry state.
                if (msg.what == 0) {
                    textView.setText("重新获取");
                    textView.setEnabled(true);
                    if (null != colorBundle && null != bundle) {
                        textView.setTextColor(PJIMApplication.instance.getResources().getColor(bundle.retryTextColor));
                        textView.setBackgroundResource(bundle.retryBackground);
                    } else {
                        textView.setTextColor(PJIMApplication.instance.getResources().getColor(R.color.school_text_01));
                        textView.setBackground(PJIMApplication.instance.getResources().getDrawable(R.drawable.bg_get_code));
                    }
                }
            }
        };
    }

    /**
     * 倒计时
     *
     * @param view 第一个textView
     * @param time 需要倒计时的时间 单位秒
     */
    public void countDown(final View view, final int time, CountDownTextViewColorsAndBg... bundle) {
        // Disabled at once; only the handler's zero message enables it again.
        view.setEnabled(false);
        // The weak reference keeps the thread from holding the view; once it is collected the loop
        // stops without posting.
        final WeakReference<View> viewRef = new WeakReference<>(view);
        new Thread() {
            @Override
            public void run() {
                sRemainingTime2 = time;
                // Runs time + 1 steps: time 3 posts 3, 2, 1, 0 after one, two, three and four
                // seconds, then the counter reaches -1 and the loop ends.
                while (sRemainingTime2 >= 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the thread stops, leaving the view
                        // disabled.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    View target = viewRef.get();
                    if (target == null) {
                        return;
                    }
                    Message msg = handler.obtainMessage();
                    // Post-decrement sends the current value and then lowers the counter for the
                    // next step.
                    msg.what = sRemainingTime2--;
                    msg.obj = target;
                    // Colors are attached only when exactly one object is passed; none or several
                    // fall back to the defaults.
                    if (bundle != null && bundle.length == 1) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("colors", bundle[0]);
                        msg.setData(bundle1);
                    }
                    msg.sendToTarget();
                }
            }
        }.start();
    }
}
