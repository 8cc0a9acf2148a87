/*
 * Shows an in-app reward screen where rows of reward text slide in over a Lottie animation, and
 * the screen then closes itself. Intent extras pick one of two modes. With server data, a gift
 * image animates in, and a tap on it asks RewardPresenter for the reward list, which comes back
 * through showRewardList. Without server data, the single reward string passed by the caller is
 * shown at once. The Lottie listeners drive the rest: at 45% progress the first row's animator
 * starts, each row's animator starts the next, and the end of the Lottie run schedules finish two
 * seconds later.
 */
package com.solrino.person.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.person.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.eventbus.EventBusHelper;
import events.RewardEvent;
import app.log.AppLogger;

/**
 * @Description: APP内部奖励展示
 */
public class RewardActivity extends BaseMVPActivity<RewardPresenter> implements RewardView, View.OnClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    public static final String TAG_PAGE_ID = "Android_RewardActivity";
    private static final String TAG = "RewardActivity";

    /**
     * Extra read by initData. When it is absent it counts as true, so callers of launchForGiftPack
     * get the gift-image flow.
     */
    public static final String KEY_IS_NEED_SERVER_DATA = "is_need_server_data";
    /**
     * Extra holding the one reward line shown when server data is not needed.
     */
    public static final String KEY_REWARD_STR = "reward_str";
    /**
     * 根布局
     */
    private RelativeLayout rootLayout;
    /**
     * 点击领取的文本
     */
    private TextView rewardText;
    /**
     * 动画资源
     */
    private LottieAnimationView lottieView;
    /**
     * 礼包内容
     */
    private LinearLayout containerLayout;
    /**
     * 礼包图片
     */
    private ImageView giftImage;

    /**
     * One animator per inflated reward row, in the same order as containerLayout's children, so
     * index i here drives child i there.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();

    /**
     * Set once the first row's animator has been started from onAnimationUpdate, so later Lottie
     * frames past 45% don't restart it.
     */
    boolean animationStarted = false;
    /**
     * True between the Lottie animation's start and end callbacks. While it is true, taps on the
     * root view don't close the screen.
     */
    boolean isLottieRunning = false;

    /**
     * 是否需要请求服务数据初始化界面，还是直接采用客户端生成的占位
     */
    private boolean needServerData;

    private String rewardStr;

    /**
     * Pack type sent with the reward request. It stays 0 unless the launch extra carries a
     * non-zero value.
     */
    private int giftPackType;

    /**
     * Starts the server-data flow for the given pack type. No KEY_IS_NEED_SERVER_DATA extra is
     * set, so initData treats it as true.
     */
    public static void launchForGiftPack(Context context, int packType) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra("giftPackType", packType);
        context.startActivity(intent);
    }

    /**
     * Passing false with a reward string shows that string directly, with no network call.
     */
    public static void launchWithServerData(Context context, boolean isNeedServerData, String rewardStr) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra(KEY_IS_NEED_SERVER_DATA, isNeedServerData);
        intent.putExtra(KEY_REWARD_STR, rewardStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward);
        // initView must run first, because initData uses the views it looks up and may call
        // showRewardList right away.
        initView();
        initData();
    }

    private void initData() {

        if(getData() != null){
            int giftPackType_ = getData().getInt("giftPackType");
            needServerData = getData().getBoolean(KEY_IS_NEED_SERVER_DATA, true);
            rewardStr = getData().getString(KEY_REWARD_STR);
            // A zero from the bundle, which is also what getInt returns for a missing key, leaves
            // the field unchanged.
            if(giftPackType_ != 0){
                giftPackType = giftPackType_;
            }
        }
        // Local mode hides the gift image and claim text and wraps the caller's string in a
        // one-item list, e.g. "x" becomes ["x"], so the same row and Lottie path is used.
        if (!needServerData) {
            giftImage.setVisibility(View.INVISIBLE);
            rewardText.setVisibility(View.INVISIBLE);
            ArrayList<String> rewardList = new ArrayList<>();
            rewardList.add(rewardStr);
            showRewardList(rewardList);
        } else {
            // Server mode only plays the gift entrance animation here. The rewards arrive after
            // the user taps the gift image.
            Animation rewardPackageAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_gift_package_in);
            giftImage.startAnimation(rewardPackageAnimation);
        }
    }

    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        rewardText = (TextView) findViewById(R.id.tv_wards);
        lottieView = (LottieAnimationView) findViewById(R.id.lav_awards);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        giftImage = (ImageView) findViewById(R.id.iv_gift);
        rootLayout.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        // Loads the animation from the asset file and its images from the asset folder. This
        // activity listens to both frame updates and lifecycle events.
        lottieView.setAnimation("reward.json");
        lottieView.setImageAssetsFolder("reward_images");
        lottieView.addAnimatorUpdateListener(this);
        lottieView.addAnimatorListener(this);
    }

    @Override
    protected RewardPresenter createPresenter() {
        return new RewardPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * 播放奖励动画
     */
    private void playLottieAnimation() {
        // Skips a second start while the animation is already playing.
        if (null != lottieView && !lottieView.isAnimating()) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
        }
    }

    @Override
    public void showRewardList(List<String> rewardList) {
        // A null or empty list does nothing: no rows, no Lottie and no event.
        if (null != rewardList && rewardList.size() > 0) {
            // Reverses the caller's list in place, so the last string becomes the first row and
            // animates first.
            Collections.reverse(rewardList);
            for (int i = 0; i < rewardList.size(); i++) {
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.layout_gift_package_content, null);
                TextView rewardContent = (TextView) view.findViewById(R.id.tv_gift_package_content);
                rewardContent.setText(rewardList.get(i));
                // Each row slides up from 100 px below its place while fading from transparent to
                // opaque over 450 ms.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 100F, 0F);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(450);
                animatorSet.play(translationY).with(alpha);
                // Every row but the last chains to the next: when row i finishes, it makes child
                // i+1 visible and starts set i+1. For three rows the order is 0, 1, 2, and row 2
                // ends the chain.
                if (i < rewardList.size() - 1) {
                    final int index = i;
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            containerLayout.getChildAt(index + 1).setVisibility(View.VISIBLE);
                            animatorSets.get(index + 1).start();
                        }
                    });
                }
                animatorSets.add(animatorSet);
                // Rows are added hidden and become visible only as the chain reaches them.
                view.setVisibility(View.INVISIBLE);
                containerLayout.addView(view);
            }
            // In server mode the claim text fades out and keeps its end state through fillAfter,
            // and the gift image is hidden.
            if (needServerData) {
                Animation rewardTextAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_gift_package_text_out);
                rewardTextAnimation.setFillAfter(true);
                rewardText.startAnimation(rewardTextAnimation);
                giftImage.setVisibility(View.INVISIBLE);
            }
            playLottieAnimation();
            // The event is sticky, so subscribers that register later still receive it.
            EventBusHelper.postSticky(new RewardEvent());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses no enter animation for the next screen and fades this one out.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        AppLogger.common(TAG, "onLottieAnimationCancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppLogger.common(TAG, "onLottieAnimationEnd");
        isLottieRunning = false;
        // Closes the screen two seconds after the Lottie animation ends.
        lottieView.postDelayed(finishRunnable, 2000);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        AppLogger.common(TAG, "onLottieAnimationRepeat");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AppLogger.common(TAG, "onLottieAnimationStart");
        isLottieRunning = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Converts progress to a percent. From fraction 0.45 (45) on, the container and its first
        // row are made visible and the first row's animator starts, which then drives the rest of
        // the chain.
        float percent = animation.getAnimatedFraction() * 100;
        if (percent >= 45 && !animationStarted) {
            if (null != containerLayout) {
                containerLayout.setVisibility(View.VISIBLE);
                View childAt = containerLayout.getChildAt(0);
                if (null != childAt) {
                    childAt.setVisibility(View.VISIBLE);
                }
            }
            // animationStarted is set only when a set exists, so rows that arrive after 45% still
            // start on the next frame.
            if (animatorSets.size() > 0 && null != animatorSets.get(0)) {
                animatorSets.get(0).start();
                animationStarted = true;
            }
        }
    }

    /**
     * Posted by onAnimationEnd to close the screen.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.rootView) {
            // Taps on the background close the screen only while Lottie isn't playing.
            if (!isLottieRunning) {
                finish();
            }
        } else if (viewId == R.id.iv_gift) {
            // Tapping the gift fetches the rewards, and the reply lands in showRewardList.
            getPresenter().requestReward(giftPackType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rootLayout.removeCallbacks(finishRunnable);
    }
}
