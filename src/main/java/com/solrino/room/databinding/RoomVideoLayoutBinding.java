/*
 * Gives typed access to an inflated room_video_layout: a RelativeLayout root holding a FrameLayout
 * video container and an ImageView full-screen button. The inflate overloads inflate the layout
 * and pass it to bind. bind finds both children, or throws naming the missing one. The container
 * field is the root itself rather than a child, so container and getRoot() are the same view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view Binding for R.layout.room_video_layout.
 */
public final class RoomVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final RelativeLayout container;

  private RoomVideoLayoutBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout videoContainer, @NonNull ImageView fullScreenButton,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.videoContainer = videoContainer;
    this.fullScreenButton = fullScreenButton;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks matching layout params; attaching is then
    // explicit, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.room_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The video container is looked up before the full-screen button, so if both are absent the
      // error names fl_room_video_container.
      id = R.id.fl_room_video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.iv_room_video_full_screen;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      // This step involves no lookup and cannot break out; it only reuses the root under the
      // container name, and throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RoomVideoLayoutBinding((RelativeLayout) rootView, videoContainer, fullScreenButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
