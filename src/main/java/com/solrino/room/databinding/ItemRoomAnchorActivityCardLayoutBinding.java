/*
 * Wraps the anchor activity card layout, whose root is itself an ImageView, so the binding has no
 * child lookups and cannot fail on a missing id. inflate inflates
 * R.layout.item_room_anchor_activity_card_layout, and bind casts the root.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class ItemRoomAnchorActivityCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as the root, so getRoot() and image return one ImageView.
   */
  @NonNull
  public final ImageView image;

  private ItemRoomAnchorActivityCardLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomAnchorActivityCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomAnchorActivityCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_anchor_activity_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomAnchorActivityCardLayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass both casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView image = (ImageView) rootView;

    return new ItemRoomAnchorActivityCardLayoutBinding((ImageView) rootView, image);
  }
}
