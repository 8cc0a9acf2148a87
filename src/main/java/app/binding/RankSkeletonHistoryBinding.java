/*
 * Inflates a layout whose root is a SkeletonRecyclerView and wraps it with no child references, so
 * getRoot is the only view the binding exposes. Both inflate overloads end in bind, which checks
 * for null and casts the root.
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

public final class RankSkeletonHistoryBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private RankSkeletonHistoryBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attachment is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.rank_skeleton_layout_live_pk_history_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonHistoryBinding bind(@NonNull View rootView) {
    // Needed because a null root would pass the cast below and be stored, and getRoot would then
    // return null despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RankSkeletonHistoryBinding((SkeletonRecyclerView) rootView);
  }
}
