/*
 * Gives typed access to a placeholder row with a cover rectangle and one line rectangle. inflate
 * creates the row and hands its root to bind. bind finds both children in order, cover first, and
 * either returns the holder or throws naming the first id it could not find.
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

public final class RectHorizontalLineOneSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView coverRect;

  @NonNull
  public final SkeletonRectView lineOneRect;

  private RectHorizontalLineOneSkeletonBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView coverRect, @NonNull SkeletonRectView lineOneRect) {
    this.root = root;
    this.coverRect = coverRect;
    this.lineOneRect = lineOneRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RectHorizontalLineOneSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectHorizontalLineOneSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; attaching is a separate step, so bind
    // always gets the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_rect_horizontal_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectHorizontalLineOneSkeletonBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so a missing srv_cover is reported before
    // srv_line_1 is ever searched.
    int id;
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView coverRect = ViewBindings.findChildViewById(rootView, id);
      if (coverRect == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView lineOneRect = ViewBindings.findChildViewById(rootView, id);
      if (lineOneRect == null) {
        break missingId;
      }

      // The cast happens only after both children are found and requires the root to be a
      // ConstraintLayout.
      return new RectHorizontalLineOneSkeletonBinding((ConstraintLayout) rootView, coverRect,
          lineOneRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
