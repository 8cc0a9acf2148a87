/*
 * Binds the small avatar shown for a user joined to the live room's mic: a RelativeLayout root
 * holding a frame, an avatar image, a disconnection image, a name label and a speaking indicator.
 * inflate creates the tree and hands it to bind. bind resolves the five children in order and then
 * builds the binding. A missing child makes it throw instead of returning.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 直播间连麦小头像
 */
public final class LiveRoomMicAvatarSmallBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the root view to RelativeLayout, so a layout with a
   * different root type fails there.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flMicAvatar;

  @NonNull
  public final ImageView micAvatar;

  @NonNull
  public final ImageView micAvatarDisconnection;

  @NonNull
  public final TextView micAvatarName;

  @NonNull
  public final View micAvatarSpeak;

  private LiveRoomMicAvatarSmallBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout flMicAvatar, @NonNull ImageView micAvatar,
      @NonNull ImageView micAvatarDisconnection, @NonNull TextView micAvatarName,
      @NonNull View micAvatarSpeak) {
    this.root = root;
    this.flMicAvatar = flMicAvatar;
    this.micAvatar = micAvatar;
    this.micAvatarDisconnection = micAvatarDisconnection;
    this.micAvatarName = micAvatarName;
    this.micAvatarSpeak = micAvatarSpeak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomMicAvatarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomMicAvatarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent only supplies layout params; with
    // attachToParent true it is then added via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_mic_avatar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomMicAvatarSmallBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order: frame, avatar, disconnection image, name, speaking view. Each sets id
    // first, so a break names the first one missing; for example, if mic_avatar_name is absent,
    // the message names mic_avatar_name even when the earlier three were found.
    missingId: {
      id = R.id.fl_mic_avatar;
      FrameLayout flMicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flMicAvatar == null) {
        break missingId;
      }

      id = R.id.mic_avatar;
      ImageView micAvatar = ViewBindings.findChildViewById(rootView, id);
      if (micAvatar == null) {
        break missingId;
      }

      id = R.id.mic_avatar_disconnection;
      ImageView micAvatarDisconnection = ViewBindings.findChildViewById(rootView, id);
      if (micAvatarDisconnection == null) {
        break missingId;
      }

      id = R.id.mic_avatar_name;
      TextView micAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (micAvatarName == null) {
        break missingId;
      }

      id = R.id.mic_avatar_speak;
      View micAvatarSpeak = ViewBindings.findChildViewById(rootView, id);
      if (micAvatarSpeak == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, or the cast throws ClassCastException after all
      // lookups have succeeded.
      return new LiveRoomMicAvatarSmallBinding((RelativeLayout) rootView, flMicAvatar, micAvatar,
          micAvatarDisconnection, micAvatarName, micAvatarSpeak);
    }
    // Reached only after a break; it resolves the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
