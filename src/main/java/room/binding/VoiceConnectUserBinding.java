/*
 * Binds the live_voice_connect_user_view layout differently from the other bindings: inflate
 * requires a parent, adds the layout's views into it, and then binds the parent itself. The
 * binding's root is therefore the caller's ViewGroup rather than a view of its own. bind looks up
 * seven children by ID and throws naming the first that is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.PKAttentionView;
import com.solrino.room.view.SoundRippleView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class VoiceConnectUserBinding implements ViewBinding {
  /**
   * This field is typed as plain View because it holds whatever container was passed to bind, not
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatImageView ivNicknameBg;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final SoundRippleView soundRipple;

  @NonNull
  public final PKAttentionView follow;

  @NonNull
  public final AppCompatTextView nickname;

  private VoiceConnectUserBinding(@NonNull View rootView, @NonNull ConstraintLayout clAvatar,
      @NonNull AvatarImageView avatar, @NonNull AppCompatImageView ivNicknameBg,
      @NonNull AppCompatImageView ivVoice, @NonNull SoundRippleView soundRipple,
      @NonNull PKAttentionView follow, @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.avatar = avatar;
    this.ivNicknameBg = ivNicknameBg;
    this.ivVoice = ivVoice;
    this.soundRipple = soundRipple;
    this.follow = follow;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views go straight into parent,
   * which then serves as the root.
   */
  @NonNull
  public static VoiceConnectUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. Its
    // return value is not kept because parent itself is bound next.
    inflater.inflate(R.layout.live_voice_connect_user_view, parent);
    // If parent already holds views with these IDs, for example from an earlier inflate into the
    // same parent, the lookups may find those views instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static VoiceConnectUserBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Unlike the other bindings, bind casts no root here, so any View is accepted. Only the seven
    // child lookups can fail.
    missingId: {
      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_nickname_bg;
      AppCompatImageView ivNicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameBg == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // Found under the ID srv_sound, and follow is found under tv_follow even though it is a
      // PKAttentionView rather than a text view.
      id = R.id.srv_sound;
      SoundRippleView soundRipple = ViewBindings.findChildViewById(rootView, id);
      if (soundRipple == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      PKAttentionView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new VoiceConnectUserBinding(rootView, clAvatar, avatar, ivNicknameBg, ivVoice,
          soundRipple, follow, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
