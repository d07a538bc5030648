/*
 * Connects FragmentMyFriend's annotated fields to views found by id in the inflated layout, and
 * routes taps on morefriend to onViewClicked. Each lookup fails with a message naming the field if
 * the view is absent or of another type, and unbind clears every reference in one pass.
 */
package com.gardevo.zhxy.new_version.activity_main.mail_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.HintSideBar;

public class FragmentMyFriend_ViewBinding implements Unbinder {
  private FragmentMyFriend target;

  private View viewMorefriend;

  /**
   * Assigns the fields in layout order; morefriend is kept so its listener can be removed later.
   * DebouncingOnClickListener drops a tap that follows another too quickly.
   */
  public FragmentMyFriend_ViewBinding(final FragmentMyFriend target, View source) {
    this.target = target;

    View view;
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_userList, "field 'rvUserList'", RecyclerView.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    view = Utils.findRequiredView(source, R.id.morefriend, "field 'morefriend' and method 'onViewClicked'");
    target.morefriend = Utils.castView(view, R.id.morefriend, "field 'morefriend'", ImageView.class);
    viewMorefriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.reflushView = Utils.findRequiredViewAsType(source, R.id.reflushView, "field 'reflushView'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentMyFriend target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserList = null;
    target.hintSideBar = null;
    target.morefriend = null;
    target.title_bar = null;
    target.reflushView = null;
    target.emptyLayout = null;

    // Removing the listener drops the click callback's reference to the fragment.
    viewMorefriend.setOnClickListener(null);
    viewMorefriend = null;
  }
}
