/*
 * Binding for a layout whose root is itself a SkeletonRecyclerView, with no child views looked up,
 * so the binding carries only that root. inflate builds the view and passes it to bind, which
 * checks and casts it.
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

public final class LiveSkeletonLayoutGuardGiftRecordBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private LiveSkeletonLayoutGuardGiftRecordBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutGuardGiftRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutGuardGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_guard_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutGuardGiftRecordBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so null is rejected here
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new LiveSkeletonLayoutGuardGiftRecordBinding((SkeletonRecyclerView) rootView);
  }
}
