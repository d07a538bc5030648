/*
 * Sets and clears the three view fields of a SchoolMenuAdapter.ViewHolder: the constructor looks
 * each one up in the item view, and unbind drops the holder and nulls the fields.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolMenuAdapter.ViewHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view is of another type,
   * and the quoted field name goes into that message.
   */
  public SchoolMenuAdapter$ViewHolder_ViewBinding(SchoolMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvIconName = Utils.findRequiredViewAsType(source, R.id.tvIconName, "field 'tvIconName'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvIconName = null;
    target.llService = null;
  }
}
