/*
 * Binds the four views of a service row by id lookup and type cast into the holder's fields, and
 * nulls them on unbind. unbind may be called once; the second call throws because the target
 * reference is already gone.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolServiceAdapter.ViewHolder target;

  public SchoolServiceAdapter$ViewHolder_ViewBinding(SchoolServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail, with the quoted field name in
    // the error.
    target.ivServicePic = Utils.findRequiredViewAsType(source, R.id.ivServicePic, "field 'ivServicePic'", ImageView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvServiceTitle'", TextView.class);
    target.tvServiceMark = Utils.findRequiredViewAsType(source, R.id.tvServiceMark, "field 'tvServiceMark'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rlService, "field 'rlService'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check instead of touching the
    // holder.
    this.target = null;

    target.ivServicePic = null;
    target.tvServiceTitle = null;
    target.tvServiceMark = null;
    target.rlService = null;
  }
}
