/*
 * Wraps one inflated item layout so callers reach its cover image, title and nickname views
 * through typed final fields instead of repeated lookups. Both inflate overloads inflate the
 * layout unattached and pass the new root to bind. bind looks up each required child in a fixed
 * order and builds the binding, or throws naming the first child it cannot find. The root view is
 * stored twice, as root and as container.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class ItemTrafficOrderLiveRoomScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root: bind casts rootView once and passes that one view for both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvNickname;

  private ItemTrafficOrderLiveRoomScreenBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvNickname) {
    this.root = root;
    this.container = container;
    this.ivCover = ivCover;
    this.tvLiveTitle = tvLiveTitle;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_traffic_order_live_room_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that a break leaves it holding the id that was not
      // found.
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ItemTrafficOrderLiveRoomScreenBinding((ConstraintLayout) rootView, container,
          ivCover, tvLiveTitle, tvNickname);
    }
    // Turns the numeric id into its resource name. For example, a layout lacking only the nickname
    // view yields a message ending in id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
