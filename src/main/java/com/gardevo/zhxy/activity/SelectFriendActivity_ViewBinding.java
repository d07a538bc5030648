/*
 * Wires SelectFriendActivity's fields to views found by id under source. It routes clicks on back
 * and create to onViewClicked, and unbind reverses all of this. The back and create views are also
 * kept in their own fields so their listeners can be detached later. Each lookup passes a
 * description naming the target field.
 */
package com.gardevo.zhxy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.HintSideBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectFriendActivity_ViewBinding implements Unbinder {
    public SelectFriendActivity target;

    public View backView;
    public View createView;

    public SelectFriendActivity_ViewBinding(final SelectFriendActivity target, View source) {
        this.target = target;

        View view;
        target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_userList, "field 'rvUserList'", RecyclerView.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        // The clickable view is fetched once and then used both as the typed field and as the
        // listener holder, so the field and the listener sit on the same view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
        target.create = Utils.castView(view, R.id.create, "field 'create'", TextView.class);
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectFriendActivity target = this.target;
        // unbind works only once; a second call finds target null and throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvUserList = null;
        target.hintSideBar = null;
        target.back = null;
        target.title = null;
        target.create = null;
        target.titleLayout = null;

        // Clears the listeners before dropping the references, so the retained views no longer
        // call into the activity.
        backView.setOnClickListener(null);
        backView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
