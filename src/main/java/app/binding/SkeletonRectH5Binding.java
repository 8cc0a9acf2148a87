/*
 * Wraps the skeleton rectangle placeholder layout, which exposes only its ConstraintLayout root
 * and no child views. inflate builds the layout unattached, adds it to parent when requested, and
 * passes it to bind.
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

public final class SkeletonRectH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SkeletonRectH5Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRectH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_rect_h5_1_c9_f0f0f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectH5Binding bind(@NonNull View rootView) {
    // There are no children to look up, so the only checks are this null test and the cast below;
    // the test gives a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new SkeletonRectH5Binding((ConstraintLayout) rootView);
  }
}
