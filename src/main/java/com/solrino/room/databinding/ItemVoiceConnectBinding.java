/*
 * Holds typed references to the views of the item_voice_connect layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from the layout and hands
 * its root to bind. bind finds each of the eight required children by id and builds the binding,
 * and it can also be called alone on a view inflated elsewhere. The root must be a
 * ConstraintLayout because bind casts it, and every field is set once in the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class ItemVoiceConnectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type so callers need no cast.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivItemVoiceConnect;

  @NonNull
  public final FrameLayout flItemVoiceConnectLivingContainer;

  @NonNull
  public final ImageView ivItemVoiceConnectLivingCover;

  @NonNull
  public final ImageView ivItemVoiceConnectResting;

  @NonNull
  public final AppCompatTextView tvFansDiamond;

  @NonNull
  public final TextView tvItemVoiceConnectInvite;

  @NonNull
  public final TextView tvItemVoiceConnectName;

  @NonNull
  public final UserIdentificationInfoLayout viewItemVoiceConnectInfo;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ItemVoiceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivItemVoiceConnect,
      @NonNull FrameLayout flItemVoiceConnectLivingContainer,
      @NonNull ImageView ivItemVoiceConnectLivingCover,
      @NonNull ImageView ivItemVoiceConnectResting, @NonNull AppCompatTextView tvFansDiamond,
      @NonNull TextView tvItemVoiceConnectInvite, @NonNull TextView tvItemVoiceConnectName,
      @NonNull UserIdentificationInfoLayout viewItemVoiceConnectInfo) {
    this.rootView = rootView;
    this.aivItemVoiceConnect = aivItemVoiceConnect;
    this.flItemVoiceConnectLivingContainer = flItemVoiceConnectLivingContainer;
    this.ivItemVoiceConnectLivingCover = ivItemVoiceConnectLivingCover;
    this.ivItemVoiceConnectResting = ivItemVoiceConnectResting;
    this.tvFansDiamond = tvFansDiamond;
    this.tvItemVoiceConnectInvite = tvItemVoiceConnectInvite;
    this.tvItemVoiceConnectName = tvItemVoiceConnectName;
    this.viewItemVoiceConnectInfo = viewItemVoiceConnectInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is used even when attaching, because parent still supplies layout params for
    // root while root stays the returned view; with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.item_voice_connect, parent, false);
    // A true flag with a null parent throws a NullPointerException here, since parent is
    // dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceConnectBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Every failed lookup jumps to the shared error path below with id still holding the id that
    // failed, so the first missing view in this order is the one reported. If both the avatar and
    // the name view are absent, the message names aiv_item_voice_connect.
    missingId: {
      id = R.id.aiv_item_voice_connect;
      AvatarImageView aivItemVoiceConnect = ViewBindings.findChildViewById(rootView, id);
      if (aivItemVoiceConnect == null) {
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

      id = R.id.tv_fans_diamond;
      AppCompatTextView tvFansDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvFansDiamond == null) {
        break missingId;
      }

      id = R.id.tv_item_voice_connect_invite;
      TextView tvItemVoiceConnectInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVoiceConnectInvite == null) {
        break missingId;
      }

      id = R.id.tv_item_voice_connect_name;
      TextView tvItemVoiceConnectName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVoiceConnectName == null) {
        break missingId;
      }

      id = R.id.view_item_voice_connect_info;
      UserIdentificationInfoLayout viewItemVoiceConnectInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewItemVoiceConnectInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemVoiceConnectBinding((ConstraintLayout) rootView, aivItemVoiceConnect,
          flItemVoiceConnectLivingContainer, ivItemVoiceConnectLivingCover,
          ivItemVoiceConnectResting, tvFansDiamond, tvItemVoiceConnectInvite,
          tvItemVoiceConnectName, viewItemVoiceConnectInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
