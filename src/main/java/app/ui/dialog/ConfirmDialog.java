/*
 * Builds a dialog whose caller-supplied content view, or a plain message view, is wrapped in a
 * fixed parent layout holding a title and up to three buttons. Each constructor stores the three
 * button labels and the callback, then calls the overridden setContentView, which inflates the
 * parent, shows only buttons with non-empty labels and wires each click to report its own label to
 * the callback. setContentView ends by sizing the window to about ten elevenths of the display
 * width and making Back dismiss the dialog. The title view exists only after setContentView, so
 * setTitle and setThemeColor work only after it has run.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevo.zhxy.R;

/**
 * 可自定义布局
 */

public  class ConfirmDialog extends Dialog {
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";
    public Context context ;
    public ConfirmCallback listener;
    public TextView titleView;

    //方便回调
    public Button positiveButton, negativeButton,neutralButton;
    public View positiveLayout, negativeLayout,neutralLayout;

   /**
    * Single-button form: an empty negative label hides that button, and the delegated constructor
    * hides the neutral one the same way.
    */
   public ConfirmDialog(Context context, View view,  String posistr, ConfirmCallback dialogListener) {
        this(context, view, posistr,"", dialogListener);
    }

    public ConfirmDialog(Context context, View view,  String posistr, String negastr, ConfirmCallback dialogListener) {
        this(context, view, posistr,negastr,"", dialogListener);
    }

    //带有三个按钮的view
   public ConfirmDialog(Context context, View view, String posistr, String negastr, String neutralstr, ConfirmCallback dialogListener) {
       super(context, R.style.MyDialog);
       this.context = context;
       this.positiveText = posistr;
       this.negativeText = negastr;
       this.neutralText = neutralstr;
       listener = dialogListener;
       // Must follow the label and listener assignments, because setContentView reads them to
       // label, hide and wire the buttons.
       setContentView(view);
       // Runs after setContentView because the overridden setTitle writes into titleView, which
       // that call assigns.
       setTitle(context.getString(R.string.app_name));
   }

   public ConfirmDialog(Context context, String str,  String posistr,String negastr, String neutralstr, ConfirmCallback dialogListener) {
       super(context, R.style.MyDialog);
       this.context = context;
       this.positiveText = posistr;
       this.negativeText = negastr;
       this.neutralText = neutralstr;
       listener = dialogListener;
       setContentView(createMessageView(context,str));
       setTitle(context.getString(R.string.app_name));
   }
    public final View createMessageView(Context context,String message) {
        // Inflated with no parent, so the layout's own root layout parameters are dropped;
        // setContentView later supplies MATCH_PARENT ones.
        View messageView = LayoutInflater.from(context).inflate(R.layout.item_dialog_message,null);
        TextView messageTextView = (TextView) messageView.findViewById(R.id.dg_message);
        messageTextView.setText(message);
        return messageView;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
    /**
     * Colours the title and the positive button with the app's theme colour; takes a colour
     * resource id.
     */
    public void setThemeColor(int color) {
        titleView.setTextColor(context.getResources().getColor(color));
        setPositiveTextColor(color);
    }

    public void setPositiveTextColor(int color)
    {
        positiveButton.setTextColor(context.getResources().getColor(color));
    }
    @Override
    public void setContentView(View chilview) {

   // Every call inflates a new parent and reassigns the title and button fields, so colours set
   // before a later call are lost with the old views.
   View  viewparent = LayoutInflater.from(context).inflate(R.layout.dialog_parentlayoutthreebutton, null);
    LinearLayout contentLayout = (LinearLayout)viewparent.findViewById(R.id.content_layout);
        titleView = (TextView) viewparent.findViewById(R.id.title);
        positiveButton = (Button) viewparent.findViewById(R.id.positivebutton);
        positiveButton.setText(positiveText);
        positiveLayout = viewparent.findViewById(R.id.layout_positivebutton);
        negativeLayout = viewparent.findViewById(R.id.layout_negativebutton);
        neutralLayout = viewparent.findViewById(R.id.layout_neutralbutton);

            // TextUtils.isEmpty treats null and empty labels alike, so either one removes the
            // button's whole layout from the row.
            if (TextUtils.isEmpty(positiveText)) {
            positiveLayout.setVisibility(View.GONE);
        } else {
            positiveLayout.setVisibility(View.VISIBLE);
        }

        negativeButton = (Button) viewparent.findViewById(R.id.negativebutton);
        negativeButton.setText(negativeText);

            if (TextUtils.isEmpty(negativeText)) {
            negativeLayout.setVisibility(View.GONE);
        } else {
            negativeLayout.setVisibility(View.VISIBLE);
        }
        neutralButton = (Button) viewparent.findViewById(R.id.neutralbutton);
        neutralButton.setText(neutralText);
        if (TextUtils.isEmpty(neutralText)) {
            neutralLayout.setVisibility(View.GONE);
        } else {
            neutralLayout.setVisibility(View.VISIBLE);
        }
        neutralButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The callback gets the label text rather than a button id, so buttons with equal
                // labels can't be told apart; no handler dismisses the dialog, and listener must
                // be non-null when any button is pressed.
                listener.click(neutralText);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.click(negativeText);
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.click(positiveText);
            }
        });
        LinearLayout.LayoutParams pareams = new LinearLayout.LayoutParams(
                 ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(chilview, pareams);

        super.setContentView(viewparent);

        setupWindow(context);
    }

    public final void setupWindow(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Divides before multiplying, so integer truncation happens first: a 1080-pixel-wide
        // display gives 1080/11 = 98, then 980.
        lp.width = ((d.getWidth()/11)*10);   //设置宽
        lp.gravity = Gravity.CENTER;

 getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // the "Back" key dismisses the dialog
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Back and dismisses rather than cancels, so an OnCancelListener isn't
                // called for it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }
}
