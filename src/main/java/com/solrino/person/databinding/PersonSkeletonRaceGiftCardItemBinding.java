/*
 * Wraps the person_skeleton_race_gift_card_item layout, exposing only its ConstraintLayout root
 * and no child views. inflate inflates the layout with parent for layout params and passes the
 * result to bind, which checks for null and casts before building the binding.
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

public final class PersonSkeletonRaceGiftCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PersonSkeletonRaceGiftCardItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonRaceGiftCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonRaceGiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the explicit addView below, so root gets parent's layout params either
    // way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_race_gift_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonRaceGiftCardItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView. A non-null root that is
    // not a ConstraintLayout instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonRaceGiftCardItemBinding((ConstraintLayout) rootView);
  }
}
