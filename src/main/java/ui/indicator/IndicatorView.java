/*
 * Draws a row of page dots for a ViewPager, plus a selector that follows scrolling. onPageScrolled
 * stores the page and fraction and invalidates. onDraw then draws pageCount base circles and
 * overlays the selector in one of three styles chosen by style: 0 a sliding dot, 1 a stretching
 * rounded bar, 2 two circles joined by a waisted path. Unless a dimension is measured exactly, the
 * size comes from radius, spacing and page count. setPageCount hides the view when there is one
 * page or none.
 */
package ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

public class IndicatorView extends View implements PagerIndicator {

    /**
     * Eases the scroll fraction for every selector style through getInterpolatedOffset.
     */
    public final Interpolator decelerator = new DecelerateInterpolator();
    public int position;
    public Interpolator accelerator;
    public Path indicatorPath;
    public RectF extendRect;
    public RelativeLayout.LayoutParams layoutParams;
    public int pageCount;
    /**
     * Stored in pixels, converted from dp when the view is built. At density 2, the radius is
     * (int)(3.5*2) = 7 and the spacing is 20.
     */
    public float radius = dpToPx(3.5f);
    public float offset;
    /**
     * 0 by default, giving the sliding dot; values other than 0–2 draw only the base circles.
     */
    public int style;
    public float spacing = dpToPx(10);
    public final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The setters return this for chaining but neither invalidate nor request layout, so a change
     * shows on the next measure or draw.
     */
    public IndicatorView setRadius(float indicatorRadius) {
        radius = indicatorRadius;
        return this;
    }

    public IndicatorView setSpacing(float indicatorSpacing) {
        spacing = indicatorSpacing;
        return this;
    }

    public IndicatorView setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        return this;
    }

    public IndicatorView setSelectorColor(int indicatorSelectorColor) {
        selectorPaint.setColor(indicatorSelectorColor);
        return this;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        layoutParams = params;
        return this;
    }

    @Override
    public void setPageCount(int pagerCount) {
        this.pageCount = pagerCount;
        // With one page or none the view is GONE; requestLayout makes the width follow the new
        // count.
        this.setVisibility(pagerCount > 1 ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        // Created once on first use and cached: wrap content, centered at the parent's bottom,
        // 10dp margin.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = dpToPx(10);
        }
        return layoutParams;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public final int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Width covers every dot and the gaps between them. For example, radius 7, spacing
                // 20 and 5 pages give 14*5 + 20*4 = 150, plus horizontal padding.
                result = (int) (radius * 2 * pageCount + spacing * (pageCount - 1) + getPaddingLeft() + getPaddingRight());
                break;
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
        }
        return result;
    }

    public final int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Height is one dot diameter plus vertical padding.
                result = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
                break;
            case MeasureSpec.EXACTLY:
                result = heightSize;
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages there is nothing to draw, including the selector.
        if (pageCount == 0) {
            return;
        }

        float cy = getHeight() / 2f + 0.5f;
        final int adapterCount = pageCount;

        for (int i = 0; i < adapterCount; i++) {
            float cx = getItemX(i);
            canvas.drawCircle(cx, cy, radius,
                    indicatorPaint);
        }
        if (style == 0) {
            drawDot(canvas, cy);
        } else if (style == 1) {
            drawStretch(canvas, cy);
        } else if (style == 2) {
            drawMorph(canvas, cy);
        }
    }

    public final void drawMorph(Canvas canvas, float cy) {
        if (indicatorPath == null) {
            indicatorPath = new Path();
        }

        if (accelerator == null) {
            accelerator = new AccelerateInterpolator();
        }

        // getItemX is plain arithmetic, so position + 1 past the last page still gives a point one
        // step to the right.
        float start = getItemX(position);
        float end = getItemX(position + 1);

        // The left end follows the accelerated fraction and the right end the decelerated one, so
        // the right leads and the left trails. Both sit at start when offset is 0 and at end when
        // it is 1.
        float left = start + ((end - start) * accelerator.getInterpolation(offset));
        float right = start + ((end - start) * getInterpolatedOffset());
        float closeness = 0.57F;

        // Over the scroll the left circle shrinks from radius to 0.57 radius while the right grows
        // from 0.57 radius to radius; with radius 7 that is 7 to 3.99 and 3.99 to 7.
        float leftHalfBottom = radius + ((radius * closeness) - radius) * getInterpolatedOffset();
        float rightHalfBottom = (radius * closeness) + ((radius - (radius * closeness)) * accelerator.getInterpolation(offset));

        canvas.drawCircle(left, cy, leftHalfBottom, selectorPaint);
        canvas.drawCircle(right, cy, rightHalfBottom, selectorPaint);

        // The path runs from the right circle's top to the left circle's top, down to the left
        // bottom, and back to the right bottom. Both curves use a control point at the midpoint on
        // the center line, which pinches the join.
        indicatorPath.reset();
        indicatorPath.moveTo(right, cy);
        indicatorPath.lineTo(right, cy - rightHalfBottom);
        indicatorPath.quadTo(right + ((left - right) / 2), cy, left, cy - leftHalfBottom);
        indicatorPath.lineTo(left, cy + leftHalfBottom);

        indicatorPath.quadTo(right + ((left - right) / 2), cy, right, cy + rightHalfBottom);
        indicatorPath.close();

        canvas.drawPath(indicatorPath, selectorPaint);
    }

    public final void drawStretch(Canvas canvas, float cy) {
        float start = getItemX(position);

        // With step p = 2r + spacing and eased fraction d, the right end reaches start + p by d =
        // 0.5, and the left end stays at start until d = 0.5 and then catches up at d = 1. For
        // example, p = 34 and d = 0.25 give left = start and right = start + 17.
        float left = start + Math.max(((radius * 2) + spacing) * (getInterpolatedOffset() - 0.5f) * 2, 0);
        float right = start + Math.min(((radius * 2) + spacing) * getInterpolatedOffset() * 2, ((radius * 2) + spacing));

        if (extendRect == null) {
            extendRect = new RectF();
        }
        // Widened by radius on each side, with corner radius equal to radius, so both ends are
        // round caps the size of a dot.
        extendRect.set(left - radius, cy - radius, right + radius, cy + radius);
        canvas.drawRoundRect(extendRect, radius, radius, selectorPaint);
    }

    public final void drawDot(Canvas canvas, float cy) {
        float start = getItemX(position);
        float end = getItemX(position + 1);

        // Linear blend between the two dot centers by the eased fraction.
        float cx = start + ((end - start) * getInterpolatedOffset());

        canvas.drawCircle(cx, cy, radius, selectorPaint);
    }

    public final float getItemX(int i) {
        float p = (radius * 2) + spacing;
        // For example, radius 7, spacing 20, no padding and i = 2 give 7 + 2*34 = 75.
        return getPaddingLeft() + radius + (i * p);
    }

    public final float getInterpolatedOffset() {
        return decelerator.getInterpolation(offset);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        this.position = position;
        // The ViewPager fraction runs from 0 up to 1 toward the next page.
        this.offset = positionOffset;
        invalidate();
    }

    /**
     * Drawing is driven only by onPageScrolled, so selection and scroll-state changes need no
     * handling.
     */
    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Truncates toward zero rather than rounding.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
