/*
 * Gives typed access to the item_live_viewpager layout, whose root is a single ShapeableImageView
 * with no children. bind only checks the root and casts it, and it exposes that root both through
 * getRoot and through the imageView field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class ItemLiveViewpagerBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * This is the same object as rootView, since bind passes the root cast for both.
   */
  @NonNull
  public final ShapeableImageView imageView;

  private ItemLiveViewpagerBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the image view itself is bound; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_live_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveViewpagerBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so this explicit check is the only null guard on the input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShapeableImageView.
    ShapeableImageView imageView = (ShapeableImageView) rootView;

    return new ItemLiveViewpagerBinding((ShapeableImageView) rootView, imageView);
  }
}
