package common.ui.core.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A progress bar that draws itself: the reached and unreached parts' stroke widths and colours,
 * the text colour and one paint, for its subclasses' onDraw.
 */
public class BaseProgressBar extends ProgressBar {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int reachedBarHeight;
    public int unreachedBarHeight;
    public int reachedBarColor = Color.parseColor("#2196F3");
    public int unreachedBarColor = Color.parseColor("#E0E0E0");
    public int textColor = Color.parseColor("#2196F3");

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedBarHeight = dpToPx(2);
        unreachedBarHeight = reachedBarHeight;
        paint.setTextSize(dpToPx(12));
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
