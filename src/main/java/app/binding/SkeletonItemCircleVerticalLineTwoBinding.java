/*
 * Binds a skeleton item with an icon placeholder and two line placeholders, all SkeletonRectView
 * children of a ConstraintLayout root. inflate builds the tree detached, adds it to the parent
 * only when asked, and passes the root to bind. bind checks the three ids in turn and throws with
 * the first missing one's name, or returns the instance holding all three.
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

public final class SkeletonItemCircleVerticalLineTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvIcon;

  @NonNull
  public final SkeletonRectView srvLineOne;

  @NonNull
  public final SkeletonRectView srvLineTwo;

  /**
   * Two of the three parameters share a type, so argument order alone decides which field gets
   * which view.
   */
  private SkeletonItemCircleVerticalLineTwoBinding(@NonNull ConstraintLayout rootView,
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
  public static SkeletonItemCircleVerticalLineTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemCircleVerticalLineTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout's root and not the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_circle_vertical_line_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemCircleVerticalLineTwoBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks to the throw, with id holding the id that was not found.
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SkeletonItemCircleVerticalLineTwoBinding((ConstraintLayout) rootView, srvIcon,
          srvLineOne, srvLineTwo);
    }
    // Example: srv_icon is present but srv_line_one is missing, so id stays R.id.srv_line_one and
    // the message names it. srv_line_two is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
