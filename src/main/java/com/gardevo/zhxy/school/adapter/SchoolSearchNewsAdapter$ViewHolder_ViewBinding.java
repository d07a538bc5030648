/*
 * Sets the title, mark, time and container fields of a SchoolSearchNewsAdapter.ViewHolder from the
 * row view, looking each up by id and casting it, and clears them in unbind together with the
 * holder reference.
 */
package com.gardevo.zhxy.school.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.Utils;

public class SchoolSearchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SchoolSearchNewsAdapter.ViewHolder target;

  public SchoolSearchNewsAdapter$ViewHolder_ViewBinding(SchoolSearchNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view class makes these lookups throw IllegalStateException.
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tvNewTitle, "field 'tvNewTitle'", TextView.class);
    target.tvNewsMark = Utils.findRequiredViewAsType(source, R.id.tvNewsMark, "field 'tvNewsMark'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tvNewsTime, "field 'tvNewsTime'", TextView.class);
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rlNews, "field 'rlNews'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolSearchNewsAdapter.ViewHolder target = this.target;
    // A second unbind throws, as target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewTitle = null;
    target.tvNewsMark = null;
    target.tvNewsTime = null;
    target.rlNews = null;
  }
}
