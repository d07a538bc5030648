/*
 * Binds the three views of the school home screen onto an activity's fields, and clears them
 * again. The constructor looks each view up by id under a source view and fails if one is missing
 * or of the wrong type. unbind drops the references and may run only once per binding.
 */
package com.gardevo.zhxy.school.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevo.zhxy.R;

public class SchoolHomeActivity_ViewBinding implements Unbinder {
  public SchoolHomeActivity target;

  public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target, View source) {
    this.target = target;

    target.mainGlide = Utils.findRequiredViewAsType(source, R.id.mainGlide, "field 'mainGlide'", GridView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolHomeActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainGlide = null;
    target.refreshView = null;
    target.contentLayout = null;
  }
}
