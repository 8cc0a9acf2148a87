/*
 * Inflates view_small_red_packet into a caller-supplied parent and binds seven views under it,
 * among them a ConstraintLayout, a ShapeableImageView and two TextViews. inflate attaches the
 * layout, then binds the parent, which becomes the root getRoot returns. bind checks the ids in a
 * fixed order and throws with the resource name of the first one missing, so a built instance has
 * all seven fields set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * Binding for a layout inflated straight into its parent; that parent serves as the root.
 */
public final class ViewSmallRedPacketBinding implements ViewBinding {
  /**
   * The parent given to inflate or bind, kept uncast as a plain View.
   */
  @NonNull
  private final View rootNode;

  @NonNull
  public final ConstraintLayout animArea;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView light;

  @NonNull
  public final ImageView redPacket;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView time;

  private ViewSmallRedPacketBinding(@NonNull View rootNode, @NonNull ConstraintLayout animArea,
      @NonNull ShapeableImageView avatar, @NonNull ImageView avatarBorder,
      @NonNull ImageView light, @NonNull ImageView redPacket, @NonNull TextView num,
      @NonNull TextView time) {
    this.rootNode = rootNode;
    this.animArea = animArea;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.light = light;
    this.redPacket = redPacket;
    this.num = num;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootNode;
  }

  @NonNull
  public static ViewSmallRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent throws with the message "parent" before inflation.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this attaches the inflated views to it; the returned view is unused.
    inflater.inflate(R.layout.view_small_red_packet, root);
    return bind(root);
  }

  @NonNull
  public static ViewSmallRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_anim_area;
      ConstraintLayout animArea = ViewBindings.findChildViewById(rootView, id);
      if (animArea == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Cast on assignment to the Material components ShapeableImageView, so a plain ImageView
      // under iv_avatar would throw ClassCastException here.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView redPacket = ViewBindings.findChildViewById(rootView, id);
      if (redPacket == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only once all seven views are found; the argument order mirrors the constructor's
      // parameters, several of which share a type.
      return new ViewSmallRedPacketBinding(rootView, animArea, avatar, avatarBorder, light,
          redPacket, num, time);
    }
    // For example, if cl_anim_area and iv_avatar resolve but iv_avatar_border does not, id is
    // R.id.iv_avatar_border and the last four ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
