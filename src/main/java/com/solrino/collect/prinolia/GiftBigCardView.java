/*
 * Shows one large gift card: a ConstraintLayout inflated from a layout, plus views that are added
 * and removed at runtime as the card's state changes, and it drives the card's wake flow. setData
 * sizes the card from the screen, chooses big or centre styling, then loads the frame, background
 * and child views. setGiftWakeCondition lays a CardWakeView over the card and animates into the
 * wake layout, and onLoadMore animates back out. onWakeSuccess runs the success sequence: a glow
 * pulse that ends by loading the awakened frame, then a success foreground whose confirm click
 * bursts the mask and, 400 ms later, brings the original content back. One WakeAnimator created in
 * setData runs these animations; resetViewStates cancels it and detaches the wake views, so
 * setData must run again before any wake method has an effect.
 */
package com.solrino.collect.prinolia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.appinit.AppResources;
import app.prinolia.PrinoLiaCallback;
import app.gift.model.GiftWakeInfo;
import app.log.AppLogger;
import router.UxRouter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.prinolia.wake.CardWakeView;
import com.solrino.collect.prinolia.wake.GiftWakeConfirmDialog;
import com.solrino.collect.prinolia.wake.WakeAnimator;
import com.solrino.collect.prinolia.wake.WakeSuccessFgView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.awake.DataGiftRaceConditionResp;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import kotlin.Unit;

public class GiftBigCardView extends ConstraintLayout implements PrinoLiaCallback {

    /**
     * Prefix of the SharedPreferences key that stores when the awake tips bubble was last closed.
     * The logged-in user's uid is appended, so each account has its own record.
     */
    private static final String awakeTipsCloseTimeKey = "TIPS_AWAKE_CLOSE_TIME";
    private static final String logTag = "GiftBigCardView";

    /**
     * Pixel sizes computed in setCardStyle on every setData call. The image loads that follow in
     * setData reuse them as resize targets.
     */
    private int cardWidth;
    private int cardHeight;
    private int bgHeight;
    private int contentWidth;
    private int contentHeight;
    /**
     * CARD_TYPE_NORMAL or another value, read from the card_type XML attribute and defaulting to
     * 0. It decides whether the two buttons slide as a pair or only the left button fades, and it
     * is passed on to the label and button views.
     */
    private int cardType;
    /**
     * Set by setCardStyle from isBigCard. It picks the taller card ratio, the max or medium frame
     * URL, the background's bottom margin and the moral view style.
     */
    private boolean bigStyle;
    /**
     * Outside receiver of the PrinoLiaCallback events this view re-forwards. It may be null, and
     * release() clears it.
     */
    private PrinoLiaCallback clickListener;
    private FrameLayout bgContainer;
    private ImageView bgImage;
    private ImageView frameImage;
    private ScrollView coreInfoLayout;
    private GiftBigCardLabelView labelView;
    private GiftBigCardInfoView infoView;
    private GiftBigCardMoralView moralView;
    private GiftBigCardTypeView raceView;
    private GiftBigCardNameView nameView;
    private GiftBigCardButtonGroupView buttonGroupView;
    private TextView unLightUpText;
    private ConstraintLayout.LayoutParams unLightUpParams;
    private CardWakeView cardWakeView;
    private ConstraintLayout.LayoutParams limitBadgeParams;
    private ImageView limitBadgeView;
    private FrameLayout maskContainer;
    private ImageView maskImage;
    private ConstraintLayout.LayoutParams maskParams;
    private View rootView;
    private Typeface typeface;
    private ImageLoadOptions imageOptions;
    private GiftWakeConfirmDialog wakeConfirmDialog;
    /**
     * Created lazily in setData and set to null in resetViewStates. The wake methods return early
     * while it is null.
     */
    private WakeAnimator wakeHelper;

    private ImageView wakeMaskImage;
    private DataPrinoLiaBigCard cardData;
    private ImageView lightImage;
    private WakeSuccessFgView wakeSuccessView;
    private DataGiftWakeCondition wakeCondition;
    private GiftBigCardAwakeTipsBubble awakeTipsBubble;
    private boolean awakeEnabled;
    /**
     * True from onWakeSuccess until the success foreground reports that its animation is done, or
     * until playSuccessFg finds no foreground to play. isWakeSucceeded exposes it.
     */
    private boolean wakeSucceeded;
    /**
     * Only checked in isBigCard, where the value 7 together with a pet-type card forces the big
     * style.
     */
    private int wakeKind;

    /**
     * Overlay that holds the awakened background picture. It is created only by addFrameOverlay
     * and is the image swapped in against bgImage by the wake layout animations.
     */
    private ViewGroup.LayoutParams bgOverlayParams;
    private ImageView bgOverlayImage;

    /**
     * Handles the two events of the wake success foreground. The confirm click starts the exit
     * fade and the mask burst together, and the end of the foreground's animation clears the
     * success flag.
     */
    private final WakeSuccessFgView.OnFgClickListener successFgListener = new WakeSuccessFgView.OnFgClickListener() {
        @Override
        public void onKnowClick() {
            playSuccessExit();
            playWakeTransition();
        }

        @Override
        public void onAnimationDone() {
            wakeSucceeded = false;
        }
    };

