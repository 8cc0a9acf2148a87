/*
 * Holds references to the two views of the live_fragment_guard_group_home layout, a ViewStub and a
 * FrameLayout, under a RelativeLayout root. bind resolves them in order and throws, naming the
 * first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveFragmentGuardGroupHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Bound to R.id.rl. That id must be a FrameLayout in the layout, because the lookup's unchecked
   * generic result is cast at assignment.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private LiveFragmentGuardGroupHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the layout root is returned for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.empty_view_for_all;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // Reached only if the stub was found. A layout lacking both views reports
      // empty_view_for_all, not rl.
      id = R.id.rl;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new LiveFragmentGuardGroupHomeBinding((RelativeLayout) rootView, emptyViewStub,
          contentLayout);
    }
    // Maps the id to package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
