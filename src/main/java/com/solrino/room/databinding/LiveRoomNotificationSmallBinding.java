/*
 * Binds the small notification layout, rooted in a RelativeLayout, to its picture image and its
 * author and title text views. Its ids match those of the larger notification binding, but it has
 * no container field and casts its root to RelativeLayout instead of LinearLayout. inflate builds
 * the layout as its own root and can add it to a parent; bind checks the three children in order
 * and throws at the first missing one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRoomNotificationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  private LiveRoomNotificationSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView picImage, @NonNull TextView authorText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.authorText = authorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; adding the view is left to the check
    // below.
    View root = inflater.inflate(R.layout.live_room_notification_small, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomNotificationSmallBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // On the first null lookup the block is left by break with id naming that view. If the author
    // text is missing, the title lookup never runs and the message names
    // tv_live_room_notification_author.
    missingId: {
      id = R.id.iv_live_room_notification_pic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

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

      // The RelativeLayout cast runs only after all three children were found.
      return new LiveRoomNotificationSmallBinding((RelativeLayout) rootView, picImage, authorText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
