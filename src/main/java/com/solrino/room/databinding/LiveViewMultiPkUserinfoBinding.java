/*
 * Binds the live_view_multi_pk_userinfo layout into a caller-supplied parent. inflate adds the
 * layout's content straight into that parent and then runs bind on the parent itself, so the
 * binding's root is the caller's container, not a newly created view. bind resolves nine required
 * children of mixed types: an AvatarImageView, three ShapeableImageView, an ImageView, a
 * RelativeLayout and three text views. It throws naming the first one that is absent. No cast is
 * applied to the root, so any View can be passed to bind.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveViewMultiPkUserinfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView aivSelf;

  @NonNull
  public final ShapeableImageView ivAvatarBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ShapeableImageView ivMatchedBg;

  @NonNull
  public final ShapeableImageView ivPkAvatarMask;

  @NonNull
  public final RelativeLayout ivSnowFlower;

  @NonNull
  public final AppCompatTextView tvPkAvatarMatch;

  @NonNull
  public final TextView tvPkDot;

  @NonNull
  public final TextView tvPkUserName;

  private LiveViewMultiPkUserinfoBinding(@NonNull View rootView, @NonNull AvatarImageView aivSelf,
      @NonNull ShapeableImageView ivAvatarBg, @NonNull ImageView ivFrame,
      @NonNull ShapeableImageView ivMatchedBg, @NonNull ShapeableImageView ivPkAvatarMask,
      @NonNull RelativeLayout ivSnowFlower, @NonNull AppCompatTextView tvPkAvatarMatch,
      @NonNull TextView tvPkDot, @NonNull TextView tvPkUserName) {
    this.rootView = rootView;
    this.aivSelf = aivSelf;
    this.ivAvatarBg = ivAvatarBg;
    this.ivFrame = ivFrame;
    this.ivMatchedBg = ivMatchedBg;
    this.ivPkAvatarMask = ivPkAvatarMask;
    this.ivSnowFlower = ivSnowFlower;
    this.tvPkAvatarMatch = tvPkAvatarMatch;
    this.tvPkDot = tvPkDot;
    this.tvPkUserName = tvPkUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewMultiPkUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because inflation attaches into it and binding searches it. A null
    // parent is rejected up front with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the inflated content to parent and
    // returns parent. The return value is ignored because bind works from parent directly.
    inflater.inflate(R.layout.live_view_multi_pk_userinfo, parent);
    // Lookups search beneath parent. If parent already contains another view with one of these
    // ids, for example from an earlier inflate into it, that view may be matched instead of the
    // new one.
    return bind(parent);
  }

  @NonNull
  public static LiveViewMultiPkUserinfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.aiv_self;
      AvatarImageView aivSelf = ViewBindings.findChildViewById(rootView, id);
      if (aivSelf == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ShapeableImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_matched_bg;
      ShapeableImageView ivMatchedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_avatar_mask;
      ShapeableImageView ivPkAvatarMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAvatarMask == null) {
        break missingId;
      }

      id = R.id.iv_snow_flower;
      // Bound as a RelativeLayout. If the view carrying this id is of another type, the assignment
      // from the generic lookup throws ClassCastException.
      RelativeLayout ivSnowFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivSnowFlower == null) {
        break missingId;
      }

      id = R.id.tv_pk_avatar_match;
      AppCompatTextView tvPkAvatarMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAvatarMatch == null) {
        break missingId;
      }

      id = R.id.tv_pk_dot;
      TextView tvPkDot = ViewBindings.findChildViewById(rootView, id);
      if (tvPkDot == null) {
        break missingId;
      }

      id = R.id.tv_pk_user_name;
      TextView tvPkUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkUserName == null) {
        break missingId;
      }

      // rootView needs no cast because the field is typed as plain View.
      return new LiveViewMultiPkUserinfoBinding(rootView, aivSelf, ivAvatarBg, ivFrame,
          ivMatchedBg, ivPkAvatarMask, ivSnowFlower, tvPkAvatarMatch, tvPkDot, tvPkUserName);
    }
    // id names the first lookup that returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
