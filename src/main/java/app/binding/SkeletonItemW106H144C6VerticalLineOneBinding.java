/*
 * Binds a layout holding an icon-sized SkeletonRectView and a single line SkeletonRectView beneath
 * a ConstraintLayout root. The inflate overloads load
 * R.layout.skeleton_item_w106_h_144_c6_vertical_line_one and pass the resulting root to bind. bind
 * resolves both children by id and either returns the binding or throws an exception naming the
 * first child it did not find.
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

public final class SkeletonItemW106H144C6VerticalLineOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvIcon;

  @NonNull
  public final SkeletonRectView srvLine1;

  private SkeletonItemW106H144C6VerticalLineOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvIcon, @NonNull SkeletonRectView srvLine1) {
    this.rootView = rootView;
    this.srvIcon = srvIcon;
    this.srvLine1 = srvLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemW106H144C6VerticalLineOneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemW106H144C6VerticalLineOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root take layout params fitting parent.
    // A true attachToParent requires parent to be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.skeleton_item_w106_h_144_c6_vertical_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemW106H144C6VerticalLineOneBinding bind(@NonNull View rootView) {
    int id;
    // Checks run icon first, then line, and stop at the first null. If only srv_line_1 is absent,
    // id still holds srv_line_1 when the block is left.
    missingId: {
      id = R.id.srv_icon;
      SkeletonRectView srvIcon = ViewBindings.findChildViewById(rootView, id);
      if (srvIcon == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SkeletonItemW106H144C6VerticalLineOneBinding((ConstraintLayout) rootView, srvIcon,
          srvLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
