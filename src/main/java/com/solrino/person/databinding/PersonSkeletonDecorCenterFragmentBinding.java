/*
 * Gives typed access to the root ConstraintLayout of the person_skeleton_decor_center_fragment
 * layout. Both inflate overloads end in bind, which checks the view and casts it. The binding
 * keeps no child references, so getRoot is the only way in to the view tree.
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

public final class PersonSkeletonDecorCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PersonSkeletonDecorCenterFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonDecorCenterFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonDecorCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false leaves attaching
    // to the check below.
    View root = inflater.inflate(R.layout.person_skeleton_decor_center_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonDecorCenterFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new PersonSkeletonDecorCenterFragmentBinding((ConstraintLayout) rootView);
  }
}
