/*
 * Gives typed access to a layout consisting of a single ClawExpView. The root and the expView
 * field refer to one object, set once in the constructor. Either inflate path ends in bind, which
 * casts the root rather than searching children by ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawExpView;

public final class PersonItemClawExpBinding implements ViewBinding {
  @NonNull
  private final ClawExpView rootView;

  @NonNull
  public final ClawExpView expView;

  private PersonItemClawExpBinding(@NonNull ClawExpView rootView, @NonNull ClawExpView expView) {
    this.rootView = rootView;
    this.expView = expView;
  }

  @Override
  @NonNull
  public ClawExpView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawExpBinding bind(@NonNull View rootView) {
    // The check gives a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException when the inflated root is some other view type.
    ClawExpView expView = (ClawExpView) rootView;

    return new PersonItemClawExpBinding((ClawExpView) rootView, expView);
  }
}
