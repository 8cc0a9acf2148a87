/*
 * Wraps the root ConstraintLayout inflated from person_skeleton_decor_center_outer and hands it
 * back through getRoot. The one-argument inflate forwards a null parent and no attach to the full
 * overload. That overload inflates, optionally attaches, then passes the view to bind, which
 * checks it and casts it.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonSkeletonDecorCenterOuterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PersonSkeletonDecorCenterOuterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonDecorCenterOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonDecorCenterOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is decided separately below.
    View root = inflater.inflate(R.layout.person_skeleton_decor_center_outer, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so the no-parent overload always
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonDecorCenterOuterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the inflated root really is a
    // ConstraintLayout.
    return new PersonSkeletonDecorCenterOuterBinding((ConstraintLayout) rootView);
  }
}
