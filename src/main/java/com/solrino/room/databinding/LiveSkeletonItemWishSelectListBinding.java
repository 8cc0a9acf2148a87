/*
 * Wraps an inflated skeleton row whose root is a ConstraintLayout holding three SkeletonRectView
 * placeholders, exposed as public fields. An instance comes from inflate, which builds the view
 * tree and hands it to bind, or from bind alone on a tree inflated elsewhere. Either way, bind is
 * where the children are located and checked.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonItemWishSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView cover;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  private LiveSkeletonItemWishSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2) {
    this.rootView = rootView;
    this.cover = cover;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonItemWishSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params,
   * and attaching is done by hand afterwards. Passing attachToParent true with a null parent fails
   * at addView.
   */
  @NonNull
  public static LiveSkeletonItemWishSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_item_wish_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonItemWishSelectListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id being searched, so the
    // error names the first missing view in lookup order. For example, if srv_cover is found but
    // srv_line_1 is not, the message names srv_line_1 and srv_line_2 is never searched.
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children exist.
      return new LiveSkeletonItemWishSelectListBinding((ConstraintLayout) rootView, cover, line1,
          line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
