/*
 * Binds the live_skeleton_pia_drama_list layout by keeping only its ConstraintLayout root; no
 * children are looked up, so bind just checks for null and casts.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveSkeletonPiaDramaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LiveSkeletonPiaDramaListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonPiaDramaListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonPiaDramaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.live_skeleton_pia_drama_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonPiaDramaListBinding bind(@NonNull View rootView) {
    // Needed because a cast lets null through and would store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveSkeletonPiaDramaListBinding((ConstraintLayout) rootView);
  }
}
