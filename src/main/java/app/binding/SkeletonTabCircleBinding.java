/*
 * Binds the skeleton_item_tab_circle layout, whose root is itself a SkeletonRectView, so the
 * binding holds only that root and bind does no child lookups.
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

public final class SkeletonTabCircleBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private SkeletonTabCircleBinding(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  /**
   * Returns the SkeletonRectView type directly, so callers need no cast.
   */
  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonTabCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTabCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view, never parent, is what reaches bind. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.skeleton_item_tab_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTabCircleBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonTabCircleBinding((SkeletonRectView) rootView);
  }
}
