/*
 * Wires ActivitySearch's @BindView fields and its onViewClicked handler, as ButterKnife.bind(this)
 * in that activity's onCreate requires. The constructor finds each view in source, checks and
 * casts it to the field's type and assigns it to the target; each clickable view is also kept here
 * and given a debouncing click listener that forwards to onViewClicked. unbind nulls the target's
 * fields, detaches those listeners and can succeed only once.
 */
package com.gardevo.zhxy.new_version.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySearch_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then marks the binding as already cleared.
     */
    public ActivitySearch target;
    /**
     * The five clickable views are kept here so unbind can remove their listeners after the
     * target's own fields are nulled.
     */
    public View backView;
    public View friendView;
    public View commonGroupView;
    public View advancedGroupView;
    public View chatRoomView;

    public ActivitySearch_ViewBinding(ActivitySearch target, View source) {
        this.target = target;
        // findRequiredView fails with the given description if the id is not in the layout, and
        // castView below does the same if the view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.back_detail, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back_detail, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeated clicks; all five listeners pass the clicked
        // view, so onViewClicked tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit text has no click method, so it only needs the combined find-and-cast.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.friend, "field 'friend' and method 'onViewClicked'");
        target.friend = Utils.castView(view, R.id.friend, "field 'friend'", TextView.class);
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_group, "field 'commonGroup' and method 'onViewClicked'");
        target.commonGroup = Utils.castView(view, R.id.common_group, "field 'commonGroup'", TextView.class);
        commonGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.advanced_group, "field 'advancedGroup' and method 'onViewClicked'");
        target.advancedGroup = Utils.castView(view, R.id.advanced_group, "field 'advancedGroup'", TextView.class);
        advancedGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_room, "field 'chatRoom' and method 'onViewClicked'");
        target.chatRoom = Utils.castView(view, R.id.chat_room, "field 'chatRoom'", TextView.class);
        chatRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings with no click handling.
        target.searchSpecialLayout = Utils.findRequiredViewAsType(source, R.id.search_special_layout, "field 'searchSpecialLayout'",
                LinearLayout.class);
        target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_userList, "field 'rvUserList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivitySearch target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the remaining work, so any later unbind call fails at the check above.
        this.target = null;
        target.back = null;
        target.searchEditText = null;
        target.friend = null;
        target.commonGroup = null;
        target.advancedGroup = null;
        target.chatRoom = null;
        target.searchSpecialLayout = null;
        target.rvUserList = null;
        // Each listener captures the activity, so detaching it stops the view from keeping the
        // activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        commonGroupView.setOnClickListener(null);
        commonGroupView = null;
        advancedGroupView.setOnClickListener(null);
        advancedGroupView = null;
        chatRoomView.setOnClickListener(null);
        chatRoomView = null;
    }
}
