/*
 * Binds the person_skeleton_layout_noble_privilege_top layout, whose ConstraintLayout root holds
 * four SkeletonRectView placeholders for an image, a name and a line on each side of the name. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds each placeholder by
 * ID and returns a binding only when all four exist; otherwise it throws.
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

public final class PersonSkeletonLayoutNoblePrivilegeTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvNobleImg;

  @NonNull
  public final SkeletonRectView srvNobleName;

  @NonNull
  public final SkeletonRectView srvNobleNameLeftLine;

  @NonNull
  public final SkeletonRectView srvNobleNameRightLine;

  private PersonSkeletonLayoutNoblePrivilegeTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvNobleImg, @NonNull SkeletonRectView srvNobleName,
      @NonNull SkeletonRectView srvNobleNameLeftLine,
      @NonNull SkeletonRectView srvNobleNameRightLine) {
    this.rootView = rootView;
    this.srvNobleImg = srvNobleImg;
    this.srvNobleName = srvNobleName;
    this.srvNobleNameLeftLine = srvNobleNameLeftLine;
    this.srvNobleNameRightLine = srvNobleNameRightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLayoutNoblePrivilegeTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutNoblePrivilegeTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false applies the parent's layout params while
    // leaving the attach decision to the check below. That check needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_skeleton_layout_noble_privilege_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutNoblePrivilegeTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: srv_noble_img, srv_noble_name, srv_noble_name_left_line,
    // srv_noble_name_right_line. The first one that returns null breaks here, with id still set to
    // that view's ID.
    missingId: {
      id = R.id.srv_noble_img;
      SkeletonRectView srvNobleImg = ViewBindings.findChildViewById(rootView, id);
      if (srvNobleImg == null) {
        break missingId;
      }

      id = R.id.srv_noble_name;
      SkeletonRectView srvNobleName = ViewBindings.findChildViewById(rootView, id);
      if (srvNobleName == null) {
        break missingId;
      }

      id = R.id.srv_noble_name_left_line;
      SkeletonRectView srvNobleNameLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (srvNobleNameLeftLine == null) {
        break missingId;
      }

      id = R.id.srv_noble_name_right_line;
      SkeletonRectView srvNobleNameRightLine = ViewBindings.findChildViewById(rootView, id);
      if (srvNobleNameRightLine == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The unchecked cast requires the inflated root
      // to be a ConstraintLayout.
      return new PersonSkeletonLayoutNoblePrivilegeTopBinding((ConstraintLayout) rootView,
          srvNobleImg, srvNobleName, srvNobleNameLeftLine, srvNobleNameRightLine);
    }
    // The ID left in id is resolved to its resource name for the exception message, for example a
    // missing left line reports the srv_noble_name_left_line entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
