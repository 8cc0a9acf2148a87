/*
 * Binds the activity_player layout, whose only bound view is the FrameLayout root itself, so bind
 * performs no child lookups.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerFrame;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerFrame) {
    this.rootView = rootView;
    this.playerFrame = playerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit null test is the only check, and there is no
    // missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // playerFrame is the root cast to FrameLayout, so it and getRoot() return the same object.
    FrameLayout playerFrame = (FrameLayout) rootView;

    return new ActivityPlayerBinding((FrameLayout) rootView, playerFrame);
  }
}
