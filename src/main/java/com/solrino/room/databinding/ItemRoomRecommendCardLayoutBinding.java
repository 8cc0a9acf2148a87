/*
 * Binds the item_room_recommend_card_layout layout. No views are looked up by ID: bind stores the
 * root, of any View type, as both the root and contentView.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class ItemRoomRecommendCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same reference as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final View contentView;

  private ItemRoomRecommendCardLayoutBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRecommendCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRecommendCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. The root is added below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_recommend_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRecommendCardLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only failure path. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any View root is accepted.
    return new ItemRoomRecommendCardLayoutBinding(rootView, rootView);
  }
}
