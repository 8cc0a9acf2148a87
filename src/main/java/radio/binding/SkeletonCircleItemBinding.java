/*
 * Binds a skeleton placeholder item layout with two rectangle views, one for an icon and one for a
 * line, under a ConstraintLayout root. Both inflate methods end in bind, which finds the two views
 * by id and throws, naming the first one it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonCircleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Both fields share the SkeletonRectView type, so they differ only by the id each was found
   * under: srv_icon for this one, srv_line for lineView.
   */
  @NonNull
  public final SkeletonRectView iconView;

  @NonNull
  public final SkeletonRectView lineView;

  private SkeletonCircleItemBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView iconView, @NonNull SkeletonRectView lineView) {
    this.root = root;
    this.iconView = iconView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the view is added below when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.radio_skeleton_item_recommendv2_part_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCircleItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // If srv_icon is missing, the srv_line lookup never runs, so id still names srv_icon in the
      // error.
      id = R.id.srv_icon;
      SkeletonRectView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.srv_line;
      SkeletonRectView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new SkeletonCircleItemBinding((ConstraintLayout) rootView, iconView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
