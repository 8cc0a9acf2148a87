/*
 * Gives references to the icon and first-line placeholders of a one-line skeleton item under a
 * ConstraintLayout root. inflate builds the item, may add it to a parent, and calls bind. bind
 * resolves both children by id and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class VerticalLineSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView iconSkeleton;

  @NonNull
  public final SkeletonRectView line1Skeleton;

  /**
   * Private, so instances come only from bind, which has found both placeholders.
   */
  private VerticalLineSkeletonBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView iconSkeleton, @NonNull SkeletonRectView line1Skeleton) {
    this.root = root;
    this.iconSkeleton = iconSkeleton;
    this.line1Skeleton = line1Skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerticalLineSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the root. The root is added only when attachToParent is
   * true, and a non-null parent is then required.
   */
  @NonNull
  public static VerticalLineSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_item_h_1_1_c6_vertical_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalLineSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // srv_icon is looked up before srv_line_1. Example: if only srv_line_1 is missing, id holds
    // srv_line_1 when the break runs, and the message names it.
    missingId: {
      id = R.id.srv_icon;
      SkeletonRectView iconSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (iconSkeleton == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (line1Skeleton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after both
      // lookups have succeeded.
      return new VerticalLineSkeletonBinding((ConstraintLayout) rootView, iconSkeleton,
          line1Skeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
