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

public final class PersonSkeletonItemEdithonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  private PersonSkeletonItemEdithonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2) {
    this.rootView = rootView;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemEdithonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemEdithonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.person_skeleton_item_edithonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemEdithonorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is set before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.srv_line_1;
      // findChildViewById returns null when no view under the root has this id, which sends
      // control to the throw below.
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      // Built only when both children are found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PersonSkeletonItemEdithonorBinding((ConstraintLayout) rootView, srvLine1,
          srvLine2);
    }
    // Example: when srv_line_1 exists but srv_line_2 does not, id is R.id.srv_line_2 here. The
    // exception message then carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
