/*
 * A single object serves as both the click listener and the cancel listener of a dialog, and
 * either path finishes the given activity, whichever button was pressed.
 */
package com.app.lib.module.scan.decode;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the scanner when its error dialog is confirmed or cancelled. */
public class ShareItemClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activity;

    public ShareItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
