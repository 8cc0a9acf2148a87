/*
 * Binds the layout_site_wide_broadcast layout, whose views are inflated straight into a
 * caller-supplied parent, so that parent becomes the binding's root. There is no detached inflate
 * overload: inflate requires a parent, adds the layout's views to it, then runs bind on that
 * parent. bind looks up eleven views by ID, including a constraint Group, three horn images,
 * message text, a TalkAllRenderView and several avatar views. bind also works on a parent that
 * already holds these views.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.enter.part.TalkAllRenderView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LayoutSiteWideBroadcastBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent inflate or bind received, not a view
   * declared with a fixed type.
   */
  @NonNull
  private final View root;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references but is not their
   * parent.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final ImageView hornIcon1;

  @NonNull
  public final ImageView hornIcon2;

  @NonNull
  public final ImageView hornIcon3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TalkAllRenderView animBg;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView avatarFrameBg;

  @NonNull
  public final View bg;

  private LayoutSiteWideBroadcastBinding(@NonNull View root, @NonNull Group groupAvatar,
      @NonNull ImageView hornIcon1, @NonNull ImageView hornIcon2, @NonNull ImageView hornIcon3,
      @NonNull ImageView image, @NonNull TextView messageText,
      @NonNull TalkAllRenderView animBg, @NonNull AvatarImageView avatar,
      @NonNull View avatarBg, @NonNull ImageView avatarFrameBg, @NonNull View bg) {
    this.root = root;
    this.groupAvatar = groupAvatar;
    this.hornIcon1 = hornIcon1;
    this.hornIcon2 = hornIcon2;
    this.hornIcon3 = hornIcon3;
    this.image = image;
    this.messageText = messageText;
    this.animBg = animBg;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarFrameBg = avatarFrameBg;
    this.bg = bg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSiteWideBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime. This explicit test makes a null parent
    // fail here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the views to parent and
    // returns parent. That is why bind is given parent.
    inflater.inflate(R.layout.layout_site_wide_broadcast, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSiteWideBroadcastBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the listed order with id updated first, so the first absent view decides the
    // message. With both horn_2 and view_bg absent, horn_2 is named.
    missingId: {
      id = R.id.cl_group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.horn_1;
      ImageView hornIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (hornIcon1 == null) {
        break missingId;
      }

      id = R.id.horn_2;
      ImageView hornIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (hornIcon2 == null) {
        break missingId;
      }

      id = R.id.horn_3;
      ImageView hornIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (hornIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      TalkAllRenderView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.view_avatar_frame_bg;
      ImageView avatarFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root, unlike
      // bindings with a typed root.
      return new LayoutSiteWideBroadcastBinding(rootView, groupAvatar, hornIcon1, hornIcon2,
          hornIcon3, image, messageText, animBg, avatar, avatarBg, avatarFrameBg, bg);
    }
    // Reached only via break; getResourceName turns the failing int ID back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
