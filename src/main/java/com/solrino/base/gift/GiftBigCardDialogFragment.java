package com.solrino.base.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.ActivityTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.base.gift.anim.FlipAnimation;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.log.Logger;
import com.solrino.base.manager.AccountManager;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.view.prinolia.GiftBigCardView;
import com.solrino.base.view.prinolia.awake.AwakeStyleChooseDialog;
import com.solrino.base.view.prinolia.listener.GiftBigCardListener;
import com.solrino.events.GiftEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftBigCardDialogFragment extends BaseMVPDialogFragment implements
        DialogInterface.OnKeyListener, View.OnClickListener, GiftBigCardDialogView {

    public static final String TAG = "GiftBigCardDialogFragment";

    public static final String KEY_USER_ID = "data_user_id";
    public static final String KEY_GIFT_ID = "data_gift_id";
    public static final String KEY_FROM_TYPE = "data_from_type";
    public static final int STATE_IDLE = 0;
    public static final int STATE_ANIMATING = 1;
    public static final int STATE_DONE = 3;
    private static final int DEFAULT_CARD_COUNT = 3;
    private final String imageAssetsFolder = "prinolia_images";
    private final String animationJsonFile = "prinolia.json";
    LottieAnimationView lottieView;
    FlipAnimation flipInAnimation;
    AnimatorSet bgScaleUp, cardScaleUp;
    AnimatorSet cardScaleDown, bgScaleDown;
    FlipAnimation flipOutAnimation;
    private View rootView;
    private GiftBigCardView bigCardView;
    private RelativeLayout rotateLayout;
    private ImageView rotateBgView;
    private long userId;
    private long giftId;
    private int fromType;
    private DataBigCardParam cardParam;
    private boolean isAnimating;
    private RelativeLayout shadowLayout;
    private GiftBigCardListener cardListener = new GiftBigCardListener() {
        @Override
        public void onRankListClick(int type, long goodsId) {
            super.onRankListClick(type, goodsId);
            long receiveId = -1;
            int pageCode = 0, sourceType = 1;
            if (cardParam != null) {
                receiveId = cardParam.receiveId;
                pageCode = cardParam.mRootFromPageHashCode;
                sourceType = cardParam.sourceType;
            }
            AccountManager.getInstance().getRouter().jumpToGiftRankList(getContext(), type, goodsId, receiveId, pageCode, sourceType);
            dismissAllowingStateLoss();
            Logger.debug(TAG, "jump to giftRankList : receiveId = " + receiveId + "pageCode=" + pageCode + "type=" + type + "goodsId=" + goodsId + "sourceType=" + sourceType);
        }

        @Override
        public void onWakeClick(DataPrinoLiaBigCard card) {
            if (getPresenter() != null && card != null) {
                ((GiftBigCardPresenter) getPresenter()).requestWake(card.getGoodsId());
            }
        }

        @Override
        public void onWakeConditionQuery(DataPrinoLiaBigCard bigCard) {
            if (getPresenter() != null && bigCard != null) {
                ((GiftBigCardPresenter) getPresenter()).queryWakeCondition(bigCard.getGoodsId(), false);
            }
        }

        @Override
        public void onAwakeStyleClick(DataPrinoLiaBigCard prinoLiaCard) {
            if (prinoLiaCard.getGoodsAwakeResp() != null) {
                AwakeStyleChooseDialog.show(getChildFragmentManager(), prinoLiaCard);
            }
        }
    };

    public GiftBigCardDialogFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static GiftBigCardDialogFragment newInstance(long userId, long giftId, int fromType, DataBigCardParam cardParam) {
        GiftBigCardDialogFragment fragment = new GiftBigCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_USER_ID, userId);
        bundle.putLong(KEY_GIFT_ID, giftId);
        bundle.putInt(KEY_FROM_TYPE, fromType);
        fragment.setData(bundle);
        fragment.setCardParam(cardParam);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_gift_big_card, container, false);
        bigCardView = (GiftBigCardView) rootView.findViewById(R.id.view_big_card_rotate);
        shadowLayout = (RelativeLayout) rootView.findViewById(R.id.layout_shadow);
        rotateLayout = (RelativeLayout) rootView.findViewById(R.id.layout_rotate_view);
        rotateBgView = (ImageView) rootView.findViewById(R.id.view_rotatecard_background);
        lottieView = (LottieAnimationView) rootView.findViewById(R.id.view_lottie);
        loadArguments();
        bindClickListeners();
        return rootView;
    }

    private void bindClickListeners() {
        bigCardView.setOnClickListener(this);
        bigCardView.setOnGiftBigCardClickListener(cardListener);
        rootView.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
    }

    protected GiftBigCardPresenter newPresenter() {
        return new GiftBigCardPresenter();
    }

    private void loadArguments() {
        Bundle bundle = getData();
        if (null != bundle) {
            userId = bundle.getLong(KEY_USER_ID);
            giftId = bundle.getLong(KEY_GIFT_ID);
            fromType = bundle.getInt(KEY_FROM_TYPE);
            if (giftId <= 0) {
                dismissDialog();
            } else {
                ((GiftBigCardPresenter) getPresenter()).loadBigCard(userId, giftId, fromType);
            }
        } else {
            dismissDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.LibraryAnimaAlpha);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_big_card_rotate) {
            // don't dismiss
            return;
        }
        onCardFlip();
    }

    private void startCardScaleDown() {
        if (isAnimationAllowed()) {
            if (cardScaleDown != null && !isAnimating) {
                if (lottieView != null && lottieView.i()) {
                    lottieView.j();
                    lottieView.setVisibility(View.GONE);
                }
                isAnimating = true;
                cardScaleDown.start();
            }
        } else {
            dismissDialog();
        }
    }

    private void onCardFlip() {
        if (bigCardView != null && bigCardView.isWakeInProgress()) {
            Logger.debug(TAG, "wake anim running...");
            // If the card is animating a wake effect, the whole card should not be tapped.
            return;
        }
        if (isAnimationAllowed()) {
            if (!isAnimating) {
                if (lottieView != null && lottieView.i()) {
                    lottieView.j();
                    lottieView.setVisibility(View.GONE);
                }
                isAnimating = true;
                startCardShrink();
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * Card shrink, fade out then dismiss
     */
    private void startCardShrink() {
        AnimatorSet shrinkAnimatorSet = new AnimatorSet();// shrink by size
        ObjectAnimator shrinkOnScaleX = ObjectAnimator.ofFloat(bigCardView, "scaleX", 1.0f, 0.3f);
        ObjectAnimator shrinkOnScaleY = ObjectAnimator.ofFloat(bigCardView, "scaleY", 1.0f, 0.3f);
        ObjectAnimator shrinkOnAlpha = ObjectAnimator.ofFloat(bigCardView, "alpha", 1.0f, 0.0f);//*fade*
        shrinkAnimatorSet.setDuration(400);
        shrinkAnimatorSet.playTogether(shrinkOnScaleX, shrinkOnScaleY, shrinkOnAlpha);
        shrinkAnimatorSet.start();
        shrinkAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOutShadow();
            }
        });
    }

    private void fadeOutShadow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowLayout, "alpha", 1f, 0).setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                dismissDialog();
            }
        });
        animator.start();
    }

    private void startFlipOut() {
        rotateLayout.startAnimation(flipOutAnimation);
    }

    private void initAnimations() {
        if (ActivityTracker.getInstance().getCurrentActivity() == null) {
            return;
        }
        flipInAnimation = new FlipAnimation(ActivityTracker.getInstance().getCurrentActivity(), 0, 360, bigCardView.getViewWidth() / 2.0f, bigCardView.getViewHeight() / 2.0f, 1f, true);
        flipInAnimation.setDuration(1000);
        flipInAnimation.setOnRotateListener(new FlipAnimation.FlipProgressListener() {
            @Override
            public void onRotate(float rotateAngle) {
                if (rotateAngle < 90) {// 0-90 show card
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        rotateBgView.setVisibility(View.INVISIBLE);
                        bigCardView.setVisibility(View.VISIBLE);
                    }
                } else if (rotateAngle >= 90 && rotateAngle <= 270) { // 90- 270 show rotateBgView
                    if (rotateBgView.getVisibility() != View.VISIBLE) {
                        rotateBgView.setVisibility(View.VISIBLE);
                        bigCardView.setVisibility(View.INVISIBLE);
                        //scale up rotateBgView and bigCardView
                        bigCardView.setScaleX(0.85f);
                        bigCardView.setScaleY(0.85f);
                        bgScaleUp.start();
                    }
                } else {// 270-360 show card
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        rotateBgView.setVisibility(View.INVISIBLE);
                        bigCardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        flipInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardScaleUp.start(); //begin to scale up card view
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //rotate bg pop out animation
        bgScaleUp = new AnimatorSet();
        ObjectAnimator animatorXPopOut = ObjectAnimator.ofFloat(rotateBgView, View.SCALE_X, 0.6f, 0.85f).setDuration(400);
        ObjectAnimator animatorYPopOut = ObjectAnimator.ofFloat(rotateBgView, View.SCALE_Y, 0.6f, 0.85f).setDuration(400);
        bgScaleUp.playTogether(animatorXPopOut, animatorYPopOut);

        cardScaleUp = new AnimatorSet();
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(bigCardView, View.SCALE_X, 0.85f, 1.0f).setDuration(300);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(bigCardView, View.SCALE_Y, 0.85f, 1.0f).setDuration(300);
        cardScaleUp.playTogether(scaleUpX, scaleUpY);
        cardScaleUp.setInterpolator(new DecelerateInterpolator());
        cardScaleUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });

        //card scale down, then start flip out
        cardScaleDown = new AnimatorSet();
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(bigCardView, View.SCALE_X, 1.0f, 0.85f).setDuration(300);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(bigCardView, View.SCALE_Y, 1.0f, 0.85f).setDuration(300);
        cardScaleDown.playTogether(scaleDownX, scaleDownY);
        cardScaleDown.setInterpolator(new DecelerateInterpolator());
        cardScaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startFlipOut();
            }
        });
        bgScaleDown = new AnimatorSet();
        ObjectAnimator animatorXScaleDown = ObjectAnimator.ofFloat(rotateBgView, View.SCALE_X, 0.85f, 0.6f).setDuration(400);
        ObjectAnimator animatorYScaleDown = ObjectAnimator.ofFloat(rotateBgView, View.SCALE_Y, 0.85f, 0.6f).setDuration(400);
        bgScaleDown.playTogether(animatorXScaleDown, animatorYScaleDown);

        flipOutAnimation = new FlipAnimation(ActivityTracker.getInstance().getCurrentActivity(), 360.0f, 0.0f, bigCardView.getViewWidth() / 2.0f, bigCardView.getViewHeight() / 2.0f, 1f, true);
        flipOutAnimation.setDuration(1000);
        flipOutAnimation.setFillAfter(true);
        flipOutAnimation.setOnRotateListener(new FlipAnimation.FlipProgressListener() {
            @Override
            public void onRotate(float rotateAngle) {
                if (rotateAngle > 270) {// 270-360 show card
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        rotateBgView.setVisibility(View.INVISIBLE);
                        bigCardView.setVisibility(View.VISIBLE);
                    }
                } else if (rotateAngle >= 90 && rotateAngle <= 270) { // 90- 270 show rotateBgView
                    if (rotateBgView.getVisibility() != View.VISIBLE) {
                        rotateBgView.setVisibility(View.VISIBLE);
                        bigCardView.setVisibility(View.INVISIBLE);
                        //bg scaleDown
                        bgScaleDown.start();
                    }
                } else {// 0-90 show card
                    if (bigCardView.getVisibility() != View.VISIBLE) {
                        bigCardView.setScaleX(0.6f);
                        bigCardView.setScaleY(0.6f);
                        rotateBgView.setVisibility(View.INVISIBLE);
                        bigCardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        flipOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startCardShrink();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * listen for back pressed
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCardFlip();
            handled = true;
        }
        return handled;
    }


    @Override
    public void showBigCard(DataPrinoLiaBigCard prinoLiaBigCard) {
        if (isDetached()) {
            // can not display card when fragment is detached.
            return;
        }

        if (null != bigCardView) {
            bigCardView.setAwakeEnabled(userId == 0 || userId == AccountManager.getInstance().getAccount().getUserId()).setData(prinoLiaBigCard);
            bigCardView.setVisibility(View.VISIBLE);
            initAnimations();
            if (isAnimationAllowed() && null != flipInAnimation) {
                isAnimating = true;

                bigCardView.setScaleX(0.0f);
                bigCardView.setScaleY(0.0f);

                AnimatorSet popInAnimator = new AnimatorSet();

                ObjectAnimator shrinkOnScaleX = ObjectAnimator.ofFloat(bigCardView, "scaleX", 0.0f, 0.6f);
                ObjectAnimator shrinkOnScaleY = ObjectAnimator.ofFloat(bigCardView, "scaleY", 0.0f, 0.6f);
                ObjectAnimator shrinkFadeIn = ObjectAnimator.ofFloat(bigCardView, "alpha", 0.0f, 1.0f);//*fade*
                popInAnimator.setDuration(500);
                popInAnimator.playTogether(shrinkOnScaleX, shrinkOnScaleY, shrinkFadeIn);
                popInAnimator.start();
                popInAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rotateLayout.startAnimation(flipInAnimation);
                        playLottieAnimation();
                    }

                });

            }
            DataPrinoLiaFrame rotateBgPic = prinoLiaBigCard.getRotateBgPic();
            if (rotateBgPic != null && rotateBgView != null) {
                ImageLoader.getInstance().display(rotateBgView, rotateBgPic.getMediumPicUrl()
                        , ImageOptions.create()
                        .placeholder(R.drawable.base_bg_gift_big_card_reverse)
                        .size(bigCardView.getViewWidth(), bigCardView.getViewHeight()));
            }
        }
        //数据展示成功，进行审美上报
        HashMap<String, String> params = new HashMap<>(1);
        params.put("fromType", String.valueOf(fromType));
        ((GiftBigCardPresenter) getPresenter()).reportDisplay(getContext(), params);
    }

    @Override
    public void dismissDialog() {
        if (null != getActivity() &&
                !getActivity().isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    private boolean isAnimationAllowed() {
        if (DeviceUtils.isAnimationDisabled()) {
            return false;
        } else {
            return true;
        }
    }

    private void playLottieAnimation() {
        if (lottieView == null || getContext() == null) {
            return;
        }
        lottieView.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lottieView.setSafeMode(true);
        }
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.setImageAssetsFolder(imageAssetsFolder);
        LottieCompositionFactory.c(getContext(), animationJsonFile)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(final LottieComposition composition) {
                        Logger.debug(TAG, "lottie composition loaded");
                        lottieView.setComposition(composition);
                        lottieView.a(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                Logger.debug(TAG, "onAnimationStart");
                            }

                            @Override
                            public void onAnimationResume(Animator animation) {
                                super.onAnimationResume(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Logger.debug(TAG, "onAnimationEnd");
                                lottieView.setVisibility(View.GONE);
                                lottieView.b(this);
                            }
                        });
                        lottieView.d();
                    }
                });
    }

    public void setCardParam(DataBigCardParam cardParam) {
        this.cardParam = cardParam;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bigCardView != null) {
            bigCardView.release();
        }
        cardListener = null;
    }

    /**
     * called when wake condition updated
     *
     * @param bUpdate T->update, F->set
     * @param condition
     */
    @Override
    public void updateWakeCondition(boolean bUpdate, DataGiftWakeCondition condition) {
        if (bigCardView != null && condition != null) {
            if (bUpdate) {
                bigCardView.updateWakeCondition(condition);
            } else {
                bigCardView.setGiftWakeCondition(condition);
            }
        }
    }

    @Override
    public void showWakeResult(DataGiftWake wake) {
        if (bigCardView != null) {
            bigCardView.onWakeSuccess(wake);
        }
    }

    /**
     * Handler for gift receive event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftEvent event) {
        if (event == null) {
            return;
        }
        if (bigCardView != null) {
            bigCardView.onGiftEvent(event.getType(), event.getValue());
        }
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public void resetCard() {
        if (bigCardView != null) {
            bigCardView.dismissWakeDialog();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }
}
