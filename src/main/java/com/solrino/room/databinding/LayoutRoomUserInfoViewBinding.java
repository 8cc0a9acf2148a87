/*
 * Holds typed references to the LinearLayout root of the layout_room_user_info_view layout and
 * thirteen views beneath it. These include an avatar, a Lottie animation view, image and text
 * views, a ViewFlipper and a JoinFansDrawerAnimView. Both inflate overloads produce a tree from
 * the layout resource and pass it to bind, which checks every required child in a fixed order and
 * builds the binding only when all are present. Nothing here sets text, images or visibility;
 * callers do that through the public final fields once they hold the binding.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.room.R;
import com.solrino.room.view.JoinFansDrawerAnimView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LayoutRoomUserInfoViewBinding implements ViewBinding {
  /**
   * Holds the same object as containerLayout; both are the cast rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final LottieAnimationView attentionAnim;

  @NonNull
  public final JoinFansDrawerAnimView fansGroupGuide;

  @NonNull
  public final ImageView followGuideAnimIcon;

  @NonNull
  public final ImageView netStatusIcon;

  @NonNull
  public final ImageView restModeMoonIcon;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout guardGiftArea;

  @NonNull
  public final FrameLayout attentionContainer;

  @NonNull
  public final AppCompatTextView guardGiftNum;

  @NonNull
  public final TextView livingAnchorNickName;

  @NonNull
  public final TextView netStatusText;

  @NonNull
  public final TextView rechargingText;

  @NonNull
  public final ViewFlipper markDurationFlipper;

  private LayoutRoomUserInfoViewBinding(@NonNull LinearLayout root, @NonNull AvatarImageView avatar,
      @NonNull LottieAnimationView attentionAnim,
      @NonNull JoinFansDrawerAnimView fansGroupGuide, @NonNull ImageView followGuideAnimIcon,
      @NonNull ImageView netStatusIcon, @NonNull ImageView restModeMoonIcon,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout guardGiftArea,
      @NonNull FrameLayout attentionContainer, @NonNull AppCompatTextView guardGiftNum,
      @NonNull TextView livingAnchorNickName, @NonNull TextView netStatusText,
      @NonNull TextView rechargingText, @NonNull ViewFlipper markDurationFlipper) {
    this.root = root;
    this.avatar = avatar;
    this.attentionAnim = attentionAnim;
    this.fansGroupGuide = fansGroupGuide;
    this.followGuideAnimIcon = followGuideAnimIcon;
    this.netStatusIcon = netStatusIcon;
    this.restModeMoonIcon = restModeMoonIcon;
    this.containerLayout = containerLayout;
    this.guardGiftArea = guardGiftArea;
    this.attentionContainer = attentionContainer;
    this.guardGiftNum = guardGiftNum;
    this.livingAnchorNickName = livingAnchorNickName;
    this.netStatusText = netStatusText;
    this.rechargingText = rechargingText;
    this.markDurationFlipper = markDurationFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRoomUserInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomUserInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated LinearLayout; with
    // true, LayoutInflater would return the parent and bind would receive that instead. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_room_user_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomUserInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the listed order and id is overwritten before each one. When both
    // tv_net_status and tv_recharging are missing, the exception names tv_net_status only.
    missingId: {
      id = R.id.aiv_host_head;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_attention;
      LottieAnimationView attentionAnim = ViewBindings.findChildViewById(rootView, id);
      if (attentionAnim == null) {
        break missingId;
      }

      id = R.id.fans_group_guide_view;
      JoinFansDrawerAnimView fansGroupGuide = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupGuide == null) {
        break missingId;
      }

      id = R.id.follow_guide_anim_iv;
      ImageView followGuideAnimIcon = ViewBindings.findChildViewById(rootView, id);
      if (followGuideAnimIcon == null) {
        break missingId;
      }

      id = R.id.iv_net_status;
      ImageView netStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (netStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_rest_mode_moon;
      ImageView restModeMoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (restModeMoonIcon == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException even if rl_guard_gift_area or a later child is also missing, while a
      // missing earlier child is reported first.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.rl_guard_gift_area;
      RelativeLayout guardGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (guardGiftArea == null) {
        break missingId;
      }

      id = R.id.root_btn_attention;
      FrameLayout attentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (attentionContainer == null) {
        break missingId;
      }

      id = R.id.tv_guard_gift_num;
      AppCompatTextView guardGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (guardGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_living_anchor_nick_name;
      TextView livingAnchorNickName = ViewBindings.findChildViewById(rootView, id);
      if (livingAnchorNickName == null) {
        break missingId;
      }

      id = R.id.tv_net_status;
      TextView netStatusText = ViewBindings.findChildViewById(rootView, id);
      if (netStatusText == null) {
        break missingId;
      }

      id = R.id.tv_recharging;
      TextView rechargingText = ViewBindings.findChildViewById(rootView, id);
      if (rechargingText == null) {
        break missingId;
      }

      id = R.id.vf_mark_duration;
      ViewFlipper markDurationFlipper = ViewBindings.findChildViewById(rootView, id);
      if (markDurationFlipper == null) {
        break missingId;
      }

      // Every reference is non-null here, since each null lookup result broke out of the block
      // above.
      return new LayoutRoomUserInfoViewBinding((LinearLayout) rootView, avatar, attentionAnim,
          fansGroupGuide, followGuideAnimIcon, netStatusIcon, restModeMoonIcon, containerLayout,
          guardGiftArea, attentionContainer, guardGiftNum, livingAnchorNickName, netStatusText,
          rechargingText, markDurationFlipper);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
