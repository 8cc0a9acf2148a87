/*
 * Binds the guardian group join layout, exposing two image views and four text views as typed
 * final fields. inflate adds the layout's views into the given parent and binds that parent, so
 * the parent becomes the root. bind looks up six ids in order and throws, naming the first missing
 * one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutGuardianGroupJoinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivK;

  @NonNull
  public final TextView tvGuardGroupMemberDescribe;

  @NonNull
  public final TextView tvGuardGroupMemberJoin;

  @NonNull
  public final TextView tvPayVipOpen;

  /**
   * Filled from the view with id tv_pay_vip_text, not from an id named tv_title, so the field name
   * and the layout id differ.
   */
  @NonNull
  public final TextView tvTitle;

  private LiveLayoutGuardianGroupJoinBinding(@NonNull View rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivK, @NonNull TextView tvGuardGroupMemberDescribe,
      @NonNull TextView tvGuardGroupMemberJoin, @NonNull TextView tvPayVipOpen,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivK = ivK;
    this.tvGuardGroupMemberDescribe = tvGuardGroupMemberDescribe;
    this.tvGuardGroupMemberJoin = tvGuardGroupMemberJoin;
    this.tvPayVipOpen = tvPayVipOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutGuardianGroupJoinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at runtime, so this explicit check reports the
    // parameter name before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and discards the returned view, since bind re-finds
    // every child under parent.
    inflater.inflate(R.layout.live_layout_guardian_group_join, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutGuardianGroupJoinBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_k;
      ImageView ivK = ViewBindings.findChildViewById(rootView, id);
      if (ivK == null) {
        break missingId;
      }

      id = R.id.tv_guard_group_member_describe;
      TextView tvGuardGroupMemberDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardGroupMemberDescribe == null) {
        break missingId;
      }

      id = R.id.tv_guard_group_member_join;
      TextView tvGuardGroupMemberJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardGroupMemberJoin == null) {
        break missingId;
      }

      id = R.id.tv_pay_vip_open;
      TextView tvPayVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPayVipOpen == null) {
        break missingId;
      }

      // This is the last lookup, so if this view and an earlier one are both missing, only the
      // earlier id is reported.
      id = R.id.tv_pay_vip_text;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiveLayoutGuardianGroupJoinBinding(rootView, ivGift, ivK,
          tvGuardGroupMemberDescribe, tvGuardGroupMemberJoin, tvPayVipOpen, tvTitle);
    }
    // For example, if iv_gift is found but iv_k is not, id still holds R.id.iv_k and the exception
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
