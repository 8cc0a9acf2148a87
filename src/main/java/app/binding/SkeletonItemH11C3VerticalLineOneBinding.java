/*
 * Binds a small skeleton placeholder: a ConstraintLayout root with an icon shape and one line
 * shape, both SkeletonRectView. The inflate overloads create the view and then call bind. bind
 * finds both shapes and throws with the missing id if either is absent, so a returned binding
 * always has both fields set.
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
 * View binding for the {@code skeleton_item_h_1_1_c3_vertical_line_one} layout.
 */
public final class SkeletonItemH11C3VerticalLineOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView icon;

  /**
   * The field line1 is bound from srv_line_1, the same id name used by the feeding rank skeleton,
   * so each layout resolves it against its own view tree.
   */
  @NonNull
  public final SkeletonRectView line1;

  private SkeletonItemH11C3VerticalLineOneBinding(@NonNull ConstraintLayout root,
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
  public static SkeletonItemH11C3VerticalLineOneBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the line, so if both are missing the exception names srv_icon.
    missingId: {
      id = R.id.srv_icon;
      SkeletonRectView icon = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The top element must be a ConstraintLayout, because it is cast directly and a different
      // type throws ClassCastException.
      return new SkeletonItemH11C3VerticalLineOneBinding((ConstraintLayout) rootView, icon, line1);
    }
    // This is reached only by a break, which leaves id set to the shape that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SkeletonItemH11C3VerticalLineOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemH11C3VerticalLineOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. attachToParent
    // true adds it on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_h_1_1_c3_vertical_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
