/*
 * Ties the my-fans list item layout to typed references for its views. Either inflate overload
 * creates the view tree and passes it to bind. bind looks up each required child by ID in a fixed
 * order. It then either builds an instance holding all of them or throws an exception naming the
 * first ID it could not find. The instance only stores references, so every field points into the
 * one tree whose root getRoot returns.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Use the {@link GroupActivityMyFansItemBinding#inflate(LayoutInflater, ViewGroup, boolean)} to
 * create the instance of this class.
 */
public final class GroupActivityMyFansItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its RelativeLayout type
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final AvatarImageView ivFansHead;

  @NonNull
  public final ImageView ivRoomStatus;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvFansDetail;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final AttentionButton tvItemStatus;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private GroupActivityMyFansItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBg, @NonNull AvatarImageView ivFansHead,
      @NonNull ImageView ivRoomStatus, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull LinearLayout llItem, @NonNull TextView tvFansDetail, @NonNull TextView tvFansName,
      @NonNull AttentionButton tvItemStatus, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivFansHead = ivFansHead;
    this.ivRoomStatus = ivRoomStatus;
    this.levelLayout = levelLayout;
    this.llItem = llItem;
    this.tvFansDetail = tvFansDetail;
    this.tvFansName = tvFansName;
    this.tvItemStatus = tvItemStatus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static GroupActivityMyFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static GroupActivityMyFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent, and bind
    // needs that root. A given parent still supplies the root's layout params before the manual
    // addView.
    View root = inflater.inflate(R.layout.group_activity_my_fans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that has every view looked up below as a descendant.
   */
  @NonNull
  public static GroupActivityMyFansItemBinding bind(@NonNull View rootView) {
    // Each step stores its ID before the lookup, so after a break id still names the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_fans_head;
      AvatarImageView ivFansHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFansHead == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_fans_detail;
      TextView tvFansDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFansDetail == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      AttentionButton tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A root that is not a RelativeLayout fails here
      // with a ClassCastException.
      return new GroupActivityMyFansItemBinding((RelativeLayout) rootView, flBg, ivFansHead,
          ivRoomStatus, levelLayout, llItem, tvFansDetail, tvFansName, tvItemStatus, viewDivider);
    }
    // For example, if iv_room_status is absent, the first two lookups pass and the third breaks.
    // The message then ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
