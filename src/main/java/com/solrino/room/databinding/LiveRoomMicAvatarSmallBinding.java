/*
 * Binds the small mic avatar layout, whose root must be a RelativeLayout, to five typed child-view
 * fields. inflate creates the layout as its own root and can add it to a parent afterwards. bind
 * then looks up each child in a fixed order, throwing on the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRoomMicAvatarSmallBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; a root of any other type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView disconnectionIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View speakView;

  private LiveRoomMicAvatarSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull ImageView avatarImage,
      @NonNull ImageView disconnectionIcon, @NonNull TextView nameText, @NonNull View speakView) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.disconnectionIcon = disconnectionIcon;
    this.nameText = nameText;
    this.speakView = speakView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomMicAvatarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root's layout attributes are not
    // turned into layout params by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMicAvatarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater uses parent only to build layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.live_room_mic_avatar_small, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomMicAvatarSmallBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // The first null lookup breaks out of this block with id naming that view, so later lookups
    // never run.
    missingId: {
      id = R.id.fl_mic_avatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.mic_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.mic_avatar_disconnection;
      ImageView disconnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (disconnectionIcon == null) {
        break missingId;
      }

      id = R.id.mic_avatar_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.mic_avatar_speak;
      View speakView = ViewBindings.findChildViewById(rootView, id);
      if (speakView == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a missing child is reported before a
      // wrong root type would be.
      return new LiveRoomMicAvatarSmallBinding((RelativeLayout) rootView, avatarFrame, avatarImage,
          disconnectionIcon, nameText, speakView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