    /**
     * Passed to wakeHelper.pulse as the glow's end listener. When the glow finishes, setWakeData
     * swaps in the awakened frame images.
     */
    private final AnimatorListenerAdapter wakeEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            setWakeData();
        }
    };

    /**
     * Second listener given to pulse. It removes the glow image once its animation ends, so the
     * next success rebuilds it in addWakeLightFrame.
     */
    private final AnimatorListenerAdapter lightEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (lightImage != null) {
                detachViews(lightImage);
                lightImage = null;
            }
        }
    };

    /**
     * Used by playSuccessExit. After the foreground fades out it is detached and the field is
     * cleared, so showWakeSuccessView creates a new one next time.
     */
    private final AnimatorListenerAdapter successExitListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (wakeSuccessView != null) {
                detachViews(wakeSuccessView);
                wakeSuccessView = null;
            }
        }
    };

    // 唤醒成功后恢复卡片原有内容的展示
    private final Runnable wakeCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 400 ms after playWakeTransition. resetViewStates removes it from the queue so
            // it cannot animate views of a card that has been reset.
            if (wakeHelper == null) {
                return;
            }

            if (nameView != null) {
                wakeHelper.fadeIn(nameView);
            }

            if (infoView != null && moralView != null) {
                wakeHelper.showViews(infoView, moralView);
            }

            // A normal card brings back both buttons as a sliding pair. Any other card type shows
            // only the left button, which matches how applyWakeLayout hid them.
            if (cardType == CARD_TYPE_NORMAL) {
                if (buttonGroupView != null) {
                    wakeHelper.slideInPair(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
                }
            } else {
                if (buttonGroupView != null) {
                    wakeHelper.fadeIn(buttonGroupView.getLeftButton());
                }
            }

            if (labelView != null) {
                wakeHelper.slideIn(labelView.getLabelView());
            }
        }
    };

    /**
     * Values for cardType. Any value other than 0 takes the non-normal branches in this class.
     */
    public static final int CARD_TYPE_NORMAL = 0;
    public static final int CARD_TYPE_WAKE = 1;

    public GiftBigCardView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBigCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the card_type attribute is read and the layout inflated before
     * any setter can be called.
     */
    public GiftBigCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Prepares the awakened background for the wake swap. It only does so while awaking is enabled
     * and the card's awake data says it is not yet awakened; otherwise the overlay stays detached,
     * because setGiftBackground detaches it before calling here.
     */
    private void addFrameOverlay(DataPrinoLiaBigCard bigCard) {
        if (getContext() == null) {
            return;
        }

        if (awakeEnabled && bigCard != null && bigCard.getGoodsAwakeResp() != null && !bigCard.getGoodsAwakeResp().isAwakened()) {
            if (bgOverlayImage == null) {
                bgOverlayImage = new ImageView(getContext());
                bgOverlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                bgOverlayImage.setImageResource(R.drawable.base_bg_gift_card);
                bgOverlayParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
            }

            // The overlay is created once and reused, so it is detached first and then re-inserted
            // at bgImage's index. That puts it just below bgImage in drawing order. It starts
            // invisible at alpha 0 until scaleSwap fades it in.
            detachViews(bgOverlayImage);
            bgOverlayImage.setAlpha(0f);
            bgContainer.addView(bgOverlayImage, bgContainer.indexOfChild(bgImage), bgOverlayParams);
            UxinImageLoader.getInstance().displayWithOptions(bgOverlayImage, bigCard.getGoodsAwakeResp().getPicUrl(), imageOptions);
        }
    }

    /**
     * Puts the glow image on top of every child. A glow left from a previous run is simply moved
     * to the end of the child list instead of being rebuilt.
     */
    private void addWakeLightFrame() {
        if (lightImage != null) {
            detachViews(lightImage);
            addView(lightImage);
            return;
        }

        lightImage = new ImageView(getContext());
        LayoutParams lightParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
        if (frameImage != null) {
            lightParams.startToStart = frameImage.getId();
            lightParams.endToEnd = frameImage.getId();
            lightParams.topToTop = frameImage.getId();
            lightParams.bottomToBottom = frameImage.getId();
        }

        lightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        lightImage.setImageResource(R.drawable.base_bg_gift_card_frame_big_light);
        // The glow is scaled by 1.5 around the frame it is constrained to, so it spreads past the
        // frame's edges on every side.
        lightImage.setScaleX(1.5f);
        lightImage.setScaleY(1.5f);
        addView(lightImage, lightParams);
    }

    /**
     * Shows the limit badge near the top-right of the background container, at 174 dp down and 22
     * dp in, with its layout params built once.
     */
    private void addLimitBadge() {
        if (getContext() == null) {
            return;
        }

        if (limitBadgeView == null) {
            limitBadgeView = new ImageView(getContext());
            limitBadgeView.setImageResource(R.drawable.base_icon_gift_card_limit);
            limitBadgeParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxInt(68), DisplayUtils.dpToPxInt(62));
            limitBadgeParams.topMargin = DisplayUtils.dpToPxInt(174);
            limitBadgeParams.rightMargin = DisplayUtils.dpToPxInt(22);
            limitBadgeParams.topToTop = bgContainer.getId();
            limitBadgeParams.rightToRight = bgContainer.getId();
        }

        detachViews(limitBadgeView);

        // This inserts the view directly above nameView in drawing order. For example, nameView at
        // index 5 of 8 children gives index 6. If nameView is not a child, indexOfChild gives -1
        // and the badge goes to index 0, the bottom. The min keeps the index within
        // getChildCount().
        int attachIndex = Math.min(indexOfChild(nameView) + 1, getChildCount());
        addView(limitBadgeView, attachIndex, limitBadgeParams);
    }

    /**
     * Covers the background container with the mask drawable, inside its own FrameLayout so the
     * whole container can be detached and re-added. The image, container and params are each built
     * once and then reused.
     */
    private void addMaskLayer() {
        if (getContext() == null) {
            return;
        }

        if (maskImage == null) {
            maskImage = new ImageView(getContext());
            maskImage.setImageResource(R.drawable.base_bg_gift_card_mask);
            maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            maskImage.setLayoutParams(lp);
        }

        if (maskContainer == null) {
            maskContainer = new FrameLayout(getContext());
            detachViews(maskImage);
            maskContainer.addView(maskImage);
        }

        if (maskParams == null) {
            maskParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
            maskParams.topToTop = bgContainer.getId();
            maskParams.bottomToBottom = bgContainer.getId();
            maskParams.leftToLeft = bgContainer.getId();
            maskParams.rightToRight = bgContainer.getId();
        }

        detachViews(maskContainer);
        // Inserted just above the scrolling info layout, so the mask dims the card's core content
        // while views added later stay above it.
        int attachIndex = Math.min(indexOfChild(coreInfoLayout) + 1, getChildCount());
        addView(maskContainer, attachIndex, maskParams);
    }

    /**
     * Adds the "not lit up" label centred under nameView across the background's width. It is
     * inserted above maskContainer, so addMaskLayer has to run first for the label to sit over the
     * mask; both callers keep that order.
     */
    private void addUnLightUpText() {
        if (getContext() == null) {
            return;
        }

        if (unLightUpText == null) {
            unLightUpText = new TextView(getContext());
            unLightUpText.setBackgroundResource(R.drawable.base_bg_gift_un_light_up_progress);
            unLightUpText.setGravity(Gravity.CENTER);
            unLightUpText.setIncludeFontPadding(false);
            unLightUpText.setText(ResourceUtils.getString(R.string.base_gift_un_light_up));
            unLightUpText.setTextColor(ResourceUtils.getColor(R.color.white));
            unLightUpText.setTextSize(20);
            if (typeface != null) {
                unLightUpText.setTypeface(typeface);
            }

            // The label is 188 dp wide and 49.5 dp tall; the height uses the cached conversion
            // because it is not a whole dp value.
            unLightUpParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPxInt(188), DisplayUtils.dpToPxCached(49.5f));
            unLightUpParams.topToBottom = nameView.getId();
            unLightUpParams.leftToLeft = bgContainer.getId();
            unLightUpParams.rightToRight = bgContainer.getId();
        }

        detachViews(unLightUpText);

        int attachIndex = Math.min(indexOfChild(maskContainer) + 1, getChildCount());
        addView(unLightUpText, attachIndex, unLightUpParams);
    }

    /**
     * The wake mask is pinned to the bottom of the frame image, 20 dp up, and spans the frame's
     * width. Its params are stored on the view itself, which is why addView is called here without
     * explicit params.
     */
    private void addWakeMask() {
        if (getContext() == null) {
            return;
        }

        if (wakeMaskImage == null) {
            wakeMaskImage = new ImageView(getContext());
            wakeMaskImage.setImageResource(R.drawable.base_bg_wake_mask);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = frameImage.getId();
            params.startToStart = frameImage.getId();
            params.endToEnd = frameImage.getId();
            params.bottomMargin = DisplayUtils.dpToPxInt(20);
            wakeMaskImage.setLayoutParams(params);
        }

        detachViews(wakeMaskImage);
        // Like the card mask, it goes just above coreInfoLayout. Whichever of the two is added
        // later ends up directly above the info layout.
        int attachIndex = Math.min(indexOfChild(coreInfoLayout) + 1, getChildCount());
        addView(wakeMaskImage, attachIndex);
    }

    /**
     * A reused foreground is detached and re-added at the top. A new one is wired to the shared
     * animator and to successFgListener. giftWake must not be null; onWakeSuccess only calls this
     * after checking it.
     */
    private void showWakeSuccessView(DataGiftWake giftWake) {
        if (wakeSuccessView != null) {
            detachViews(wakeSuccessView);
        } else {
            wakeSuccessView = new WakeSuccessFgView(getContext());
            wakeSuccessView.setGiftWakeAnimHelper(wakeHelper);
            wakeSuccessView.setOnFgClickListener(successFgListener);
        }

        addView(wakeSuccessView);
        wakeSuccessView.setData(giftWake.getGiftAwakeDescResp());
    }

    /**
     * Big style applies to every normal card. A non-normal card is big when awaking is enabled and
     * it has awake data, or when it is a pet card and wakeKind is 7. Normal cards return before
     * bigCard is used, so a null card only matters for other types.
     */
    private boolean isBigCard(DataPrinoLiaBigCard bigCard) {
        return cardType == CARD_TYPE_NORMAL
                || (awakeEnabled && bigCard.getGoodsAwakeResp() != null)
                || (bigCard.isPetType() && wakeKind == 7);
    }

    @Override
    public void onCardSelected(DataPrinoLiaBigCard bigCard) {
        if (clickListener != null) {
            clickListener.onCardSelected(bigCard);
        }
    }

    @Override
    public void onCardShown(DataPrinoLiaBigCard bigCard) {
        if (clickListener != null) {
            clickListener.onCardShown(bigCard);
        }
    }

    @Override
    public void onCardRemoved(DataPrinoLiaBigCard bigCard) {
        // Removing the card closes the tips bubble and records the close time, which keeps the
        // bubble suppressed for this user as showAwakeTips checks.
        hideAwakeTips(true);
        if (clickListener != null) {
            clickListener.onCardRemoved(bigCard);
        }

        // bigCard must not be null here, because its goods id is read for the analytics event.
        trackWakeClick(bigCard.getGoodsId());
    }

    @Override
    public void onCardUpdated(DataPrinoLiaBigCard bigCard) {
        if (clickListener != null) {
            clickListener.onCardUpdated(bigCard);
        }
    }

    @Override
    public void onGiftIdSelected(Long cardId) {
        if (clickListener != null) {
            clickListener.onGiftIdSelected(cardId);
        }
    }

    @Override
    public void onPageChanged(int position, long giftId) {
        if (clickListener != null) {
            clickListener.onPageChanged(position, giftId);
        }
    }

    /**
     * Applies a wake update of one of two kinds. wakeTypeSecond refreshes the label, the level in
     * the info view and the buttons in update mode. wakeTypeFirst stores the new display value on
     * the awake data and reloads the background. Any other kind is ignored.
     */
    public void onCardUpdate(int kind, int expression) {
        if (kind == GiftWakeInfo.wakeTypeSecond) {
            setGiftLabel(cardData);
            if (infoView != null) {
                infoView.refreshLevel(cardData);
            }

            updateButtons(true, cardData);
        } else if (kind == GiftWakeInfo.wakeTypeFirst) {
            if (cardData != null && cardData.getGoodsAwakeResp() != null) {
                cardData.getGoodsAwakeResp().setDisplay(expression);
            }
            setGiftBackground(cardData);
        }
    }

    //region 重要事件回调
    public void updateWakeCardData(DataGiftWakeCondition condition) {
        // Only refreshes an existing wake view; before setGiftWakeCondition has created one this
        // call does nothing.
        if (cardWakeView != null) {
            cardWakeView.setData(condition);
        }
    }

    // 触发元素移除展示
    public void showCardWake() {
        // Detaching first means repeated calls leave exactly one copy of the wake view, at the top
        // of the child list.
        if (cardWakeView == null) {
            return;
        }

        detachViews(cardWakeView);
        addView(cardWakeView);
    }

    /**
     * Closes the confirm dialog only when it exists and is showing.
     */
    public void dismissWakeConfirm() {
        if (wakeConfirmDialog != null && wakeConfirmDialog.isShowing()) {
            wakeConfirmDialog.dismiss();
        }
    }

    /**
     * Shows the tips bubble above the button group, pointing at the left button. A logged-in user
     * who closed it within the stored window does not see it; a logged-out user always does.
     */
    public void showAwakeTips() {
        if (LoginInfoManager.getInstance().isLogin()) {
            final String key = awakeTipsCloseTimeKey + LoginInfoManager.getInstance().getUid();
            long lastHideTime = (long) SpUtils.get(getContext(), key, 0L);
            // The stored value defaults to 0, so a user who never closed the bubble always passes
            // this check.
            if (System.currentTimeMillis() - lastHideTime < 259200000 /*3 day*/) {
                return;
            }
        }

        // buttonGroupView comes from the inflated layout and is used without a null check here.
        GiftBigCardButtonView leftButton = buttonGroupView.getLeftButton();
        if (awakeTipsBubble == null) {
            awakeTipsBubble = new GiftBigCardAwakeTipsBubble(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = getId();
            layoutParams.endToEnd = getId();
            layoutParams.bottomToTop = buttonGroupView.getId();
            layoutParams.bottomMargin = -DisplayUtils.dpToPxInt(8);
            awakeTipsBubble.setLayoutParams(layoutParams);
        }

        awakeTipsBubble.setCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                hideAwakeTips(true);
                return null;
            }
        });

        if (awakeTipsBubble.getParent() != null) {
            ((ConstraintLayout) awakeTipsBubble.getParent()).removeView(awakeTipsBubble);
        }

        addView(awakeTipsBubble);
        // Non-normal cards shift the bubble's pointer 10 dp to the right of the left button's
        // location. For example, a location of 120 px with 10 dp at 30 px gives 150 px.
        int margin = (cardType != CARD_TYPE_NORMAL) ? DisplayUtils.dpToPxInt(10) : 0;
        int location = leftButton.getLocation() + margin;
        awakeTipsBubble.setLocation(location);
        if (wakeHelper != null) {
            wakeHelper.popIn(awakeTipsBubble);
        }
    }

    /**
     * With record true and a logged-in user, the current time is saved as the last close time. The
     * field is cleared only when the bubble had a ConstraintLayout parent, and showAwakeTips then
     * builds a fresh one.
     */
    public void hideAwakeTips(boolean record) {
        if (record && LoginInfoManager.getInstance().isLogin()) {
            final String key = awakeTipsCloseTimeKey + LoginInfoManager.getInstance().getUid();
            SpUtils.put(getContext(), key, System.currentTimeMillis());
        }

        if (awakeTipsBubble != null && awakeTipsBubble.getParent() instanceof ConstraintLayout) {
            ((ConstraintLayout) awakeTipsBubble.getParent()).removeView(awakeTipsBubble);
            awakeTipsBubble = null;
        }
    }

    /**
     * Runs the success sequence in order: close the confirm dialog, copy the awake data onto the
     * current card, log the event, raise the success flag, cover the card with the mask, animate
     * the wake controls away, then add and pulse the glow and play the success foreground.
     */
    public void onWakeSuccess(DataGiftWake data) {
        if (data == null || data.getGiftCardResp() == null) {
            AppLogger.common(logTag, "wake Success card data is null");
            return;
        }

        dismissWakeConfirm();
        DataGoodsAwakeResp awake = data.getGiftCardResp().getGoodsAwakeResp();
        // cardData must already be set by setData here, since it is written without a null check.
        if (awake != null) {
            cardData.setGoodsAwakeResp(awake);
        }
        trackWakeSuccess();

        wakeSucceeded = true;
        addMaskLayer();
        bindWakeButtons();
        addWakeLightFrame();
        startLightAnim();
        showWakeSuccessView(data);
        playSuccessFg();
    }

    @Override
    public void onLoadMore() {
        // Undoes applyWakeLayout. It waits for a wake view and the animator, and it does nothing
        // while an animation is running, so a swap is never reversed halfway.
        if (wakeHelper == null || cardWakeView == null) {
            return;
        }

        if (wakeHelper.isAnimating()) {
            return;
        }

        // setGiftWakeCondition removed the unlit mask and label, so they are restored here for a
        // card that is still unlit.
        if (cardData != null && cardData.isUnLightUpStatus()) {
            addMaskLayer();
            addUnLightUpText();
        }

        if (cardType == CARD_TYPE_NORMAL) {
            wakeHelper.slideInPair(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
        } else {
            wakeHelper.fadeIn(buttonGroupView.getLeftButton());
        }
        wakeHelper.slideOutPair(cardWakeView.getLeftButton(), cardWakeView.getRightButton());
        wakeHelper.showViews(infoView, moralView);
        wakeHelper.hideViews(cardWakeView.getInfoView());
        wakeHelper.slideIn(labelView.getLabelView());
        wakeHelper.fadeOut(wakeMaskImage);
        // Swaps the backgrounds in the opposite direction from applyWakeLayout, bringing bgImage
        // back over the awakened overlay.
        wakeHelper.scaleSwap(bgOverlayImage, bgImage);
    }

    // 预加载唤醒后的框体图片
    @Override
    public void onRetry() {
        // Preloads at the same sizes used when the images are later shown: the full card width by
        // contentHeight for the frame, and 126 by 38 for the title frame.
        if (getContext() == null) {
            return;
        }

        if (cardData == null || cardData.getGoodsAwakeResp() == null || cardData.getGoodsAwakeResp().getFrame() == null) {
            return;
        }

        DataPrinoLiaFrame frame = cardData.getGoodsAwakeResp().getFrame();
        UxinImageLoader.getInstance().preload(getContext(), frame.getMaxFrameUrl(),
                ImageLoadOptions.create().setResizeSizePx(cardWidth, contentHeight));
        UxinImageLoader.getInstance().preload(getContext(), frame.getTitleFrameUrl(),
                ImageLoadOptions.create().setBlur(126, 38));
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRefresh() {
        // Nothing happens until a wake condition has been set. When the condition names a race
        // fragment (id not 0), the user has to confirm first. Otherwise the current card goes
        // straight to onCardShown, which forwards it to the outside listener.
        if (wakeCondition == null) {
            return;
        }

        if (wakeCondition.getGiftRaceConditionResp() != null && wakeCondition.getGiftRaceConditionResp().getFragmentId() != 0) {
            showWakeConfirm(cardData != null ? cardData.getName() : null, wakeCondition.getGiftRaceConditionResp());
        } else {
            onCardShown(cardData);
        }
    }
    //endregion

    private void trackWakeConditionShow(DataGiftWakeCondition condition) {
        if (condition == null || condition.getGiftCardResp() == null) {
            return;
        }

        // Each tracking method sends the goods id as "goodid" to the page event builder. The
        // success event also adds the fragment id and the number of fragments needed.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("goodid", String.valueOf(condition.getGiftCardResp().getGoodsId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "wakeupcondition_page_show")
                .setEventType("3").setParams(params).commit();
    }

    private void trackWakeClick(long giftId) {
        HashMap<String, String> data = new HashMap<>(2);
        data.put("goodid", String.valueOf(giftId));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "giftcard_wakeup_click")
                .setEventType("1").setParams(data).commit();
    }

    /**
     * Skips the event when any part of the stored condition is missing, for example when
     * onWakeSuccess runs before setGiftWakeCondition.
     */
    private void trackWakeSuccess() {
        if (wakeCondition == null || wakeCondition.getGiftCardResp() == null || wakeCondition.getGiftRaceConditionResp() == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(2);
        params.put("goodid", String.valueOf(wakeCondition.getGiftCardResp().getGoodsId()));
        params.put("fragmentid", String.valueOf(wakeCondition.getGiftRaceConditionResp().getFragmentId()));
        params.put("fragmentnum", String.valueOf(wakeCondition.getGiftRaceConditionResp().getRaceNeedCount()));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "wakeup_success")
                .setEventType("3").setParams(params).commit();
    }

    /**
     * Passes this view's awaking flag, card type and typeface along with the card, so the buttons
     * render for the same style as the rest of the card.
     */
    private void updateButtons(boolean update, DataPrinoLiaBigCard bigCard) {
        if (buttonGroupView != null) {
            buttonGroupView.setData(update, awakeEnabled, cardType, typeface, bigCard);
        }
    }

    /**
     * @param title 卡片名称
     * @param resp  唤醒所需的碎片信息
     */
    private void showWakeConfirm(String title, DataGiftRaceConditionResp resp) {
        if (getContext() == null) {
            return;
        }

        if (resp == null) {
            return;
        }

        // The dialog is created once and fully reconfigured on each show. Its message combines the
        // card title, the fragment name and the formatted fragment count.
        if (wakeConfirmDialog == null) {
            wakeConfirmDialog = new GiftWakeConfirmDialog(getContext());
        }

        wakeConfirmDialog.setTitle(R.string.base_gift_waken_confirm_title);
        wakeConfirmDialog.setMessageColor(ContextCompat.getColor(getContext(), R.color.color_B77F47));
        wakeConfirmDialog.setMessageSize(15);
        wakeConfirmDialog.setMessge(getContext().getString(R.string.base_gift_waken_confirm_message, title, resp.getName(), NumberFormatUtil.format(resp.getRaceNeedCount())));
        // Confirming forwards onCardShown and the dialog is not closed by that click.
        // dismissWakeConfirm, which onWakeSuccess calls, closes it.
        wakeConfirmDialog.setClickConfirmDismiss(false);
        wakeConfirmDialog.setCancelBtnText(R.string.base_gift_waken_cancel_text);
        wakeConfirmDialog.setConfirmBtnText(R.string.base_gift_waken_confirm_text);
        wakeConfirmDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                onCardShown(cardData);
            }
        });

        TextView msgView = wakeConfirmDialog.getMsgTv();
        if (msgView != null) {
            // The line count is only known after the text has been laid out, so the gravity choice
            // is posted. A message that wraps is start-aligned, and a single line is centred.
            msgView.post(new Runnable() {
                @Override
                public void run() {
                    if (msgView.getLineCount() > 1) {
                        msgView.setGravity(Gravity.START);
                    } else {
                        msgView.setGravity(Gravity.CENTER);
                    }
                }
            });
        }

        wakeConfirmDialog.show();
    }

    private void startLightAnim() {
        if (wakeHelper == null) {
            return;
        }

        // Pulses the glow with two end listeners: one loads the awakened frame and the other
        // removes the glow.
        wakeHelper.pulse(lightImage, wakeEndListener, lightEndListener);
    }

    /**
     * Hides the name and the wake view's info and buttons, and fades out the wake mask. This
     * clears the card for the success foreground.
     */
    private void bindWakeButtons() {
        if (wakeHelper == null) {
            return;
        }

        if (nameView != null) {
            wakeHelper.fadeOut(nameView);
        }

        if (cardWakeView != null) {
            wakeHelper.hideViews(cardWakeView.getInfoView());
            wakeHelper.slideOutPair(cardWakeView.getLeftButton(), cardWakeView.getRightButton());
            wakeHelper.fadeOut(wakeMaskImage);
        }
    }

    /**
     * When there is no foreground to play, the success flag is cleared at once, because no
     * onAnimationDone callback will arrive to clear it.
     */
    private void playSuccessFg() {
        if (wakeSuccessView != null) {
            wakeSuccessView.playAnimation();
        } else {
            wakeSucceeded = false;
        }
    }

    /**
     * Bursts the card mask when it exists and, 400 ms later, runs wakeCheckRunnable to bring the
     * card content back.
     */
    private void playWakeTransition() {
        if (wakeHelper == null) {
            return;
        }

        if (maskContainer != null) {
            wakeHelper.burst(maskImage);
        }

        postDelayed(wakeCheckRunnable, 400);
    }

    /**
     * Fades the success foreground out; successExitListener then detaches it and clears the field.
     */
    private void playSuccessExit() {
        if (wakeHelper == null) {
            return;
        }

        wakeHelper.fadeOutWithListener(wakeSuccessView, successExitListener);
    }

    /**
     * Reads the card type, inflates the layout into this view and looks up the child views. Most
     * later methods rely on these finds without null checks.
     */
    private void initViews(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GiftBigCardView);
        cardType = typedArray.getInt(R.styleable.GiftBigCardView_card_type, 0);
        typedArray.recycle();

        rootView = View.inflate(getContext(), R.layout.layout_gift_big_card, this);
        bgContainer = rootView.findViewById(R.id.view_bg_container);
        bgImage = rootView.findViewById(R.id.iv_bg);
        frameImage = rootView.findViewById(R.id.iv_bg_frame);
        labelView = rootView.findViewById(R.id.view_gift_label);
        coreInfoLayout = rootView.findViewById(R.id.core_info_layout);
        infoView = rootView.findViewById(R.id.view_gift_info);
        moralView = rootView.findViewById(R.id.view_gift_moral);
        raceView = rootView.findViewById(R.id.view_gift_race);
        nameView = rootView.findViewById(R.id.view_gift_name);
        buttonGroupView = rootView.findViewById(R.id.view_gift_button);

        // The typeface comes from a font provider looked up through the router. When either the
        // provider or the typeface is missing, the child views keep their default fonts.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService != null) {
            typeface = fontService.createTypeface(context, "jiuzhouzhenshu");
            if (typeface != null) {
                moralView.setTypeface(typeface);
                raceView.setTypeface(typeface);
            }
        }
        // The info and button views report to this view, which forwards the events to
        // clickListener.
        infoView.setGiftBigCardClickListener(this);
        buttonGroupView.setGiftBigCardClickListener(this);
    }

    /**
     * Reports whether the button group has an awaken request pending. Without a button group it
     * answers false.
     */
    public boolean isButtonsLoading() {
        if (buttonGroupView == null) {
            return false;
        }

        return buttonGroupView.isAwakenPending();
    }

    public boolean isWakeSucceeded() {
        return wakeSucceeded;
    }

    /**
     * Moves the card into its wake layout: it hides the normal buttons, label, info and moral
     * views, shows the wake buttons, wake info and wake mask, and swaps bgImage for the awakened
     * overlay. It needs the overlay, so cards that addFrameOverlay skipped stay as they are.
     */
    public void applyWakeLayout() {
        if (wakeHelper == null || cardWakeView == null) {
            return;
        }

        if (bgOverlayImage == null) {
            return;
        }

        // An overlay that is not visible is set to alpha 0 so the swap starts from fully
        // transparent.
        if (bgOverlayImage.getVisibility() != View.VISIBLE) {
            bgOverlayImage.setAlpha(0f);
        }
        if (cardType == CARD_TYPE_NORMAL) {
            wakeHelper.slideOutPair(buttonGroupView.getLeftButton(), buttonGroupView.getRightButton());
        } else {
            wakeHelper.fadeOut(buttonGroupView.getLeftButton());
        }
        wakeHelper.slideInPair(cardWakeView.getLeftButton(), cardWakeView.getRightButton());
        wakeHelper.showViews(cardWakeView.getInfoView());
        wakeHelper.hideViews(infoView, moralView);
        wakeHelper.slideOut(labelView.getLabelView());
        wakeHelper.fadeIn(wakeMaskImage);
        // This view is passed as the callback for the end of the swap.
        wakeHelper.scaleSwapWithCallback(bgImage, bgOverlayImage, this);
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public int getViewHeight() {
        return cardHeight;
    }

    public int getViewWidth() {
        return cardWidth;
    }

    /**
     * Only stores the flag. It takes effect on the next setData, through isBigCard,
     * addFrameOverlay and the buttons.
     */
    public GiftBigCardView setAwakeEnabled(boolean enabled) {
        this.awakeEnabled = enabled;
        return this;
    }

    /**
     * Like setAwakeEnabled, it returns this so calls can be chained, and it only changes isBigCard
     * on the next setData.
     */
    public GiftBigCardView setWakeKind(int wakeKind) {
        this.wakeKind = wakeKind;
        return this;
    }

    /**
     * Puts the card back to its normal state after wake animations: it resets alpha, translation
     * and visibility on the main views, releases the success foreground and resets the mask's
     * transforms.
     */
    public void resetViewStates() {
        if (infoView != null) {
            infoView.setAlpha(1f);
            infoView.setTranslationY(0f);
            infoView.setVisibility(View.VISIBLE);
        }

        if (moralView != null) {
            moralView.setAlpha(1f);
            moralView.setTranslationY(0f);
            moralView.setVisibility(View.VISIBLE);
        }

        if (buttonGroupView != null) {
            if (buttonGroupView.getLeftButton() != null) {
                buttonGroupView.getLeftButton().setAlpha(1f);
                buttonGroupView.getLeftButton().setTranslationX(0f);
                buttonGroupView.getLeftButton().setVisibility(View.VISIBLE);
            }

            if (buttonGroupView.getRightButton() != null) {
                buttonGroupView.getRightButton().setAlpha(1f);
                buttonGroupView.getRightButton().setTranslationX(0f);
                buttonGroupView.getRightButton().setVisibility(View.VISIBLE);
            }
        }

        if (labelView != null && labelView.getLabelView() != null) {
            labelView.getLabelView().setAlpha(1f);
            labelView.getLabelView().setTranslationX(0f);
        }

        if (wakeSuccessView != null) {
            wakeSuccessView.release();
        }

        if (maskImage != null) {
            maskImage.setAlpha(1f);
            maskImage.setScaleX(1f);
            maskImage.setScaleY(1f);
        }

        // Detaches the wake-only views and drops the wake view, foreground and glow. maskContainer
        // keeps its reference and is reused by the next addMaskLayer.
        detachViews(cardWakeView, wakeSuccessView, lightImage, maskContainer, wakeMaskImage);
        cardWakeView = null;
        wakeSuccessView = null;
        lightImage = null;
        // Cancelling and dropping the animator turns off every wake method until setData creates a
        // new one.
        if (wakeHelper != null) {
            wakeHelper.cancelAll();
            wakeHelper = null;
        }
        removeCallbacks(wakeCheckRunnable);
    }

    /**
     * Null input is ignored. Style and size are computed first, because the frame, background and
     * button steps read bigStyle, cardWidth, contentHeight and imageOptions from that step.
     */
    public void setData(DataPrinoLiaBigCard data) {
        if (data == null) {
            return;
        }

        if (wakeHelper == null) {
            wakeHelper = new WakeAnimator();
        }

        cardData = data;

        // setCardStyle reads the data passed in, the same object just stored in cardData.
        setCardStyle(data);
        setFrameStyle(data);
        setLightStyle(cardData);
        setCardName(cardData);
        setGiftRace(cardData);
        setCardInfo(cardData);
        setGiftLabel(cardData);
        setGiftMoral(cardData);
        setGiftBackground(cardData);

        // bigStyle is passed as the update flag, so big cards refresh their buttons in update
        // mode.
        updateButtons(bigStyle, cardData);
    }

    /**
     * 1.需要设置当前卡片的可唤醒条件
     * 2.重置到唤醒基础状态
     */
    public void setGiftWakeCondition(DataGiftWakeCondition condition) {
        if (condition == null) {
            AppLogger.common(logTag, "wake condition data is null");
            return;
        }

        // Setting a condition is refused until setData has created the animator, and also while an
        // animation is still running.
        if (wakeHelper == null || wakeHelper.isAnimating()) {
            return;
        }

        // 这里是去掉唤醒的时候还原刚解锁框体的遮蔽层, 需要清除
        detachViews(unLightUpText, maskContainer);

        // The wake view is created once with this view as its callback and fills the whole card.
        // Later conditions only refresh its data.
        wakeCondition = condition;
        if (cardWakeView == null) {
            cardWakeView = new CardWakeView(getContext());
            cardWakeView.setCallback(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            cardWakeView.setLayoutParams(params);
        }

        cardWakeView.setData(condition);

        // Adds the wake view, then the wake mask, then animates into the wake layout. Both views
        // must be attached before applyWakeLayout animates them.
        showCardWake();
        addWakeMask();
        applyWakeLayout();

        trackWakeConditionShow(condition);
    }

    /**
     * Runs when the glow pulse ends. It does nothing unless the card has awake data with a frame.
     */
    public void setWakeData() {
        if (getContext() == null) {
            return;
        }

        if (cardData == null || cardData.getGoodsAwakeResp() == null || cardData.getGoodsAwakeResp().getFrame() == null) {
            return;
        }

        DataPrinoLiaFrame frame = cardData.getGoodsAwakeResp().getFrame();
        ImageLoadOptions options = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_frame_big)
                .setResizeSizePx(cardWidth, contentHeight);

        // The max frame is used because a card showing awake data is big style. It is sized like
        // the frame in setFrameStyle.
        UxinImageLoader.getInstance().displayWithOptions(frameImage, frame.getMaxFrameUrl(), options);
        // The title frame goes on the race view's background at 126 by 38, the same size as the
        // preload in onRetry.
        UxinImageLoader.getInstance().displayWithSize(raceView.getRaceTypeBackground(),
                frame.getTitleFrameUrl(), R.drawable.base_bg_gift_card_type, 126, 38);

        setGiftLabel(cardData);
    }

    // 同步外界的点击事件回调, 卡片的点击回调会在内部进行维护
    public void setOnGiftBigCardClickListener(PrinoLiaCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Drops the outside listener, clears the child views' listeners, dismisses the info view's
     * dialog and lets go of the typeface.
     */
    public void release() {
        clickListener = null;
        if (infoView != null) {
            infoView.clearClickListener();
            infoView.dismissDialog();
        }

        if (buttonGroupView != null) {
            buttonGroupView.clearListener();
        }

        typeface = null;
    }

    //region 基本UI
    private void setCardStyle(DataPrinoLiaBigCard cardData) {
        if (cardData == null || getContext() == null) {
            return;
        }

        // The smaller screen side is used so portrait and landscape give the same card size.
        int screenWith = Math.min(DensityUtils.getScreenWidth(AppResources.getInstance().context),
                DensityUtils.getScreenHeight(AppResources.getInstance().context));

        if (DeviceUtils.isTabletDevice2(getContext())) {
            // 大屏
            cardWidth = (int) (screenWith / 2.0f);
        } else {
            cardWidth = screenWith - DisplayUtils.dpToPxInt(15) * 2;
        }

        // Height = width × refer / 678, with refer 1088 for big cards and 942 otherwise. For
        // example, a 1080 px side with 15 dp at 45 px gives a width of 990, a big height of
        // (int)(990 × 1.6047) = 1588 and a normal height of 1375. On a tablet a 1600 px side gives
        // a width of 800.
        int refer;
        if (isBigCard(cardData)) {
            bigStyle = true;
            refer = 1088;
        } else {
            bigStyle = false;
            refer = 942;
        }

        float proportion = refer / 678f;
        cardHeight = (int) (cardWidth * proportion);

        ViewGroup.LayoutParams rootLp = rootView.getLayoutParams();
        if (rootLp != null) {
            rootLp.width = cardWidth;
            rootLp.height = cardHeight;
        }

        // The content is 14 dp shorter and 10 dp narrower than the card. The background also
        // leaves 99 dp at the bottom for big cards and 17 dp otherwise. With 3 px per dp and a
        // height of 1588: 1546 for content, then 1249 for the background.
        contentHeight = cardHeight - DisplayUtils.dpToPxInt(14);

        int bottomSpace = DisplayUtils.dpToPxInt(bigStyle ? 99 : 17);
        contentWidth = cardWidth - DisplayUtils.dpToPxInt(10);
        bgHeight = contentHeight - bottomSpace;

        imageOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card)
                .setResizeSizePx(contentWidth, bgHeight);
    }

    private void setCardName(DataPrinoLiaBigCard cardData) {
        if (nameView != null) {
            nameView.setData(PrinoLiaConfig.DEFAULT_STYLE, cardData, typeface);
        }
    }

    private void setLightStyle(DataPrinoLiaBigCard cardData) {
        // Detaching all three first keeps a badge or mask from a previous card from staying on
        // this one. The limit state is checked before the unlit state, so a card in both states
        // shows only the badge.
        detachViews(limitBadgeView, maskContainer, unLightUpText);
        if (cardData == null) {
            return;
        }

        if (cardData.isLimitLightUpStatus()) {
            addLimitBadge();
        } else if (cardData.isUnLightUpStatus()) {
            addMaskLayer();
            addUnLightUpText();
        }
    }

    private void setFrameStyle(DataPrinoLiaBigCard data) {
        if (data == null) {
            frameImage.setImageResource(bigStyle ? R.drawable.base_bg_gift_card_frame_big
                    : R.drawable.base_bg_gift_card_frame_centre);
            return;
        }

        DataPrinoLiaFrame frame;
        // An awakened card uses the frame from its awake data. Any other card uses its own frame,
        // falling back to the built-in drawable when it has none.
        if (data.getGoodsAwakeResp() != null && data.getGoodsAwakeResp().isAwakened()) {
            frame = data.getGoodsAwakeResp().getFrame();
        } else {
            frame = data.getFrame();
        }

        if (frame != null) {
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(bigStyle ? R.drawable.base_bg_gift_card_frame_big : R.drawable.base_bg_gift_card_frame_centre)
                    .setResizeSizePx(cardWidth, contentHeight);

            // Big cards load the max frame URL and others the medium one, both resized to
            // cardWidth by contentHeight.
            UxinImageLoader.getInstance().displayWithOptions(frameImage, bigStyle ? frame.getMaxFrameUrl() : frame.getMediumFrameUrl(), options);
        } else {
            frameImage.setImageResource(bigStyle ? R.drawable.base_bg_gift_card_frame_big
                    : R.drawable.base_bg_gift_card_frame_centre);
        }
    }

    private void setGiftBackground(DataPrinoLiaBigCard cardData) {
        // The overlay is always detached first. addFrameOverlay at the end re-adds it only when a
        // wake is still possible.
        detachViews(bgOverlayImage);

        if (cardData == null) {
            return;
        }

        // Undoes any alpha or scale left on bgImage by an earlier scaleSwap.
        bgImage.setAlpha(1f);
        bgImage.setScaleX(1f);
        bgImage.setScaleY(1f);

        ViewGroup.LayoutParams lp = bgImage.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            // Big cards let the background reach the container's bottom edge; other cards keep a 9
            // dp gap.
            if (bigStyle) {
                flp.bottomMargin = 0;
            } else {
                flp.bottomMargin = DisplayUtils.dpToPxInt(9);
            }
        }

        // The awakened picture is shown only when the card is awakened and its awake style is
        // enabled. Otherwise the regular background URL is used, both with the placeholder and
        // size from setCardStyle.
        if (cardData.getGoodsAwakeResp() != null && cardData.getGoodsAwakeResp().isAwakened()
                && cardData.getGoodsAwakeResp().isEnableAwakeStyle()) {
            UxinImageLoader.getInstance().displayWithOptions(bgImage, cardData.getGoodsAwakeResp().getPicUrl(), imageOptions);
        } else {
            UxinImageLoader.getInstance().displayWithOptions(bgImage, cardData.getBackgroundPicUrl(), imageOptions);
        }

        // Uses the same imageOptions, so the overlay loads at the background's size.
        addFrameOverlay(cardData);
    }

    private void setGiftLabel(DataPrinoLiaBigCard cardData) {
        if (labelView != null) {
            labelView.setData(cardType, cardData);
        }
    }

    private void setGiftMoral(DataPrinoLiaBigCard cardData) {
        if (moralView != null) {
            moralView.setGiftMoralViewStyle(bigStyle);
            moralView.setData(cardData);
        }
    }

    private void setGiftRace(DataPrinoLiaBigCard cardData) {
        if (raceView != null) {
            raceView.setData(cardData);
        }
    }

    private void setCardInfo(DataPrinoLiaBigCard cardData) {
        // 切换卡片时滚动回顶部
        if (coreInfoLayout != null) {
            coreInfoLayout.scrollTo(0, 0);
        }

        if (infoView != null) {
            infoView.setData(cardData);
        }
    }

    // 防止view挂载在有父view的情况下添加导致的crash;
    private void detachViews(View... views) {
        // Any view that is null or whose parent is not a ViewGroup is skipped, so callers can pass
        // fields that were never created or are already detached.
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view == null || !(view.getParent() instanceof ViewGroup)) {
                continue;
            }

            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
    //endregion
}
