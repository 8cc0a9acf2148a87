/*
 * Binds the two image views and the WishCarouselLayout of the live_layout_wish_list layout.
 * inflate requires a parent, adds the layout's views to it and binds that parent, so getRoot
 * returns the caller's own view. bind resolves the three IDs in a fixed order and throws on the
 * first one missing. On success the constructor only stores the references.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.wish.view.WishCarouselLayout;

public final class LiveLayoutWishListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLabel;

  /**
   * The assignment in bind casts to this type. If the view under R.id.view_wish_list is of another
   * class, bind throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final WishCarouselLayout viewWishList;

  private LiveLayoutWishListBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLabel, @NonNull WishCarouselLayout viewWishList) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLabel = ivLabel;
    this.viewWishList = viewWishList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutWishListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because the views are attached to parent and parent becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_layout_wish_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutWishListBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Order is iv_icon, iv_label, view_wish_list. With several views missing, the earliest in this
    // order is the one named in the exception.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.view_wish_list;
      WishCarouselLayout viewWishList = ViewBindings.findChildViewById(rootView, id);
      if (viewWishList == null) {
        break missingId;
      }

      return new LiveLayoutWishListBinding(rootView, ivIcon, ivLabel, viewWishList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
