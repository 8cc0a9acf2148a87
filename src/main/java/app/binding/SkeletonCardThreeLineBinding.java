/*
 * Binds a layout rooted at a ConstraintLayout that holds four SkeletonRectView children. inflate
 * builds the tree unattached, adds it to parent only on request, and delegates to bind. bind looks
 * the four children up by id and fails on the first one that is absent.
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

public final class SkeletonCardThreeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvBg;

  @NonNull
  public final SkeletonRectView srvLineOne;

  /**
   * The fields and lookups put line three before line two, and the constructor order matches.
   * Swapping arguments would bind the wrong view with no type error, because all four share one
   * type.
   */
  @NonNull
  public final SkeletonRectView srvLineThree;

  @NonNull
  public final SkeletonRectView srvLineTwo;

  private SkeletonCardThreeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvBg, @NonNull SkeletonRectView srvLineOne,
      @NonNull SkeletonRectView srvLineThree, @NonNull SkeletonRectView srvLineTwo) {
    this.rootView = rootView;
    this.srvBg = srvBg;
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
  public static SkeletonCardThreeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCardThreeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's ConstraintLayout; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_item_card_three_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCardThreeLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.srv_bg;
      SkeletonRectView srvBg = ViewBindings.findChildViewById(rootView, id);
      if (srvBg == null) {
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

      // The root cast happens only after all four children are found, so a missing child is
      // reported before a wrong root type.
      return new SkeletonCardThreeLineBinding((ConstraintLayout) rootView, srvBg, srvLineOne,
          srvLineThree, srvLineTwo);
    }
    // Example: with srv_bg and srv_line_one present and srv_line_three absent, the message names
    // srv_line_three even if srv_line_two is absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
