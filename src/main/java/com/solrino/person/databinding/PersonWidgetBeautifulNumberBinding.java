/*
 * Binds a small layout whose root is a LinearLayout holding one number text view. inflate builds
 * the tree and delegates to bind, which returns the root twice, as getRoot and as container, along
 * with the text view found by id tv_number.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonWidgetBeautifulNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView numberText;

  private PersonWidgetBeautifulNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.container = container;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetBeautifulNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetBeautifulNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_widget_beautiful_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetBeautifulNumberBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the container.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Only one child is required. If tv_number is absent, the block is left with id still set to
    // it, and a NullPointerException naming that resource is thrown below.
    missingId: {
      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new PersonWidgetBeautifulNumberBinding((LinearLayout) rootView, container, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
