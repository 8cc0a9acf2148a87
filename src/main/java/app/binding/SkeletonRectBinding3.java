/*
 * Binds R.layout.skeleton_rect_w80_h14_c3_f0f0f0, whose root is itself a SkeletonRectView. bind
 * does no child lookups and only wraps the cast root.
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

public final class SkeletonRectBinding3 implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private SkeletonRectBinding3(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRectBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.skeleton_rect_w80_h14_c3_f0f0f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit check turns a null argument into NullPointerException with the message rootView.
   * A non-null view of another type fails the cast instead, with ClassCastException.
   */
  @NonNull
  public static SkeletonRectBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SkeletonRectBinding3((SkeletonRectView) rootView);
  }
}
