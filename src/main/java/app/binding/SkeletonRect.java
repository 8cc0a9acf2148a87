/*
 * Wraps a layout whose root is itself a SkeletonRectView, so there are no children to resolve and
 * the binding exposes only the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class SkeletonRect implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private SkeletonRect(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRect inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRect inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_rect_wm_h20_c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRect bind(@NonNull View rootView) {
    // With nothing to look up by ID, a null root is the only condition checked before the cast. A
    // root that is not a SkeletonRectView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRect((SkeletonRectView) rootView);
  }
}
