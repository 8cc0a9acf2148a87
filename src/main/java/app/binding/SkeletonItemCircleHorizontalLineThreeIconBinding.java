/*
 * Binds the skeleton_item_circle_horizontal_line_three_icon layout, a ConstraintLayout holding
 * five SkeletonRectView children. bind looks them up in a fixed order and stops at the first
 * absent one, reporting its resource name. Both inflate overloads end in bind, so every binding
 * they return holds all five views.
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

public final class SkeletonItemCircleHorizontalLineThreeIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView icon;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView divider;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private SkeletonItemCircleHorizontalLineThreeIconBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView icon,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
      @NonNull SkeletonRectView divider) {
    this.root = root;
    this.avatar = avatar;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonItemCircleHorizontalLineThreeIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemCircleHorizontalLineThreeIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_item_circle_horizontal_line_three_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemCircleHorizontalLineThreeIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still holds the
    // lookup that failed. For example, if srv_line_1 is absent, the message names srv_line_1 even
    // though avatar and icon were found.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_icon;
      SkeletonRectView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The divider is also assigned as a SkeletonRectView, so the view with id view_divider must
      // be of that type or the assignment throws ClassCastException.
      id = R.id.view_divider;
      SkeletonRectView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SkeletonItemCircleHorizontalLineThreeIconBinding((ConstraintLayout) rootView,
          avatar, icon, line1, line2, divider);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
