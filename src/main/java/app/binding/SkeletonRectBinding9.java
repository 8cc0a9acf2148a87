/*
 * Binds R.layout.skeleton_rect_w1_1_c1000_f0f0f0, exposing only its ConstraintLayout root. There
 * are no child lookups, so bind reduces to a null check and a cast.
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

public final class SkeletonRectBinding9 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SkeletonRectBinding9(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRectBinding9 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens via addView below and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.skeleton_rect_w1_1_c1000_f0f0f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectBinding9 bind(@NonNull View rootView) {
    // This is the only validation besides the cast, which throws ClassCastException if the root is
    // not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRectBinding9((ConstraintLayout) rootView);
  }
}
