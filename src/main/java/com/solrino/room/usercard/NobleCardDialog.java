/*
 * Shows the user card for a noble member, decorating the shared card with that member's noble
 * data. setUserInfo stores the login and then drives three updaters that read its DataNoble: the
 * top badge and the frame play Lottie animations only when both Lottie ids are supported, and
 * otherwise show static images chosen by noble level; the bottom strip takes the card colour. The
 * about-noble button passes a capability check before it opens the noble center and logs a click
 * event. Animations are cancelled on detach, and the card is shown only while its hosting Activity
 * is alive.
 */
package com.solrino.room.usercard;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import chat.JumpServiceLocator;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import app.log.AppLogger;

import app.mic.GiftEntryType;

import app.pay.ConsumeReporter;

import com.airbnb.lottie.RenderMode;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;

import noble.ActionRequest;

import java.util.HashMap;
import java.util.Map;

public class NobleCardDialog extends UserCardDialog {
  private static final String TAG = "c";
  private ImageView avatarView2;
  private TextView aboutNobleView;
  private LocalLottieAnimationView cardTopView;
  private LocalLottieAnimationView cardFrameView;
  private View bottomBgView;
  /**
   * Set by setUserInfo and read by jumpNobleCenter; while it is null, tapping the about-noble
   * button opens nothing.
   */
  private DataLogin login;
  /**
   * Forwarded as the request's anchorName when the noble center is opened.
   */
  private String source;
  private long roomId;

  public NobleCardDialog(
      Context context, boolean showFollowState, boolean showGiftUi, long roomId,
      String source) {
    super(context, showFollowState, showGiftUi);
    this.roomId = roomId;
    this.source = source;
  }

  @Override
  public void setUserInfo(DataLogin resp, boolean isMeliveRoom) {
    // Fading edge is switched off before the parent populates the card.
    if (identificationLayout != null) {
      identificationLayout.setShowFadingEdge(false);
    }
    super.setUserInfo(resp, isMeliveRoom);
    this.login = resp;

    // Each updater returns early when resp or its noble data is null, leaving its view as the
    // layout defines it; all three dereference views bound in initViews.
    updateCardTop(resp);
    updateCardFrame(resp);
    updateBottomBg2(resp);
  }

  @Override
  public int getLayoutId() {
    return R.layout.live_dialog_noble_card;
  }

