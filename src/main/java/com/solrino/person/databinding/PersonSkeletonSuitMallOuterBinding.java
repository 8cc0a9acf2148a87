/*
 * Holds final references to the views srv_tab_1, srv_tab_2 and srv_tab_3 of the
 * person_skeleton_suit_mall_outer layout, alongside its ConstraintLayout root that getRoot
 * returns. Inflating passes the new root to bind. bind finds the three views by id and returns an
 * instance only if each is present, otherwise throwing a NullPointerException that names the
 * missing id.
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

public final class PersonSkeletonSuitMallOuterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvTab1;

  @NonNull
  public final SkeletonRectView srvTab2;

  @NonNull
  public final SkeletonRectView srvTab3;

  private PersonSkeletonSuitMallOuterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvTab1, @NonNull SkeletonRectView srvTab2,
      @NonNull SkeletonRectView srvTab3) {
    this.rootView = rootView;
    this.srvTab1 = srvTab1;
    this.srvTab2 = srvTab2;
    this.srvTab3 = srvTab3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonSuitMallOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonSuitMallOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, then adds the root itself
    // when asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.person_skeleton_suit_mall_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonSuitMallOuterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order 1, 2, 3 and stop at the first absent id.
      id = R.id.srv_tab_1;
      SkeletonRectView srvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (srvTab1 == null) {
        break missingId;
      }

      id = R.id.srv_tab_2;
      SkeletonRectView srvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTab2 == null) {
        break missingId;
      }

      id = R.id.srv_tab_3;
      SkeletonRectView srvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (srvTab3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, even when all three views were found.
      return new PersonSkeletonSuitMallOuterBinding((ConstraintLayout) rootView, srvTab1, srvTab2,
          srvTab3);
    }
    // Example: if only srv_tab_3 is missing, the first two lookups succeed, id ends as
    // R.id.srv_tab_3, and the thrown message ends with id/srv_tab_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
