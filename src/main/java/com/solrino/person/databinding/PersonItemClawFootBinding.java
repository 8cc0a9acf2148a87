/*
 * Exposes a layout made of one ClawFootView. getRoot and footView yield the same instance. inflate
 * produces the view and optionally adds it to parent, then bind checks for null and casts; no
 * children are resolved by ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawFootView;

public final class PersonItemClawFootBinding implements ViewBinding {
  @NonNull
  private final ClawFootView rootView;

  @NonNull
  public final ClawFootView footView;

  private PersonItemClawFootBinding(@NonNull ClawFootView rootView,
      @NonNull ClawFootView footView) {
    this.rootView = rootView;
    this.footView = footView;
  }

  @Override
  @NonNull
  public ClawFootView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params here, and attaching happens separately below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_claw_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawFootBinding bind(@NonNull View rootView) {
    // A null root is rejected with its argument name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ClawFootView, or the cast throws a ClassCastException.
    ClawFootView footView = (ClawFootView) rootView;

    return new PersonItemClawFootBinding((ClawFootView) rootView, footView);
  }
}
