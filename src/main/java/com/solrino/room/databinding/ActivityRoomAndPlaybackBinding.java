/*
 * Gives typed access to the single required child, a VerticalViewPager, of the
 * activity_room_and_playback layout, whose root is a FrameLayout. inflate builds the tree and
 * delegates to bind. bind throws, naming the id, when the pager is absent, so verticalViewPager is
 * never null on a constructed instance.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.viewpager.VerticalViewPager;

public final class ActivityRoomAndPlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  private ActivityRoomAndPlaybackBinding(@NonNull FrameLayout rootLayout,
      @NonNull VerticalViewPager verticalViewPager) {
    this.rootLayout = rootLayout;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRoomAndPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomAndPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_and_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomAndPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vertical_view_pager;
      VerticalViewPager verticalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // The root cast means this binding only accepts trees whose root is a FrameLayout; any other
      // root throws ClassCastException here.
      return new ActivityRoomAndPlaybackBinding((FrameLayout) rootView, verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
