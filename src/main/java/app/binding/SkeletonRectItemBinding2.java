/*
 * Wraps a layout whose root is itself a SkeletonRectView and has no children to look up, so the
 * binding holds only that root. inflate loads R.layout.skeleton_rect_w50_h14_c3_10ffffff and
 * passes the root to bind, which checks it and casts it.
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

public final class SkeletonRectItemBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private SkeletonRectItemBinding2(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRectItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.skeleton_rect_w50_h14_c3_10ffffff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectItemBinding2 bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and casting null succeeds in Java, so this check is
    // what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SkeletonRectView makes this cast throw ClassCastException.
    return new SkeletonRectItemBinding2((SkeletonRectView) rootView);
  }
}
