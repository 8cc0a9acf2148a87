package room.binding;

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

/**
 * A view binding class for the layout: com.solrino.room:layout/fragment_red_packet.xml.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class FragmentRedPacketBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ID for the btn_close view in layout.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * The ID for the civ_top_red view in layout.
   */
  @NonNull
  public final ShapeableImageView topRedAvatar;

  /**
   * The ID for the gift_bg view in layout.
   */
  @NonNull
  public final View giftBg;

  /**
   * The ID for the group_count view in layout.
   */
  @NonNull
  public final Group groupCount;

  /**
   * The ID for the group_gift_item view in layout.
   */
  @NonNull
  public final Group groupGiftItem;

  /**
   * The ID for the group_red_packet_none view in layout.
   */
  @NonNull
  public final Group groupRedPacketNone;

  /**
   * The ID for the iv_gift view in layout.
   */
  @NonNull
  public final ShapeableImageView ivGift;

  /**
   * The ID for the iv_gift_bg view in layout.
   */
  @NonNull
  public final ImageView ivGiftBg;

  /**
   * The ID for the iv_head_sender view in layout.
   */
  @NonNull
  public final ShapeableImageView ivHeadSender;

  /**
   * The ID for the iv_red_bg view in layout.
   */
  @NonNull
  public final ImageView ivRedBg;

  /**
   * The ID for the ll_waite_for_next view in layout.
   */
  @NonNull
  public final LinearLayout llWaiteForNext;

  /**
   * The ID for the tv_click_on_send view in layout.
   */
  @NonNull
  public final TextView tvClickOnSend;

  /**
   * The ID for the tv_followed_room view in layout.
   */
  @NonNull
  public final TextView tvFollowedRoom;

  /**
   * The ID for the tv_gift_amount view in layout.
   */
  @NonNull
  public final TextView tvGiftAmount;

  /**
   * The ID for the tv_gift_name view in layout.
   */
  @NonNull
  public final TextView tvGiftName;

  /**
   * The ID for the tv_grab_faile_count view in layout.
   */
  @NonNull
  public final TextView tvGrabFaileCount;

  /**
   * The ID for the tv_grabed_bean view in layout.
   */
  @NonNull
  public final TextView tvGrabedBean;

  /**
   * The ID for the tv_grabed_count view in layout.
   */
  @NonNull
  public final TextView tvGrabedCount;

  /**
   * The ID for the tv_grabed_snapped view in layout.
   */
  @NonNull
  public final TextView tvGrabedSnapped;

  /**
   * The ID for the tv_head_sender view in layout.
   */
  @NonNull
  public final TextView tvHeadSender;

  /**
   * Only bind() calls this constructor, and bind() passes every view after a null check. Every
   * field is therefore non-null for the life of the binding.
   */
  private FragmentRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ShapeableImageView topRedAvatar, @NonNull View giftBg, @NonNull Group groupCount,
      @NonNull Group groupGiftItem, @NonNull Group groupRedPacketNone,
      @NonNull ShapeableImageView ivGift, @NonNull ImageView ivGiftBg,
      @NonNull ShapeableImageView ivHeadSender, @NonNull ImageView ivRedBg,
      @NonNull LinearLayout llWaiteForNext, @NonNull TextView tvClickOnSend,
      @NonNull TextView tvFollowedRoom, @NonNull TextView tvGiftAmount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGrabFaileCount, @NonNull TextView tvGrabedBean,
      @NonNull TextView tvGrabedCount, @NonNull TextView tvGrabedSnapped,
      @NonNull TextView tvHeadSender) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.topRedAvatar = topRedAvatar;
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

  /**
   * The return type narrows to ConstraintLayout, so callers get the layout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML have nothing to resolve against
    // when the layout is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, even when attachToParent is true. The parent only supplies
    // layout params, and the value returned is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_red_packet, parent, false);
    // attachToParent true needs a non-null parent despite @Nullable; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. The
    // lookups stop at the first missing view.
    missingId: {
      id = R.id.btn_close;
      // The found view is assigned to the declared type. A view of another class under this ID
      // throws ClassCastException here rather than breaking out.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The field name does not follow the ID civ_top_red, so search for R.id.civ_top_red, not
      // topRedAvatar.
      id = R.id.civ_top_red;
      ShapeableImageView topRedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topRedAvatar == null) {
        break missingId;
      }

      id = R.id.gift_bg;
      View giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.group_count;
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

      // The root is cast only after all twenty lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-ID error.
      return new FragmentRedPacketBinding((ConstraintLayout) rootView, btnClose, topRedAvatar,
          giftBg, groupCount, groupGiftItem, groupRedPacketNone, ivGift, ivGiftBg, ivHeadSender,
          ivRedBg, llWaiteForNext, tvClickOnSend, tvFollowedRoom, tvGiftAmount, tvGiftName,
          tvGrabFaileCount, tvGrabedBean, tvGrabedCount, tvGrabedSnapped, tvHeadSender);
    }
    // getResourceName gives the ID in package:type/entry form, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, which is the type to catch when binding a
    // layout variant.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
