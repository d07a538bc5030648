/*
 * Shows a download progress overlay on top of the activity's content as soon as it is constructed.
 * setProgress drives the round progress bar while the download runs. showFailure or showSuccess
 * then hides the bar, shows a result icon and text, and removes the overlay two seconds later.
 */
package app.progress;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.RoundProgressBar;

public class DownloadStatusView {
    public final Activity activity;
    public final View rootView;
    public FrameLayout container;

    public TextView messageView;
    public RoundProgressBar progressView;

    public DownloadStatusView(Activity activity) {
        this.activity = activity;

        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // size is given at addView instead.
        rootView = LayoutInflater.from(activity).inflate(R.layout.download_progress, null);
        messageView = rootView.findViewById(R.id.textView);
        progressView = rootView.findViewById(R.id.progressView);

        rootView.setTag("ProgressView");
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container = (FrameLayout) activity.findViewById(android.R.id.content);
        // MATCH_PARENT on both axes makes the overlay cover the whole content frame above the
        // activity's existing views.
        container.addView(rootView, param);
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    public void showFailure() {
        progressView.setVisibility(View.GONE);
        // The icon goes in the left drawable slot; zeros leave the top, right and bottom slots
        // empty.
        messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_fail, 0, 0, 0);
        messageView.setText(R.string.download_fail);
        scheduleRemoval();
    }

    public void showSuccess() {
        progressView.setVisibility(View.GONE);
        messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_success, 0, 0, 0);
        messageView.setText(R.string.download_success);
        scheduleRemoval();
    }

    public final void scheduleRemoval() {
        // Runs on the UI thread through the view's message queue after 2000 ms, so the result
        // stays visible briefly before the overlay detaches.
        rootView.postDelayed(() -> container.removeView(rootView), 2000);
    }
}
