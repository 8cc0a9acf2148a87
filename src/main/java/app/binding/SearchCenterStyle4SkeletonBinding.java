/*
 * Gives typed access to a placeholder item with six rectangles under a SkeletonConstraintLayout
 * root. inflate creates the item, with or without a parent, and passes its root to bind. bind
 * looks the rectangles up from s_1 to s_6 and builds the holder only if all six exist; otherwise
 * it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;

public final class SearchCenterStyle4SkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRectView rectOne;

  @NonNull
  public final SkeletonRectView rectTwo;

  @NonNull
  public final SkeletonRectView rectThree;

  @NonNull
  public final SkeletonRectView rectFour;

  @NonNull
  public final SkeletonRectView rectFive;

  @NonNull
  public final SkeletonRectView rectSix;

  /**
   * The six rectangle parameters share one type and are matched by position, so reordering
   * arguments in the call from bind compiles but assigns views to the wrong fields.
   */
  private SearchCenterStyle4SkeletonBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRectView rectOne, @NonNull SkeletonRectView rectTwo,
      @NonNull SkeletonRectView rectThree, @NonNull SkeletonRectView rectFour,
      @NonNull SkeletonRectView rectFive, @NonNull SkeletonRectView rectSix) {
    this.root = root;
    this.rectOne = rectOne;
    this.rectTwo = rectTwo;
    this.rectThree = rectThree;
    this.rectFour = rectFour;
    this.rectFive = rectFive;
    this.rectSix = rectSix;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchCenterStyle4SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCenterStyle4SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root layout params, and addView runs separately; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.search_skeleton_center_horizontal_style4_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCenterStyle4SkeletonBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, and the block breaks at the first null. If s_3 and
    // s_5 are both absent, id stays at s_3 and the message names it alone.
    int id;
    missingId: {
      id = R.id.s_1;
      // The lookup's result type comes from the variable it is assigned to, so a view with this id
      // that is not a SkeletonRectView throws ClassCastException here.
      SkeletonRectView rectOne = ViewBindings.findChildViewById(rootView, id);
      if (rectOne == null) {
        break missingId;
      }

      id = R.id.s_2;
      SkeletonRectView rectTwo = ViewBindings.findChildViewById(rootView, id);
      if (rectTwo == null) {
        break missingId;
      }

      id = R.id.s_3;
      SkeletonRectView rectThree = ViewBindings.findChildViewById(rootView, id);
      if (rectThree == null) {
        break missingId;
      }

      id = R.id.s_4;
      SkeletonRectView rectFour = ViewBindings.findChildViewById(rootView, id);
      if (rectFour == null) {
        break missingId;
      }

      id = R.id.s_5;
      SkeletonRectView rectFive = ViewBindings.findChildViewById(rootView, id);
      if (rectFive == null) {
        break missingId;
      }

      id = R.id.s_6;
      SkeletonRectView rectSix = ViewBindings.findChildViewById(rootView, id);
      if (rectSix == null) {
        break missingId;
      }

      // Reached only after all six rectangles are found; the root must be a
      // SkeletonConstraintLayout or the cast throws.
      return new SearchCenterStyle4SkeletonBinding((SkeletonConstraintLayout) rootView, rectOne,
          rectTwo, rectThree, rectFour, rectFive, rectSix);
    }
    // Turns the numeric id into its resource name so the message shows which view is missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
