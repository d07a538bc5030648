package app.localimage.ui;

import android.content.Context;

import app.userinfo.DensityUtil;

/** The screen's width in pixels, and density-independent pixels in pixels, for laying out the picture grid. */
public class ScreenUtil {

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
