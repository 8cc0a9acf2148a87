/*
 * Binds the live room notification layout, whose root is a LinearLayout, to an image and two text
 * views, and also exposes the root as containerLayout. inflate creates the layout as its own root
 * and can add it to a parent. bind looks up the children in order and throws, naming the id, at
 * the first one absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRoomNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  private LiveRoomNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView picImage,
      @NonNull LinearLayout containerLayout, @NonNull TextView authorText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.containerLayout = containerLayout;
    this.authorText = authorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so attaching is left to the addView below, with parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.live_room_notification, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomNotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // A break leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.iv_live_room_notification_pic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      // containerLayout is the root itself rather than a lookup, so it can never be missing and is
      // the same object getRoot returns. This cast runs before the two text lookups, so a root
      // that is not a LinearLayout throws ClassCastException even if those text views are missing.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_live_room_notification_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_live_room_notification_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LiveRoomNotificationBinding((LinearLayout) rootView, picImage, containerLayout,
          authorText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
