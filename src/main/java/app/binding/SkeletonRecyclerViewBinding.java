/*
 * Wraps a layout whose root is itself a SkeletonRecyclerView, with no child views bound. inflate
 * creates it unattached, adds it to parent if asked, and hands it to bind, which checks for null
 * and casts.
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

public final class SkeletonRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonRecyclerViewBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    // Typed as SkeletonRecyclerView, so callers can use the recycler's own methods without a cast.
    return rootView;
  }

  @NonNull
  public static SkeletonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_layout_rect_horizontal_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    return new SkeletonRecyclerViewBinding((SkeletonRecyclerView) rootView);
  }
}
