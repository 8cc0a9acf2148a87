/*
 * Holds typed references to the avatar, avatar frame, name row, name text and description views of
 * the live_room_wait_mic_avatar_view layout, so callers avoid repeated lookups. inflate adds the
 * layout into a required parent and hands that parent to bind. bind resolves all five children or
 * throws, and the private constructor only stores what bind found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveRoomWaitMicAvatarViewBinding implements ViewBinding {
  /**
   * Private and typed as plain View. When built through inflate it is the parent container passed
   * in, not a view of the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView micAvatar;

  @NonNull
  public final FrameLayout micAvatarLayout;

  @NonNull
  public final LinearLayout micNameLayout;

  @NonNull
  public final TextView micDesc;

  @NonNull
  public final AppCompatTextView micName;

  private LiveRoomWaitMicAvatarViewBinding(@NonNull View rootView,
      @NonNull AvatarImageView micAvatar, @NonNull FrameLayout micAvatarLayout,
      @NonNull LinearLayout micNameLayout, @NonNull TextView micDesc,
      @NonNull AppCompatTextView micName) {
    this.rootView = rootView;
    this.micAvatar = micAvatar;
    this.micAvatarLayout = micAvatarLayout;
    this.micNameLayout = micNameLayout;
    this.micDesc = micDesc;
    this.micName = micName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomWaitMicAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached straight into it and it then serves
    // as the root for the child lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so bind must search parent rather than the returned view.
    inflater.inflate(R.layout.live_room_wait_mic_avatar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomWaitMicAvatarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if only tv_mic_desc is absent, the first three lookups succeed and id ends as
      // R.id.tv_mic_desc.
      id = R.id.aiv_mic_avatar;
      AvatarImageView micAvatar = ViewBindings.findChildViewById(rootView, id);
      if (micAvatar == null) {
        break missingId;
      }

      id = R.id.layout_mic_avatar;
      FrameLayout micAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (micAvatarLayout == null) {
        break missingId;
      }

      id = R.id.layout_mic_name;
      LinearLayout micNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (micNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_mic_desc;
      TextView micDesc = ViewBindings.findChildViewById(rootView, id);
      if (micDesc == null) {
        break missingId;
      }

      id = R.id.tv_mic_name;
      AppCompatTextView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      return new LiveRoomWaitMicAvatarViewBinding(rootView, micAvatar, micAvatarLayout,
          micNameLayout, micDesc, micName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
