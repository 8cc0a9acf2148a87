/*
 * Binds a layout whose ConstraintLayout root contains a single text view with id work_tv. inflate
 * creates and optionally attaches the tree, and bind returns a binding holding the root and that
 * text view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonWidgetLiveWorksLaneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView workText;

  private PersonWidgetLiveWorksLaneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView workText) {
    this.rootView = rootView;
    this.workText = workText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetLiveWorksLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetLiveWorksLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true it is added
    // with addView, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.person_widget_live_works_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetLiveWorksLaneBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // With one required child, leaving this block always means work_tv was not found, and the code
    // after it reports that resource name in a NullPointerException.
    missingId: {
      id = R.id.work_tv;
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      return new PersonWidgetLiveWorksLaneBinding((ConstraintLayout) rootView, workText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
