/*
 * The dialog shows itself from the constructor, so creating it puts it on screen. setProgress
 * moves the bar and the label; complete or fail dismisses it, and fail also toasts an error.
 */
package app.common.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevo.zhxy.R;

/** The progress of a file download, shown as soon as it is made; it closes when the download ends. */
public class DownloadProgressDialog extends Dialog {

    private final Activity activity;
    private final ProgressBar progressBar;
    private final TextView percentText;

    public DownloadProgressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_download_progress);
        // Not cancelable, so back or an outside tap cannot close it while the download runs; only
        // complete or fail do.
        setCancelable(false);
        progressBar = (ProgressBar) findViewById(R.id.downloadProgress);
        percentText = (TextView) findViewById(R.id.downloadPercent);
        show();
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        // The percentage goes into the download_press string as text with its sign, so 25 becomes
        // "25%".
        percentText.setText(activity.getString(R.string.download_press, percent + "%"));
    }

    public void complete() {
        dismiss();
    }

    public void fail() {
        dismiss();
        Toast.makeText(activity, R.string.download_err, Toast.LENGTH_SHORT).show();
    }
}
