/*
 * Shows step-by-step newbie gift guides as a full-screen overlay. Each public show method resets
 * this view, attaches it to the given root at MATCH_PARENT size, adds a close button, builds a
 * guide layout that it passes with the anchor to the inherited showHole or showHoleWithClick, and
 * starts a looping finger animation. showGiftGuide takes its background and tip resources from the
 * guide data loaded through NewbieGuideManager, while showBackpackGuide and showCatGuide use a
 * translucent colour and bundled drawables. Tapping the first cat anchor chains into the send
 * guide. The animatorSet field holds the finger animation these steps start, and touch dispatch
 * can ask BackPackGuideManager to restart once the backpack step has run.
 */
package com.solrino.gift.guide.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import account.ServiceHub;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.ImageUtil;
import com.solrino.gift.guide.BackPackGuideManager;
import com.solrino.gift.guide.NewbieGuideManager;
import com.solrino.gift.guide.bean.DataBackpackGuide;
import com.solrino.gift.guide.bean.DataNewbieGuideResource;
import com.solrino.giftmodule.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 背包礼物引导页面
 */

public class BackPackGuideView extends MaskFrameLayout {

    private static final String TAG = "BackPackGuideView";

    /**
     * 礼物引导资源
     */
    private DataBackpackGuide backpackGuide;

    /**
     * Holds the finger animation started most recently; startFingerAnimation cancels it before
     * replacing it, and reset and the cat click cancel it.
     */
    private AnimatorSet animatorSet;

    /**
     * Screen Y of the backpack anchor, written only by showBackpackGuide; while it stays 0,
     * dispatchTouchEvent skips its restart check.
     */
    private int anchorY;
    /**
     * Set only by showBackpackGuide. Nothing in this class clears it or anchorY, so after that
     * step the touch check stays active for later guides on this instance.
     */
    private ImageView backpackImage;

    /**
     * Both constructors install the click blocker, so the overlay consumes taps no matter which
     * constructor inflates it.
     */
    public BackPackGuideView(@NonNull Context context) {
        super(context);
        setupClickBlocker();
    }

