/*
 * Binds R.layout.skeleton_layout_rect_horizontal_line_two, whose root is itself a
 * SkeletonRecyclerView. The binding therefore exposes only that root and looks up no children.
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

public final class SkeletonHorizontalLinesBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonHorizontalLinesBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHorizontalLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHorizontalLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. Attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_layout_rect_horizontal_line_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHorizontalLinesBinding bind(@NonNull View rootView) {
    // There are no child lookups, so after this null check the only possible failure is the cast.
    // It throws ClassCastException unless the root is a SkeletonRecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonHorizontalLinesBinding((SkeletonRecyclerView) rootView);
  }
}
