/*
 * Binds a single-view layout whose root is a ClawHeaderView. The binding stores that one view
 * under two names: the private root behind getRoot and the public headerView field. Inflation and
 * binding reduce to a null check and a cast, with no ID lookups.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawHeaderView;

public final class PersonItemClawHeaderBinding implements ViewBinding {
  @NonNull
  private final ClawHeaderView rootView;

  @NonNull
  public final ClawHeaderView headerView;

  private PersonItemClawHeaderBinding(@NonNull ClawHeaderView rootView,
      @NonNull ClawHeaderView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ClawHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawHeaderBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException unless the layout's root is a ClawHeaderView.
    ClawHeaderView headerView = (ClawHeaderView) rootView;

    return new PersonItemClawHeaderBinding((ClawHeaderView) rootView, headerView);
  }
}
