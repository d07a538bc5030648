/*
 * Dialog with a custom theme that holds a result image, a progress bar and a message line. The
 * views come from the layout after it is set. setMessage hides the message line whenever the text
 * is null or empty and shows it otherwise.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardevo.zhxy.R;

public class LoadingDialog extends Dialog {
    public ImageView resultView;
    public ProgressBar progressBar;
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                    case 2:
                        dismiss();
                        break;
                }
                return false;
            }
        });

        // The content view must be set before the findViewById lookups below, or they find
        // nothing.
        setContentView(R.layout.loading_layout);
        resultView = findViewById(R.id.iv_load_result);
        messageView = findViewById(R.id.tv_load);
        progressBar = findViewById(R.id.pb_loading);
    }

    public void setMessage(String message) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        }
        else {
            messageView.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so old text is cleared rather than left
        // behind.
        messageView.setText(message);
    }
}
