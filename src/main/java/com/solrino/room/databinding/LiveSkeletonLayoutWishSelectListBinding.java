/*
 * Binds the live_skeleton_layout_wish_select_list layout, whose whole content is one
 * SkeletonRecyclerView root; the binding adds no child fields, and both inflate overloads lead
 * into bind.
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

public final class LiveSkeletonLayoutWishSelectListBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private LiveSkeletonLayoutWishSelectListBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToRoot is false so root is the inflated view,
    // and attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_skeleton_layout_wish_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectListBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null would succeed and leave a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a SkeletonRecyclerView, otherwise ClassCastException.
    return new LiveSkeletonLayoutWishSelectListBinding((SkeletonRecyclerView) rootView);
  }
}
