/*
 * Binds the person_skeleton_layout_follow layout to a ConstraintLayout root and one child held as
 * a plain View. inflate creates the tree and hands it to bind. bind checks that child before the
 * private constructor runs, so a returned instance always has both fields set.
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

import com.solrino.person.R;

public final class PersonSkeletonLayoutFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as View, so callers get no narrower type. Its id is skeleton_layout_common_live_lane,
   * which differs from the field name.
   */
  @NonNull
  public final View commonLiveLane;

  private PersonSkeletonLayoutFollowBinding(@NonNull ConstraintLayout root,
      @NonNull View commonLiveLane) {
    this.root = root;
    this.commonLiveLane = commonLiveLane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutFollowBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // If this child is absent, id holds this value at the break, and its resource name goes into
      // the exception message.
      id = R.id.skeleton_layout_common_live_lane;
      View commonLiveLane = ViewBindings.findChildViewById(rootView, id);
      if (commonLiveLane == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once the child is found; a root of another type
      // throws ClassCastException.
      return new PersonSkeletonLayoutFollowBinding((ConstraintLayout) rootView, commonLiveLane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
