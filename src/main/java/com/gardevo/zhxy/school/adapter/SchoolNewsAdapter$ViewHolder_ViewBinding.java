/*
 * Binds the picture, title, mark line and clickable container of a SchoolNewsAdapter.ViewHolder by
 * looking each view up in the row and casting it to its declared class; unbind drops the holder
 * and sets all four fields to null.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolNewsAdapter.ViewHolder target;

  public SchoolNewsAdapter$ViewHolder_ViewBinding(SchoolNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the view is missing or of another type.
    target.ivNewPic = Utils.findRequiredViewAsType(source, R.id.ivNewPic, "field 'ivNewPic'", ImageView.class);
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tvNewTitle, "field 'tvNewTitle'", TextView.class);
    target.tvNewsMark = Utils.findRequiredViewAsType(source, R.id.tvNewsMark, "field 'tvNewsMark'", TextView.class);
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rlNews, "field 'rlNews'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolNewsAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewPic = null;
    target.tvNewTitle = null;
    target.tvNewsMark = null;
    target.rlNews = null;
  }
}
