/*
 * Wraps a layout whose root is a single SkeletonRectView. There are no children to look up, so
 * bind only checks and casts the root.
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

public final class TabDarkSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private TabDarkSkeletonBinding(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static TabDarkSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDarkSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_item_tab_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDarkSkeletonBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new TabDarkSkeletonBinding((SkeletonRectView) rootView);
  }
}
