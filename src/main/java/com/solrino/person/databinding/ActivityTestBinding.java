/*
 * Binds the test layout, whose root is itself a FrameLayout and has no named children. bind does
 * no id lookups; it casts the root and stores it as both rootView and testFrame.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout testFrame;

  /**
   * Both arguments are the same FrameLayout object when built through bind.
   */
  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout testFrame) {
    this.rootView = rootView;
    this.testFrame = testFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise reach the constructor, since casting null
    // does not throw; this check keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout; testFrame and getRoot
    // return the same view.
    FrameLayout testFrame = (FrameLayout) rootView;

    return new ActivityTestBinding((FrameLayout) rootView, testFrame);
  }
}
