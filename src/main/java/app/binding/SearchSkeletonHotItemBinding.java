/*
 * Wraps a layout made of a single SkeletonRectView with no child views to bind, so the binding
 * holds only its root. Both inflate overloads create the view unattached, add it to parent if
 * asked, and pass it to bind, which checks for null and casts.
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

public final class SearchSkeletonHotItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private SearchSkeletonHotItemBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSkeletonHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSkeletonHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the step below calls parent.addView.
    View root = inflater.inflate(R.layout.search_skeleton_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSkeletonHotItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SkeletonRectView.
    return new SearchSkeletonHotItemBinding((SkeletonRectView) rootView);
  }
}
