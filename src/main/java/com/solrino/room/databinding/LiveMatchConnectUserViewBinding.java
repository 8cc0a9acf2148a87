/*
 * Binds the six children of the live_match_connect_user_view layout: an AvatarImageView, two
 * AppCompatImageViews, a SoundRippleView, a PKAttentionView and an AppCompatTextView. inflate
 * needs a non-null parent, places the layout's views into it and binds the parent, so the
 * binding's root is the caller's view. bind can also wrap a view that already holds these
 * children. The lookups run in a fixed order, and the first failure aborts binding with the
 * missing ID's resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.PKAttentionView;
import com.solrino.room.view.SoundRippleView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveMatchConnectUserViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivNicknameBg;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final SoundRippleView srvSound;

  /**
   * bind casts the view under R.id.tv_follow to this type, so that view must be a PKAttentionView
   * or binding throws ClassCastException.
   */
  @NonNull
  public final PKAttentionView tvFollow;

  @NonNull
  public final AppCompatTextView tvNickname;

  private LiveMatchConnectUserViewBinding(@NonNull View rootView,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivNicknameBg,
      @NonNull AppCompatImageView ivVoice, @NonNull SoundRippleView srvSound,
      @NonNull PKAttentionView tvFollow, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNicknameBg = ivNicknameBg;
    this.ivVoice = ivVoice;
    this.srvSound = srvSound;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMatchConnectUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the parameter name before inflation, since the layout's views have nowhere else
    // to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, which is then passed to bind as the root.
    inflater.inflate(R.layout.live_match_connect_user_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveMatchConnectUserViewBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Order is iv_avatar, iv_nickname_bg, iv_voice, srv_sound, tv_follow, tv_nickname. For
    // example, if srv_sound and tv_nickname are both missing, the message names srv_sound.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.srv_sound;
      SoundRippleView srvSound = ViewBindings.findChildViewById(rootView, id);
      if (srvSound == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      PKAttentionView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The two AppCompatImageViews share
      // a type, so swapping them would compile silently.
      return new LiveMatchConnectUserViewBinding(rootView, ivAvatar, ivNicknameBg, ivVoice, srvSound, tvFollow, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
