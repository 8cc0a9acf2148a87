/*
 * Binds the room guide item layout: a FrameLayout root containing a RelativeLayout with an arrow
 * image, an icon image and a guide text. inflate inflates R.layout.item_room_guide and passes the
 * root to bind. bind looks up the four children by id in order and returns a binding only if all
 * are present. The first missing one ends the lookups, and its resource name goes into the thrown
 * exception.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRoomGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child RelativeLayout found by id, not the root; getRoot() returns the enclosing FrameLayout.
   */
  @NonNull
  public final RelativeLayout flItemRoomGuide;

  @NonNull
  public final ImageView ivRoomGuideArrow;

  @NonNull
  public final ImageView ivRoomGuideIcon;

  @NonNull
  public final TextView tvRoomGuideText;

  private ItemRoomGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flItemRoomGuide, @NonNull ImageView ivRoomGuideArrow,
      @NonNull ImageView ivRoomGuideIcon, @NonNull TextView tvRoomGuideText) {
    this.rootView = rootView;
    this.flItemRoomGuide = flItemRoomGuide;
    this.ivRoomGuideArrow = ivRoomGuideArrow;
    this.ivRoomGuideIcon = ivRoomGuideIcon;
    this.tvRoomGuideText = tvRoomGuideText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; attaching follows and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_room_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // First in lookup order, so its absence is the one reported even when the images or the text
      // are also missing.
      id = R.id.fl_item_room_guide;
      RelativeLayout flItemRoomGuide = ViewBindings.findChildViewById(rootView, id);
      if (flItemRoomGuide == null) {
        break missingId;
      }

      id = R.id.iv_room_guide_arrow;
      ImageView ivRoomGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGuideArrow == null) {
        break missingId;
      }

      id = R.id.iv_room_guide_icon;
      ImageView ivRoomGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGuideIcon == null) {
        break missingId;
      }

      id = R.id.tv_room_guide_text;
      TextView tvRoomGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomGuideText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is some other view
      // type.
      return new ItemRoomGuideBinding((FrameLayout) rootView, flItemRoomGuide, ivRoomGuideArrow,
          ivRoomGuideIcon, tvRoomGuideText);
    }
    // id here is the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
