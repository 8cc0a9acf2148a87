/*
 * Binds the fragment_red_packet layout, whose ConstraintLayout root contains images, text fields,
 * a LinearLayout and three ConstraintLayout Group helpers. The inflate overloads inflate the
 * layout and pass the root to bind, and bind may also be called on a view that is already
 * inflated. bind resolves all twenty children in the alphabetical order of their IDs, and the
 * first missing one aborts the binding with an exception. The Group fields let callers show or
 * hide several views at once through a single reference, because a Group applies its visibility to
 * the views it references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class FragmentRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeableImageView civTopRed;

  @NonNull
  public final View giftBg;

  /**
   * A ConstraintLayout Group is a helper that is not drawn itself; setting its visibility changes
   * every view it references.
   */
  @NonNull
  public final Group groupCount;

  @NonNull
  public final Group groupGiftItem;

  @NonNull
  public final Group groupRedPacketNone;

  @NonNull
  public final ShapeableImageView ivGift;

  @NonNull
  public final ImageView ivGiftBg;

  @NonNull
  public final ShapeableImageView ivHeadSender;

  @NonNull
  public final ImageView ivRedBg;

  @NonNull
  public final LinearLayout llWaiteForNext;

  @NonNull
  public final TextView tvClickOnSend;

  @NonNull
  public final TextView tvFollowedRoom;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGrabFaileCount;

  @NonNull
  public final TextView tvGrabedBean;

  @NonNull
  public final TextView tvGrabedCount;

  @NonNull
  public final TextView tvGrabedSnapped;

  @NonNull
  public final TextView tvHeadSender;

  /**
   * Private, so instances come only from bind after all twenty children were found; argument order
   * must match the field order below.
   */
  private FragmentRedPacketBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnClose,
      @NonNull ShapeableImageView civTopRed, @NonNull View giftBg, @NonNull Group groupCount,
      @NonNull Group groupGiftItem, @NonNull Group groupRedPacketNone,
      @NonNull ShapeableImageView ivGift, @NonNull ImageView ivGiftBg,
      @NonNull ShapeableImageView ivHeadSender, @NonNull ImageView ivRedBg,
      @NonNull LinearLayout llWaiteForNext, @NonNull TextView tvClickOnSend,
      @NonNull TextView tvFollowedRoom, @NonNull TextView tvGiftAmount,
      @NonNull TextView tvGiftName, @NonNull TextView tvGrabFaileCount,
      @NonNull TextView tvGrabedBean, @NonNull TextView tvGrabedCount,
      @NonNull TextView tvGrabedSnapped, @NonNull TextView tvHeadSender) {
    this.root = root;
    this.btnClose = btnClose;
    this.civTopRed = civTopRed;
    this.giftBg = giftBg;
    this.groupCount = groupCount;
    this.groupGiftItem = groupGiftItem;
    this.groupRedPacketNone = groupRedPacketNone;
    this.ivGift = ivGift;
    this.ivGiftBg = ivGiftBg;
    this.ivHeadSender = ivHeadSender;
    this.ivRedBg = ivRedBg;
    this.llWaiteForNext = llWaiteForNext;
    this.tvClickOnSend = tvClickOnSend;
    this.tvFollowedRoom = tvFollowedRoom;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftName = tvGiftName;
    this.tvGrabFaileCount = tvGrabFaileCount;
    this.tvGrabedBean = tvGrabedBean;
    this.tvGrabedCount = tvGrabedCount;
    this.tvGrabedSnapped = tvGrabedSnapped;
    this.tvHeadSender = tvHeadSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ConstraintLayout root is detached and has no container
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so that attachment is
    // controlled solely by attachToParent.
    View root = inflater.inflate(R.layout.fragment_red_packet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to a single exception. Because id is set before
    // each search, it names the first absent child; for example, if iv_gift and tv_gift_name are
    // both absent, the message names iv_gift, since it is checked earlier.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.civ_top_red;
      ShapeableImageView civTopRed = ViewBindings.findChildViewById(rootView, id);
      if (civTopRed == null) {
        break missingId;
      }

      id = R.id.gift_bg;
      View giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.group_count;
      // Groups are children of the ConstraintLayout, so they are found by the same descendant
      // search as ordinary views.
      Group groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.group_gift_item;
      Group groupGiftItem = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftItem == null) {
        break missingId;
      }

      id = R.id.group_red_packet_none;
      Group groupRedPacketNone = ViewBindings.findChildViewById(rootView, id);
      if (groupRedPacketNone == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ShapeableImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      ImageView ivGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_head_sender;
      ShapeableImageView ivHeadSender = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSender == null) {
        break missingId;
      }

      id = R.id.iv_red_bg;
      ImageView ivRedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBg == null) {
        break missingId;
      }

      id = R.id.ll_waite_for_next;
      // The ID keeps its spelling, ll_waite_for_next, so any rename must be made in the layout as
      // well, or this lookup fails.
      LinearLayout llWaiteForNext = ViewBindings.findChildViewById(rootView, id);
      if (llWaiteForNext == null) {
        break missingId;
      }

      id = R.id.tv_click_on_send;
      TextView tvClickOnSend = ViewBindings.findChildViewById(rootView, id);
      if (tvClickOnSend == null) {
        break missingId;
      }

      id = R.id.tv_followed_room;
      TextView tvFollowedRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedRoom == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_grab_faile_count;
      // The ID tv_grab_faile_count must match the layout exactly; a mismatch produces the
      // exception below naming this ID.
      TextView tvGrabFaileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabFaileCount == null) {
        break missingId;
      }

      id = R.id.tv_grabed_bean;
      TextView tvGrabedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabedBean == null) {
        break missingId;
      }

      id = R.id.tv_grabed_count;
      TextView tvGrabedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabedCount == null) {
        break missingId;
      }

      id = R.id.tv_grabed_snapped;
      TextView tvGrabedSnapped = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabedSnapped == null) {
        break missingId;
      }

      id = R.id.tv_head_sender;
      TextView tvHeadSender = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadSender == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the Group helpers also rely on
      // that parent type to take effect.
      return new FragmentRedPacketBinding((ConstraintLayout) rootView, btnClose, civTopRed, giftBg,
          groupCount, groupGiftItem, groupRedPacketNone, ivGift, ivGiftBg, ivHeadSender, ivRedBg,
          llWaiteForNext, tvClickOnSend, tvFollowedRoom, tvGiftAmount, tvGiftName,
          tvGrabFaileCount, tvGrabedBean, tvGrabedCount, tvGrabedSnapped, tvHeadSender);
    }
    // getResourceName converts the failed ID into its package:type/entry name, so the message
    // identifies the view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
