package com.gardevo.zhxy.school.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.gardevo.zhxy.R;

import app.ui.dialog.ConfirmDialog;

/**
 * The app's confirm dialog with a password field as its content: each button reports its label
 * together with the field, and the listener decides what to do and when to close.
 */
public class EditTextDialog extends ConfirmDialog {

    public interface DialogListener {
        void click(String str, EditText psw);
    }

    public EditTextDialog(Context context, String hint, String posistr, String negastr, String neutralstr,
                          final DialogListener dialogListener) {
        super(context, passwordField(context, hint), posistr, negastr, neutralstr, null);
        final EditText field = (EditText) findViewById(R.id.dialogEditText);
        listener = str -> dialogListener.click(str, field);
    }

    private static EditText passwordField(Context context, String hint) {
        EditText field = new EditText(context);
        field.setId(R.id.dialogEditText);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }
}
