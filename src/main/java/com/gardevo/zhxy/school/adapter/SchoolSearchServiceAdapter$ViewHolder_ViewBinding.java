/*
 * Binds the four views of a search-result service row by looking each one up by id in the source
 * view and casting it to its field type, and clears those fields again on unbind. The constructor
 * fills the holder; unbind may run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolSearchServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolSearchServiceAdapter.ViewHolder target;

  public SchoolSearchServiceAdapter$ViewHolder_ViewBinding(SchoolSearchServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.ivNewPic = Utils.findRequiredViewAsType(source, R.id.ivNewPic, "field 'ivNewPic'", ImageView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvServiceTitle'", TextView.class);
    target.tvServiceMark = Utils.findRequiredViewAsType(source, R.id.tvServiceMark, "field 'tvServiceMark'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rlService, "field 'rlService'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolSearchServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above instead
    // of touching the holder again.
    this.target = null;

    target.ivNewPic = null;
    target.tvServiceTitle = null;
    target.tvServiceMark = null;
    target.rlService = null;
  }
}
