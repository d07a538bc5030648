/*
 * Connects AboutActivity's annotated view fields to views found under a given root and wires the
 * back icon to onViewClicked; unbind reverses both. The constructor must run before the activity
 * touches any bound field, and unbind may run only once.
 */
package com.gardevo.zhxy.new_version.set_pack;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevo.zhxy.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;
    /**
     * Kept so that unbind can detach the click listener from the back icon.
     */
    public View backView;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws with a message naming the field when the layout lacks the
        // id, so a missing view is reported at bind time rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        this.backView = view;
        // The debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.build_date = Utils.findRequiredViewAsType(source, R.id.build_date, "field 'build_date'", TextView.class);
        target.checkVersion = Utils.findRequiredViewAsType(source, R.id.checkVersion, "field 'checkVersion'", RelativeLayout.class);
        target.layout_version = Utils.findRequiredViewAsType(source, R.id.layout_version, "field 'layout_version'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.setTextProgre = Utils.findRequiredViewAsType(source, R.id.setTextProgre, "field 'setTextProgre'", TextView.class);
        target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
        target.textVersionInfo = Utils.findRequiredViewAsType(source, R.id.textVersionInfo, "field 'textVersionInfo'", TextView.class);
        target.updataInfo = Utils.findRequiredViewAsType(source, R.id.updataInfo, "field 'updataInfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind finds null and throws instead of running
        // twice.
        AboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.build_date = null;
        target.checkVersion = null;
        target.layout_version = null;
        target.progress = null;
        target.setTextProgre = null;
        target.copyright = null;
        target.textVersionInfo = null;
        target.updataInfo = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
