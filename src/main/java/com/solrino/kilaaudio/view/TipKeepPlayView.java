/*
 * A tap-to-resume bubble built from three stacked icon layers, a prompt text and a title. After
 * inflation, a posted task derives each layer's start offsets from its measured size, shrinks and
 * shifts every layer, and then runs a staggered entrance. The large layer starts at once, the
 * middle one after 100 ms, and the small one and both texts after 200 ms, each for DURATION_MS.
 * playExitAnimation lifts and fades the layers. A tap reports analytics and triggers the radio
 * mini player's playing-changed action.
 */
package com.solrino.kilaaudio.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.miniplayer.MiniPlayer;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.kilaaudio.R;
import com.solrino.radio.miniplayer.RadioMiniPlayerView;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.sharedbox.utils.DisplayUtils;

import analytics3.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Tip 继续播放
 */
public class TipKeepPlayView extends FrameLayout {

    /**
     * Length of every entrance stage and of the exit. The last entrance stage starts at 200 ms, so
     * the entrance ends 1200 ms after it begins.
     */
    public static final long DURATION_MS = 1000L;

    private TextView dramaTitleView;
    private TextView continueText;
    private ConstraintLayout bigLayout;
    private ImageView middleIcon;
    private ImageView smallIcon;

    /**
     * Start translations for the entrance, filled by computeOffsets; they stay zero until the
     * posted task runs.
     */
    private int smallTransX, smallTransY;
    private int middleTransX, middleTransY;
    private int bigTransX, bigTransY;
    /**
     * Negative, so the exit moves the layers up by 20 dp.
     */
    private int hideOffsetY;

    public TipKeepPlayView(Context context) {
        super(context);
        initView();
    }

    public TipKeepPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TipKeepPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Must run first, so that the fields used by the posted task are set.
        inflateViews();

