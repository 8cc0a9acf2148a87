/*
 * Binds an item layout with a RelativeLayout root and the image views ivCheckLayer, ivChoosePic
 * and ivUserSendPic. inflate feeds the new root to bind, which finds the three images in order and
 * throws naming the first one missing. The root is reachable both through getRoot and through the
 * container field, and the two point at the same RelativeLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemUserSendPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivCheckLayer;

  @NonNull
  public final ImageView ivChoosePic;

  @NonNull
  public final ImageView ivUserSendPic;

  /**
   * Not a separate child: bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout container;

  private ItemUserSendPicBinding(@NonNull RelativeLayout root, @NonNull ImageView ivCheckLayer,
      @NonNull ImageView ivChoosePic, @NonNull ImageView ivUserSendPic,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.ivCheckLayer = ivCheckLayer;
    this.ivChoosePic = ivChoosePic;
    this.ivUserSendPic = ivUserSendPic;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserSendPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSendPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the root's layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_user_send_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSendPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared error path below can report which view
      // was missing.
      id = R.id.iv_check_layer;
      ImageView ivCheckLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLayer == null) {
        break missingId;
      }

      id = R.id.iv_choose_pic;
      ImageView ivChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePic == null) {
        break missingId;
      }

      id = R.id.iv_user_send_pic;
      ImageView ivUserSendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSendPic == null) {
        break missingId;
      }

      // Taken from rootView only after the lookups, so a missing image is reported before a root
      // of the wrong type causes a ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemUserSendPicBinding((RelativeLayout) rootView, ivCheckLayer, ivChoosePic,
          ivUserSendPic, container);
    }
    // Builds the message from the resource name of the id left by the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
