/*
 * Binds include_title_bar_fragment_me: a FrameLayout root holding a background view, an avatar,
 * three icon views, a user-information container and a nickname text. inflate creates the view
 * tree and bind resolves seven children one after another. Each id is assigned just before its
 * lookup, so a failure reports exactly the view that was absent. The result exposes every child as
 * a public final field and the root through getRoot.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class IncludeTitleBarFragmentMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final ShapeableImageView ivAvatar;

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
   * Private, so callers obtain instances only through bind or inflate, which guarantee that every
   * field is non-null.
   */
  private IncludeTitleBarFragmentMeBinding(@NonNull FrameLayout rootView, @NonNull View bgTitleBar,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivTitleBarCustomerService,
      @NonNull ImageView ivTitleBarSetting, @NonNull ImageView ivTitleShare,
      @NonNull LinearLayout llUserInformation, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.bgTitleBar = bgTitleBar;
    this.ivAvatar = ivAvatar;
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
  public static IncludeTitleBarFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always gets the layout's own FrameLayout root.
    // When attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.include_title_bar_fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarFragmentMeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Each id is written before its lookup. Swapping those two lines would make the error
      // message name the previously checked view instead of the missing one.
      id = R.id.bg_title_bar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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
      // Lookups start from the root and search its whole subtree, so tvNickname is found even when
      // it sits inside this container.
      LinearLayout llUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (llUserInformation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout passes all seven lookups
      // and then throws ClassCastException.
      return new IncludeTitleBarFragmentMeBinding((FrameLayout) rootView, bgTitleBar, ivAvatar,
          ivTitleBarCustomerService, ivTitleBarSetting, ivTitleShare, llUserInformation, tvNickname);
    }
    // id holds whichever of the seven lookups failed first. If both iv_avatar and tv_nickname are
    // absent, only iv_avatar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
