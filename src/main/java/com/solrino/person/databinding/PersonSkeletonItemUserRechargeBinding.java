/*
 * Binds the person_skeleton_item_user_recharge layout, whose root view is a SkeletonRectView and
 * the only view held, so bind does no child lookups. inflate inflates against the parent without
 * attaching, attaches afterwards only when asked, then hands the root to bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemUserRechargeBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private PersonSkeletonItemUserRechargeBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_item_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemUserRechargeBinding bind(@NonNull View rootView) {
    // bind rejects a null root with an exception naming rootView, then casts. A root of any other
    // type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonItemUserRechargeBinding((SkeletonRectView) rootView);
  }
}
