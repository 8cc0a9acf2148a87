/*
 * Wraps the live rank skeleton layout, whose root is one SkeletonRecyclerView and nothing else.
 * The binding stores only that root, reached through getRoot after inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class SkeletonLiveRankBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private SkeletonLiveRankBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields params that fit parent. attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_skeleton_layout_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLiveRankBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would survive the cast and produce a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than SkeletonRecyclerView throws ClassCastException here. No
    // children are looked up.
    return new SkeletonLiveRankBinding((SkeletonRecyclerView) rootView);
  }
}
