/*
 * Binds the profile activity's views to its fields and sends taps on twelve views (the back
 * button, the card avatar and ten row layouts) to the activity's onViewClicked. A view that is
 * both shown and clicked is resolved once, cast into its field and remembered. The row layouts are
 * only clickable and live solely in this class's view fields. unbind may run only once: it nulls
 * the thirteen activity fields and detaches all twelve listeners.
 */
package com.gardevo.zhxy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  public MyDetailActivity target;

  public View viewBack;

  /**
   * Holds the R.id.avatar view, which is also the idCardAvatar field, so unbind can still detach
   * its listener after that field is nulled.
   */
  public View viewIdCardAvatar;

  /**
   * The row layouts have no matching activity field, so these references are the only way unbind
   * reaches their listeners.
   */
  public View viewAvatarLayout;

  public View viewNickLayout;

  public View viewSexLayout;

  public View viewPostLayout;

  public View viewBirthdayLayout;

  public View viewCompanyLayout;

  public View viewPhoneLayout;

  public View viewAddLayout;

  public View viewEmailLayout;

  public View viewSignatureLayout;

  /**
   * Every listener below captures target and forwards the tapped view to onViewClicked, which
   * decides by the view's id what to do.
   */
  public MyDetailActivity_ViewBinding(final MyDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar field comes from R.id.avatar_item with no listener, while R.id.avatar feeds
    // idCardAvatar below and is clickable. The field names are crossed relative to the ids, so
    // change both sides together.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar_item, "field 'avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'idCardAvatar' and method 'onViewClicked'");
    target.idCardAvatar = Utils.castView(view, R.id.avatar, "field 'idCardAvatar'", CircleImageView.class);
    viewIdCardAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nike = Utils.findRequiredViewAsType(source, R.id.nike, "field 'nike'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", TextView.class);
    target.company_sub_text = Utils.findRequiredViewAsType(source, R.id.company_sub_text, "field 'company_sub_text'", TextView.class);
    target.company_text = Utils.findRequiredViewAsType(source, R.id.company_text, "field 'company_text'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.add_text = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'add_text'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.signature_txt = Utils.findRequiredViewAsType(source, R.id.signature_txt, "field 'signature_txt'", TextView.class);
    // From here on each lookup only needs a view to attach a click to, so the description names
    // just the method and no cast is made.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onViewClicked'");
    viewAvatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_layout, "method 'onViewClicked'");
    viewNickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
    viewSexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_layout, "method 'onViewClicked'");
    viewPostLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onViewClicked'");
    viewBirthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Registration order here differs from the field order above. This has no effect, because
    // every listener calls the same method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.signature_layout, "method 'onViewClicked'");
    viewSignatureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_layout, "method 'onViewClicked'");
    viewCompanyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onViewClicked'");
    viewPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_layout, "method 'onViewClicked'");
    viewAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_layout, "method 'onViewClicked'");
    viewEmailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDetailActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here rather than hitting
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen annotated fields are nulled; layoutMyInfoBg, which the activity fills
    // itself, is left untouched.
    target.back = null;
    target.avatar = null;
    target.idCardAvatar = null;
    target.nike = null;
    target.sex = null;
    target.post_text = null;
    target.company_sub_text = null;
    target.company_text = null;
    target.birthday = null;
    target.phone = null;
    target.add_text = null;
    target.email = null;
    target.signature_txt = null;

    // Each listener captures target, so replacing it with null drops the view's reference to the
    // activity; the saved view is then released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIdCardAvatar.setOnClickListener(null);
    viewIdCardAvatar = null;
    viewAvatarLayout.setOnClickListener(null);
    viewAvatarLayout = null;
    viewNickLayout.setOnClickListener(null);
    viewNickLayout = null;
    viewSexLayout.setOnClickListener(null);
    viewSexLayout = null;
    viewPostLayout.setOnClickListener(null);
    viewPostLayout = null;
    viewBirthdayLayout.setOnClickListener(null);
    viewBirthdayLayout = null;
    viewSignatureLayout.setOnClickListener(null);
    viewSignatureLayout = null;
    viewCompanyLayout.setOnClickListener(null);
    viewCompanyLayout = null;
    viewPhoneLayout.setOnClickListener(null);
    viewPhoneLayout = null;
    viewAddLayout.setOnClickListener(null);
    viewAddLayout = null;
    viewEmailLayout.setOnClickListener(null);
    viewEmailLayout = null;
  }
}
