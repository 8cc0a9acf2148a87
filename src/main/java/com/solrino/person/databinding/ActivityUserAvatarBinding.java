/*
 * Binds the user-avatar layout to typed fields: four Buttons, two ImageViews and the LinearLayout
 * root, also exposed as contentLayout. inflate builds the view tree and passes the root to bind.
 * bind looks up the six children in order, throwing on the first missing id, then casts the root
 * once and uses it for both rootView and contentLayout.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ActivityUserAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditUserInfo;

  @NonNull
  public final Button btnSaveAvatar;

  @NonNull
  public final Button btnUpdateAvatar;

  @NonNull
  public final Button btnUpdateAvatarDecor;

  /**
   * Not a child view: this is the root LinearLayout itself, so contentLayout and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivAvatarBack;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * The argument order differs from the field order, with contentLayout last after the two
   * ImageViews; assignments go by name, so a change to the argument list must keep the call in
   * bind in step.
   */
  private ActivityUserAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditUserInfo, @NonNull Button btnSaveAvatar,
      @NonNull Button btnUpdateAvatar, @NonNull Button btnUpdateAvatarDecor,
      @NonNull ImageView ivAvatarBack, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.btnEditUserInfo = btnEditUserInfo;
    this.btnSaveAvatar = btnSaveAvatar;
    this.btnUpdateAvatar = btnUpdateAvatar;
    this.btnUpdateAvatarDecor = btnUpdateAvatarDecor;
    this.contentLayout = contentLayout;
    this.ivAvatarBack = ivAvatarBack;
    this.ivUserAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params; the view is added only
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAvatarBinding bind(@NonNull View rootView) {
    // Records the id being searched so the throw can name the first child that was not found.
    int id;
    missingId: {
      id = R.id.btn_edit_user_info;
      Button btnEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_save_avatar;
      Button btnSaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAvatar == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar;
      Button btnUpdateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAvatar == null) {
        break missingId;
      }

      id = R.id.btn_update_avatar_decor;
      Button btnUpdateAvatarDecor = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAvatarDecor == null) {
        break missingId;
      }

      // The back image is found separately from the avatar image; both must exist for bind to
      // succeed.
      id = R.id.iv_avatar_back;
      ImageView ivAvatarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // No id lookup here; the root is cast after all six children were found, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // contentLayout is passed twice, once as the root and once as the contentLayout field.
      return new ActivityUserAvatarBinding(contentLayout, btnEditUserInfo, btnSaveAvatar,
          btnUpdateAvatar, btnUpdateAvatarDecor, ivAvatarBack, ivUserAvatar, contentLayout);
    }
    // Reached only by a break; getResourceName turns the recorded id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
