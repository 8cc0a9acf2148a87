/*
 * Binds the tab_noble_text layout, whose ConstraintLayout root holds two Space views and a
 * TextView with the framework id text1. Both inflate overloads end in bind. bind resolves each
 * child in a fixed order and either returns a holder with all three references or throws for the
 * first one it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabNobleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView text;

  private TabNobleTextBinding(@NonNull ConstraintLayout rootView, @NonNull Space space1,
      @NonNull Space space2, @NonNull TextView text) {
    this.rootView = rootView;
    this.space1 = space1;
    this.space2 = space2;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabNobleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabNobleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_noble_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNobleTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run space1, space2, then text1, and the block is left by break at the first null, so
    // id then names that view. Example: a layout that lacks space2 but has the others stops after
    // the second lookup, and the message ends in id/space2.
    missingId: {
      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root other than a ConstraintLayout
      // throws ClassCastException here rather than taking the missing-view path.
      return new TabNobleTextBinding((ConstraintLayout) rootView, space1, space2, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
