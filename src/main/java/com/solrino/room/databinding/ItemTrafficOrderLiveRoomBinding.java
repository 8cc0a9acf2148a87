/*
 * Binds item_traffic_order_live_room. The ConstraintLayout root is exposed both through getRoot
 * and the contentLayout field, alongside a ShapeableImageView and two TextViews found by ID.
 * inflate builds and optionally attaches the tree, then calls bind. bind resolves the three child
 * IDs in order and either returns the instance or throws, naming the first missing one.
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

public final class ItemTrafficOrderLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID. bind sets it to the root itself, so it is the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvNickname;

  private ItemTrafficOrderLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.tvLiveTitle = tvLiveTitle;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is this layout's root. When
    // requested, the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.item_traffic_order_live_room, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any ID lookup
      // runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is updated before each search and is read by the throw below if the search fails.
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

      // The same root reference fills both rootView and contentLayout.
      return new ItemTrafficOrderLiveRoomBinding((ConstraintLayout) rootView, contentLayout,
          ivCover, tvLiveTitle, tvNickname);
    }
    // For example, with the cover and title present but no nickname view, id is R.id.tv_nickname
    // and its package:id/name form completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
