/*
 * Binds a dark three-line skeleton placeholder whose ConstraintLayout root holds four
 * SkeletonRectView blocks: an icon and three lines. Either inflate() overload builds the layout
 * and delegates to bind(), which finds the four blocks by ID and casts the root. The first missing
 * block stops bind(), which throws a NullPointerException with that block's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonItemThreeLineDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvIcon;

  @NonNull
  public final SkeletonRectView srvLineOne;

  /**
   * Declared and looked up before srvLineTwo, matching the alphabetical order of the names rather
   * than the line numbering.
   */
  @NonNull
  public final SkeletonRectView srvLineThree;

  @NonNull
  public final SkeletonRectView srvLineTwo;

  private SkeletonItemThreeLineDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvIcon, @NonNull SkeletonRectView srvLineOne,
      @NonNull SkeletonRectView srvLineThree, @NonNull SkeletonRectView srvLineTwo) {
    this.rootView = rootView;
    this.srvIcon = srvIcon;
    this.srvLineOne = srvLineOne;
    this.srvLineThree = srvLineThree;
    this.srvLineTwo = srvLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemThreeLineDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view against parent without attaching, then adds the root to parent only when
   * asked; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static SkeletonItemThreeLineDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_item_h_1_1_three_line_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemThreeLineDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If srv_icon is present but srv_line_one is not, the break leaves id at R.id.srv_line_one,
      // the message names that block and the later lookups are skipped.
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

      id = R.id.srv_line_three;
      SkeletonRectView srvLineThree = ViewBindings.findChildViewById(rootView, id);
      if (srvLineThree == null) {
        break missingId;
      }

      id = R.id.srv_line_two;
      SkeletonRectView srvLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (srvLineTwo == null) {
        break missingId;
      }

      // The root is cast only once all four blocks are found, so a missing block is reported
      // before a wrong root type would be.
      return new SkeletonItemThreeLineDarkBinding((ConstraintLayout) rootView, srvIcon, srvLineOne,
          srvLineThree, srvLineTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
