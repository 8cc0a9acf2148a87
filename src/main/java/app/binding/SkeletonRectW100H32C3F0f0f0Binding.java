/*
 * Wraps a layout consisting of one SkeletonRectView root with no child fields. inflate creates it
 * unattached and optionally adds it to parent, and bind checks the view for null and casts it.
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

public final class SkeletonRectW100H32C3F0f0f0Binding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private SkeletonRectW100H32C3F0f0f0Binding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRectW100H32C3F0f0f0Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectW100H32C3F0f0f0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.skeleton_rect_w100_h32_c3_f0f0f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectW100H32C3F0f0f0Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SkeletonRectView fails here with ClassCastException.
    return new SkeletonRectW100H32C3F0f0f0Binding((SkeletonRectView) rootView);
  }
}
