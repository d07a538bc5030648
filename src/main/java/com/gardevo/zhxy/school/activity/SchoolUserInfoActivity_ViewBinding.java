/*
 * Binds SchoolUserInfoActivity's eleven view fields to views found under a root, and wires the
 * back icon to the activity's no-argument onViewClicked; unbind clears all of them. The
 * one-argument constructor searches the activity's decor view, so the layout must already be set.
 * A missing id or a view of the wrong type makes construction throw, so layout changes must keep
 * these ids and types.
 */
package com.gardevo.zhxy.school.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.CircleImageView;

public class SchoolUserInfoActivity_ViewBinding implements Unbinder {

    public SchoolUserInfoActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    public View ivBackView;

    public SchoolUserInfoActivity_ViewBinding(SchoolUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolUserInfoActivity_ViewBinding(SchoolUserInfoActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.rvUserInfo = Utils.findRequiredViewAsType(source, R.id.rvUserInfo, "field 'rvUserInfo'", RecyclerView.class);
        target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'layoutEmail'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // The listener is debounced against rapid repeat taps, and the clicked view is dropped
        // because the target method takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolUserInfoActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields releases the activity's references to the views.
        target.tvTitle = null;
        target.tvSchoolName = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvRole = null;
        target.tvClass = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.ivEdit = null;
        target.rvUserInfo = null;
        target.layoutEmail = null;

        // Detaching the listener stops the back view from referring to this binding and the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
