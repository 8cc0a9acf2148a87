/*
 * Wraps the person_activity_suit_mall_container layout, whose root FrameLayout is itself the
 * container. bind therefore does no child lookups and cannot fail for a missing id. The same
 * FrameLayout fills both rootView and container.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonActivitySuitMallContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private PersonActivitySuitMallContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivitySuitMallContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, since the inflater never attaches.
   */
  @NonNull
  public static PersonActivitySuitMallContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_suit_mall_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivitySuitMallContainerBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new PersonActivitySuitMallContainerBinding(container, container);
  }
}
