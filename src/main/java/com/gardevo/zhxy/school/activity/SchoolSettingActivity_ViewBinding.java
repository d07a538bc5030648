/*
 * Connects SchoolSettingActivity's two TextView fields and six clickable rows to the views under a
 * given root, and undoes that in unbind. Every click listener forwards the clicked view to
 * target.onViewClicked, so the activity chooses the action by id. The row views are kept in fields
 * only so that unbind can detach their listeners. The one-argument constructor uses the window's
 * decor view as root, so the content view must already be set.
 */
package com.gardevo.zhxy.school.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevo.zhxy.R;

public class SchoolSettingActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
     */
    public SchoolSettingActivity target;

    public View ivBackView;
    public View rlPhoneView;
    public View rlPasswordView;
    public View rlMsgView;
    public View rlAboutView;
    public View rlLoginOutView;

    public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's required lookups throw when an id is missing or has the wrong type, and the
     * description string names the field or method in that error, so every id here must exist in
     * the layout.
     */
    public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does
        // not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPhone, "method 'onViewClicked'");
        rlPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPassword, "method 'onViewClicked'");
        rlPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMsg, "method 'onViewClicked'");
        rlMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onViewClicked'");
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLoginOut, "method 'onViewClicked'");
        rlLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolSettingActivity target = this.target;
        // The target is read and cleared first, so calling unbind twice fails fast with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views.
        target.tvTitle = null;
        target.tvPhone = null;

        // Removing each listener breaks the link from the view back to this binding and the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlPhoneView.setOnClickListener(null);
        rlPhoneView = null;
        rlPasswordView.setOnClickListener(null);
        rlPasswordView = null;
        rlMsgView.setOnClickListener(null);
        rlMsgView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        rlLoginOutView.setOnClickListener(null);
        rlLoginOutView = null;
    }
}
