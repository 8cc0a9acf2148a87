/*
 * Wraps tab_claw_radio_text, a ConstraintLayout holding a single TextView, in a typed binding. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds the TextView before
 * calling the private constructor, so text is set on every returned binding.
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

public final class TabClawRadioTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private TabClawRadioTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabClawRadioTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabClawRadioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root matching layout params; attaching is done below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tab_claw_radio_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabClawRadioTextBinding bind(@NonNull View rootView) {
    // Looks up the child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      // The child uses the framework id android.R.id.text1 rather than an app id, so the layout
      // must declare it as @android:id/text1. If it is missing, the message reports
      // android:id/text1.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TabClawRadioTextBinding((ConstraintLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
