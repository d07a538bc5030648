/*
 * Gives scan feedback in two steps: prepare creates the tone generator once, and only if the
 * ringer is in normal mode at that moment; playBeep sounds it when it exists and asks for a
 * vibration in every case; close releases it so that a later prepare can create a new one.
 */
package com.app.lib.module.scan.decode;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** A short beep and vibration when a code is read; silent when the ringer is not in normal mode. */
public class BeepManager {

    private final Activity activity;
    /**
     * Null until prepare finds normal ringer mode, and null again after close; in both cases
     * playBeep only vibrates.
     */
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (tone == null && audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Volume 80 on the notification stream, within ToneGenerator's 0 to 100 range.
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        }
    }

    public void playBeep() {
        if (tone != null) {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    public void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
