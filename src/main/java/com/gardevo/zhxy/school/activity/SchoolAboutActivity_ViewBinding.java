/*
 * View binding for SchoolAboutActivity: the constructor looks up six required views and stores
 * them in the activity's fields, then attaches debounced click listeners to three views that all
 * call onViewClicked, which switches on the view id. unbind reverses this by clearing the fields
 * and removing the listeners.
 */
package com.gardevo.zhxy.school.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevo.zhxy.R;

public class SchoolAboutActivity_ViewBinding implements Unbinder {
  public SchoolAboutActivity target;

  /**
   * The three click targets are kept so unbind can remove their listeners.
   */
  public View view7f0901ce;

  public View view7f090329;

  public View view7f090327;

  /**
   * For an activity the lookup root is the window's decor view.
   */
  public SchoolAboutActivity_ViewBinding(SchoolAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolAboutActivity_ViewBinding(final SchoolAboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description if the id is missing or has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.setTextProgre = Utils.findRequiredViewAsType(source, R.id.setTextProgre, "field 'setTextProgre'", TextView.class);
    target.layoutVersion = Utils.findRequiredViewAsType(source, R.id.layout_version, "field 'layoutVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0901ce = view;
    // After one click the listener ignores further clicks until a runnable posted on that click
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFunction, "method 'onViewClicked'");
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheckVersion, "method 'onViewClicked'");
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolAboutActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;
    target.tvPrivacy = null;
    target.progress = null;
    target.setTextProgre = null;
    target.layoutVersion = null;

    // Removing listeners stops clicks on views that outlive the binding from reaching the
    // activity.
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
  }
}
