/*
 * Binds the live_skeleton_layout_wish_select_list_tab layout, a lone SkeletonRecyclerView root.
 * Besides its own inflate path, LiveSkeletonLayoutWishSelectBinding calls this bind on the view
 * found under live_skeleton_tab, so that view must be a SkeletonRecyclerView.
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

public final class LiveSkeletonLayoutWishSelectListTabBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private LiveSkeletonLayoutWishSelectListTabBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectListTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectListTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_wish_select_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectListTabBinding bind(@NonNull View rootView) {
    // The null check gives a clear message, because a cast alone would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is of another type.
    return new LiveSkeletonLayoutWishSelectListTabBinding((SkeletonRecyclerView) rootView);
  }
}
