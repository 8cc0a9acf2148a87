/*
 * Wraps the activity_guard_gift_activity_layout tree, a single FrameLayout root with no child
 * looked up by id. bind() does no id search: it rejects a null view and exposes the cast root both
 * through getRoot() and through the rootFrame field, so both always hold the same object.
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

/**
 * 守护礼物页面容器
 */
public final class ActivityGuardGiftActivityLayoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;
  /**
   * Same object as rootView; bind() assigns the cast root here rather than finding a child.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private ActivityGuardGiftActivityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardGiftActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardGiftActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guard_gift_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardGiftActivityLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else in bind() touches rootView before the cast. Casting null
    // succeeds in Java, so without this check a null would produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout rootFrame = (FrameLayout) rootView;

    return new ActivityGuardGiftActivityLayoutBinding((FrameLayout) rootView, rootFrame);
  }
}
