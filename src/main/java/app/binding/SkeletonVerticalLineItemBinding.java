/*
 * Binds the skeleton_item_h_1_1_c3_vertical_line_one_dark layout, a ConstraintLayout root with two
 * SkeletonRectView placeholders exposed as icon and line1. Both inflate overloads hand the
 * inflated root to bind, which resolves the two children by id in a fixed order. It returns a
 * binding only when both are found.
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

/**
 * skeleton_item_h_1_1_c3_vertical_line_one_dark
 */
public final class SkeletonVerticalLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView icon;

  @NonNull
  public final SkeletonRectView line1;

  private SkeletonVerticalLineItemBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView icon, @NonNull SkeletonRectView line1) {
    this.root = root;
    this.icon = icon;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonVerticalLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonVerticalLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the layout root for bind. If
    // attachToParent is true, parent must be non-null for the manual addView below.
    View root = inflater.inflate(R.layout.skeleton_item_h_1_1_c3_vertical_line_one_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonVerticalLineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // srv_icon is looked up before srv_line_1, so it is the id named in the error when both are
      // absent.
      id = R.id.srv_icon;
      SkeletonRectView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Other skeleton layouts use this same id; the lookup is limited to the tree under rootView,
      // so views with this id in other trees are not matched.
      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Reached only with both children found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new SkeletonVerticalLineItemBinding((ConstraintLayout) rootView, icon, line1);
    }
    // For example, if the icon exists but srv_line_1 does not, id holds R.id.srv_line_1 and the
    // message ends in id/srv_line_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
