/*
 * Wraps the live_skeleton_layout_shopping_cart layout, whose root is itself a
 * SkeletonRecyclerView, so the binding holds no child fields and bind only checks and casts the
 * root view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class LiveSkeletonLayoutShoppingCartBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private LiveSkeletonLayoutShoppingCartBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not parent; parent must
    // then be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_skeleton_layout_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutShoppingCartBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView; without this check it would pass
    // through the cast and be stored as a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SkeletonRecyclerView.
    return new LiveSkeletonLayoutShoppingCartBinding((SkeletonRecyclerView) rootView);
  }
}
