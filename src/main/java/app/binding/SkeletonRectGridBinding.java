/*
 * Binds a layout made of a single SkeletonRectView, exposed both as getRoot and as rect because
 * the root is the only view. inflate creates it unattached and adds it to parent only on request,
 * and bind checks for null and casts.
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

public final class SkeletonRectGridBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  /**
   * The same object as rootView, not a child; bind passes the cast root for both.
   */
  @NonNull
  public final SkeletonRectView rect;

  private SkeletonRectGridBinding(@NonNull SkeletonRectView rootView,
      @NonNull SkeletonRectView rect) {
    this.rootView = rootView;
    this.rect = rect;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRectGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRectGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because it is then used for addView.
    View root = inflater.inflate(R.layout.skeleton_item_rect_horizontal_grid_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRectGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SkeletonRectView rect = (SkeletonRectView) rootView;

    return new SkeletonRectGridBinding((SkeletonRectView) rootView, rect);
  }
}
