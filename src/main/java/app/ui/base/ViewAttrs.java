package app.ui.base;

import com.gardevo.zhxy.R;

/** Attribute sets of the app's own views, read with obtainStyledAttributes (ids in ascending order). */
public class ViewAttrs {
    /** 0 border width, 1 background colour, 2 text colour, 3 padding, 4 text size, 5 progress colour */
    public static final int[] ProgressBarView = {R.attr.progressBorderWidth, R.attr.progressBackgroundColor,
            R.attr.progressTextColor, R.attr.progressPadding, R.attr.progressTextSize, R.attr.progressColor};
}
