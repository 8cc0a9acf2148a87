/*
 * Binds the custom "me" title bar, a FrameLayout with a background view, avatar, return,
 * customer-service, setting and share icons, a user-information row and a nickname text. inflate
 * builds it from include_title_bar_me_custom and passes it to bind. bind looks up all eight
 * children by id in a fixed order and keeps them in public final fields. The first one missing
 * aborts with an exception naming it.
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

import com.solrino.person.R;

public final class TitleBarMeCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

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

  private TitleBarMeCustomBinding(@NonNull FrameLayout root, @NonNull View bgTitleBar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivReturn,
      @NonNull ImageView ivTitleBarCustomerService, @NonNull ImageView ivTitleBarSetting,
      @NonNull ImageView ivTitleShare, @NonNull LinearLayout llUserInformation,
      @NonNull TextView tvNickname) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static TitleBarMeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarMeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only sets layout params and the inflated
    // FrameLayout stays the root passed to bind.
    View root = inflater.inflate(R.layout.include_title_bar_me_custom, parent, false);
    // Attaching is done here by hand; with attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarMeCustomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup leaves the block with id holding that view's id. Since bg_title_bar is
    // checked first and tv_nickname last, only the earliest missing view is reported.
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

      // Reached only when all eight views exist. The cast needs a FrameLayout root, or a
      // ClassCastException is thrown.
      return new TitleBarMeCustomBinding((FrameLayout) rootView, bgTitleBar, ivAvatar, ivReturn,
          ivTitleBarCustomerService, ivTitleBarSetting, ivTitleShare, llUserInformation,
          tvNickname);
    }
    // The integer id becomes a resource name, for example one ending in id/iv_title_share, so the
    // thrown message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
