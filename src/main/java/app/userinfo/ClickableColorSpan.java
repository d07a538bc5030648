/*
 * Clickable text span that paints its text in a fixed color, optionally underlined, and forwards
 * taps to a listener.
 */
package app.userinfo;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableColorSpan extends ClickableSpan {

    public View.OnClickListener clickListener;

    public int color;
    public boolean underline;

    public ClickableColorSpan(Context context, int colorId, boolean underlineText, View.OnClickListener listener) {
        // colorId goes straight to TextPaint.setColor, so it must already be a color value, not
        // something to resolve.
        color = colorId;
        underline = underlineText;
        clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span still draws colored but does nothing when tapped.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }

}
