/*
 * Binds an item layout with two SkeletonRectView children, an icon block and one line, under a
 * ConstraintLayout root. inflate creates the layout from
 * R.layout.skeleton_item_h_3_4_c3_vertical_line_one and hands its root to bind. bind finds both
 * children by id and builds the binding, or throws naming whichever child it could not find first.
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

public final class SkeletonItemH34C3VerticalLineOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvIcon;

  @NonNull
  public final SkeletonRectView srvLine1;

  private SkeletonItemH34C3VerticalLineOneBinding(@NonNull ConstraintLayout rootView,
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
  public static SkeletonItemH34C3VerticalLineOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-generated layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemH34C3VerticalLineOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches by addView only on request. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.skeleton_item_h_3_4_c3_vertical_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemH34C3VerticalLineOneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path below knows which view was missing.
    // srv_icon is checked before srv_line_1.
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

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new SkeletonItemH34C3VerticalLineOneBinding((ConstraintLayout) rootView, srvIcon,
          srvLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
