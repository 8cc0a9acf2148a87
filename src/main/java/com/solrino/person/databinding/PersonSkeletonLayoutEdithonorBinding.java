/*
 * Binds the person_skeleton_layout_edithonor layout, which exposes no child fields, only its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which casts and wraps that
 * root.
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

public final class PersonSkeletonLayoutEdithonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private PersonSkeletonLayoutEdithonorBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutEdithonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutEdithonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root. parent, when given, supplies
    // layout params and is attached to below only for a true attachToParent, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_edithonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutEdithonorBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only guard before the cast; a
    // non-ConstraintLayout root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonLayoutEdithonorBinding((ConstraintLayout) rootView);
  }
}
