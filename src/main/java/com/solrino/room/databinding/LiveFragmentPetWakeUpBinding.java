/*
 * Inflates live_fragment_pet_wake_up, or binds an already inflated copy, and holds final typed
 * references to its ten looked-up views plus the root. The inflate overloads delegate to bind,
 * which searches the root for each required id in turn. bind returns one binding only if every
 * view exists, and otherwise throws with the name of the first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveFragmentPetWakeUpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the passed root, so that root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivPet;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Layer layerUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvSubmit;

  private LiveFragmentPetWakeUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView ivAvatar, @NonNull ShapeableImageView ivBackground,
      @NonNull ImageView ivPet, @NonNull ImageView ivTitle, @NonNull Layer layerUser,
      @NonNull TextView tvCancel, @NonNull TextView tvCost, @NonNull TextView tvInfo,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivPet = ivPet;
    this.ivTitle = ivTitle;
    this.layerUser = layerUser;
    this.tvCancel = tvCancel;
    this.tvCost = tvCost;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentPetWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller owns adding the returned root somewhere and giving it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentPetWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it. Attaching is done separately below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_fragment_pet_wake_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentPetWakeUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id of the current lookup, so a break out of this block leaves the
    // failing id in it for the message below.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      ImageView ivPet = ViewBindings.findChildViewById(rootView, id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layer_user;
      // layerUser is a Layer, yet it is found by id like any view, so the layout must give it this
      // id or bind fails.
      Layer layerUser = ViewBindings.findChildViewById(rootView, id);
      if (layerUser == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast happens only now, so a wrong root
      // type fails after every view was already found.
      return new LiveFragmentPetWakeUpBinding((ConstraintLayout) rootView, ivAvatar, ivBackground,
          ivPet, ivTitle, layerUser, tvCancel, tvCost, tvInfo, tvName, tvSubmit);
    }
    // For example, if iv_pet and tv_cost are both absent, only iv_pet is named, because its lookup
    // comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
