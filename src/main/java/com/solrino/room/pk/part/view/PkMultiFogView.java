/*
 * Shows a fog overlay that slides in from one side while fading in, and slides back out while
 * fading out before hiding itself. showFog and hideFog flip fogVisible before starting the one
 * shared animator, whose update listener reads that flag to pick the direction. Both calls are
 * ignored while the animator runs or when the fog is already in the requested state. A click
 * passes the bound prop's bubble text to the PKPanelView given to showFog.
 */
package com.solrino.room.pk.part.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.room.R;
import com.solrino.room.pk.part.PKPanelView;
import ui.click.DebouncedClickListener;

/**
 * 迷雾道具view
 */
public class PkMultiFogView extends ConstraintLayout {

    /**
     * 透明度渐变时间
     */
    private static final long FADE_DURATION_MS = 600;
    /**
     * 移动距离
     */
    private static final long SLIDE_DISTANCE_PX = 500;

    /**
     * 当前迷雾是否显示
     */
    private boolean fogVisible;


    /**
     * 迷雾view
     */
    private View fogView;
    /**
     * 迷雾渐入渐出动画
     */
    private ValueAnimator fogAnimator;

    /**
     * -1:左侧样式  1：右侧样式，决定平移方向
     */
    private int cardStyle = -1;
    /**
     * Set by showFog and kept after hiding; read on click.
     */
    private DataPKPropDetail propDetail;
    private PKPanelView bubbleListener;

    public PkMultiFogView(Context context) {
        this(context, null);
    }

    public PkMultiFogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkMultiFogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_layout_multi_fog_props, this);
    }


    private void initAnimator() {
        // Each frame derives alpha and offset from the fraction alone. Example at fraction 0.25,
        // left style (-1): showing gives alpha 0.25 and translationX -375; hiding gives alpha 0.75
        // and translationX -125.
        fogAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(FADE_DURATION_MS);

        fogAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            if (fogVisible) {
                //显示时，fraction越大，透明度越大
                fogView.setAlpha(fraction);
                fogView.setTranslationX(cardStyle * SLIDE_DISTANCE_PX * (1 - fraction));
            } else {
                //隐藏时，fraction越大，透明度越小
                fogView.setAlpha(1 - fraction);
                fogView.setTranslationX(cardStyle * SLIDE_DISTANCE_PX * fraction);
            }
        });

        fogAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only a finished hide goes to GONE; a finished show leaves the fog at alpha 1 and
                // offset 0.
                if (!fogVisible) {
                    setVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts INVISIBLE; the fog appears only through showFog.
        setVisibility(INVISIBLE);
        fogView = findViewById(R.id.iv_fog_view);
        // The animator is built only here, and showFog and hideFog return early while it is null.
        initAnimator();
        //点击迷雾卡弹窗提示
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (bubbleListener != null && propDetail != null) {
                    bubbleListener.onBubbleClick(propDetail.getBubbleText());
                }
            }
        });
    }

    /**
     * 隐藏迷雾
     */
    public void hideFog() {
        if (fogAnimator == null || fogAnimator.isRunning()) {
            return;
        }
        if (!fogVisible) {
            return;
        }

        // Set before start so the update listener takes the hide branch.
        fogVisible = false;
        fogAnimator.start();
    }

    /**
     * 当前迷雾卡在右侧
     */
    public void setCardRightStyle() {
        // Switches the slide direction from the left style (-1) to the right (+1); without this
        // call the left style stays.
        this.cardStyle = 1;
    }

    /**
     * 获取当前迷雾状态
     */
    public boolean isFogVisible() {
        return fogVisible;
    }


    /**
     * 清除动画
     */
    public void cancelAnimation() {
        // Resets the state so a later showFog is accepted. Listeners are removed before cancel and
        // a fresh animator takes their place.
        fogVisible = false;
        if (fogAnimator != null) {
            fogAnimator.removeAllListeners();
            fogAnimator.removeAllUpdateListeners();
            fogAnimator.cancel();
            initAnimator();
        }
        // Detaching also comes through here, so a detached view ends GONE with fogVisible false.
        setVisibility(GONE);

    }


    /**
     * 显示迷雾
     */
    public void showFog(DataPKPropDetail propDetail, PKPanelView bubbleListener) {
        if (fogAnimator == null || fogAnimator.isRunning()) {
            return;
        }
        if (fogVisible) {
            return;
        }

        // Set before the animator starts so the update listener takes the show branch.
        fogVisible = true;
        this.propDetail = propDetail;
        this.bubbleListener = bubbleListener;
        setVisibility(VISIBLE);
        // If an ancestor is hidden, the state becomes visible without animating, at full alpha
        // and no offset.
        if (isShown()) {
            fogAnimator.start();
        } else {
            fogView.setAlpha(1f);
            fogView.setTranslationX(0f);
        }
    }
}
