/*
 * Binds the person_skeleton_gift_wall_activity layout, exposing its ConstraintLayout root and two
 * SkeletonRectView children, tab 1 and tab 2. inflate builds the tree against an optional parent,
 * attaches it only on request, and calls bind. bind looks up tab 1 and then tab 2. It returns a
 * binding only if both exist and otherwise throws with the first missing id's name.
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

public final class PersonSkeletonPrinoLiaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvTab1;

  @NonNull
  public final SkeletonRectView srvTab2;

  private PersonSkeletonPrinoLiaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvTab1, @NonNull SkeletonRectView srvTab2) {
    this.rootView = rootView;
    this.srvTab1 = srvTab1;
    this.srvTab2 = srvTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonPrinoLiaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonPrinoLiaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is controlled by the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.person_skeleton_gift_wall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonPrinoLiaActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id pointing at the child
    // that was not found.
    missingId: {
      id = R.id.srv_tab_1;
      // findChildViewById returns null when no view under the root uses this id.
      SkeletonRectView srvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (srvTab1 == null) {
        break missingId;
      }

      id = R.id.srv_tab_2;
      SkeletonRectView srvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTab2 == null) {
        break missingId;
      }

      // Reached only when both tabs are found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PersonSkeletonPrinoLiaActivityBinding((ConstraintLayout) rootView, srvTab1,
          srvTab2);
    }
    // Example: if srv_tab_1 is found but srv_tab_2 is not, id equals R.id.srv_tab_2 here. Its
    // resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
