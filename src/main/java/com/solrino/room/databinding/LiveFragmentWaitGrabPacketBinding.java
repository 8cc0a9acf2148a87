/*
 * Inflates live_fragment_wait_grab_packet, or binds an already inflated copy, and holds final
 * typed references to its twelve required views and the ConstraintLayout root. Both inflate
 * overloads end in bind. bind searches the root for each id in a fixed order, returns the binding
 * only if all are present, and otherwise throws, naming the first id that was absent. A binding
 * stays tied to the view tree it was built from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveFragmentWaitGrabPacketBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed root, so the root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group from the ConstraintLayout library, found by id like the other views. It must exist in
   * the layout even though it is a helper rather than visible content.
   */
  @NonNull
  public final Group groupCountdown;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGrab;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvGrab;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPacketCount;

  @NonNull
  public final TextView tvValue;

  private LiveFragmentWaitGrabPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCountdown, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivBorder, @NonNull ImageView ivClose, @NonNull ImageView ivGrab,
      @NonNull ImageView ivRedPacket, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdownTime, @NonNull TextView tvGrab, @NonNull TextView tvName,
      @NonNull TextView tvRedPacketCount, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.groupCountdown = groupCountdown;
    this.ivAvatar = ivAvatar;
    this.ivBorder = ivBorder;
    this.ivClose = ivClose;
    this.ivGrab = ivGrab;
    this.ivRedPacket = ivRedPacket;
    this.tvCountdown = tvCountdown;
    this.tvCountdownTime = tvCountdownTime;
    this.tvGrab = tvGrab;
    this.tvName = tvName;
    this.tvRedPacketCount = tvRedPacketCount;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentWaitGrabPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the caller to add the returned view and give it layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentWaitGrabPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. attachToParent
    // true therefore needs a non-null parent, or addView cannot run.
    View root = inflater.inflate(R.layout.live_fragment_wait_grab_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentWaitGrabPacketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every step writes its id before searching, so a break leaves id set to the view that was not
    // found. Lookups run in field order, so the first absent one is the one reported.
    missingId: {
      id = R.id.group_countdown;
      Group groupCountdown = ViewBindings.findChildViewById(rootView, id);
      if (groupCountdown == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_grab;
      ImageView ivGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivGrab == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      // tv_countdown and tv_countdown_time are separate ids, and each must be present. If
      // tv_countdown_time and tv_value are both absent, only tv_countdown_time is reported, since
      // its lookup comes earlier.
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_time;
      TextView tvCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_grab;
      TextView tvGrab = ViewBindings.findChildViewById(rootView, id);
      if (tvGrab == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_count;
      TextView tvRedPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketCount == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The root cast comes last, so a wrong root
      // type fails after every view was found.
      return new LiveFragmentWaitGrabPacketBinding((ConstraintLayout) rootView, groupCountdown,
          ivAvatar, ivBorder, ivClose, ivGrab, ivRedPacket, tvCountdown, tvCountdownTime, tvGrab,
          tvName, tvRedPacketCount, tvValue);
    }
    // Converts the stored id to its package:id/entry name. For example, a missing red packet count
    // view yields a message ending in id/tv_red_packet_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
