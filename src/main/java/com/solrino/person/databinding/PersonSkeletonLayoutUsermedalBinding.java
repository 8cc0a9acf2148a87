/*
 * Wraps the person_skeleton_layout_usermedal layout, exposing only its ConstraintLayout root with
 * no child fields. The inflate overloads inflate the layout, optionally add it to parent, and pass
 * it to bind, which only checks for null and casts.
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

public final class PersonSkeletonLayoutUsermedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PersonSkeletonLayoutUsermedalBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLayoutUsermedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutUsermedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent's layout params, and the check below adds root only
    // when requested. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.person_skeleton_layout_usermedal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutUsermedalBinding bind(@NonNull View rootView) {
    // Fails immediately with a NullPointerException naming rootView. Without this check, a null
    // root would pass through the cast and be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonLayoutUsermedalBinding((ConstraintLayout) rootView);
  }
}
