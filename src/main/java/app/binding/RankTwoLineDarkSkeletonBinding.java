/*
 * Wraps a layout whose root is itself a SkeletonRecyclerView, so there are no child views to look
 * up. inflate creates the root and bind only checks it for null and casts it.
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

public final class RankTwoLineDarkSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private RankTwoLineDarkSkeletonBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RankTwoLineDarkSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTwoLineDarkSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.skeleton_layout_rank_two_line_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTwoLineDarkSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SkeletonRecyclerView.
    return new RankTwoLineDarkSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
