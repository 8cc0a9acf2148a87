/*
 * Binds the live_skeleton_layout_wish_select layout: a SkeletonConstraintLayout root holding one
 * SkeletonRectView and a nested layout wrapped in its own
 * LiveSkeletonLayoutWishSelectListTabBinding. bind finds the ok view first, then the tab
 * container, and then passes that container to the nested binding's bind, so the nested root must
 * be a SkeletonRecyclerView. If either id is missing, bind throws a NullPointerException that
 * names it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonLayoutWishSelectBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView ok;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the tab's root through
   * tab.getRoot().
   */
  @NonNull
  public final LiveSkeletonLayoutWishSelectListTabBinding tab;

  private LiveSkeletonLayoutWishSelectBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRectView ok,
      @NonNull LiveSkeletonLayoutWishSelectListTabBinding tab) {
    this.rootView = rootView;
    this.ok = ok;
    this.tab = tab;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_wish_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutWishSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.live_skeleton_ok;
      SkeletonRectView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.live_skeleton_tab;
      // Fetched as a plain View because its concrete type is checked only by the cast inside the
      // nested bind.
      View tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }
      // Runs after both null checks, so the nested bind never receives null; its cast throws
      // ClassCastException if the tab view is not a SkeletonRecyclerView.
      LiveSkeletonLayoutWishSelectListTabBinding binding_tab = LiveSkeletonLayoutWishSelectListTabBinding.bind(tab);

      return new LiveSkeletonLayoutWishSelectBinding((SkeletonConstraintLayout) rootView, ok,
          binding_tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
