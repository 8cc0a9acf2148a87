/*
 * Shows the panel displayed after a gift awakening succeeds, with up to four description lines, an
 * icon with light and particle layers, and a confirm button in a custom typeface. Callers inject a
 * GiftWakeAnimHelper and an OnFgClickListener, fill the text with setData, and then call
 * startAnimation. The helper animates the icon, the text container and the button, and the icon
 * animation's end or cancel is reported through onAnimationFinished. release detaches the listener
 * before freeing the helper.
 */
package com.solrino.base.view.prinolia.wake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.R;
import com.solrino.data.gift.awake.DataGiftAwakeDescResp;
import com.solrino.font.FontManager;
import com.solrino.library.view.SafeClickListener;

/**
 * 礼物墙觉醒 成功后的看板view
 */
public class WakeSuccessFgView extends ConstraintLayout {
    private ImageView iconView, iconLightView, particleView;
    private TextView lottieDescView, iconDescView, cardDescView, supportDescView, knowView;
    private OnFgClickListener fgClickListener;
    private ConstraintLayout textContainer;
    private GiftWakeAnimHelper animHelper;
    /**
     * Only clicks on the tv_i_know view reach the listener; clicks on any other view are ignored.
     */
    private final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (v.getId() == R.id.tv_i_know) {
                if (fgClickListener != null) {
                    fgClickListener.onKnowClicked();
                }
            }
        }
    };

    /**
     * Attached to the icon animation only; cancellation is treated as finishing, so the caller is
     * told in either case.
     */
    private final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (fgClickListener != null) {
                fgClickListener.onAnimationFinished();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (fgClickListener != null) {
                fgClickListener.onAnimationFinished();
            }
        }
    };

    public WakeSuccessFgView(Context context) {
        super(context);
        initView();
    }

    public WakeSuccessFgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WakeSuccessFgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated straight into this view, and match-parent params are then forced.
     * findViews must run before applyTypeface, which uses knowView.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_gift_wake_success_fg_view, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        findViews();
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface typeface = FontManager.getInstance().getTypeface(getContext(), "jiuzhouzhenshu");
        knowView.setTypeface(typeface);
    }

    private void findViews() {
        iconView = findViewById(R.id.iv_wake_success_icon);
        textContainer = findViewById(R.id.cl_text_container);
        particleView = findViewById(R.id.iv_wake_success_particle);
        iconLightView = findViewById(R.id.iv_wake_success_icon_light);
        lottieDescView = findViewById(R.id.tv_new_gift_anim);
        iconDescView = findViewById(R.id.tv_new_gift_icon);
        cardDescView = findViewById(R.id.tv_new_gift_card);
        supportDescView = findViewById(R.id.tv_go_to_live_room);
        knowView = findViewById(R.id.tv_i_know);
        knowView.setOnClickListener(clickListener);
    }

    public void setGiftWakeAnimHelper(GiftWakeAnimHelper animHelper) {
        this.animHelper = animHelper;
    }

    /**
     * Each description line is hidden with GONE when its text is null or empty, so the remaining
     * lines close up inside the container.
     */
    public void setData(DataGiftAwakeDescResp resp) {
        if (resp == null) {
            return;
        }
        lottieDescView.setVisibility(TextUtils.isEmpty(resp.getLottieDesc()) ? GONE : VISIBLE);
        lottieDescView.setText(resp.getLottieDesc());
        cardDescView.setVisibility(TextUtils.isEmpty(resp.getCardDesc()) ? GONE : VISIBLE);
        cardDescView.setText(resp.getCardDesc());
        iconDescView.setVisibility(TextUtils.isEmpty(resp.getIconDesc()) ? GONE : VISIBLE);
        iconDescView.setText(resp.getIconDesc());
        supportDescView.setVisibility(TextUtils.isEmpty(resp.getSupportDesc()) ? GONE : VISIBLE);
        supportDescView.setText(resp.getSupportDesc());
    }

    /**
     * Without a helper, this reports the animation as finished at once, so a caller waiting for
     * onAnimationFinished is not left waiting.
     */
    public void startAnimation() {
        if (animHelper == null) {
            if (fgClickListener != null) {
                fgClickListener.onAnimationFinished();
            }
            return;
        }
        animHelper.startIconAnim(iconView, iconLightView, particleView, animatorListener);
        animHelper.startTextContainerAnim(textContainer);
        // The button animation receives 800L as its extra argument, while the icon and text
        // animations start without one.
        animHelper.startButtonAnim(knowView, 800L);
    }

    public void setOnFgClickListener(OnFgClickListener fgClickListener) {
        this.fgClickListener = fgClickListener;
    }

    /**
     * The listener is cleared before the helper is released, so any end or cancel callback fired
     * during the release finds no listener to notify.
     */
    public void release() {
        this.fgClickListener = null;
        if (animHelper != null) {
            animHelper.release();
            animHelper = null;
        }
        if (fgClickListener != null) {
            fgClickListener.onAnimationFinished();
        }
    }


    /**
     * onKnowClicked fires from the button, and onAnimationFinished fires on end, on cancel, or
     * straight away when startAnimation has no helper.
     */
    public interface OnFgClickListener {
        void onKnowClicked();

        void onAnimationFinished();
    }
}
