/*
 * Gives every screen a single reusable progress dialog, short toasts, a way to hide the soft
 * keyboard, and status-bar helpers. The dialog is created on first use, kept in progressDialog and
 * dismissed in onDestroy. The show, close and check methods all work on that one instance.
 * getScreentype reports whether the screen is tall, which chooses between the two start pictures.
 */
package app.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.progress.LoadingDialog;

/**
 * Base of the screens without a title bar: the progress dialog (the tree's LoadingDialog), toasts,
 * the soft keyboard and the status bar.
 */
public class BaseActivity2 extends AppCompatActivity {

    public LoadingDialog progressDialog;

    /** Closes the soft keyboard when an input's action key (search, done, ...) is pressed. */
    public TextView.OnEditorActionListener textEvent = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            hitSoftWindow();
            // Returning false leaves the action unhandled, so the input's default handling still
            // runs after the keyboard closes.
            return false;
        }
    };

    public void showProgressDialog(String message) {
        // The dialog is created once and reused. A later call changes the message on the same
        // dialog, even while it is showing.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setMessage(message);
        // The dialog is not shown again when it is already up, or when the activity is finishing,
        // because a finishing screen cannot show a window.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        // Safe to call before any dialog exists or after it has been dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean progressIsShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hitSoftWindow() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void setBlackFull() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // When dark is true, the light-status-bar flag is set, which draws status-bar icons dark
        // for a light background. When false, the flag is cleared. The other visibility flags are
        // kept because the flag is only ORed in or masked out.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public boolean hasWritePre(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 1 on a tall screen (height at least twice the width), else 0; picks the tall start picture. */
    public int getScreentype() {
        // Using max and min makes the result the same in both orientations. For example, 1080x2160
        // gives 2160 >= 2160, so 1. 1080x1920 gives 1920 < 2160, so 0.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        return Math.max(w, h) >= 2 * Math.min(w, h) ? 1 : 0;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, so no dialog is left attached to a
        // destroyed activity.
        closeProgressDialog();
        super.onDestroy();
    }
}
