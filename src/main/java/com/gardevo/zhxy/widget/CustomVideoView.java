/*
 * Extends VideoView so one optional listener hears of start and pause calls made through this
 * view; each notice comes after the superclass has handled the call.
 */
package com.gardevo.zhxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A video view that tells a listener when playback starts and when it pauses. */
public class CustomVideoView extends VideoView {

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }

    /**
     * Null means nobody is told, and setting null stops the notices.
     */
    private PlayPauseListener playPauseListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // The check lets the view be played before any listener is set.
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }
}
