package common.ui.core;

import com.gardevo.zhxy.R;

/** Attribute sets of the app's own views, read with obtainStyledAttributes (ids in ascending order). */
public class Styleable {
    /** index 0: the ring's radius */
    public static final int[] RoundProgressBar = {R.attr.roundRadius};
}
