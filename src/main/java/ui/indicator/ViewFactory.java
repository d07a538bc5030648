/*
 * Builds the view for one page position from a data object.
 */
package ui.indicator;

import android.content.Context;
import android.view.View;

public interface ViewFactory {
    View createView(Context context, int position, Object data);
}
