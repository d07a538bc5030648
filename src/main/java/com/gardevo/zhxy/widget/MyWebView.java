/*
 * Extends WebView to report whether the page sits at its top and to hand long-pressed images to a
 * listener. onInterceptTouchEvent records the latest touch coordinates, and the long-press handler
 * passes them on when the pressed element is an image with a valid URL. onScrollChanged turns each
 * scroll into a top or not-top signal. On a touch down at the top, onTouchEvent asks for a
 * one-pixel scroll, which can change that signal as soon as a gesture starts.
 */
package com.gardevo.zhxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public OnImgSelectedListener imgSelectListener;
    public OnScrollListener scrollListener;

    /**
     * These hold the last touch position in view pixels. They are updated from
     * onInterceptTouchEvent and read when a long press reports an image.
     */
    public int touchX = 0;
    public int touchY = 0;

    public MyWebView(Context context, AttributeSet attr) {
        super(context, attr);
        setupLongClickListener();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(Context context) {
        // This constructor and the two-argument one used for XML inflation set the long-press
        // handler; the three-argument one does not.
        super(context);
        setupLongClickListener();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only the current vertical offset decides the signal; the horizontal position and the old
        // offsets are ignored.
        if (getScrollY() == 0) {
            if (scrollListener != null)
                scrollListener.onScrollChanged(0);
        } else {
            if (scrollListener != null)
                scrollListener.onScrollChanged(11);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event that starts a gesture is checked; moves and ups pass through
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // At the top, or above it after overscroll, the view is asked to scroll to y = 1
            // before the event gets its normal handling.
            if (getScrollY() <= 0) {
                scrollTo(0, 1);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 长按图片
     */
    public final void setupLongClickListener() {
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test describes the element under the last touch. Each false return
                // leaves the long press unconsumed, so default handling continues.
                HitTestResult hitTestResult = getHitTestResult();

                if (hitTestResult == null)
                    return false;

                if (hitTestResult.getType() != HitTestResult.IMAGE_TYPE) {
                    return false;
                }

                // For an image hit, getExtra holds the image URL. A null or invalid URL, or a
                // missing listener, also returns false.
                String url = hitTestResult.getExtra();

                if (imgSelectListener != null && url != null && URLUtil.isValidUrl(url)) {
                    // Given the check above, the type passed here is always IMAGE_TYPE.
                    imgSelectListener.onImgSelected(touchX, touchY, hitTestResult.getType(), url);
                } else {
                    return false;
                }

                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Coordinates are truncated to ints, so 120.7 becomes 120. The event is then passed on to
        // the default handling unchanged.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Stores the listener that the long-press handler calls. With null, image long presses are not
     * reported and return false.
     */
    public void setOnSelectItemListener(OnImgSelectedListener imgSelectListener) {
        this.imgSelectListener = imgSelectListener;
    }

    public interface OnScrollListener {

        /**
         * msg 为 0 表示已滚动到顶部，否则为 11
         */
        void onScrollChanged(int msg);

    }

    public interface OnImgSelectedListener {

        /**
         * touchX   点击时X坐标
         * touchY   点击时y坐标
         * type 点击的类型
         * url  图片链接
         */
        void onImgSelected(final int touchX, final int touchY, final int type, final String url);

    }

}
