/*
 * Binds the item_decor_layout views to typed fields. inflate creates the root, optionally adds it
 * to a parent, and passes it to bind. bind fetches ten child views by ID in a fixed order and
 * builds the binding only when all are present; otherwise it throws, naming the first missing ID.
 * The binding holds only final view references.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemDecorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEnabled;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarDecor;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMedalSerialno;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewQuestion;

  private ItemDecorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEnabled,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivAvatarDecor,
      @NonNull ImageView ivLabelIcon, @NonNull Space spaceBottom, @NonNull TextView tvContent,
      @NonNull TextView tvMedalSerialno, @NonNull TextView tvName, @NonNull View viewBg,
      @NonNull View viewQuestion) {
    this.rootView = rootView;
    this.btnEnabled = btnEnabled;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDecor = ivAvatarDecor;
    this.ivLabelIcon = ivLabelIcon;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvMedalSerialno = tvMedalSerialno;
    this.tvName = tvName;
    this.viewBg = viewBg;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams only. It must be non-null when attachToParent is true, since
   * addView is then called on it.
   */
  @NonNull
  public static ItemDecorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.item_decor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a view inflated elsewhere, such as a reused item root, as long as that root
   * is a ConstraintLayout holding all ten IDs.
   */
  @NonNull
  public static ItemDecorLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_enabled;
      TextView btnEnabled = ViewBindings.findChildViewById(rootView, id);
      if (btnEnabled == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup result is cast to ShapeableImageView on assignment, so a plain ImageView under
      // iv_avatar throws ClassCastException.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_decor;
      ImageView ivAvatarDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDecor == null) {
        break missingId;
      }

      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // space_bottom is required even though it is a Space; a layout without it makes every bind
      // throw.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_medal_serialno;
      TextView tvMedalSerialno = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalSerialno == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // viewBg and viewQuestion are looked up as plain View, so any widget class under these IDs
      // is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_question;
      View viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new ItemDecorLayoutBinding((ConstraintLayout) rootView, btnEnabled, ivAvatar,
          ivAvatarDecor, ivLabelIcon, spaceBottom, tvContent, tvMedalSerialno, tvName, viewBg,
          viewQuestion);
    }
    // For example, with tv_name missing, the seven lookups before it pass and id stays
    // R.id.tv_name. The message names that ID as a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
