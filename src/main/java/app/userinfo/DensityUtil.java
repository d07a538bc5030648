/*
 * All three methods give the same result: dip2px multiplies by the screen density and adds 0.5
 * before truncating, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28 pixels.
 */
package app.userinfo;

import android.content.Context;

/** Converts density-independent pixels to pixels of this screen. */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
