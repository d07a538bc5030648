/*
 * ProgressBar subclass that reads text size, colours, border width and padding from styled
 * attributes. Any attribute that is not given keeps its field default. The constructors chain into
 * the three-argument one, which reads the attributes and then builds a text paint at the resolved
 * size.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import app.ui.base.ViewAttrs;

public class TextProgressBar extends ProgressBar {
    /**
     * Before readAttributes runs, textSize is in sp and borderWidth and padding are in dp.
     * Afterwards all three hold pixels.
     */
    public int textSize = 12;
    public int textColor = Color.BLACK;
    public int progressColor = Color.GREEN;
    public int borderWidth = 6;
    public int backgroundColor = Color.BLACK;
    public int padding = 10;
    public Paint textPaint;
    public int reservedHeight;

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 读取Attribute属性
        readAttributes(attrs);

        // 文字画笔
        textPaint = new Paint();
        // readAttributes has already turned textSize into pixels. Setting the paint first would
        // use the raw 12 as pixels.
        textPaint.setTextSize(textSize);
    }

    public final void readAttributes(AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used. The reads below then rely on
        // the defaults passed to them.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ViewAttrs.ProgressBarView);

        // The numbers are positions in the ViewAttrs.ProgressBarView array. The fallback is the
        // current field converted, for example 12 sp at scale 2.0 gives 24 px.
        textSize = ta.getDimensionPixelSize(4, spToPx(textSize));
        textColor = ta.getColor(2, textColor);
        progressColor = ta.getColor(5, progressColor);
        // getDimension returns a float and the cast truncates it, for example 6 dp at density 1.5
        // gives 9 px.
        borderWidth = (int) ta.getDimension(0, dipToPx(borderWidth));
        backgroundColor = ta.getColor(1, backgroundColor);
        padding = (int) ta.getDimension(3, dipToPx(padding));

        // The TypedArray must be recycled once the reads are done.
        ta.recycle();
    }

    public int dipToPx(int dip) {
        // The cast truncates, for example 10 dp at density 1.33 gives 13.3, which becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
