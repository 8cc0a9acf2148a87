/*
 * Wraps item_care_about_living_entrance_single, whose root is an RCRelativeLayout holding an
 * AvatarImageView, three image views and two text views. Callers inflate through either overload
 * or pass an existing root to bind. bind finds the six children by id in a fixed order and
 * constructs the binding only when all are present; otherwise it throws with the resource name of
 * the first one not found. The fields are final and set once, so a binding stays tied to the views
 * of the root it was built from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

public final class ItemCareAboutLivingEntranceSingleBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  /**
   * The view with id aiv_care_about_living must be an AvatarImageView or a subclass.
   * findChildViewById's result is cast to the declared type on assignment, so a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView roomStatusIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView source;

  private ItemCareAboutLivingEntranceSingleBinding(@NonNull RCRelativeLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull ImageView background, @NonNull ImageView mask,
      @NonNull ImageView roomStatusIcon, @NonNull TextView name, @NonNull TextView source) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.mask = mask;
    this.roomStatusIcon = roomStatusIcon;
    this.name = name;
    this.source = source;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareAboutLivingEntranceSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so root layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the RCRelativeLayout root; addView below attaches
    // only on request.
    View root = inflater.inflate(R.layout.item_care_about_living_entrance_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceSingleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Order is avatar, background, mask, status icon, name, source. For example, with mask and
    // name both missing, the message names iv_care_about_living_mask.
    missingId: {
      id = R.id.aiv_care_about_living;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_care_about_living_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_care_about_living_mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.iv_room_status_care_about_living;
      ImageView roomStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RCRelativeLayout.
      return new ItemCareAboutLivingEntranceSingleBinding((RCRelativeLayout) rootView, avatar,
          background, mask, roomStatusIcon, name, source);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
