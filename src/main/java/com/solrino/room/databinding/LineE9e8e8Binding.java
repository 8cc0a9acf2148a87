/*
 * Binds a layout whose only exposed view is its root. With no child lookups, bind only null-checks
 * rootView and wraps it, and getRoot returns it as a plain View.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LineE9e8e8Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Not narrowed to any View subclass, so whatever class the layout's root is can be bound.
   */
  private LineE9e8e8Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineE9e8e8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineE9e8e8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_e9e8e8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineE9e8e8Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of producing a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineE9e8e8Binding(rootView);
  }
}