        // Posting runs this later on the UI thread instead of in the constructor, where every
        // width and height is still zero.
        post(new Runnable() {
            @Override
            public void run() {
                computeOffsets();

                resetPositions();

                // The order matters: resetPositions and the animators both use the offsets
                // computed just before.
                playEnterAnimation();
            }
        });
    }

    private void computeOffsets() {
        // Each layer starts offset by half its own size; for example, a 40 px wide small icon gets
        // smallTransX 20. The middle layer adds 5 dp across and 7 dp down. With a centered pivot,
        // a layer scaled to zero and shifted this way sits at its bottom-right corner and grows
        // back into place.
        smallTransX = (int) (smallIcon.getWidth() * 0.5f);
        smallTransY = (int) (smallIcon.getHeight() * 0.5);

        middleTransX = DisplayUtils.dpToPxInt(5) + (int) (middleIcon.getWidth() * 0.5f);
        middleTransY = DisplayUtils.dpToPxInt(7) + (int) (middleIcon.getHeight() * 0.5);

        bigTransX = (int) (bigLayout.getWidth() * 0.5f);
        bigTransY = (int) (bigLayout.getHeight() * 0.5);

        hideOffsetY = -DisplayUtils.dpToPxInt(20);
    }

    private void resetPositions() {
        // The reset happens before anything is made visible, so the layers never show at full size
        // before their animation begins. The texts start fully transparent.
        continueText.setAlpha(0f);
        dramaTitleView.setAlpha(0f);

        // 进入前设置 缩放值和偏移量
        smallIcon.setScaleX(0f);
        smallIcon.setScaleY(0f);
        middleIcon.setScaleX(0f);
        middleIcon.setScaleY(0f);
        bigLayout.setScaleX(0f);
        bigLayout.setScaleY(0f);

        smallIcon.setTranslationX(smallTransX);
        smallIcon.setTranslationY(smallTransY);
        middleIcon.setTranslationX(middleTransX);
        middleIcon.setTranslationY(middleTransY);
        bigLayout.setTranslationX(bigTransX);
        bigLayout.setTranslationY(bigTransY);

        smallIcon.setVisibility(VISIBLE);
        middleIcon.setVisibility(VISIBLE);
        bigLayout.setVisibility(VISIBLE);
    }

    private void inflateViews() {
        View.inflate(getContext(), R.layout.layout_tip_keep_play, this);
        continueText = findViewById(R.id.tv_continue_play);
        dramaTitleView = findViewById(R.id.tv_drama_set_title);
        dramaTitleView.requestFocus();
        smallIcon = findViewById(R.id.iv_small);
        middleIcon = findViewById(R.id.iv_middle);
        bigLayout = findViewById(R.id.cl_big);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a radio mini player is handled; with any other current player the tap does
                // nothing.
                MiniPlayer miniPlayer = MiniPlayerManager.getInstance().getCurrentPlayer();
                if (miniPlayer instanceof RadioMiniPlayerView) {
                    DataMiniPlayerInfo playerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
                    if (playerInfo != null) {
                        Map<String, String> reportParam = new HashMap<>(4);
                        reportParam.put("Um_Key_radioID", String.valueOf(playerInfo.getPlayerRadioId()));
                        // The set type comes from playerInfo but is reported only when the radio
                        // service has a current set.
                        if (RadioPlayServiceManager.getInstance().getCurrentSet() != null){
                            reportParam.put("Um_Key_setType", String.valueOf(playerInfo.getType()));
                        }

                        AnalyticsUtil.logEventWithParams(getContext(),
                                "Um_Event_click_mini_player_radio_bubble",
                                reportParam);
                    }
                    // 触发隐藏、停止播放 (the close slot, after the report: closing clears the player info)
                    miniPlayer.onPlayingChanged();
                }
            }
        });
    }

    /**
     * 执行入场动画
     */
    public void playEnterAnimation() {
        // 入场动画
        ObjectAnimator transXSmallAnimator = ObjectAnimator.ofFloat(smallIcon, "translationX", smallTransX, 0f);
        // All animators are built up front with explicit start values and captured by the delayed
        // runnables, so each property jumps to its hidden value when its set starts.
        ObjectAnimator transXMiddleAnimator = ObjectAnimator.ofFloat(middleIcon, "translationX", middleTransX, 0f);
        ObjectAnimator transXBigAnimator = ObjectAnimator.ofFloat(bigLayout, "translationX", bigTransX, 0f);
        ObjectAnimator transYSmallAnimator = ObjectAnimator.ofFloat(smallIcon, "translationY", smallTransY, 0f);
        ObjectAnimator transYMiddleAnimator = ObjectAnimator.ofFloat(middleIcon, "translationY", middleTransY, 0f);
        ObjectAnimator transYBigAnimator = ObjectAnimator.ofFloat(bigLayout, "translationY", bigTransY, 0f);
        ObjectAnimator scaleXSmallAnimator = ObjectAnimator.ofFloat(smallIcon, "scaleX", 0f, 1f);
        ObjectAnimator scaleXMiddleAnimator = ObjectAnimator.ofFloat(middleIcon, "scaleX", 0f, 1f);
        ObjectAnimator scaleXBigAnimator = ObjectAnimator.ofFloat(bigLayout, "scaleX", 0f, 1f);
        ObjectAnimator scaleYSmallAnimator = ObjectAnimator.ofFloat(smallIcon, "scaleY", 0f, 1f);
        ObjectAnimator scaleYMiddleAnimator = ObjectAnimator.ofFloat(middleIcon, "scaleY", 0f, 1f);
        ObjectAnimator scaleYBigAnimator = ObjectAnimator.ofFloat(bigLayout, "scaleY", 0f, 1f);

        ObjectAnimator alphaContinueAnimator = ObjectAnimator.ofFloat(continueText, "alpha", 0f, 1f);
        ObjectAnimator alphaNameAnimator = ObjectAnimator.ofFloat(dramaTitleView, "alpha", 0f, 1f);

        // 入场动画
        AnimatorSet bigShowAnimatorSet = new AnimatorSet();
        // Each play(transXBigAnimator) call returns a builder for the same node, so translationY
        // and both scales all start together with translationX.
        bigShowAnimatorSet.play(transXBigAnimator)
                .with(transYBigAnimator);
        bigShowAnimatorSet.play(transXBigAnimator)
                .with(scaleXBigAnimator);
        bigShowAnimatorSet.play(transXBigAnimator)
                .with(scaleYBigAnimator);
        bigShowAnimatorSet.setDuration(DURATION_MS);
        bigShowAnimatorSet.start();

        // The middle layer follows 100 ms later; until its set starts, it keeps the zero scale and
        // offsets left by resetPositions.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet middleShowAnimatorSet = new AnimatorSet();
                middleShowAnimatorSet.play(transXMiddleAnimator)
                        .with(transYMiddleAnimator);
                middleShowAnimatorSet.play(transXMiddleAnimator)
                        .with(scaleXMiddleAnimator);
                middleShowAnimatorSet.play(transXMiddleAnimator)
                        .with(scaleYMiddleAnimator);
                middleShowAnimatorSet.setDuration(DURATION_MS);
                middleShowAnimatorSet.start();
            }
        }, 100);


        postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet smallShowAnimatorSet = new AnimatorSet();
                smallShowAnimatorSet.play(transXSmallAnimator)
                        .with(transYSmallAnimator);
                smallShowAnimatorSet.play(transXSmallAnimator)
                        .with(scaleXSmallAnimator);
                smallShowAnimatorSet.play(transXSmallAnimator)
                        .with(scaleYSmallAnimator);
                smallShowAnimatorSet.setDuration(DURATION_MS);
                smallShowAnimatorSet.start();
            }
        }, 200);

        // Both texts fade in alongside the small layer, starting at 200 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorSet alphaAnimators = new AnimatorSet();
                alphaAnimators.play(alphaContinueAnimator)
                        .with(alphaNameAnimator);
                alphaAnimators.setDuration(DURATION_MS);
                alphaAnimators.start();
            }
        }, 200);
    }

    /**
     * 退场动画   上移+透明
     *
     * @param listener 动画监听
     */
    public void playExitAnimation(AnimatorListenerAdapter listener) {
        // 退场动画
        ObjectAnimator transYSmallAnimator = ObjectAnimator.ofFloat(smallIcon, "translationY", 0f, hideOffsetY);
        // Only the three icon layers rise and fade; the two texts are not animated here.
        ObjectAnimator transYMiddleAnimator = ObjectAnimator.ofFloat(middleIcon, "translationY", 0f, hideOffsetY);
        ObjectAnimator transYBigAnimator = ObjectAnimator.ofFloat(bigLayout, "translationY", 0f, hideOffsetY);

        ObjectAnimator animatorIconSmall = ObjectAnimator.ofFloat(smallIcon, "alpha", 1f, 0f);
        ObjectAnimator animatorIconMiddle = ObjectAnimator.ofFloat(middleIcon, "alpha", 1f, 0f);
        ObjectAnimator animatorIconBig = ObjectAnimator.ofFloat(bigLayout, "alpha", 1f, 0f);

        AnimatorSet exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.play(transYSmallAnimator)
                .with(transYMiddleAnimator)
                .with(transYBigAnimator)
                .with(animatorIconSmall)
                .with(animatorIconMiddle)
                .with(animatorIconBig);
        exitAnimatorSet.setDuration(DURATION_MS);
        // The caller's listener is added before start, so it receives the whole set's callbacks,
        // including its end.
        exitAnimatorSet.addListener(listener);
        exitAnimatorSet.start();
    }

    /**
     * Sets the text that fades in as the title during the entrance.
     */
    public void setDramaSetTitle(String title) {
        if (null != dramaTitleView) {
            dramaTitleView.setText(title);
        }
    }
}
