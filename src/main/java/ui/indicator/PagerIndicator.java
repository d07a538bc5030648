/*
 * Contract for a page indicator that takes ViewPager events, a page count, and supplies its view
 * and layout params.
 */
package ui.indicator;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public interface PagerIndicator extends ViewPager.OnPageChangeListener {
    void setPageCount(int pageCount);

    RelativeLayout.LayoutParams getParams();

    View getView();
}
