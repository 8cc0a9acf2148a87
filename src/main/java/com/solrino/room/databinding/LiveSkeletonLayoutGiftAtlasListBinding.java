/*
 * Holds an inflated skeleton list layout with a ConstraintLayout root and three SkeletonRectView
 * lines. It is created either by inflate, which inflates the layout and passes the result to bind,
 * or by bind on an existing tree. Lookup and validation of the lines happen only in bind.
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

public final class LiveSkeletonLayoutGiftAtlasListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  private LiveSkeletonLayoutGiftAtlasListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
      @NonNull SkeletonRectView line3) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutGiftAtlasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload reaches here with a null parent and no attaching, so the root gets
   * no parent layout params. A true attachToParent needs a non-null parent, or addView throws.
   */
  @NonNull
  public static LiveSkeletonLayoutGiftAtlasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_gift_atlas_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutGiftAtlasListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run line1, line2, line3 and stop at the first miss, and the break leaves id on that
    // view. If only srv_line_3 is absent, the first two are found and the exception names
    // srv_line_3.
    missingId: {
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

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      return new LiveSkeletonLayoutGiftAtlasListBinding((ConstraintLayout) rootView, line1, line2,
          line3);
    }
    // getResourceName returns the full package:type/entry form of the id, and that text is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
