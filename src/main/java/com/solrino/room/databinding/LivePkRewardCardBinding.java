/*
 * Binds fourteen children of a card layout to typed fields on one immutable object: two parallel
 * groups (anchor_reword* and mvp_reword*), each with a container layout, an image and name and
 * number texts, plus a divider, an avatar view and an info row. inflate builds the card detached,
 * optionally adds it to a parent, and hands the new root to bind. bind looks the children up in a
 * fixed order and builds the binding only when every one is present. The root must be a
 * ConstraintLayout, since bind casts it and getRoot returns it with that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LivePkRewardCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorReword;

  @NonNull
  public final ConstraintLayout anchorRewordLayout;

  @NonNull
  public final ImageView anchorRewordProp;

  @NonNull
  public final TextView anchorRewordPropName;

  @NonNull
  public final TextView anchorRewordPropNum;

  @NonNull
  public final View line;

  @NonNull
  public final AvatarImageView mvpAvatar;

  @NonNull
  public final LinearLayout mvpInfoLayout;

  @NonNull
  public final TextView mvpName;

  @NonNull
  public final TextView mvpReword;

  @NonNull
  public final ConstraintLayout mvpRewordLayout;

  @NonNull
  public final ImageView mvpRewordProp;

  @NonNull
  public final TextView mvpRewordPropName;

  @NonNull
  public final TextView mvpRewordPropNum;

  private LivePkRewardCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorReword, @NonNull ConstraintLayout anchorRewordLayout,
      @NonNull ImageView anchorRewordProp, @NonNull TextView anchorRewordPropName,
      @NonNull TextView anchorRewordPropNum, @NonNull View line,
      @NonNull AvatarImageView mvpAvatar, @NonNull LinearLayout mvpInfoLayout,
      @NonNull TextView mvpName, @NonNull TextView mvpReword,
      @NonNull ConstraintLayout mvpRewordLayout, @NonNull ImageView mvpRewordProp,
      @NonNull TextView mvpRewordPropName, @NonNull TextView mvpRewordPropNum) {
    this.rootView = rootView;
    this.anchorReword = anchorReword;
    this.anchorRewordLayout = anchorRewordLayout;
    this.anchorRewordProp = anchorRewordProp;
    this.anchorRewordPropName = anchorRewordPropName;
    this.anchorRewordPropNum = anchorRewordPropNum;
    this.line = line;
    this.mvpAvatar = mvpAvatar;
    this.mvpInfoLayout = mvpInfoLayout;
    this.mvpName = mvpName;
    this.mvpReword = mvpReword;
    this.mvpRewordLayout = mvpRewordLayout;
    this.mvpRewordProp = mvpRewordProp;
    this.mvpRewordPropName = mvpRewordPropName;
    this.mvpRewordPropNum = mvpRewordPropNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the card stays detached, and the root gets no layout params from any
   * container.
   */
  @NonNull
  public static LivePkRewardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkRewardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for the root while
    // the attach step stays under this method's control; if attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.live_pk_reward_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the card's own inflated root, so getRoot returns that ConstraintLayout rather
    // than the parent.
    return bind(root);
  }

  @NonNull
  public static LivePkRewardCardBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was absent, and
    // later lookups are skipped.
    missingId: {
      id = R.id.anchor_reword;
      TextView anchorReword = ViewBindings.findChildViewById(rootView, id);
      if (anchorReword == null) {
        break missingId;
      }

      id = R.id.anchor_reword_layout;
      ConstraintLayout anchorRewordLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordLayout == null) {
        break missingId;
      }

      id = R.id.anchor_reword_prop;
      ImageView anchorRewordProp = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordProp == null) {
        break missingId;
      }

      id = R.id.anchor_reword_prop_name;
      TextView anchorRewordPropName = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordPropName == null) {
        break missingId;
      }

      id = R.id.anchor_reword_prop_num;
      TextView anchorRewordPropNum = ViewBindings.findChildViewById(rootView, id);
      if (anchorRewordPropNum == null) {
        break missingId;
      }

      // The divider is bound as a plain View, so only View methods are available on it without a
      // cast.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mvp_avatar;
      AvatarImageView mvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mvpAvatar == null) {
        break missingId;
      }

      id = R.id.mvp_info_layout;
      LinearLayout mvpInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvpInfoLayout == null) {
        break missingId;
      }

      id = R.id.mvp_name;
      TextView mvpName = ViewBindings.findChildViewById(rootView, id);
      if (mvpName == null) {
        break missingId;
      }

      id = R.id.mvp_reword;
      TextView mvpReword = ViewBindings.findChildViewById(rootView, id);
      if (mvpReword == null) {
        break missingId;
      }

      id = R.id.mvp_reword_layout;
      ConstraintLayout mvpRewordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordLayout == null) {
        break missingId;
      }

      id = R.id.mvp_reword_prop;
      ImageView mvpRewordProp = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordProp == null) {
        break missingId;
      }

      id = R.id.mvp_reword_prop_name;
      TextView mvpRewordPropName = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordPropName == null) {
        break missingId;
      }

      id = R.id.mvp_reword_prop_num;
      TextView mvpRewordPropNum = ViewBindings.findChildViewById(rootView, id);
      if (mvpRewordPropNum == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; binding any other root type ends in a
      // ClassCastException, and only after all fourteen lookups have passed.
      return new LivePkRewardCardBinding((ConstraintLayout) rootView, anchorReword,
          anchorRewordLayout, anchorRewordProp, anchorRewordPropName, anchorRewordPropNum, line,
          mvpAvatar, mvpInfoLayout, mvpName, mvpReword, mvpRewordLayout, mvpRewordProp,
          mvpRewordPropName, mvpRewordPropNum);
    }
    // For example, if anchor_reword and anchor_reword_layout are found but anchor_reword_prop is
    // not, id still holds R.id.anchor_reword_prop, so the message names that entry and none of the
    // mvp_* views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
