/*
 * Wraps a layout whose only view is a SkeletonRecyclerView root, so there are no child fields.
 * inflate builds the view unattached and adds it to parent when attachToParent is set. bind checks
 * the view for null and casts it.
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

public final class SkeletonLayoutRectHorizontalLineThreeDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonLayoutRectHorizontalLineThreeDarkBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLayoutRectHorizontalLineThreeDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLayoutRectHorizontalLineThreeDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.skeleton_layout_rect_horizontal_line_three_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLayoutRectHorizontalLineThreeDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException here.
    return new SkeletonLayoutRectHorizontalLineThreeDarkBinding((SkeletonRecyclerView) rootView);
  }
}
