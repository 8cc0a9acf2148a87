/*
 * Holds typed references to nine child views of a PK match friend item whose root is a
 * ConstraintLayout. The one-argument inflate delegates to the three-argument one. That method
 * inflates a fresh root, optionally adds it to a parent, and hands it to bind. bind resolves every
 * child by id and throws on the first missing one; only then does it cast the root and build the
 * instance.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;

public final class LayoutPkMatchFriendItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivUserHeader;

  @NonNull
  public final TextView btnInvitePk;

  @NonNull
  public final FrameLayout flItemVoiceConnectLivingContainer;

  @NonNull
  public final ImageView ivItemVoiceConnectLivingCover;

  @NonNull
  public final ImageView ivItemVoiceConnectResting;

  @NonNull
  public final LevelTextView levelUserView;

  @NonNull
  public final TextView tvFansDiamond;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewLine;

  private LayoutPkMatchFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivUserHeader, @NonNull TextView btnInvitePk,
      @NonNull FrameLayout flItemVoiceConnectLivingContainer,
      @NonNull ImageView ivItemVoiceConnectLivingCover,
      @NonNull ImageView ivItemVoiceConnectResting, @NonNull LevelTextView levelUserView,
      @NonNull TextView tvFansDiamond, @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.aivUserHeader = aivUserHeader;
    this.btnInvitePk = btnInvitePk;
    this.flItemVoiceConnectLivingContainer = flItemVoiceConnectLivingContainer;
    this.ivItemVoiceConnectLivingCover = ivItemVoiceConnectLivingCover;
    this.ivItemVoiceConnectResting = ivItemVoiceConnectResting;
    this.levelUserView = levelUserView;
    this.tvFansDiamond = tvFansDiamond;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkMatchFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkMatchFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // keeps the root detached. The inflater then returns the new root instead of parent.
    View root = inflater.inflate(R.layout.layout_pk_match_friend_item, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException after the
    // layout is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutPkMatchFriendItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.aiv_user_header;
      AvatarImageView aivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (aivUserHeader == null) {
        break missingId;
      }

      id = R.id.btn_invite_pk;
      TextView btnInvitePk = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitePk == null) {
        break missingId;
      }

      id = R.id.fl_item_voice_connect_living_container;
      FrameLayout flItemVoiceConnectLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flItemVoiceConnectLivingContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_voice_connect_living_cover;
      ImageView ivItemVoiceConnectLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVoiceConnectLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_item_voice_connect_resting;
      ImageView ivItemVoiceConnectResting = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVoiceConnectResting == null) {
        break missingId;
      }

      id = R.id.level_user_view;
      LevelTextView levelUserView = ViewBindings.findChildViewById(rootView, id);
      if (levelUserView == null) {
        break missingId;
      }

      id = R.id.tv_fans_diamond;
      TextView tvFansDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvFansDiamond == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Any view class with this id is accepted, since the field is a plain View.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a ConstraintLayout still passes every
      // id check and then throws ClassCastException here.
      return new LayoutPkMatchFriendItemBinding((ConstraintLayout) rootView, aivUserHeader,
          btnInvitePk, flItemVoiceConnectLivingContainer, ivItemVoiceConnectLivingCover, ivItemVoiceConnectResting, levelUserView, tvFansDiamond, tvUserName, viewLine);
    }
    // For example, with every view present except tv_user_name, id is R.id.tv_user_name here and
    // view_line is never searched. The message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
