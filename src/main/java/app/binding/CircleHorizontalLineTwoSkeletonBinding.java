/*
 * Gives typed access to an inflated placeholder row with one avatar rectangle and two line
 * rectangles. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required child and builds the holder, or throws naming the first child it could not find.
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

public final class CircleHorizontalLineTwoSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView avatarRect;

  @NonNull
  public final SkeletonRectView lineOneRect;

  @NonNull
  public final SkeletonRectView lineTwoRect;

  private CircleHorizontalLineTwoSkeletonBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView avatarRect, @NonNull SkeletonRectView lineOneRect,
      @NonNull SkeletonRectView lineTwoRect) {
    this.root = root;
    this.avatarRect = avatarRect;
    this.lineOneRect = lineOneRect;
    this.lineTwoRect = lineTwoRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CircleHorizontalLineTwoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleHorizontalLineTwoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the root get layout params from that container; attaching is
    // done separately so bind always receives the inflated root. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.skeleton_item_circle_horizontal_line_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleHorizontalLineTwoSkeletonBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so when a lookup returns null and breaks out of the labelled
    // block, the message names that exact view. For example, if srv_line_1 is absent, id is left
    // at srv_line_1 and srv_line_2 is never searched.
    int id;
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatarRect = ViewBindings.findChildViewById(rootView, id);
      if (avatarRect == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView lineOneRect = ViewBindings.findChildViewById(rootView, id);
      if (lineOneRect == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView lineTwoRect = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoRect == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and it throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new CircleHorizontalLineTwoSkeletonBinding((ConstraintLayout) rootView, avatarRect,
          lineOneRect, lineTwoRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
