/*
 * Danmaku control that widens from a lone switch icon into a button with a send label and a count
 * badge when on, and collapses back when off. Widths are unknown at construction, so initViews
 * posts a runnable that records the laid-out widths of the view and the switch, marks the view
 * ready and applies the current state. setSwitchState stores the state, updates the badge layout
 * and, once ready, runs animateSwitch, which animates the mask width, the view width and the send
 * label's slide and fade together. Taps are only reported to DanmaClickListener; the state changes
 * only when the caller calls setSwitchState.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.radio.R;
import app.appinit.AppResources;

public class UxDanmaButton extends ConstraintLayout implements View.OnClickListener {

    /**
     * Pixel sizes computed once in initViews from 1dp, 1.5dp, 4dp and 6dp through the application
     * context.
     */
    private int iconMargin;
    private int iconMarginBottom;
    private int countMarginMedium;
    private int countMarginSmall;

    public interface DanmaClickListener {
        void onSwitchClick(boolean isSwitchOn);

        void onSendClick();
    }

    private final int animDuration = 300;

    private ImageView maskView;
    private ImageView switchView;
    private TextView sendView;
    private TextView countView;

    private boolean switchOn;
    private long barrageCount;
    /**
     * Full width and switch width as measured in the posted runnable; both are 0 until then, and
     * ready marks that they have been read.
     */
    private int buttonWidth;
    private int switchWidth;
    private boolean ready;

    private DanmaClickListener clickCallBack;
    /**
     * Set on first use to 15dp in pixels; the switch's top margin uses half of it.
     */
    private int countTopBase;

    public UxDanmaButton(Context context) {
        super(context);
        initViews();
    }

    public UxDanmaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UxDanmaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Ignores a null view or a negative width; the view must already have layout params.
     */
    private void setViewWidth(View view, int width) {
        if (view == null || width < 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    private void initViews() {
        inflate(getContext(), R.layout.radio_view_danma_button, this);
        maskView = findViewById(R.id.iv_danmu_mask);
        switchView = findViewById(R.id.iv_danmu_switch);
        sendView = findViewById(R.id.tv_send_danmu);
        countView = findViewById(R.id.tv_danmaku_count);
        switchView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        sendView.setTranslationX(-buttonWidth / 2);
        setViewWidth(maskView, 0);
        iconMargin = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 1);
        iconMarginBottom = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 1.5f);
        countMarginMedium = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 4);
        countMarginSmall = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 6);
        // Read the measured widths once the view has been laid out
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                buttonWidth = getWidth();
                switchWidth = switchView.getWidth();
                // When off, the whole view shrinks to the switch width; when on, the stored state
                // is replayed without animation now that widths are known.
                if (!switchOn) {
                    setViewWidth(UxDanmaButton.this, switchWidth);
                } else {
                    setSwitchState(switchOn, false);
                }
            }
        });
    }

    /**
     * Switching on grows the mask from a fifth of buttonWidth to full width and slides the label
     * from -buttonWidth/5 to 0 while both fade in. Switching off shrinks the mask to 0 and slides
     * the label to -buttonWidth/2 while both fade out. With buttonWidth 200, switching on gives a
     * mask of 40 to 200 and a label slide of -40 to 0.
     */
    private void animateSwitch(boolean isAnimated) {

        switchView.setImageResource(switchOn ? R.drawable.radio_icon_player_danmu_setting : R.drawable.radio_icon_player_danmu_close);
        // An instant collapse sets the width directly, because the width listener below only
        // resizes the view while the mask is wider than the switch.
        if (!isAnimated && !switchOn) {
            setViewWidth(this, switchWidth);
        }
        // A zero duration still runs the animators, and they jump straight to their end values.
        int animateTime = isAnimated ? animDuration : 0;
        int on = switchOn ? 1 : 0;
        int off = on == 0 ? 1 : 0;

        int maskStartWidth = on == 1 ? buttonWidth / 5 : buttonWidth;
        int maskEndWidth = on == 1 ? buttonWidth : 0;
        int maskStartAlpha = off;
        int maskEndAlpha = on;
        int sendStartTransX = on == 1 ? -buttonWidth / 5 : 0;
        int sendEndTransX = on == 1 ? 0 : -buttonWidth / 2;
        int sendStartAlpha = off;
        int sendEndAlpha = on;

        ValueAnimator widthAnimter = ValueAnimator.ofInt(maskStartWidth, maskEndWidth);
        widthAnimter.setInterpolator(new LinearInterpolator());
        widthAnimter.setDuration(animateTime);
        widthAnimter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setViewWidth(maskView, value);

                // The view follows the mask only above switchWidth, and widths less than 15px
                // above it snap to switchWidth; with switchWidth 60, a mask of 70 gives 60 and a
                // mask of 80 gives 80.
                if (value > switchWidth) {
                    int bak = value - switchWidth < 15
                            ? switchWidth
                            : value;
                    setViewWidth(UxDanmaButton.this, bak);
                }
            }
        });

        ObjectAnimator maskAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", maskStartAlpha, maskEndAlpha);
        maskAlphaAnimator.setInterpolator(new LinearInterpolator());
        // With the 300ms duration the mask fades over 100ms and the label over 150ms, both
        // finishing before the width and slide animations.
        maskAlphaAnimator.setDuration(animateTime / 3);

        ObjectAnimator sendTransAnimator = ObjectAnimator.ofFloat(sendView, "translationX", sendStartTransX, sendEndTransX);
        sendTransAnimator.setInterpolator(new LinearInterpolator());
        sendTransAnimator.setDuration(animateTime);

        ObjectAnimator sendAlphaAnimator = ObjectAnimator.ofFloat(sendView, "alpha", sendStartAlpha, sendEndAlpha);
        sendAlphaAnimator.setInterpolator(new LinearInterpolator());
        sendAlphaAnimator.setDuration(animateTime / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(widthAnimter).with(maskAlphaAnimator).with(sendTransAnimator).with(sendAlphaAnimator);
        // This view is disabled while the set runs and enabled again when it ends.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                setEnabled(true);
            }
        });
        animatorSet.start();
    }

    /**
     * With a positive count and the switch on, the badge shows and the switch's top margin becomes
     * half of 15dp minus 1dp. Otherwise the badge hides and the top margin equals the 1.5dp bottom
     * margin.
     */
    private void updateCountLayout() {
        LayoutParams lp = (LayoutParams) switchView.getLayoutParams();
        if (barrageCount > 0 && switchOn) {
            countView.setVisibility(VISIBLE);
            if (countTopBase == 0) {
                countTopBase = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 15);
            }
            lp.topMargin = (countTopBase / 2) - iconMargin;
        } else {
            countView.setVisibility(GONE);
            lp.topMargin = iconMarginBottom;
        }
        lp.bottomMargin = iconMarginBottom;
        switchView.setLayoutParams(lp);
    }

    /**
     * Reports the tap with the current state but never changes it; a send tap while off is
     * reported as a switch tap with false.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_danmu_switch) {
            if (clickCallBack != null) {
                clickCallBack.onSwitchClick(switchOn);
            }
        } else if (id == R.id.tv_send_danmu) {
            if (clickCallBack != null) {
                if (switchOn) {
                    clickCallBack.onSendClick();
                } else {
                    clickCallBack.onSwitchClick(false);
                }

            }
        }
    }

    /**
     * The badge's right margin shrinks as the count gains digits: 6dp up to 9, 4dp up to 99 and
     * none above that; updateCountLayout then decides whether the badge is visible.
     */
    public void setBarrageCount(long barrageCount) {
        this.barrageCount = barrageCount;
        if (countView != null) {
            LayoutParams lp = (LayoutParams)countView.getLayoutParams();
            if (barrageCount <= 9) {
                lp.rightMargin = countMarginSmall;
            } else if (barrageCount <= 99) {
                lp.rightMargin = countMarginMedium;
            } else {
                lp.rightMargin = 0;
            }
            countView.setLayoutParams(lp);
            countView.setText(NumberFormatUtil.formatCount(barrageCount));
        }
        updateCountLayout();
    }

    public void setOnClickCallBack(DanmaClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * The switch stays enabled and opaque either way, and the send label only toggles enabled;
     * every other child is also dimmed to 0.4 alpha when disabled.
     */
    public void setSwitchEnable(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int id = view.getId();
            if (id == R.id.iv_danmu_switch) {
                view.setEnabled(true);
                view.setAlpha(1f);
                continue;
            }

            if (id == R.id.tv_send_danmu) {
                view.setEnabled(enable);
                continue;
            }

            view.setEnabled(enable);
            view.setAlpha(enable ? 1f : 0.4f);
        }
    }

    /**
     * Before the posted runnable has run, only the state and badge layout change; the runnable
     * then applies the stored state.
     */
    public void setSwitchState(boolean isOn, boolean isAnimated) {
        this.switchOn = isOn;
        updateCountLayout();
        if (ready) {
            animateSwitch(isAnimated);
        }

    }
}
