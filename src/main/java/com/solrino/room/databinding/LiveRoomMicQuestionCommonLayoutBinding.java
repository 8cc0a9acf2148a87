/*
 * Binds the mic question avatar layout to its three views: the outer circle and avatar images,
 * both ShapeableImageView, and a host icon. The layout is inflated as its own root, which bind
 * casts to RelativeLayout, and may be added to a parent afterwards. Lookups run in order, and the
 * first missing view ends binding with an exception naming it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveRoomMicQuestionCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView outerCircleImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView hostIcon;

  private LiveRoomMicQuestionCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView outerCircleImage, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView hostIcon) {
    this.rootView = rootView;
    this.outerCircleImage = outerCircleImage;
    this.avatarImage = avatarImage;
    this.hostIcon = hostIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomMicQuestionCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the result is detached and gets no container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMicQuestionCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.live_room_mic_question_common_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomMicQuestionCommonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // For example, if iv_avatar_pic is missing, the outer-circle lookup succeeds, the host-icon
    // lookup is skipped, and the message names iv_avatar_pic.
    missingId: {
      id = R.id.iv_avatar_out_circle;
      ShapeableImageView outerCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (outerCircleImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_pic;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found.
      return new LiveRoomMicQuestionCommonLayoutBinding((RelativeLayout) rootView, outerCircleImage,
          avatarImage, hostIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
