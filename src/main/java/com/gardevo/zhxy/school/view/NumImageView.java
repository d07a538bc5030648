/*
 * Image view that paints a filled count badge in its top-right corner when num is above zero.
 * setNum stores the count and calls invalidate, and onDraw then sizes the circle and text from the
 * current width, so the badge scales with the view.
 */
package com.gardevo.zhxy.school.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.gardevo.zhxy.R;

import androidx.appcompat.widget.AppCompatImageView;

public class NumImageView extends AppCompatImageView {
    public int num = 0;
    public int MAX_NUMBER = 99;
    public float radius;
    public float textSize;
    public int paddingRight, paddingTop;


    public NumImageView(final Context context) {
        super(context);
    }

    public NumImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(final Context context, final AttributeSet attrs,
                        final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or negative counts draw only the image.
        if (num > 0) {
            // getWidth() / 5 is integer division before the float store: a width of 100 gives
            // radius 20, and a width of 103 also gives 20.
            radius = this.getWidth() / 5;
            if (num < 10) {
                // Single digits get a larger font, e.g. 25 instead of 20 for radius 20.
                textSize = radius + 5;
            } else {
                textSize = radius;
            }
            paddingRight = this.getPaddingRight();
            paddingTop = this.getPaddingTop();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.school_text_01));
            paint.setStyle(Paint.Style.FILL);
            // The centre sits radius in from the right edge and radius down from the top, shifted
            // by half of each padding; paddingRight / 2 is integer division.
            canvas.drawCircle(this.getWidth() - radius - paddingRight / 2, paddingTop / 2 + radius, radius, paint);


            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            // Counts up to MAX_NUMBER show as is. Above 99 the text is "99+". One digit
            // shifts by a quarter of textSize, longer text by half, to stay roughly centred.
            canvas.drawText("" + (num <= MAX_NUMBER ? num : (MAX_NUMBER + "+")), num < 10 ? this.getWidth() - radius - textSize / 4 - paddingRight / 2 : this.getWidth() - radius - textSize / 2 - paddingRight / 2, radius + textSize / 3 + paddingTop / 2, paint);


        }
    }


}
