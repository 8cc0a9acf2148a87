/*
 * Wraps the person_skeleton_layout_radiowork layout, whose root is itself a SkeletonRecyclerView.
 * No child views are looked up, so the binding exposes only that root through getRoot. inflate
 * inflates the layout and passes the result straight to bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutRadioworkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private PersonSkeletonLayoutRadioworkBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLayoutRadioworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutRadioworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_radiowork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutRadioworkBinding bind(@NonNull View rootView) {
    // A null root raises a NullPointerException naming rootView at once. The cast below then
    // requires the root to be a SkeletonRecyclerView or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonLayoutRadioworkBinding((SkeletonRecyclerView) rootView);
  }
}
