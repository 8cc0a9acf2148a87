/*
 * Wraps the personal page layout, whose FrameLayout root is the only view the binding keeps.
 * inflate resolves layout params against the parent, optionally attaches the root, and then
 * delegates to bind, which only null-checks and casts.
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

public final class FragmentPersonalPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPersonalPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalPageBinding bind(@NonNull View rootView) {
    // Casting null does not throw. Without this check, a null root would pass the cast and yield a
    // binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPersonalPageBinding((FrameLayout) rootView);
  }
}
