/*
 * Binds the person_skeleton_item_usermedal layout, a ConstraintLayout root with three
 * SkeletonRectView children found by the IDs srv_img, srv_line_2 and srv_line_3. inflate produces
 * the view tree, and bind resolves the children in that order. bind builds the binding through the
 * private constructor only when all three exist; otherwise it throws an exception naming the
 * missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemUsermedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView img;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  private PersonSkeletonItemUsermedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView img, @NonNull SkeletonRectView line2,
      @NonNull SkeletonRectView line3) {
    this.rootView = rootView;
    this.img = img;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemUsermedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemUsermedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_item_usermedal, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemUsermedalBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break jumps past the return with id left at that lookup. For
    // example, if srv_img is found but srv_line_2 is absent, the message reports srv_line_2 and
    // srv_line_3 is never searched.
    missingId: {
      id = R.id.srv_img;
      SkeletonRectView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PersonSkeletonItemUsermedalBinding((ConstraintLayout) rootView, img, line2, line3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
