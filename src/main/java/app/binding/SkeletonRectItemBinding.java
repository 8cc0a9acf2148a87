/*
 * Wraps a layout whose ConstraintLayout root has no children bound by id, so the binding carries
 * only that root.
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

/**
 * skeleton_rect_w1_1_c6_10ffffff
 */
public final class SkeletonRectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private SkeletonRectItemBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.skeleton_rect_w1_1_c6_10ffffff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectItemBinding bind(@NonNull View rootView) {
    // A cast accepts null, so this check is what turns a null root into a NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup occurs; a root of another type throws ClassCastException here.
    return new SkeletonRectItemBinding((ConstraintLayout) rootView);
  }
}
