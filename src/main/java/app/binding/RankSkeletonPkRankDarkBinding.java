/*
 * Wraps the rank_skeleton_layout_pk_rank_dark layout, whose root is itself a SkeletonRecyclerView
 * with no child views bound, so the binding exposes only that root. The inflate overloads inflate
 * the layout and hand the result to bind, which checks and casts it.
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

public final class RankSkeletonPkRankDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private RankSkeletonPkRankDarkBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RankSkeletonPkRankDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonPkRankDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_skeleton_layout_pk_rank_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonPkRankDarkBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and be stored as the root, so null
    // is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RankSkeletonPkRankDarkBinding((SkeletonRecyclerView) rootView);
  }
}
