/*
 * Binds include_title_bar_fragment_me, a FrameLayout holding a background view, an avatar, three
 * icon images, a user-information row and a nickname text. bind resolves these seven required
 * views in declaration order. It returns the binding or throws with the first id it cannot find.
 * inflate just produces the root, optionally attaches it, and forwards it to bind.
 */
package person.binding;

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

public final class TitleBarMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain View, so callers get only generic View methods for the title-bar background.
   */
  @NonNull
  public final View bgTitleBar;

  /**
   * ShapeableImageView comes from Material Components. A plain ImageView under iv_avatar would
   * pass the null check but throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivTitleBarCustomerService;

  @NonNull
  public final ImageView ivTitleBarSetting;

  /**
   * Its id is iv_title_share, without the title_bar segment the settings and customer-service
   * icons carry.
   */
  @NonNull
  public final ImageView ivTitleShare;

  @NonNull
  public final LinearLayout llUserInformation;

  @NonNull
  public final TextView tvNickname;

  private TitleBarMeBinding(@NonNull FrameLayout rootView, @NonNull View bgTitleBar,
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
  public static TitleBarMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.include_title_bar_fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it at the missing view. If bg_title_bar is
    // absent, the avatar and icons are never searched and bg_title_bar is reported.
    missingId: {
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
      LinearLayout llUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (llUserInformation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The three ImageView arguments are adjacent and share a type, so their order must match the
      // constructor's; a swap still compiles.
      return new TitleBarMeBinding((FrameLayout) rootView, bgTitleBar, ivAvatar,
          ivTitleBarCustomerService, ivTitleBarSetting, ivTitleShare, llUserInformation, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