    public BackPackGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupClickBlocker();
    }

    /**
     * Second half of the cat guide. It builds the send button and finger, wires the caller's
     * listener to the send icon only, and passes the layout to showHole. It does not call reset
     * first, so anything already on the overlay stays.
     */
    private void showSendGuide(View anchor, OnClickListener onClickListener) {
        View sendRoot = View.inflate(getContext(), R.layout.gift_newbie_guide_send, null);
        ImageView sendIcon = sendRoot.findViewById(R.id.iv_send);
        ImageView fingerIcon = sendRoot.findViewById(R.id.iv_finger);

        sendIcon.setOnClickListener(onClickListener);

        MaskRelativeLayoutParams maskRelativeLayoutParams = new MaskRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRelativeLayoutParams.horizontalAnchor = 16;
        maskRelativeLayoutParams.verticalAnchor = 16;
        // The send layout uses a negative left margin of 29dp, the gift layout 32dp and the
        // backpack layout 28dp; these are the only layout differences between the three steps.
        maskRelativeLayoutParams.leftMargin = -DensityUtils.dp(getContext(), 29);
        sendRoot.setLayoutParams(maskRelativeLayoutParams);
        // A 12dp horizontal nudge with no vertical movement, the same shape as the gift and
        // backpack steps.
        startFingerAnimation(fingerIcon, DensityUtils.dp(getContext(), 12), 0);
        sendIcon.setImageDrawable(ContextCompat.getDrawable(sendIcon.getContext(), R.drawable.icon_send_3));
        fingerIcon.setImageDrawable(ContextCompat.getDrawable(fingerIcon.getContext(), R.drawable.icon_finger_left));
        showHole(anchor, 4, sendRoot);
    }

    /**
     * Builds the close button, 54x24dp, pinned to the right with a 16dp right margin; the caller
     * picks the top margin, and every call here passes 13dp.
     */
    @NonNull
    private View createCloseButton(OnClickListener onClickListener, int topMargin) {
        TextView button = new TextView(getContext());
        button.setOnClickListener(onClickListener);
        button.setTextSize(12);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.gift_bg_newbie_leap_shape);
        button.setGravity(Gravity.CENTER);
        button.setText(getResources().getString(R.string.gift_yuehua_room_close));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp(getContext(), 54), DensityUtils.dp(getContext(), 24));
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = DensityUtils.dp(getContext(), 16);
        button.setLayoutParams(layoutParams);
        return button;
    }

    /**
     * Maps a resource URL to the path of its file as known by NewbieGuideManager; every image URL
     * from backpackGuide goes through it before loading.
     */
    private String resolveImageUrl(String url) {
        return NewbieGuideManager.getInstance().getFilePath(url);
    }

    /**
     * 移除自己
     */
    private void removeFromParent() {
        // Needed before re-adding: ViewGroup.addView throws IllegalStateException if this view
        // still has a parent, so each show method relies on reset reaching this.
        ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }


    /**
     * Replaces backpackGuide only when the resource and its enter-normal-room guide are both
     * non-null. Otherwise the field keeps its earlier value, which may be null or data from an
     * earlier call.
     */
    private void loadBackpackGuide() {
        DataNewbieGuideResource dataNewbieGuideResource = NewbieGuideManager.getInstance().loadResource();
        if (dataNewbieGuideResource != null && dataNewbieGuideResource.getEnterNormalRoomGuide() != null) {
            backpackGuide = dataNewbieGuideResource.getBackpackGuide();
        }
    }

    /**
     * Returns true when half the given diameter plus 20dp, measured from the anchor's horizontal
     * centre, would pass the screen's right edge. Example at density 3: screen 1080, anchor left
     * 900 and width 100, diameter 375 gives 187 + 60 = 247, so 1080 - (900 + 50 + 247) = -117,
     * which is negative, so the result is true.
     */
    private boolean hasRoomOnRight(View anchor, int diameter) {
        int screenWidth = DensityUtils.screenWidth(getContext());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int width = anchor.getMeasuredWidth();
        int firstCircleNext = diameter / 2 + DensityUtils.dp(getContext(), 20);
        int remainderSpace = screenWidth - (left + width / 2 + firstCircleNext);
        return remainderSpace < 0;
    }

    /**
     * Moves the view through seven keyframes over 950ms with linear timing, repeating forever. The
     * six equal gaps of about 158ms hold two out-and-back nudges in the first four and a rest of
     * about 317ms at the origin.
     */
    private void startFingerAnimation(View fingerView, int translateX, int translateY) {
        // Cancels any earlier set so that two loops never drive fingers at once and the field
        // always refers to the live one.
        stopFingerAnimation();
        ObjectAnimator moveXAnimator = ObjectAnimator.ofFloat(fingerView, "translationX", 0F, translateX,
                0F, translateX, 0F, 0F, 0F);
        moveXAnimator.setDuration(950);
        moveXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(fingerView, "translationY", 0F, translateY,
                0F, translateY, 0F, 0F, 0F);
        moveYAnimator.setDuration(950);
        moveYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveXAnimator, moveYAnimator);
        // The set's interpolator overrides each child's, so both axes move linearly and stay in
        // step between keyframes.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    private void stopFingerAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Package-level static forwarders so the anonymous listeners below can reach private members
     * through an explicit instance.
     */
    static String getPageId(BackPackGuideView backPackGuideView) {
        return backPackGuideView.getCurrentPageId();
    }

    static void stopFingerAnimationFrom(BackPackGuideView backPackGuideView) {
        backPackGuideView.stopFingerAnimation();
    }


    static void showSendGuideFrom(BackPackGuideView backPackGuideView, View anchor, OnClickListener onClickListener) {
        backPackGuideView.showSendGuide(anchor, onClickListener);
    }

    /**
     * Fixed page id attached to the gift-guide analytics events; the backpack and cat click events
     * pass the same literal directly.
     */
    private String getCurrentPageId() {
        return "live_room_living";
    }

    /**
     * Falls back to an empty string when there is no guide data or its message is empty, so the
     * typewriter text is never set to null.
     */
    private String getMessage() {

        if (backpackGuide != null && !TextUtils.isEmpty(backpackGuide.getMessage())) {
            return backpackGuide.getMessage();
        } else {
            return "";
        }
    }

    /**
     * Setting a click listener makes the overlay clickable, so touches that no child handles are
     * consumed here and never reach the views underneath in the root.
     */
    private void setupClickBlocker() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore click through
            }
        });
    }

    /**
     * Clears the inherited mask state, drops every child, detaches from the parent and stops the
     * finger loop. Every show method calls it before rebuilding, so a repeated call replaces the
     * guide instead of stacking a second overlay.
     */
    public void reset() {
        clearAll();
        removeAllViews();
        removeFromParent();
        stopFingerAnimation();
    }

    /**
     * 是否已经吸附在其他view上了
     *
     * @return true 是
     */
    public boolean isAttached() {
        // True while the overlay sits in a ViewGroup, that is, between a successful show call and
        // the next reset.
        ViewParent viewParent = getParent();
        return (viewParent instanceof ViewGroup);
    }

    /**
     * 进入房间礼物引导第一步，点击背包礼物
     */
    public void showGiftGuide(ViewGroup rootView,
                              View anchor,
                              OnClickListener giftListener,
                              OnClickListener onClickListener) {

        // Must run before the null check, because backpackGuide is the only source for this step's
        // background, tips and icons.
        loadBackpackGuide();
        // With any required piece missing, the step logs and returns before reset, so an overlay
        // that is already showing stays as it is.
        if (rootView == null || anchor == null || backpackGuide == null) {
            AppLogger.common(TAG, "showStep01 fail: rootView = " + rootView + ",anchor = " + anchor + " ,mRes = " + backpackGuide);
            return;
        }


        reset();
        /**
         * 添加遮罩层
         */
        rootView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /**
         * 添加跳过按钮
         */
        addView(createCloseButton(onClickListener, DensityUtils.dp(getContext(), 13)));
        /**
         * 添加yuehua tips
         */
        NewbieTipsView tipsView = new NewbieTipsView(getContext());
        // Only the trumpet is hidden; the clouds, text background and person images are filled
        // from backpackGuide below.
        tipsView.getIvTrumpet().setVisibility(GONE);
        FrameLayout.LayoutParams lytParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The tips banner spans the width and sits 50dp above the bottom edge.
        lytParams.gravity = Gravity.BOTTOM;
        lytParams.bottomMargin = DensityUtils.dp(getContext(), 50);
        tipsView.setLayoutParams(lytParams);
        addView(tipsView);
        /**
         * 添加礼物引导部分
         */
        View sendRoot = View.inflate(getContext(), R.layout.gift_newbie_guide_layout, null);
        ImageView giftView = sendRoot.findViewById(R.id.iv_gift);
        ImageView fingerView = sendRoot.findViewById(R.id.iv_finger);
        startFingerAnimation(fingerView, DensityUtils.dp(getContext(), 12), 0);
        giftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null gift listener is allowed; the click is still logged to analytics.
                if (giftListener != null) {
                    giftListener.onClick(v);
                }
                // uid is sent as a string by concatenating the account id with an empty string;
                // click events use type "1" and the show event uses type "7".
                Map<String, String> focusEventParams = new HashMap<>(2);
                focusEventParams.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_giftBtn")
                        .setPage(getPageId(BackPackGuideView.this)).setParams(focusEventParams)
                        .setType("1").send();
            }
        });
        MaskRelativeLayoutParams maskRelativeLayoutParams = new MaskRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRelativeLayoutParams.horizontalAnchor = 16;
        maskRelativeLayoutParams.verticalAnchor = 16;
        maskRelativeLayoutParams.leftMargin = -DensityUtils.dp(getContext(), 32);
        sendRoot.setLayoutParams(maskRelativeLayoutParams);
        /**
         * 设置资源
         */
        if (backpackGuide != null) {
            // Screen size is converted to float to give the bitmap loader its target bounds for
            // scaling the full-screen background.
            float screenWidth = DensityUtils.screenWidth(getContext()) * 1.0f;
            float screenHeight = DensityUtils.screenHeight(getContext()) * 1.0f;
            Bitmap bitmap = ImageUtil.loadScaledBitmap(resolveImageUrl(backpackGuide.getBgPic()), screenWidth, screenHeight);
            setBackground(new BitmapDrawable(getResources(), bitmap));
            tipsView.setCloudLeftRes(backpackGuide.getBgCloudLeft());
            tipsView.setCloudRightRes(backpackGuide.getBgCloudRight());
            tipsView.setTextBackgroundRes(backpackGuide.getBgGuideTextImage());
            tipsView.setPersonRes(backpackGuide.getPicYueHuaPerson());
            // Message text comes from getMessage, so a missing message shows as blank rather than
            // failing.
            tipsView.getTypewriteTextView().setText(getMessage());
            // Resize sizes are 68x68 for the gift icon and 52x35 for the finger.
            UxinImageLoader.getInstance().displayWithOptions(giftView, resolveImageUrl(backpackGuide.getIconGift()), ImageLoadOptions.create().setResizeSizeDp(68, 68));
            UxinImageLoader.getInstance().displayWithOptions(fingerView, resolveImageUrl(backpackGuide.getIconFingerLeft()), ImageLoadOptions.create().setResizeSizeDp(52, 35));
        }


        /**
         * 添加高亮点
         */
        showHole(anchor, 4, sendRoot);
        // Logged only after the overlay and hole are set up, so an early return never records a
        // show event.
        Map<String, String> focusEventParams = new HashMap<>(2);
        focusEventParams.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "giftGuide_show")
                .setPage(getCurrentPageId()).setParams(focusEventParams)
                .setType("7").send();
    }

    /**
     * 新人直播间_库存引导
     */
    public void showBackpackGuide(ViewGroup rootView,
                                  View anchor,
                                  OnClickListener giftListener,
                                  OnClickListener onClickListener) {

        // This step needs no downloaded resource, so only the root and anchor are checked.
        if (rootView == null || anchor == null) {
            AppLogger.common(TAG, "showStep01 fail: rootView = " + rootView + ",anchor = " + anchor);
            return;
        }

        reset();
        // The anchor's screen position is read before the overlay is attached; its Y is kept for
        // the touch check in dispatchTouchEvent.
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        anchorY = position[1];
        // Solid translucent colour instead of a bitmap, because this step uses only bundled
        // drawables.
        setBackgroundColor(getResources().getColor(R.color.color_99000000));
        /**
         * 添加遮罩层
         */
        rootView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /**
         * 添加跳过按钮
         */
        addView(createCloseButton(onClickListener, DensityUtils.dp(getContext(), 13)));
        /**
         * 添加库存引导部分
         */
        View sendRoot = View.inflate(getContext(), R.layout.gift_newbie_guide_backpack, null);
        // Stored in a field rather than a local because dispatchTouchEvent uses its measured
        // height.
        backpackImage = sendRoot.findViewById(R.id.iv_backpack);
        ImageView fingerView = sendRoot.findViewById(R.id.iv_finger);
        startFingerAnimation(fingerView, DensityUtils.dp(getContext(), 12), 0);
        // Tapping the backpack icon forwards to giftListener when it is non-null and logs a
        // click_stockTab event; the overlay is not reset here.
        backpackImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftListener != null) {
                    giftListener.onClick(v);
                }
                Map<String, String> focusEventParams = new HashMap<>(2);
                focusEventParams.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_stockTab")
                        .setPage("live_room_living")
                        .setParams(focusEventParams)
                        .setType("1").send();
            }
        });
        MaskRelativeLayoutParams maskRelativeLayoutParams = new MaskRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRelativeLayoutParams.horizontalAnchor = 16;
        maskRelativeLayoutParams.verticalAnchor = 16;
        maskRelativeLayoutParams.leftMargin = -DensityUtils.dp(getContext(), 28);
        sendRoot.setLayoutParams(maskRelativeLayoutParams);
        /**
         * 设置资源
         */
        backpackImage.setImageDrawable(ContextCompat.getDrawable(backpackImage.getContext(), R.drawable.icon_backpack));
        fingerView.setImageDrawable(ContextCompat.getDrawable(fingerView.getContext(), R.drawable.icon_finger_left));
        /**
         * 添加高亮点
         */
        showHole(anchor, 4, sendRoot);
    }

    /**
     * 猫咪引导
     */
    public void showCatGuide(ViewGroup rootView,
                             View anchor1,
                             View anchor2,
                             OnClickListener listener1,
                             OnClickListener listener2,
                             OnClickListener onClickListener) {

        if (rootView == null || anchor1 == null || anchor2 == null) {
            AppLogger.common(TAG, "showStep03 fail: rootView = " + rootView + ",anchor1 = " + anchor1 + ",anchor2 = " + anchor2);
            return;
        }
        reset();
        setBackgroundColor(getResources().getColor(R.color.color_99000000));
        /**
         * 添加遮罩层
         */
        rootView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /**
         * 添加跳过按钮
         */
        addView(createCloseButton(onClickListener, DensityUtils.dp(getContext(), 13)));

        /**
         * 添加猫咪部分
         */
        View sendRoot = View.inflate(getContext(), R.layout.gift_newbie_mask_cat_view, null);
        FrameLayout catWrapLayout = sendRoot.findViewById(R.id.fl_cat_container);
        ImageView maoView1 = sendRoot.findViewById(R.id.iv_cat_1);
        ImageView maoView2 = sendRoot.findViewById(R.id.iv_cat_2);
        ImageView fingerRight = sendRoot.findViewById(R.id.iv_finger_right);
        ImageView fingerLeft = sendRoot.findViewById(R.id.iv_finger_left);

        MaskRelativeLayoutParams maskRelativeLayoutParams = new MaskRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRelativeLayoutParams.horizontalAnchor = 16;
        maskRelativeLayoutParams.verticalAnchor = 16;

        // 125x153dp cat container; its width is also the diameter passed to hasRoomOnRight to
        // choose a side.
        int maoWidth = DensityUtils.dp(getContext(), 125);
        int maoHeight = DensityUtils.dp(getContext(), 153);
        FrameLayout.LayoutParams wrapMaoLp = new FrameLayout.LayoutParams(maoWidth, maoHeight);
        int fingerOffset = DensityUtils.dp(getContext(), 10);
        // When the check is true, the left finger shows, the cat gets a 20dp left margin, the
        // layout shifts 12dp left and the finger moves right and up. Otherwise everything mirrors:
        // right finger, 20dp right margin, 12dp right shift, and movement left and up.
        if (hasRoomOnRight(anchor1, maoWidth)) {
            fingerRight.setVisibility(GONE);
            fingerLeft.setVisibility(VISIBLE);
            wrapMaoLp.leftMargin = DensityUtils.dp(getContext(), 20);
            maskRelativeLayoutParams.leftMargin = -DensityUtils.dp(getContext(), 12);
            // 手指配置
            startFingerAnimation(fingerLeft, fingerOffset, -fingerOffset);
        } else {
            fingerRight.setVisibility(VISIBLE);
            fingerLeft.setVisibility(GONE);
            wrapMaoLp.rightMargin = DensityUtils.dp(getContext(), 20);
            maskRelativeLayoutParams.leftMargin = DensityUtils.dp(getContext(), 12);
            // 手指配置
            startFingerAnimation(fingerRight, -fingerOffset, -fingerOffset);
        }
        // Both layout params are applied only after the side has been chosen, because each branch
        // writes different margins.
        catWrapLayout.setLayoutParams(wrapMaoLp);
        sendRoot.setLayoutParams(maskRelativeLayoutParams);
        /**
         * 设置资源
         */
        maoView1.setImageDrawable(ContextCompat.getDrawable(maoView1.getContext(), R.drawable.pic_cat_1));
        maoView2.setImageDrawable(ContextCompat.getDrawable(maoView2.getContext(), R.drawable.pic_cat_2));
        fingerLeft.setImageDrawable(ContextCompat.getDrawable(fingerLeft.getContext(), R.drawable.icon_finger_left));
        fingerRight.setImageDrawable(ContextCompat.getDrawable(fingerRight.getContext(), R.drawable.icon_finger_right));

        /**
         * 添加高亮点
         */
        showHoleWithClick(anchor1, 4, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the hole's clickability stops a second tap from repeating the cat
                // swap, the analytics event and the send guide.
                v.setClickable(false);
                // The finger loop stops and both fingers hide before the send guide starts its own
                // finger on anchor2.
                stopFingerAnimationFrom(BackPackGuideView.this);
                fingerRight.setVisibility(GONE);
                fingerLeft.setVisibility(GONE);
                // Swaps which cat image shows; INVISIBLE keeps the first cat's space so the layout
                // does not shift.
                maoView2.setVisibility(VISIBLE);
                maoView1.setVisibility(INVISIBLE);
                if (listener1 != null) {
                    listener1.onClick(v);
                }
                Map<String, String> focusEventParams = new HashMap<>(2);
                focusEventParams.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(), "default", "click_selectCat")
                        .setPage("live_room_living")
                        .setParams(focusEventParams)
                        .setType("1").send();

                // Chains to the send guide on anchor2 with listener2, after listener1 and the
                // analytics event have run.
                showSendGuideFrom(BackPackGuideView.this, anchor2, listener2);
            }
        }, sendRoot);
    }

    /**
     * On finger lift, and only after showBackpackGuide has set both anchorY and backpackImage, a
     * touch Y below the threshold (anchorY minus the backpack image height) makes
     * BackPackGuideManager restart. Example: anchorY 1800 and image height 150 give a threshold of
     * 1650, so a release at Y 1600 triggers a restart.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && anchorY > 0 && backpackImage != null) {
            if (event.getY() < (anchorY - backpackImage.getMeasuredHeight())) {
                BackPackGuideManager.getInstance().restart();
            }
        }
        // The event always continues to normal dispatch, so the restart check never blocks the
        // close button, the hole or the click blocker.
        return super.dispatchTouchEvent(event);
    }
}
