/*
 * Underline span that switches underlining off for the text it covers.
 */
package app.progress;

import android.text.TextPaint;

public class NoUnderlineSpan extends android.text.style.UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
