package com.gardevo.zhxy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a contact list: A to Z and "#" down its height. Touching or sliding over
 * it reports the letter under the finger and its y; lifting the finger reports the end.
 */
public class SideBar extends View {

    /**
     * The side bar's listener. Its users name the two events differently (touching / choose /
     * letter changed, and finished / no letter), so each name falls through to the next one: a user
     * overrides the spelling it uses and receives the events under it.
     */
    public interface OnChooseLetterChangedListener {
        default void onTouchingLetterChanged(String s, float y) {
            onChooseLetter(s, y);
        }

        default void onChooseLetter(String s, float y) {
            onLetterChanged(s, y);
        }

        default void onLetterChanged(String s, float y) {
        }

        default void onTouchingFinished() {
            onChooseFinished();
        }

        default void onChooseFinished() {
            onNoChooseLetter();
        }

        default void onNoChooseLetter() {
        }
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseLetterChangedListener listener;
    private int chosen = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#2196F3") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        int index = (int) (y / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (listener != null) {
                    listener.onTouchingFinished();
                }
                break;
            default:
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index], y);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
