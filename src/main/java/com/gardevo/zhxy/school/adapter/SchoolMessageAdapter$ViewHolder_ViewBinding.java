/*
 * Fills the seven view fields of a SchoolMessageAdapter.ViewHolder from an inflated message row
 * and clears them again: the constructor looks each view up by id and casts it, and unbind
 * releases the holder reference before nulling the fields, so a second unbind finds no target.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolMessageAdapter.ViewHolder target;

  public SchoolMessageAdapter$ViewHolder_ViewBinding(SchoolMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the field.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.ivRedPoint, "field 'ivRedPoint'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolMessageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.ivRedPoint = null;
    target.tvContent = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.llContent = null;
  }
}
