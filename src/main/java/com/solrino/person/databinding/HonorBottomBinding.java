/*
 * Wraps the honor bottom layout, whose root is a LinearLayout and which needs no child lookups.
 * bind checks for null, casts the root and stores it twice, as rootView and as container, so both
 * fields refer to the same view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

/**
 * Use the {@link HonorBottomBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create
 * the instance of this class.
 */
public final class HonorBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * When called from bind, both arguments are the same object.
   */
  private HonorBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the new root, not the parent. addView then
    // attaches it by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.honor_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorBottomBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before it reaches the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws a ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new HonorBottomBinding((LinearLayout) rootView, container);
  }
}