  @Override
  protected void bindClickListeners() {
    super.bindClickListeners();
    aboutNobleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The jump and the click event run only when the guard calls onAllowed; otherwise the tap
        // has no effect here.
        CapabilityGuard.INSTANCE.check(new CapabilityRequest.NobilityPurchase(
            GiftEntryType.DATA_CARD), new CapabilityCallback() {
          @Override
          public void onAllowed() {
            jumpNobleCenter();
            trackAboutNobleClick();
          }
        });
      }
    });
  }

  @Override
  protected void initViews(boolean showGiftUi, boolean showFollowState) {
    super.initViews(showGiftUi, showFollowState);
    avatarView2 = (ImageView) rootView.findViewById(R.id.iv_head);
    aboutNobleView = (TextView) rootView.findViewById(R.id.tv_about_noble);
    cardFrameView = (LocalLottieAnimationView) rootView.findViewById(R.id.library_card_frame);
    cardTopView = (LocalLottieAnimationView) rootView.findViewById(R.id.library_card_top);
    bottomBgView = rootView.findViewById(R.id.bottom_bg);

    tagLayout.setGravity(Gravity.START);

    // Safe mode is enabled only on API 28 and above, and only the frame animation is forced to
    // hardware rendering.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      cardFrameView.setSafeMode(true);
    }
    cardFrameView.setRenderMode(RenderMode.HARDWARE);
  }

  @Override
  public void setAvatarData(DataLogin login) {
    if (login == null) {
      return;
    }
    final String avatarUrl =
        AvatarUrlUtils.resolveAvatarUrl(login.getUid(), login.getHeadPortraitUrl());

    // Posting defers the image load to the view's message queue instead of loading inside this
    // call.
    avatarView2.post(new Runnable() {
      @Override
      public void run() {
        UxinImageLoader.getInstance().displayWithOptions(avatarView2, avatarUrl,
            ImageLoadOptions.create()
                .setPlaceholderDrawable(342)
                .setCornerRadiusDp(R.drawable.pic_me_avatar));
      }
    });
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The null checks make a repeated detach harmless, and nulling releases the animation views.
    if (cardFrameView != null) {
      cardFrameView.cancelAnimation();
      cardFrameView = null;
    }

    if (cardTopView != null) {
      cardTopView.cancelAnimation();
      cardTopView = null;
    }
  }

  /**
   * 跳转到开通贵族页面
   */
  private void jumpNobleCenter() {
    if (login == null) {
      return;
    }
    DataNoble userNoble = login.getUserNobleResp();
    if (userNoble == null) {
      return;
    }
    // The sub-scene "5" is set before the jump and matches request.invokeScene.
    ConsumeReporter.getInstance()
        .setSubScene("5");
    // The user's current noble id preselects the entry in the noble center.
    final long label = userNoble.getNobleId();
    ActionRequest request = new ActionRequest();
    request.selectId = label;
    request.roomId = roomId;
    request.anchorName = source;
    AppLogger.liveInfo(TAG, "jumpNobleCenter: roomId =" + roomId);
    request.invokeScene = "5";

    JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(context, request);
  }

  private void updateCardFrame(DataLogin login) {
    if (login == null) {
      return;
    }
    DataNoble userNoble = login.getUserNobleResp();
    if (null == userNoble) {
      return;
    }

    boolean isSupportCardLottie = NobleResourceUtil.isSupportLottie2(userNoble.getCardLottieId());
    boolean isSupportTopLottie = NobleResourceUtil.isSupportLottie2(userNoble.getPicLottieId());
    // Both ids must be supported before either animation plays. For example, a supported card id
    // with an unsupported top id gives a static border here and a static medal in updateCardTop.
    if (isSupportCardLottie && isSupportTopLottie) {
      cardFrameView.playLocalLottie(userNoble.getCardLottieId(),
          new AnimatorListenerAdapter() {

          }, true);
    } else {
      // 重置为未播放状态，设置默认边框
      cardFrameView.setImageResource(NobleResourceUtil.getUserCardBorderRes(userNoble.getLevel()));
    }
  }

  /**
   * 更新名片顶部
   *
   * @param login 用户数据
   */
  private void updateCardTop(DataLogin login) {
    if (login == null) {
      return;
    }
    DataNoble userNoble = login.getUserNobleResp();
    if (userNoble == null) {
      return;
    }

    boolean isSupportCardLottie = NobleResourceUtil.isSupportLottie2(userNoble.getCardLottieId());
    boolean isSupportTopLottie = NobleResourceUtil.isSupportLottie2(userNoble.getPicLottieId());

    if (isSupportCardLottie && isSupportTopLottie) {
      cardTopView.playLocalLottie(userNoble.getPicLottieId(),
          new AnimatorListenerAdapter() {
          }, true);
    } else {
      // 重置为未播放状态，设置默认medal角标
      cardTopView.setImageResource(NobleResourceUtil.getNobleMedalRes(userNoble.getLevel()));
    }
  }

  /**
   * 更新底部为的背景颜色--cardColor
   */
  private void updateBottomBg2(DataLogin login) {
    if (login == null) {
      return;
    }

    DataNoble userNoble = login.getUserNobleResp();
    if (userNoble == null) {
      return;
    }

    String bgColor = userNoble.getCardColor();
    try {
      // An empty colour leaves the existing background; an unparseable one makes Color.parseColor
      // throw, which is logged rather than allowed to crash the dialog.
      if (!TextUtils.isEmpty(bgColor)) {
        bottomBgView.setBackgroundColor(Color.parseColor(bgColor));
      }
    } catch (Exception e) {
      AppLogger.crash(TAG + "updateBottomBg()", e);
      e.printStackTrace();
    }
  }

  @Override
  protected void adjustWidth() {
    // Existing layout params are reused when present; otherwise new wrap-content params are
    // created before the width is set.
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
    if (lp == null) {
      lp = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    // The width is fixed at 342dp, converted to pixels for the screen density; at density 3.0 that
    // is 1026 px.
    lp.width = DensityUtils.dp2px(getContext(), 342.0F);
    rootView.setLayoutParams(lp);
  }

  @Override
  public UserCardDialog setBottomLineVisibility(int visibility) {
    // The override does nothing, so the bottom line keeps its layout state, and it returns this so
    // calls can still be chained.
    return this;
  }

  @Override
  public void trackCardShow(String currentPageName, boolean isOwn, boolean isUxinAdmin,
      boolean isAvatarClick) {
    // Both fields are set before delegating, so the parent's card-show tracking runs with them.
    goodId = 0;
    cardClass = 2;
    super.trackCardShow(currentPageName, isOwn, isUxinAdmin, isAvatarClick);
  }

  private void trackAboutNobleClick() {
    // The event uses the signed-in account and the current room's anchor, not the card's login,
    // and is dropped silently if any of them is missing.
    DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
    DataLiveRoomInfo liveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
    if (context == null || login == null || liveRoomInfo == null) {
      return;
    }
    long uid = login.getUid();
    long anchorId = liveRoomInfo.getUid();
    Map<String, String> eventMap = new HashMap<>(2);
    eventMap.put("anchor_uid", String.valueOf(anchorId));
    eventMap.put("uid", String.valueOf(uid));
    AnalyticsUtil.logEventWithParams(context, "click_about_noble", eventMap);
  }

  @Override
  public void showForLevel(int level) {
    // Assumes context is an Activity; showing is skipped when it is finishing or destroyed, or
    // when the dialog is already visible.
    if (((Activity) context).isFinishing() || isShowing()) {
      return;
    }
    if (((Activity) context).isDestroyed()) {
      return;
    }

    applyWindowAnimation();
    show();
  }
}
