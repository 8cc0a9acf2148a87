/*
 * Wraps the skeleton_item_tab layout, whose root view is itself a SkeletonRectView, so the root
 * returned by getRoot is the only view this binding exposes.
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

/**
 * skeleton_item_tab
 */
public final class SkeletonTabItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private SkeletonTabItemBinding(@NonNull SkeletonRectView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the SkeletonRectView root itself; the
    // manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonTabItemBinding bind(@NonNull View rootView) {
    // Java lets null pass the cast below, so this check is what makes a null root fail with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SkeletonRectView throws ClassCastException here.
    return new SkeletonTabItemBinding((SkeletonRectView) rootView);
  }
}
