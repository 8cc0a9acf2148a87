/*
 * Binds a ConstraintLayout root holding three SkeletonRectView placeholders: srvIcon, srvLineOne
 * and srvLineTwo. The root reaches bind either from inflate or from a caller passing an existing
 * view. inflate builds the layout unattached and adds it to parent on request. bind checks the
 * three ids in that order and throws on the first one that is absent.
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

public final class SkeletonItemRectVerticalLineTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvIcon;

  @NonNull
  public final SkeletonRectView srvLineOne;

  @NonNull
  public final SkeletonRectView srvLineTwo;

  private SkeletonItemRectVerticalLineTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvIcon, @NonNull SkeletonRectView srvLineOne,
      @NonNull SkeletonRectView srvLineTwo) {
    this.rootView = rootView;
    this.srvIcon = srvIcon;
    this.srvLineOne = srvLineOne;
    this.srvLineTwo = srvLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemRectVerticalLineTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemRectVerticalLineTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added with addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.skeleton_item_rect_vertical_line_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemRectVerticalLineTwoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure path knows which id was missing.
    int id;
    missingId: {
      id = R.id.srv_icon;
      SkeletonRectView srvIcon = ViewBindings.findChildViewById(rootView, id);
      if (srvIcon == null) {
        break missingId;
      }

      id = R.id.srv_line_one;
      SkeletonRectView srvLineOne = ViewBindings.findChildViewById(rootView, id);
      if (srvLineOne == null) {
        break missingId;
      }

      id = R.id.srv_line_two;
      SkeletonRectView srvLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (srvLineTwo == null) {
        break missingId;
      }

      // The cast happens last, so a wrong root type shows up only after all three children are
      // found.
      return new SkeletonItemRectVerticalLineTwoBinding((ConstraintLayout) rootView, srvIcon,
          srvLineOne, srvLineTwo);
    }
    // If srv_line_one is absent, srv_icon succeeds, id equals R.id.srv_line_one, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
