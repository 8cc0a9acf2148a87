/*
 * Binds the publish_layout_search_child_product_skeleton layout, whose root is a
 * SkeletonConstraintLayout with no child views exposed. inflate creates the view and bind only
 * checks and casts it, so the binding's sole content is getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;

public final class ChildProductSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  private ChildProductSkeletonBinding(@NonNull SkeletonConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChildProductSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildProductSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout params here; the flag decides attachment.
    View root = inflater.inflate(R.layout.publish_layout_search_child_product_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildProductSkeletonBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so a null root is the only early error, reported with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SkeletonConstraintLayout throws ClassCastException.
    return new ChildProductSkeletonBinding((SkeletonConstraintLayout) rootView);
  }
}
