/*
 * Binds the skeleton_rect_h1_2_c1000_10ffffff layout, exposing only its ConstraintLayout root and
 * no child views; both inflate overloads end in bind.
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

public final class SkeletonRectBinding8 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private SkeletonRectBinding8(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRectBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach; addView below does that only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_rect_h1_2_c1000_10ffffff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectBinding8 bind(@NonNull View rootView) {
    // A null would otherwise pass the cast and be stored as the root, so it is rejected with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRectBinding8((ConstraintLayout) rootView);
  }
}
