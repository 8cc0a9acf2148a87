/*
 * Provides typed access to a layout whose only view is a ClawTaskView. The root field and the
 * taskView field are one and the same object. Both inflate methods delegate to bind, which
 * validates the root is non-null and casts it; there is no search by ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTaskView;

public final class PersonItemClawTaskBinding implements ViewBinding {
  @NonNull
  private final ClawTaskView rootView;

  @NonNull
  public final ClawTaskView taskView;

  private PersonItemClawTaskBinding(@NonNull ClawTaskView rootView,
      @NonNull ClawTaskView taskView) {
    this.rootView = rootView;
    this.taskView = taskView;
  }

  @Override
  @NonNull
  public ClawTaskView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawTaskBinding bind(@NonNull View rootView) {
    // Null is rejected with a named exception before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ClawTaskView, or a ClassCastException is thrown.
    ClawTaskView taskView = (ClawTaskView) rootView;

    return new PersonItemClawTaskBinding((ClawTaskView) rootView, taskView);
  }
}
