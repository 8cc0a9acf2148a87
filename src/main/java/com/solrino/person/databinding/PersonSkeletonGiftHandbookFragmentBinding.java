/*
 * Binds the person_skeleton_gift_handbook_fragment layout, whose root is a
 * SkeletonConstraintLayout and not a plain ConstraintLayout. Inflation goes through the
 * three-argument inflate, which can attach to a parent and then calls bind. bind checks the view
 * and casts it, and getRoot returns that typed root.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.person.R;

public final class PersonSkeletonGiftHandbookFragmentBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private PersonSkeletonGiftHandbookFragmentBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonGiftHandbookFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonGiftHandbookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params and leaves
    // the add step to the caller's flag.
    View root = inflater.inflate(R.layout.person_skeleton_gift_handbook_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonGiftHandbookFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is any type other than SkeletonConstraintLayout.
    return new PersonSkeletonGiftHandbookFragmentBinding((SkeletonConstraintLayout) rootView);
  }
}
