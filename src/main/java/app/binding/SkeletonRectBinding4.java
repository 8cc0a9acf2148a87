/*
 * Wraps a layout made of a single SkeletonRectView root with no children. inflate creates it
 * detached and optionally adds it to a parent, then bind null-checks and casts the root.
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

public final class SkeletonRectBinding4 implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private SkeletonRectBinding4(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRectBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.skeleton_rect_wm_h220_c3_10ffffff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectBinding4 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SkeletonRectView throws ClassCastException.
    return new SkeletonRectBinding4((SkeletonRectView) rootView);
  }

}
