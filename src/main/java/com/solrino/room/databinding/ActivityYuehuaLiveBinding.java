/*
 * Gives typed, final references to the views of the activity_yuehua_live layout so callers can
 * reach them without repeated lookups. Callers either inflate the layout through inflate or
 * inflateWithParent, which both end in bind, or pass an already inflated root straight to bind.
 * bind searches the root's subtree for 39 child IDs in a fixed order and builds the binding only
 * once every one is found. The first missing ID ends the search with a NullPointerException naming
 * that resource, so a half-filled binding is never returned.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.room.R;
import com.solrino.room.view.ArcProgress;
import com.solrino.room.view.YuehuaLiveEffectsView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Instances come only from bind, because the constructor is private, so every binding handed out
 * has all its fields set to views that were actually found.
 */
public final class ActivityYuehuaLiveBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout there; every public field below is a view
   * found inside its subtree.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarImageView hostHeadAvatar;

  @NonNull
  public final ArcProgress hostHeadProgress;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bound from
   * R.id.bg_gift.
   */
  @NonNull
  public final View giftBackground;

  @NonNull
  public final Button closeLivingButton;

  @NonNull
  public final ImageView receiveGiftButton;

  /**
   * A Chronometer, the platform text view that shows elapsed time once started; bound from
   * R.id.ct_live_total_time.
   */
  @NonNull
  public final Chronometer liveTotalTime;

  @NonNull
  public final YuehuaLiveEffectsView effectView;

  @NonNull
  public final ImageView followGuideAnim;

  /**
   * A ConstraintLayout Guideline positions constraints for other children and draws nothing
   * itself; bound from R.id.gl_room_top.
   */
  @NonNull
  public final Guideline roomTopGuideline;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * First of four ImageViews bound in numbered order from R.id.iv_danmu1 through R.id.iv_danmu4.
   */
  @NonNull
  public final ImageView danmu1Icon;

  @NonNull
  public final ImageView danmu2Icon;

  @NonNull
  public final ImageView danmu3Icon;

  @NonNull
  public final ImageView danmu4Icon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView guardIcon;

  @NonNull
  public final ImageView leftCloudIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView mallIcon;

  @NonNull
  public final ImageView rightCloudIcon;

  /**
   * First of six ImageViews bound in numbered order from R.id.iv_star1 through R.id.iv_star6.
   */
  @NonNull
  public final ImageView star1Icon;

  @NonNull
  public final ImageView star2Icon;

  @NonNull
  public final ImageView star3Icon;

  @NonNull
  public final ImageView star4Icon;

  @NonNull
  public final ImageView star5Icon;

  @NonNull
  public final ImageView star6Icon;

  @NonNull
  public final ImageView yuehuaBgIcon;

  /**
   * First of four LottieAnimationView fields, each bound from an ID starting with lav_.
   */
  @NonNull
  public final LottieAnimationView catGiftAnim;

  @NonNull
  public final LottieAnimationView yuehuaBodyAnim;

  @NonNull
  public final LottieAnimationView yuehuaHeadAnim;

  @NonNull
  public final LottieAnimationView yuehuaShowAnim;

  @NonNull
  public final LinearLayout danmuContainer;

  @NonNull
  public final ScrollView danmuScroll;

  @NonNull
  public final TextView listeningNumText;

  @NonNull
  public final TextView anchorNickNameText;

  @NonNull
  public final TextView sayText;

  /**
   * Typed as plain View and bound from R.id.view_click.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final View userInfoBackground;

  private ActivityYuehuaLiveBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarImageView hostHeadAvatar, @NonNull ArcProgress hostHeadProgress,
      @NonNull View giftBackground, @NonNull Button closeLivingButton,
      @NonNull ImageView receiveGiftButton, @NonNull Chronometer liveTotalTime,
      @NonNull YuehuaLiveEffectsView effectView, @NonNull ImageView followGuideAnim,
      @NonNull Guideline roomTopGuideline, @NonNull ImageView callIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView danmu1Icon, @NonNull ImageView danmu2Icon,
      @NonNull ImageView danmu3Icon, @NonNull ImageView danmu4Icon, @NonNull ImageView giftIcon,
      @NonNull ImageView guardIcon, @NonNull ImageView leftCloudIcon, @NonNull ImageView levelIcon,
      @NonNull ImageView mallIcon, @NonNull ImageView rightCloudIcon, @NonNull ImageView star1Icon,
      @NonNull ImageView star2Icon, @NonNull ImageView star3Icon, @NonNull ImageView star4Icon,
      @NonNull ImageView star5Icon, @NonNull ImageView star6Icon, @NonNull ImageView yuehuaBgIcon,
      @NonNull LottieAnimationView catGiftAnim, @NonNull LottieAnimationView yuehuaBodyAnim,
      @NonNull LottieAnimationView yuehuaHeadAnim, @NonNull LottieAnimationView yuehuaShowAnim,
      @NonNull LinearLayout danmuContainer, @NonNull ScrollView danmuScroll,
      @NonNull TextView listeningNumText, @NonNull TextView anchorNickNameText,
      @NonNull TextView sayText, @NonNull View clickView, @NonNull View userInfoBackground) {
    this.rootLayout = rootLayout;
    this.hostHeadAvatar = hostHeadAvatar;
    this.hostHeadProgress = hostHeadProgress;
    this.giftBackground = giftBackground;
    this.closeLivingButton = closeLivingButton;
    this.receiveGiftButton = receiveGiftButton;
    this.liveTotalTime = liveTotalTime;
    this.effectView = effectView;
    this.followGuideAnim = followGuideAnim;
    this.roomTopGuideline = roomTopGuideline;
    this.callIcon = callIcon;
    this.closeIcon = closeIcon;
    this.danmu1Icon = danmu1Icon;
    this.danmu2Icon = danmu2Icon;
    this.danmu3Icon = danmu3Icon;
    this.danmu4Icon = danmu4Icon;
    this.giftIcon = giftIcon;
    this.guardIcon = guardIcon;
    this.leftCloudIcon = leftCloudIcon;
    this.levelIcon = levelIcon;
    this.mallIcon = mallIcon;
    this.rightCloudIcon = rightCloudIcon;
    this.star1Icon = star1Icon;
    this.star2Icon = star2Icon;
    this.star3Icon = star3Icon;
    this.star4Icon = star4Icon;
    this.star5Icon = star5Icon;
    this.star6Icon = star6Icon;
    this.yuehuaBgIcon = yuehuaBgIcon;
    this.catGiftAnim = catGiftAnim;
    this.yuehuaBodyAnim = yuehuaBodyAnim;
    this.yuehuaHeadAnim = yuehuaHeadAnim;
    this.yuehuaShowAnim = yuehuaShowAnim;
    this.danmuContainer = danmuContainer;
    this.danmuScroll = danmuScroll;
    this.listeningNumText = listeningNumText;
    this.anchorNickNameText = anchorNickNameText;
    this.sayText = sayText;
    this.clickView = clickView;
    this.userInfoBackground = userInfoBackground;
  }

  /**
   * Narrows the return type from View, as declared by ViewBinding, to ConstraintLayout, so callers
   * need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout root's own
   * layout_ attributes are not applied until the view is added to a parent later.
   */
  @NonNull
  public static ActivityYuehuaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * When parent is given it supplies the LayoutParams for the root; attachToParent decides whether
   * the root is also added to it. attachToParent set to true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityYuehuaLiveBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root itself; with true it
    // would return parent, and bind would then search and cast the wrong view.
    View view = inflater.inflate(R.layout.activity_yuehua_live, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the LayoutParams that the inflater generated from parent.
      parent.addView(view);
    }
    // When attachToParent is true the view is already in parent before bind runs, so if bind
    // throws, the added view stays in parent.
    return bind(view);
  }

  /**
   * Accepts any view whose subtree holds all 39 IDs, but rootView must itself be a
   * ConstraintLayout or the cast at construction throws ClassCastException. Lookups stop at the
   * first missing view, so the error names only that one even when later IDs are also absent.
   */
  @NonNull
  public static ActivityYuehuaLiveBinding bind(@NonNull View rootView) {
    // On the first missing child view, id is left holding its ID for the error message.
    int id;
    // Each break leaves this labelled block and skips the return inside it, falling through to the
    // error path after the block.
    missingId: {
      id = R.id.aiv_host_head;
      // findChildViewById searches rootView's descendants, not rootView itself; its generic result
      // is cast to the declared local type, so a view with this ID but another class fails with
      // ClassCastException.
      AvatarImageView hostHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostHeadAvatar == null) {
        break missingId;
      }

      id = R.id.apg_anim_host_head;
      ArcProgress hostHeadProgress = ViewBindings.findChildViewById(rootView, id);
      if (hostHeadProgress == null) {
        break missingId;
      }

      id = R.id.bg_gift;
      View giftBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftBackground == null) {
        break missingId;
      }

      id = R.id.btn_living_close;
      Button closeLivingButton = ViewBindings.findChildViewById(rootView, id);
      if (closeLivingButton == null) {
        break missingId;
      }

      id = R.id.btn_receive_gift;
      ImageView receiveGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveGiftButton == null) {
        break missingId;
      }

      id = R.id.ct_live_total_time;
      Chronometer liveTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTotalTime == null) {
        break missingId;
      }

      id = R.id.effect_view;
      YuehuaLiveEffectsView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.follow_guide_anim_iv;
      ImageView followGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (followGuideAnim == null) {
        break missingId;
      }

      // A Guideline is looked up like any other child, so removing it from the layout fails
      // binding even though it draws nothing.
      id = R.id.gl_room_top;
      Guideline roomTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (roomTopGuideline == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_danmu1;
      ImageView danmu1Icon = ViewBindings.findChildViewById(rootView, id);
      if (danmu1Icon == null) {
        break missingId;
      }

      id = R.id.iv_danmu2;
      ImageView danmu2Icon = ViewBindings.findChildViewById(rootView, id);
      if (danmu2Icon == null) {
        break missingId;
      }

      id = R.id.iv_danmu3;
      ImageView danmu3Icon = ViewBindings.findChildViewById(rootView, id);
      if (danmu3Icon == null) {
        break missingId;
      }

      id = R.id.iv_danmu4;
      ImageView danmu4Icon = ViewBindings.findChildViewById(rootView, id);
      if (danmu4Icon == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView guardIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_cloud;
      ImageView leftCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftCloudIcon == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.iv_mall;
      ImageView mallIcon = ViewBindings.findChildViewById(rootView, id);
      if (mallIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_cloud;
      ImageView rightCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightCloudIcon == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView star1Icon = ViewBindings.findChildViewById(rootView, id);
      if (star1Icon == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView star2Icon = ViewBindings.findChildViewById(rootView, id);
      if (star2Icon == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView star3Icon = ViewBindings.findChildViewById(rootView, id);
      if (star3Icon == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView star4Icon = ViewBindings.findChildViewById(rootView, id);
      if (star4Icon == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView star5Icon = ViewBindings.findChildViewById(rootView, id);
      if (star5Icon == null) {
        break missingId;
      }

      id = R.id.iv_star6;
      ImageView star6Icon = ViewBindings.findChildViewById(rootView, id);
      if (star6Icon == null) {
        break missingId;
      }

      id = R.id.iv_yuehua_bg;
      ImageView yuehuaBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (yuehuaBgIcon == null) {
        break missingId;
      }

      id = R.id.lav_cat_gift;
      LottieAnimationView catGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (catGiftAnim == null) {
        break missingId;
      }

      id = R.id.lav_yuehua_body;
      LottieAnimationView yuehuaBodyAnim = ViewBindings.findChildViewById(rootView, id);
      if (yuehuaBodyAnim == null) {
        break missingId;
      }

      id = R.id.lav_yuehua_head;
      LottieAnimationView yuehuaHeadAnim = ViewBindings.findChildViewById(rootView, id);
      if (yuehuaHeadAnim == null) {
        break missingId;
      }

      id = R.id.lav_yuehua_show;
      LottieAnimationView yuehuaShowAnim = ViewBindings.findChildViewById(rootView, id);
      if (yuehuaShowAnim == null) {
        break missingId;
      }

      id = R.id.ll_danmu;
      LinearLayout danmuContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmuContainer == null) {
        break missingId;
      }

      id = R.id.scroll_danmu;
      ScrollView danmuScroll = ViewBindings.findChildViewById(rootView, id);
      if (danmuScroll == null) {
        break missingId;
      }

      id = R.id.tv_live_listening_num;
      TextView listeningNumText = ViewBindings.findChildViewById(rootView, id);
      if (listeningNumText == null) {
        break missingId;
      }

      id = R.id.tv_living_anchor_nick_name;
      TextView anchorNickNameText = ViewBindings.findChildViewById(rootView, id);
      if (anchorNickNameText == null) {
        break missingId;
      }

      id = R.id.tv_say;
      TextView sayText = ViewBindings.findChildViewById(rootView, id);
      if (sayText == null) {
        break missingId;
      }

      id = R.id.view_click;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.view_userinfo_bg;
      View userInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBackground == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned a view; the arguments must stay in the
      // constructor's parameter order.
      return new ActivityYuehuaLiveBinding((ConstraintLayout) rootView, hostHeadAvatar,
          hostHeadProgress, giftBackground, closeLivingButton, receiveGiftButton, liveTotalTime,
          effectView, followGuideAnim, roomTopGuideline, callIcon, closeIcon, danmu1Icon,
          danmu2Icon, danmu3Icon, danmu4Icon, giftIcon, guardIcon, leftCloudIcon, levelIcon,
          mallIcon, rightCloudIcon, star1Icon, star2Icon, star3Icon, star4Icon, star5Icon,
          star6Icon, yuehuaBgIcon, catGiftAnim, yuehuaBodyAnim, yuehuaHeadAnim, yuehuaShowAnim,
          danmuContainer, danmuScroll, listeningNumText, anchorNickNameText, sayText, clickView,
          userInfoBackground);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
