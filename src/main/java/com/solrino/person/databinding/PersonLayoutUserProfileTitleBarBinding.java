/*
 * Binds the user profile title bar layout, whose views are inflated straight into a
 * caller-supplied parent. inflate attaches the layout to that parent and calls bind on it, so the
 * binding's root is the parent itself. bind looks up six child views of four types by id and
 * throws naming the first one it cannot find. bind also works alone on any container that already
 * holds these ids.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonLayoutUserProfileTitleBarBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate it is the caller's parent, so getRoot returns that
   * container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBackUserProfile;

  @NonNull
  public final AppCompatImageView ivMoreUserProfile;

  @NonNull
  public final ShapeableImageView ivPersonalAvatar;

  @NonNull
  public final AppCompatImageView ivShareUserProfile;

  @NonNull
  public final LinearLayout llPersonalTopAvatar;

  @NonNull
  public final AppCompatTextView tvPersonalNickname;

  private PersonLayoutUserProfileTitleBarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivBackUserProfile, @NonNull AppCompatImageView ivMoreUserProfile,
      @NonNull ShapeableImageView ivPersonalAvatar, @NonNull AppCompatImageView ivShareUserProfile,
      @NonNull LinearLayout llPersonalTopAvatar, @NonNull AppCompatTextView tvPersonalNickname) {
    this.rootView = rootView;
    this.ivBackUserProfile = ivBackUserProfile;
    this.ivMoreUserProfile = ivMoreUserProfile;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.ivShareUserProfile = ivShareUserProfile;
    this.llPersonalTopAvatar = llPersonalTopAvatar;
    this.tvPersonalNickname = tvPersonalNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutUserProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the argument name before inflating, because the annotation alone does not reject
    // a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload adds the inflated views to parent, so they are in place
    // when bind searches it.
    inflater.inflate(R.layout.person_layout_user_profile_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutUserProfileTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // id is set before every lookup and the block is left on the first null, so later ids are not
    // checked. For example, a parent missing iv_personal_avatar stops after two successful
    // lookups, and the message names iv_personal_avatar.
    missingId: {
      id = R.id.iv_back_user_profile;
      AppCompatImageView ivBackUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUserProfile == null) {
        break missingId;
      }

      id = R.id.iv_more_user_profile;
      AppCompatImageView ivMoreUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreUserProfile == null) {
        break missingId;
      }

      id = R.id.iv_personal_avatar;
      ShapeableImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share_user_profile;
      AppCompatImageView ivShareUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUserProfile == null) {
        break missingId;
      }

      id = R.id.ll_personal_top_avatar;
      LinearLayout llPersonalTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_personal_nickname;
      AppCompatTextView tvPersonalNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNickname == null) {
        break missingId;
      }

      return new PersonLayoutUserProfileTitleBarBinding(rootView, ivBackUserProfile,
          ivMoreUserProfile, ivPersonalAvatar, ivShareUserProfile, llPersonalTopAvatar,
          tvPersonalNickname);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
