/*
 * Binds include_title_bar_me_custom, which has the same FrameLayout root and the same seven child
 * ids as the fragment-me title bar, plus iv_return, for eight children in all. Both inflate
 * overloads delegate to bind, which checks the children in a fixed order and throws on the first
 * one absent. Here the avatar is typed as a plain ImageView, so any ImageView subclass under
 * iv_avatar is accepted.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class IncludeTitleBarMeCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivTitleBarCustomerService;

  @NonNull
  public final ImageView ivTitleBarSetting;

  @NonNull
  public final ImageView ivTitleShare;

  @NonNull
  public final LinearLayout llUserInformation;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so every instance comes out of bind with all eight views already checked for null.
   */
  private IncludeTitleBarMeCustomBinding(@NonNull FrameLayout rootView, @NonNull View bgTitleBar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivReturn,
      @NonNull ImageView ivTitleBarCustomerService, @NonNull ImageView ivTitleBarSetting,
      @NonNull ImageView ivTitleShare, @NonNull LinearLayout llUserInformation,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.bgTitleBar = bgTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivReturn = ivReturn;
    this.ivTitleBarCustomerService = ivTitleBarCustomerService;
    this.ivTitleBarSetting = ivTitleBarSetting;
    this.ivTitleShare = ivTitleShare;
    this.llUserInformation = llUserInformation;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarMeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment. The root's layout params are then not resolved
    // against a container, so the caller must attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarMeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the actual attachment is the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_title_bar_me_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarMeCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.bg_title_bar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // iv_return is checked third, between the avatar and the customer-service icon. When several
      // views are missing, only the earliest in this order is reported; a layout missing both
      // iv_return and tv_nickname reports iv_return.
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_customer_service;
      ImageView ivTitleBarCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_setting;
      ImageView ivTitleBarSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarSetting == null) {
        break missingId;
      }

      id = R.id.iv_title_share;
      ImageView ivTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShare == null) {
        break missingId;
      }

      id = R.id.ll_user_information;
      LinearLayout llUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (llUserInformation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces as ClassCastException
      // only once every child is found.
      return new IncludeTitleBarMeCustomBinding((FrameLayout) rootView, bgTitleBar, ivAvatar,
          ivReturn, ivTitleBarCustomerService, ivTitleBarSetting, ivTitleShare, llUserInformation,
          tvNickname);
    }
    // id still holds the resource whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
