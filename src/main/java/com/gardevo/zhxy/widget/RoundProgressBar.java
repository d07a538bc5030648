/*
 * Draws progress as a ring with a percentage in its centre, reusing the stroke heights, colours
 * and paint from BaseProgressBar. The constructor reads the ring radius from a styled attribute
 * and sets up the shared paint for round-capped strokes. onMeasure then forces a square and
 * recomputes the radius to fit it. onDraw paints the track circle, the progress arc and the text,
 * in that order.
 */
package com.gardevo.zhxy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import common.ui.core.Styleable;
import common.ui.core.progress.BaseProgressBar;

public class RoundProgressBar extends BaseProgressBar {

    /**
     * Width of the thicker of the two strokes. It is set in onMeasure and used in onDraw to inset
     * the ring so its stroke stays inside the view.
     */
    public int baseSize;
    /**
     * Starts as the 30 dp attribute default, then is overwritten by each measure pass.
     */
    public int radius = 30;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The track stroke is made half again as thick as the progress stroke, so 4 px becomes 6
        // px. The cast drops fractions, so 3 px gives 4 px.
        unreachedBarHeight = (int) (reachedBarHeight * 1.5f);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RoundProgressBar);
        // Index 0 of the styled array is read as a pixel dimension. Without that attribute, the 30
        // dp default is converted with dpToPx.
        radius = (int) typedArray.getDimension(0, dpToPx(radius));
        typedArray.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        baseSize = Math.max(reachedBarHeight, unreachedBarHeight);
        // The wanted side covers the diameter, one full stroke width split across both edges, and
        // the horizontal padding.
        int wantSize = radius * 2 + baseSize + getPaddingLeft() + getPaddingRight();
        int width = ProgressBar.resolveSize(wantSize, widthMeasureSpec);
        int height = ProgressBar.resolveSize(wantSize, heightMeasureSpec);
        // The smaller resolved side sets a square, and the radius is worked back from it: 200 px
        // wide, no padding, widest stroke 6 gives a radius of 97.
        int realWidth = Math.min(width, height);
        radius = (realWidth - getPaddingRight() - getPaddingLeft() - baseSize) / 2;
        setMeasuredDimension(realWidth, realWidth);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // Because ascent is negative, this half-sum is usually negative. Subtracting it below
        // moves the baseline down so the text centres vertically on the ring.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        canvas.save();
        // Shifting by padding plus half a stroke lets the ring span from 0 to twice the radius
        // with its whole stroke inside the view.
        canvas.translate(getPaddingLeft() + baseSize / 2, getPaddingTop() + baseSize / 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(reachedBarColor);
        paint.setStrokeWidth(reachedBarHeight);
        // The sweep is the fraction of max times 360, so progress 25 of 100 sweeps 90 degrees.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        RectF oval = new RectF(0, 0, radius * 2, radius * 2);
        // The arc starts at 0 degrees, the 3 o'clock position, and runs clockwise. With useCenter
        // false it draws no wedge to the centre.
        canvas.drawArc(oval, 0, sweepAngle, false, paint);
        paint.setColor(textColor);
        // The style switches to FILL for the text; the next onDraw sets STROKE again before
        // drawing the circle.
        paint.setStyle(Paint.Style.FILL);
        // The text is centred horizontally by subtracting half its measured width from the ring's
        // centre.
        canvas.drawText(text, radius - textWidth / 2, radius - textHeight, paint);
        canvas.restore();

    }

}
