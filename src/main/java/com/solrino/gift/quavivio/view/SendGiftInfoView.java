/*
 * Shows who sent a big gift, to whom, the gift name and its count over a big-gift animation, with
 * special count styles for three kinds of goods. setData does the first binding: it fades the view
 * in, fills the sender row and tips text, picks one of four count styles (hidden-count, awake,
 * collect or a plain "x" count), and shows or hides the grade stars. showGift handles later hits:
 * it rebinds the sender row at a position, updates the count in the matching style and pops the
 * count view. The hidden-count style keeps state across calls (hasShownNum, digitCount,
 * preDrawDone), so its entrance runs once and its background widens only as the number of digits
 * grows. Animators kept in fields are cancelled when the view is detached.
 */
package com.solrino.gift.quavivio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.panel.hit.BigGiftDoubleHitBaseFragment;
import com.solrino.gift.show.view.BatterParticleView;
import com.solrino.gift.show.view.CustomGiftNumLinearLayout;
import com.solrino.gift.show.view.GiftKnifeFrameLayout;
import com.solrino.giftmodule.R;
import com.solrino.res.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * 大礼物动效播放时，礼物与发送人的信息展示
 */
public class SendGiftInfoView extends ConstraintLayout {

    private static final String TAG = "SendGiftInfoView";
    /**
     * Key prefixes handed to numLayout.setData, one for each styled count: hidden count, awake and
     * (below) collect.
     */
    private static final String LIVE_NUM_KEY_PREFIX = "live_num_";
    private static final String LIVE_AWAKE_NUM_KEY_PREFIX = "live_awake_num_";
    private DataGoods goods;

    private CustomGiftNumLinearLayout numLayout;
    public ImageView closeIcon;
    private TextView tipsText;
    private SendUserInfoView userInfoView;
    private TextView nameText;
    private TextView countText;
    private ImageView specialCountBg;
    private GiftKnifeFrameLayout hiddenCountBg;
    private GiftGradeStarView gradeStar;

    /**
     * Estimated pixel width of the tips text, set in setData and read by moveHiddenCountLeft to
     * place the hidden count background.
     */
    private int textWidth;
    /**
     * False until the first showHiddenCount call; it gates the one-time entrance and decides
     * whether the particle animation waits 300 ms.
     */
    private boolean hasShownNum;
    /**
     * End value of the particle animator: 80 dp converted to pixels, resolved when the view is
     * constructed.
     */
    private final int particleWidth = DensityUtils.dip2px(getContext(), 80);
    public static final int ANIM_DURATION_MS = 500;
    /**
     * Last count passed to setData or showGift.
     */
    private int giftCount;

    /**
     * countAnimSet is the pop set and popAnimSet wraps it; hitAnimSet is the shake, and
     * hitAnimators holds the shake's child animators, built on the first shake and replayed by
     * each later one.
     */
    private AnimatorSet countAnimSet;
    private AnimatorSet hitAnimSet;
    private AnimatorSet popAnimSet;
    private List<Animator> hitAnimators;

    private ImageView stampImage;

    private static final String LIVE_COLLECT_NUM_KEY_PREFIX = "live_collect_num_";

    public SendGiftInfoView(@NonNull Context context) {
        this(context, null);
    }

    public SendGiftInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendGiftInfoView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * 强弹跳效果 (使用 ObjectAnimator 实现)
     * @param target 要执行弹跳的 View
     */
    private void playScaleBounce(View target) {
        // 使用 ObjectAnimator 实现强弹跳效果
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 2.5f, 1.5f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 2.5f, 1.5f, 0.8f, 1f);

