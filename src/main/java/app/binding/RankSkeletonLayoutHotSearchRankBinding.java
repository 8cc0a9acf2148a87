/*
 * Binds a layout whose only view is its root, a SkeletonRecyclerView, so no child lookups are
 * needed. inflate creates it detached and attaches it only if asked. bind just rejects null and
 * casts the root.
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

/** @see R.layout#rank_skeleton_layout_hot_search_rank */
public final class RankSkeletonLayoutHotSearchRankBinding implements ViewBinding {
  @NonNull private final SkeletonRecyclerView rootView;

  private RankSkeletonLayoutHotSearchRankBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonLayoutHotSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonLayoutHotSearchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_skeleton_layout_hot_search_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonLayoutHotSearchRankBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only failure path before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SkeletonRecyclerView.
    return new RankSkeletonLayoutHotSearchRankBinding((SkeletonRecyclerView) rootView);
  }
}
