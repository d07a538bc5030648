/*
 * Looks up the icon, name and container views of a SchoolNewServiceAdapter.ViewHolder by id in the
 * row view and stores them in its fields; unbind later nulls those fields and the holder
 * reference.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolNewServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolNewServiceAdapter.ViewHolder target;

  public SchoolNewServiceAdapter$ViewHolder_ViewBinding(SchoolNewServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view or one of the wrong class makes findRequiredViewAsType throw
    // IllegalStateException.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvIconName = Utils.findRequiredViewAsType(source, R.id.tvIconName, "field 'tvIconName'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolNewServiceAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvIconName = null;
    target.llService = null;
  }
}