        // 设置补间动画
        AnimatorSet set = new AnimatorSet();
        // Both axes shrink from 2.5x through 1.5x and 0.8x back to 1x over one second; the set is
        // not kept in a field, so onDetachedFromWindow does not reach it.
        set.setDuration(1000); // 设置动画持续时长
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    /**
     * 播放击打震动动画
     */
    private void playHitShake() {
        // end() jumps the previous shake to its final values before cancel(), so the new shake
        // starts from the resting scale, offset and alpha.
        if (hitAnimSet != null) {
            hitAnimSet.end();
            hitAnimSet.cancel();
        }

        // Shake: scale 0.8->0.94->0.8, translationX +17dp and back, alpha 1->0.5->1
        hitAnimSet = new AnimatorSet();
        // The four animators are created on the first call only; later calls replay the same list,
        // so the translationX values read here stay as they were at that first call.
        if (hitAnimators == null) {
            hitAnimators = new ArrayList<>();
            ObjectAnimator scaleX =
                    ObjectAnimator.ofFloat(hiddenCountBg, "scaleX", 0.8f, 0.94f, 0.8f);
            ObjectAnimator scaleY =
                    ObjectAnimator.ofFloat(hiddenCountBg, "scaleY", 0.8f, 0.94f, 0.8f);
            hitAnimators.add(scaleX);
            hitAnimators.add(scaleY);
            // Slides from the background's current translationX to this view's translationX plus
            // 17 dp, then back to the start value.
            ObjectAnimator slideLeft =
                    ObjectAnimator.ofFloat(
                            hiddenCountBg,
                            "translationX",
                            hiddenCountBg.getTranslationX(),
                            SendGiftInfoView.this.getTranslationX()
                                    + DensityUtils.dip2px(getContext(), 17),
                            hiddenCountBg.getTranslationX());
            hitAnimators.add(slideLeft);
            ObjectAnimator alpha =
                    ObjectAnimator.ofFloat(hiddenCountBg, "alpha", 1f, 0.5f, 1f);
            hitAnimators.add(alpha);
        }
        // The set's 500 ms duration overrides the duration of every child animator.
        hitAnimSet.setDuration(500);
        hitAnimSet.playTogether(hitAnimators);
        hitAnimSet.start();
    }

    private void fadeInView() {

        // Fades the whole view from transparent to opaque over one second; it runs on each
        // accepted setData call.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        alpha.setDuration(1000); // 动画时长 1秒
        alpha.start();
    }

    private void initViews(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so the findViewById lookups below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.send_gift_info_layout, this, true);
        userInfoView = findViewById(R.id.send_user_info);
        tipsText = findViewById(R.id.tv_send_big_gift_tips);
        nameText = findViewById(R.id.tv_gift_name);
        closeIcon = findViewById(R.id.iv_close);
        countText = findViewById(R.id.tv_gift_count);

