package com.solrino.room.gift.drawcard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.solrino.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽卡动画：入场、洗牌、选中、翻牌、十连抽发牌和结束揭晓时用到的动画
 */
public class DrawSmallCardAnimator {

    // 翻牌时长
    private static final long FLIP_DURATION = 1000L;
    // 翻牌后停留时长
    private static final long STAY_DURATION = 1500L;

    private static final long ENTER_DURATION = 500L;
    private static final long SHUFFLE_DURATION = 300L;
    private static final long LIGHT_DURATION = 600L;
    private static final long DEAL_DURATION = 400L;
    private static final long REVEAL_DURATION = 500L;

    public long getFlipDuration() {
        return FLIP_DURATION;
    }

    public long getStayDuration() {
        return STAY_DURATION;
    }

    /**
     * 翻牌：scaleX 从 1 缩到 0 再展开到 1，卡片视图在缩到阈值以下时换成正面
     */
    public ValueAnimator createRotateAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f, 1f);
        animator.setDuration(FLIP_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * 选中框呼吸闪烁，直到视图取消
     */
    public ObjectAnimator createSelectedAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f, 1f);
        animator.setDuration(1200L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public ObjectAnimator alphaAnim(View view, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(duration);
        return animator;
    }

    public ObjectAnimator appearAnim(View view, long duration) {
        return alphaAnim(view, duration, 0f, 1f);
    }

    /**
     * 洗牌图标转一圈并淡出
     */
    public ObjectAnimator shuffleIconOutAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        animator.setDuration(SHUFFLE_DURATION);
        return animator;
    }

    /**
     * 新模式的牌背从小放大并显现
     */
    public AnimatorSet shuffleCardsInAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f));
        set.setDuration(SHUFFLE_DURATION * 2);
        return set;
    }

    /**
     * 旧模式的牌背淡出
     */
    public ObjectAnimator shuffleCardsOutAnim(View view) {
        return alphaAnim(view, SHUFFLE_DURATION * 2, 1f, 0f);
    }

    public ObjectAnimator cardBgEnterAnim(View view) {
        return alphaAnim(view, ENTER_DURATION, 0f, 1f);
    }

    public ObjectAnimator triangleEnterAnim(View view) {
        ObjectAnimator animator = alphaAnim(view, ENTER_DURATION, 0f, 1f);
        animator.setStartDelay(ENTER_DURATION / 2);
        return animator;
    }

    /**
     * 卡片从下方升起并显现
     */
    public ObjectAnimator cardEnterAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getHeight() / 2f, 0f));
        animator.setDuration(ENTER_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 选中的卡片放大
     */
    public Animator selectedCardAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f));
        set.setDuration(DEAL_DURATION);
        return set;
    }

    /**
     * 光效显现并旋转
     */
    public AnimatorSet lightAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 90f));
        set.setDuration(LIGHT_DURATION);
        return set;
    }

    /**
     * 光效继续旋转并淡出
     */
    public AnimatorSet endLightAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.ROTATION, 90f, 180f));
        set.setDuration(REVEAL_DURATION);
        return set;
    }

    /**
     * 单抽揭晓：卡片上移并放大
     */
    public AnimatorSet singleCardScaleAnim(Context context, View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -DensityUtils.dip2px(context, 40.0F)),
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 1.5f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 1.5f));
        set.setDuration(LIGHT_DURATION);
        return set;
    }

    /**
     * 十连抽揭晓：卡片原地放大
     */
    public AnimatorSet cardScaleAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 1.5f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 1.5f));
        set.setDuration(LIGHT_DURATION);
        return set;
    }

    /**
     * 揭晓的卡片缩小淡出
     */
    public AnimatorSet randomCardAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.5f, 0.5f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.5f, 0.5f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(REVEAL_DURATION);
        return set;
    }

    /**
     * 其余视图一起淡出
     */
    public AnimatorSet alphaHideAnim(View... views) {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(LIGHT_DURATION / 2);
        return set;
    }

    public AnimatorSet bgAlphaAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f));
        set.setDuration(REVEAL_DURATION);
        return set;
    }

    /**
     * 十连抽：选中的卡片缩小淡出
     */
    public AnimatorSet fadeOutSelectedAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0.5f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 0.5f));
        set.setDuration(DEAL_DURATION);
        return set;
    }

    /**
     * 十连抽发牌：第 i 张卡从中心移到 positions[i] 的 {x, y} 偏移，依次显现
     */
    public AnimatorSet showSpinsCardAnim(int[][] positions, List<? extends View> views) {
        List<Animator> animators = new ArrayList<>();
        int count = Math.min(positions.length, views.size());
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, positions[i][0]),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, positions[i][1]),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
            animator.setDuration(DEAL_DURATION);
            animator.setStartDelay(i * 60L);
            animator.setInterpolator(new DecelerateInterpolator());
            animators.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }

    /**
     * 十连抽里最稀有的卡片跳动一次
     */
    public AnimatorSet mostCardAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f));
        set.setDuration(DEAL_DURATION * 2);
        return set;
    }
}
