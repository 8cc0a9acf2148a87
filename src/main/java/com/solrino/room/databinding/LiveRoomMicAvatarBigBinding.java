/*
 * Holds typed references to the eight views of the large mic avatar layout, from the avatar image
 * and its frame to the name, number and extra description texts, the disconnection icon and the
 * sound ripple. The layout is inflated directly into a caller's parent, and bind then searches
 * that parent, so the parent is the root. Lookups run in a fixed order and stop at the first
 * absent view, throwing an exception that names its resource. A binding is built only when all
 * eight are present.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.SoundRippleView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveRoomMicAvatarBigBinding implements ViewBinding {
  /**
   * Set to the parent when created through inflate, so it is the caller's container rather than a
   * view belonging to this layout alone.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView disconnectionIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final SoundRippleView soundRipple;

  @NonNull
  public final TextView extraDescText;

  /**
   * Private: instances come only from bind, after all eight lookups succeed.
   */
  private LiveRoomMicAvatarBigBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull FrameLayout avatarFrame, @NonNull LinearLayout bottomContainer,
      @NonNull ImageView disconnectionIcon, @NonNull TextView nameText,
      @NonNull TextView numberText, @NonNull SoundRippleView soundRipple,
      @NonNull TextView extraDescText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.bottomContainer = bottomContainer;
    this.disconnectionIcon = disconnectionIcon;
    this.nameText = nameText;
    this.numberText = numberText;
    this.soundRipple = soundRipple;
    this.extraDescText = extraDescText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomMicAvatarBigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because with a null parent the two-argument inflate would attach
    // nothing and bind would have no container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the return value is not used, since bind works on
    // parent.
    inflater.inflate(R.layout.live_room_mic_avatar_big, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomMicAvatarBigBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out of this block past the return, and id then still holds that
    // lookup's id. If, say, mic_avatar_number is absent, the five lookups before it pass, the two
    // after it never run, and the message names mic_avatar_number.
    missingId: {
      id = R.id.aiv_mic_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_mic_avatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.ll_mic_avatar_bottom;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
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

      id = R.id.mic_avatar_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.srv_sound;
      SoundRippleView soundRipple = ViewBindings.findChildViewById(rootView, id);
      if (soundRipple == null) {
        break missingId;
      }

      id = R.id.tv_mic_extral_des;
      TextView extraDescText = ViewBindings.findChildViewById(rootView, id);
      if (extraDescText == null) {
        break missingId;
      }

      // Every argument here was checked non-null above, matching the @NonNull fields.
      return new LiveRoomMicAvatarBigBinding(rootView, avatar, avatarFrame, bottomContainer,
          disconnectionIcon, nameText, numberText, soundRipple, extraDescText);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