        numLayout = findViewById(R.id.custom_show_num);
        specialCountBg = findViewById(R.id.iv_gift_special_count_bg);
        hiddenCountBg = findViewById(R.id.fl_gift_hidden_count_bg);
        // particleView is declared further down, beside the particle animator that drives it.
        particleView = findViewById(R.id.batter_particle_view);
        gradeStar = findViewById(R.id.layout_gift_grade);
        stampImage = findViewById(R.id.iv_gift_stamp_label);
    }

    public void setData(GiftAnimPlayDataGoods giftAnimPlayData, DataGoods playGiftAnimData, int giftCount) {
        // A null or empty group returns before anything changes, so the view is neither faded in
        // nor rebound.
        if (giftAnimPlayData == null || giftAnimPlayData.getGiftGoodsSize() <= 0) {
            AppLogger.videoInfo(TAG, "setData() giftAnimPlayData is null, return");
            return;
        }

        if (playGiftAnimData == null) {
            AppLogger.videoInfo(TAG, "setData() playGiftAnimData is null, return");
            return;
        }
        // goods is kept in a field for the count helpers and for later showGift calls.
        goods = playGiftAnimData;
        fadeInView();
        userInfoView.setData(giftAnimPlayData);

        // An empty receiver name falls back to a string resource.
        String anchorName = goods.getGiftReceiverName();
        if (TextUtils.isEmpty(anchorName)) {
            anchorName = StringResUtil.getString(R.string.sub_title_anchor);
        }
        String showTips =
                StringResUtil.getString(R.string.live_gift_send_a)
                        + anchorName;
        // The flag chooses the word order: the send phrase before the receiver name when set, the
        // name first otherwise.
        if (!FeatureFlags.sendTextFirst) {
            showTips = anchorName + StringResUtil.getString(R.string.live_gift_send_a);
        }
        tipsText.setText(showTips);
        nameText.setText(goods.getName());
        this.giftCount = giftCount;

        // Width is estimated at 15 dp per character, e.g. 8 characters give dip2pxFloat(120). It
        // must be set before the showHiddenCount call below, whose first run reads it in
        // moveHiddenCountLeft.
        if (!TextUtils.isEmpty(showTips)) {
            textWidth = (int) DensityUtils.dip2pxFloat(getContext(),
                    15 * showTips.length());
        }

        // The order of checks decides the style: goods passing isChangeUi take the hidden count
        // even if they also match awake or collect. setData passes needSlideIn true so the awake
        // and collect entrances run.
        if (BigGiftDoubleHitBaseFragment.isChangeUi(goods)) {
            showHiddenCount(this.giftCount);
        } else if (goods.isGoodsEnableAwakeStyle()) {
            showAwakeInfo(this.giftCount, true);
        } else if (goods.isCollectGiftGoodsCollectType()) {
            showCollectInfo(this.giftCount, true);
        } else {
            String showCount = "x" + this.giftCount;
            countText.setText(showCount);
        }

        // Grade stars show only when the group holds exactly one goods with a level above 0;
        // otherwise they are removed from layout.
        DataGoodsLevelResp giftLevel = goods.getGoodsLevelResp();
        if (giftAnimPlayData.getGiftGoodsSize() == 1
                && giftLevel != null
                && giftLevel.getLevel() > 0) {
            gradeStar.setVisibility(VISIBLE);
            gradeStar.getConfig()
                    .setCurrentLevel(giftLevel.getLevel())
                    .setMaxLevel(giftLevel.getMaxLevel())
                    .setAwake(goods.isGoodsAwakened())
                    .apply();
        } else {
            gradeStar.setVisibility(View.GONE);
        }
    }

    /**
     * Called for later hits after setData: replaces count and goods, rebinds the sender row at
     * position, redraws the count with needSlideIn false and pops numLayout, or countText in the
     * plain style.
     */
    public void showGift(GiftAnimPlayDataGoods giftAnimPlayData,  DataGoods playGiftAnimData, int position, int giftCount) {
        this.giftCount = giftCount;
        goods = playGiftAnimData;
        userInfoView.bindGoods(giftAnimPlayData, position);
        if (BigGiftDoubleHitBaseFragment.isChangeUi(goods)) {
            showHiddenCount(this.giftCount);
            playPopAnim(numLayout);
        } else if (goods.isGoodsEnableAwakeStyle()) {
            showAwakeInfo(this.giftCount, false);
            playPopAnim(numLayout);
        } else if (goods.isCollectGiftGoods() && goods.isCollectGiftGoodsCollectType()) {
            showCollectInfo(this.giftCount, false);
            playPopAnim(numLayout);
        } else {
            String showCount = "x" + this.giftCount;
            countText.setText(showCount);
            playPopAnim(countText);
        }
    }

    /**
     * One-time entrance on the first call: hides the other count views, sizes the digit children
     * (first 30 by 27, the rest 26 by 38, margin -8), tints the name, places the background,
     * starts the knife slide and bounces the stamp.
     */
    private void showHiddenCount(int count) {
        if (!hasShownNum) {
            countText.setVisibility(View.GONE);
            specialCountBg.setVisibility(View.INVISIBLE);
            hiddenCountBg.setVisibility(View.VISIBLE);
            numLayout.setChildViewMarginLeft(-8);
            numLayout.setFirstChildViewWidth(30);
            numLayout.setFirstChildViewHeight(27);
            numLayout.setChildViewWidthFromSecond(26);
            numLayout.setChildViewHeightFromSecond(38);
            numLayout.setVisibility(View.VISIBLE);
            setNameTextColor(getResources().getColor(R.color.color_B6A6FF));
            moveHiddenCountLeft();
            startKnifeSlide();
            stampImage.setVisibility(View.VISIBLE);
            stampImage.setBackgroundResource(R.drawable.gift_hidden_stamp);
            playScaleBounce(stampImage);
        }
        // Runs on every call: widens the background by 25 dp per added digit, sets the "x" count
        // text, shakes it and replays the particles.
        updateDigitWidth(count, DensityUtils.dip2px(getContext(), 25));
        numLayout.setData("x" + count, LIVE_NUM_KEY_PREFIX);
        playHitShake();
        // hasShownNum is passed before it is set, so on the first call plusNum is false and the
        // particles wait 300 ms, the same delay as the knife slide; later hits start them at once.
        playParticleAnim(hasShownNum);
        hasShownNum = true;
    }

    /**
     * needSlideIn is true only from setData: it swaps in the awake background and stamp, tints the
     * name, slides the background in, bounces the stamp and sizes the digit children. The count
     * text is updated on every call.
     */
    private void showAwakeInfo(int awakeSum, boolean needSlideIn) {
        if (needSlideIn) {
            countText.setVisibility(View.GONE);
            hiddenCountBg.setVisibility(View.INVISIBLE);
            specialCountBg.setVisibility(View.VISIBLE);
            specialCountBg.setBackgroundResource(R.drawable.gift_awake_double_info_bg);
            stampImage.setVisibility(View.VISIBLE);
            stampImage.setBackgroundResource(R.drawable.gift_awaked_stamp);
            setNameTextColor(getResources().getColor(R.color.gift_color_D2F6FF));
            slideInSpecialBg(specialCountBg);
            playScaleBounce(stampImage);

            numLayout.setChildViewMarginLeft(-8);
            numLayout.setFirstChildViewWidth(30);
            numLayout.setFirstChildViewHeight(27);
            numLayout.setChildViewWidthFromSecond(26);
            numLayout.setChildViewHeightFromSecond(38);
            numLayout.setVisibility(View.VISIBLE);
        }
        numLayout.setData("x" + awakeSum, LIVE_AWAKE_NUM_KEY_PREFIX);
    }

    /**
     * Same flow as showAwakeInfo, with the collection background, stamp, name color and key
     * prefix.
     */
    private void showCollectInfo(int collectSum, boolean needSlideIn) {
        if (needSlideIn) {
            countText.setVisibility(View.GONE);
            hiddenCountBg.setVisibility(View.INVISIBLE);
            specialCountBg.setVisibility(View.VISIBLE);
            specialCountBg.setBackgroundResource(R.drawable.gift_collection_double_info_bg);
            stampImage.setVisibility(View.VISIBLE);
            stampImage.setBackgroundResource(R.drawable.gift_collect_stamp);
            setNameTextColor(getResources().getColor(R.color.gift_color_FBDDCD));
            slideInSpecialBg(specialCountBg);
            playScaleBounce(stampImage);

            numLayout.setChildViewMarginLeft(-8);
            numLayout.setFirstChildViewWidth(30);
            numLayout.setFirstChildViewHeight(27);
            numLayout.setChildViewWidthFromSecond(26);
            numLayout.setChildViewHeightFromSecond(38);
            numLayout.setVisibility(View.VISIBLE);
        }
        numLayout.setData("x" + collectSum, LIVE_COLLECT_NUM_KEY_PREFIX);
    }

    /**
     * 播放数字弹跳动画
     * @param target
     */
    private void playPopAnim(View target) {
        // Listeners are removed before end() and cancel(), so the previous pop jumps to scale 1
        // without notifying anyone.
        if (countAnimSet != null) {
            countAnimSet.removeAllListeners();
            countAnimSet.end();
            countAnimSet.cancel();
        }

        // Pop: scale 1->1.5->0.8->1, alpha 1, duration 500ms, linear
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.5f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.5f, 0.8f, 1f);
        // With a single value, ObjectAnimator animates alpha from its current value to 1, so a
        // target left transparent becomes visible again.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f);

        // 设置补间动画
        countAnimSet = new AnimatorSet();
        countAnimSet.setDuration(500);
        countAnimSet.setInterpolator(new LinearInterpolator());
        countAnimSet.playTogether(scaleX, scaleY, alpha);

        // popAnimSet only wraps countAnimSet; both fields are cleared in onDetachedFromWindow.
        popAnimSet = new AnimatorSet();
        popAnimSet.play(countAnimSet);
        popAnimSet.start();
    }
    
    /**
     * particleAnimator drives particleView; slideAnimator drives the knife expansion.
     */
    private ValueAnimator particleAnimator;
    private BatterParticleView particleView;

    private ValueAnimator slideAnimator;
    /**
     * The knife animates up to 188 dp, plus 27 dp of further progress once that width is reached.
     */
    private final int knifeMaxWidth = DensityUtils.dip2px(getContext(), 188);
    private final int knifeExtraWidth = DensityUtils.dip2px(getContext(), 27);

    /**
     * 启动刀形展开动画
     */
    public void startKnifeSlide() {
        // Runs from 0 to 215 dp in pixels. Each update passes min(value, knifeMaxWidth) and the
        // raw value, so the first argument stops at 188 dp while the second keeps rising through
        // the last 27 dp; e.g. a value of 200 dp gives (188 dp, 200 dp).
        ValueAnimator animator = ValueAnimator.ofInt(0, knifeMaxWidth + knifeExtraWidth);
        // The field holds the latest slide so onDetachedFromWindow can cancel it.
        this.slideAnimator = animator;

        if (slideAnimator != null) {
            slideAnimator.setDuration(500); // 0.5秒 0.5 seconds
            slideAnimator.setInterpolator(new LinearInterpolator());
            slideAnimator.setRepeatCount(0);
            // With the 300 ms delay, the slide finishes about 800 ms after the call.
            slideAnimator.setStartDelay(300); // 300毫秒延迟
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    int currentValue = Math.min(value, knifeMaxWidth);
                    // 将动画数值应用到视图
                    if (hiddenCountBg != null) {
                        hiddenCountBg.onSizeChanged(currentValue, value);
                    }
                }
            });

            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    if (hiddenCountBg != null) {
                        hiddenCountBg.onReset();
                    }

                }
            });
            // 启动动画
            slideAnimator.start();
        }
    }

    /**
     * Widens only when the count gains digits beyond digitCount, which starts at 1. E.g. 9 to 10:
     * length 2 exceeds 1, so the background grows by one addWidth and digitCount becomes 2; later
     * drops to fewer digits never shrink it.
     */
    private void updateDigitWidth(final int currentCount, final int addWidth) {
        final String s = String.valueOf(currentCount);
        // 根据数字位数计算宽度
        // Calculate width from the number of digits
        // 只有位数增加时才会扩大
        // Only expands when the number of digits grows
        final int length = s.length();
        if (length > digitCount) {
            final int increaseLength = length - digitCount;
            digitCount = length;
            // Add PreDrawListener to handle layout expansion
            if (!preDrawDone) {
                final ViewTreeObserver.OnPreDrawListener preDrawListener =
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Mark that the first pre-draw has happened
                                preDrawDone = true;

                                // increaseLength is captured when the listener is created, so the
                                // width added matches the digits gained at that call.
                                expandHiddenCount(increaseLength * addWidth);
                                // Remove the listener after the first pre-draw
                                hiddenCountBg.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        };

                // Add the listener once
                hiddenCountBg.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            } else {
                expandHiddenCount(increaseLength * addWidth);
            }
        }
    }

    /**
     * Left margin is the estimated tips width minus 16 dp, e.g. tips of 90 dp give 74 dp.
     */
    private void moveHiddenCountLeft() {
        ConstraintLayout.LayoutParams lay =
                (ConstraintLayout.LayoutParams) hiddenCountBg.getLayoutParams();
        lay.leftMargin =
                textWidth - DensityUtils.dip2px(getContext(), 16);
        hiddenCountBg.setLayoutParams(lay);
    }

    private void setNameTextColor(int color) {
        nameText.setTextColor(color);
    }

    /**
     * 扩大隐藏数量背景的宽度，并向左偏移
     * @param addW
     */
    private void expandHiddenCount(int addW) {
        // Calculate current total layout width
        // 计算当前总布局 宽度
        if (hiddenCountBg != null) {
            // Width grows by addW, while the left margin shrinks by 30% of addW,
            // truncated to int. For example, addW 50 moves it 15 px left. extendRight then
            // receives the same addW.
            final ConstraintLayout.LayoutParams lay = (ConstraintLayout.LayoutParams) hiddenCountBg.getLayoutParams();
            // getWidth is the laid-out width, which is why the first expansion is deferred to a
            // pre-draw.
            final int currentTotalWidth = hiddenCountBg.getWidth();

            // Set external size
            // 设置外侧尺寸 Set external dimensions
            lay.width = currentTotalWidth + addW;
            // When the width expands towards the left, as the leftMargin decreases, the right side also moves left, balancing with the length width expansion
            // 宽度向左扩大的时候，随着 leftMargin 减小，右侧也要往左走，与length宽度扩大平衡
            lay.leftMargin -= addW * 0.3f;
            hiddenCountBg.setLayoutParams(lay);

            hiddenCountBg.extendRight(addW);
        }
    }

    // Set once the first pre-draw of the hidden count background has expanded it
    // 首次预绘制完成并扩大后置为 true
    private boolean preDrawDone = false;

    // Number of digits the hidden count background is currently sized for
    private int digitCount = 1;

    /**
     * Slides the background from -50 px past 30 px to rest over one second while fading it in over
     * the first 500 ms; the set is not kept in a field.
     */
    private void slideInSpecialBg(View targetView) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(targetView, "translationX", -50f, 30f, 0f);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f);

        anim1.setDuration(1000);
        anim2.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2);
        set.start();
    }

    /**
     * 播放粒子动画
     */
    private void playParticleAnim(boolean plusNum) {
        // Made visible on first use and left visible afterwards.
        if (particleView.getVisibility() != View.VISIBLE) {
            particleView.setVisibility(View.VISIBLE);
        }
        // Cancelling the previous run lets each hit restart the particles from 0.
        if (particleAnimator != null) {
            particleAnimator.cancel();
            particleAnimator = null;
        }

        // 仅在没有保留的动画时新建并启动
        if (particleAnimator == null) {
            // Animates from 0 to particleWidth over 700 ms, passing each value to updateParticles.
            particleAnimator = ValueAnimator.ofInt(0, particleWidth);

            if (particleAnimator != null) {
                // 设置动画时长
                particleAnimator.setDuration(700);
                // 设置线性插值器
                particleAnimator.setInterpolator(new LinearInterpolator());
                particleAnimator.setRepeatCount(0);
                // The delay applies only when plusNum is false, which is the first hidden-count
                // call.
                if (!plusNum) {
                    particleAnimator.setStartDelay(300);// 300毫秒延迟
                }
                // Particles are prepared before the listeners are attached and the animator
                // starts.
                particleView.prepareParticles();
                particleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        if (particleView != null) {
                            particleView.updateParticles(animatedValue);
                        }
                    }
                });

                // 添加生命周期监听
                particleAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Inside the listener, this is the listener instance, not the view.
                        Log.d(TAG, "show BatterParticle Anim onAnimationStart this [" + this);
                        if (particleView != null) {
                            particleView.startParticles();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A ValueAnimator that is cancelled after starting is still followed by
                        // onAnimationEnd, so stopParticles runs there too.
                        Log.d(TAG, "show BatterParticle Anim onAnimationEnd this [" + this);
                        if (particleView != null) {
                            particleView.stopParticles();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        Log.d(TAG, "show BatterParticle Anim onAnimationCancel this [" + this);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                particleAnimator.start();
            }
        }
    }

    /**
     * Cleanup
     */
    @Override
    protected void onDetachedFromWindow() {
        // Cancels each animator kept in a field and drops its listeners so no callback runs after
        // detach; animators from playScaleBounce, fadeInView and slideInSpecialBg are not kept and
        // are not touched here.
        super.onDetachedFromWindow();

        // 1. Stop and clean popAnimSet
        if (popAnimSet != null) {
            if (popAnimSet.isRunning()) {
                popAnimSet.cancel();
            }
            popAnimSet.removeAllListeners();
            popAnimSet = null;
        }

        // 1. Stop and clean countAnimSet
        if (countAnimSet != null) {
            if (countAnimSet.isRunning()) {
                countAnimSet.cancel();
            }
            countAnimSet.removeAllListeners();
            countAnimSet = null;
        }

        if (hitAnimSet != null) {
            if (hitAnimSet.isRunning()) {
                hitAnimSet.cancel();
            }
            hitAnimSet.removeAllListeners();
            hitAnimSet = null;
        }

        // 2. Stop and clean particleAnimator
        if (particleAnimator != null) {
            if (particleAnimator.isRunning()) {
                particleAnimator.cancel();
            }
            // ValueAnimator keeps update listeners apart from Animator listeners, so both lists
            // are cleared.
            particleAnimator.removeAllUpdateListeners();
            particleAnimator.removeAllListeners();
            particleAnimator = null;
        }

        if (slideAnimator != null) {
            if (slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.removeAllListeners();
            slideAnimator = null;
        }
    }
}
