/*
 * Wires the friend-card activity's views to its fields and routes taps on five of them to the
 * activity's onViewClicked. The constructor resolves each view from source and stores it in the
 * matching target field. For clickable views it also keeps the raw view, so that unbind can detach
 * the listener later. unbind may be called only once after construction; it nulls every field it
 * set and removes the five listeners.
 */
package com.gardevo.zhxy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardevo.zhxy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttributeCardFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  public AttributeCardFriendActivity target;

  /**
   * The raw clickable views are kept here only so unbind can remove their listeners even after the
   * matching fields on target have been nulled.
   */
  public View viewBack;

  public View viewAvatar;

  public View viewSetRemarkName;

  public View viewChat;

  public View viewToZCode;

  /**
   * Each listener is an anonymous class that captures target, so every clickable view holds a
   * reference to the activity until unbind replaces its listener with null.
   */
  public AttributeCardFriendActivity_ViewBinding(final AttributeCardFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // A clickable id is resolved once, and that same view is cast into the typed field and saved
    // in viewBack, so the field and the listener always refer to one object.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use the single-step lookup with a cast and get no listener, so they need
    // no saved view field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.remarkUser = Utils.findRequiredViewAsType(source, R.id.remarkUser, "field 'remarkUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootOrgName = Utils.findRequiredViewAsType(source, R.id.rootOrgName, "field 'rootOrgName'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.friend_set = Utils.findRequiredViewAsType(source, R.id.friend_set, "field 'friend_set'", ImageView.class);
    // root_layout is stored as a plain View, with no cast to a narrower type.
    target.root_layout = Utils.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    target.call_phone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'call_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setRemarkName, "field 'setRemarkName' and method 'onViewClicked'");
    target.setRemarkName = Utils.castView(view, R.id.setRemarkName, "field 'setRemarkName'", RelativeLayout.class);
    viewSetRemarkName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toZCode, "field 'toZCode' and method 'onViewClicked'");
    target.toZCode = Utils.castView(view, R.id.toZCode, "field 'toZCode'", ImageView.class);
    viewToZCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userOrgPhoto = Utils.findRequiredViewAsType(source, R.id.userOrgPhoto, "field 'userOrgPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttributeCardFriendActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of
    // dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.avatar = null;
    target.name = null;
    target.account = null;
    target.phoneNum = null;
    target.email = null;
    target.remarkUser = null;
    target.chat = null;
    target.rootOrgName = null;
    target.city = null;
    target.friend_set = null;
    target.root_layout = null;
    target.call_phone = null;
    target.setRemarkName = null;
    target.toZCode = null;
    target.userOrgPhoto = null;

    // Removing each listener drops the captured activity reference; the saved view is then
    // released as well.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewSetRemarkName.setOnClickListener(null);
    viewSetRemarkName = null;
    viewToZCode.setOnClickListener(null);
    viewToZCode = null;
  }
}
