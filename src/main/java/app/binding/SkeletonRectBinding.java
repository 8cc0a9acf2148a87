/*
 * Binds the skeleton_rect_w1_1_c6_f0f0f0 layout, whose root ConstraintLayout has no children
 * exposed, so bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class SkeletonRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private SkeletonRectBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is the one passed to bind, whether or not it is then attached to parent.
    View root = inflater.inflate(R.layout.skeleton_rect_w1_1_c6_f0f0f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null rootView would be stored
    // as root. This is the only null guard, because there are no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRectBinding((ConstraintLayout) rootView);
  }
}
