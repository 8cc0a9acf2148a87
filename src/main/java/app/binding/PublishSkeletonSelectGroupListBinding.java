/*
 * Binds publish_skeleton_select_group_list_dark, whose binding holds only the root view typed as
 * SkeletonConstraintLayout; inflate creates the tree and delegates to bind, which wraps the root
 * without looking up any child ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PublishSkeletonSelectGroupListBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  private PublishSkeletonSelectGroupListBinding(@NonNull SkeletonConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PublishSkeletonSelectGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonSelectGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.publish_skeleton_select_group_list_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSkeletonSelectGroupListBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because casting null to SkeletonConstraintLayout succeeds and would
    // leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; that cast is the only check on the
    // inflated layout besides the null test.
    return new PublishSkeletonSelectGroupListBinding((SkeletonConstraintLayout) rootView);
  }
}
