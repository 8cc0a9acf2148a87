/*
 * A full-screen foreground shown after a gift wake succeeds: an icon with light and particle
 * layers, up to four description lines, and a know button. setData fills the lines, and
 * playAnimation runs the entrance through the WakeAnimator given to setGiftWakeAnimHelper.
 * OnFgClickListener is told when the animation finishes and when the know button is tapped. The
 * animator must be set before playAnimation; otherwise the animation is skipped and completion is
 * reported at once. release detaches the listener and cancels the animator.
 */
package com.solrino.collect.prinolia.wake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.data.gift.awake.DataGiftAwakeDescResp;
import com.solrino.sharedbox.route.font.IFontService;

import ui.click.DebouncedClickListener;
import router.UxRouter;

public class WakeSuccessFgView extends ConstraintLayout {

    private ConstraintLayout textContainer;
    private ImageView iconView;
    private ImageView particleView;
    private ImageView lightView;
    private TextView animTextView;
    private TextView giftIconTextView;
    private TextView giftCardTextView;
    private TextView liveRoomTextView;
    private TextView knowButton;

    private WakeAnimator animHelper;
    /**
     * A single listener handles both animation completion and the know button; release clears it.
     */
    private WakeSuccessFgView.OnFgClickListener listener;

    public interface OnFgClickListener {
        void onAnimationDone();

        void onKnowClick();
    }

    public WakeSuccessFgView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WakeSuccessFgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WakeSuccessFgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.tv_i_know) {
                if (listener != null) {
                    listener.onKnowClick();
                }
            }
        }
    };

    /**
     * A cancel is reported as done too, so the listener, while still set, gets onAnimationDone
     * whether the stagger animation ends normally or is cut short.
     */
    private final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (listener != null) {
                listener.onAnimationDone();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (listener != null) {
                listener.onAnimationDone();
            }
        }
    };

    /**
     * The two-argument inflate attaches the layout to this view; the match-parent params let the
     * view fill its parent when it is added without params of its own.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_gift_wake_success_fg_view, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bindViews();
        applyTypeface();
    }

    private void bindViews() {
        iconView = findViewById(R.id.iv_wake_success_icon);
        textContainer = findViewById(R.id.cl_text_container);
        particleView = findViewById(R.id.iv_wake_success_particle);
        lightView = findViewById(R.id.iv_wake_success_icon_light);
        animTextView = findViewById(R.id.tv_new_gift_anim);
        giftIconTextView = findViewById(R.id.tv_new_gift_icon);
        giftCardTextView = findViewById(R.id.tv_new_gift_card);
        liveRoomTextView = findViewById(R.id.tv_go_to_live_room);
        knowButton = findViewById(R.id.tv_i_know);
        // Only the know button is clickable here; the shared listener checks its id.
        knowButton.setOnClickListener(clickListener);
    }

    private void applyTypeface() {
        // Without the font service or a typeface, the know button keeps its default font.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        Typeface tf = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
        if (tf == null) {
            return;
        }
        knowButton.setTypeface(tf);
    }

    public void setGiftWakeAnimHelper(WakeAnimator animHelper) {
        this.animHelper = animHelper;
    }

    public void setOnFgClickListener(WakeSuccessFgView.OnFgClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared before cancelling, so a cancel that reaches animatorListener does
     * not report onAnimationDone after release.
     */
    public void release() {
        listener = null;

        if (animHelper != null) {
            animHelper.cancelAll();
            animHelper = null;
        }

        if (listener != null) {
            listener.onAnimationDone();
        }
    }

    public void playAnimation() {
        // With no animator, completion is reported straight away, so a caller waiting on
        // onAnimationDone is not left waiting.
        if (animHelper == null) {
            if (listener != null) {
                listener.onAnimationDone();
            }
            return;
        }

        // Only the icon, light and particle group carries animatorListener. Completion is reported
        // when that group ends, separately from the text rise-in and from the know button fade-in
        // with its delay argument of 800.
        animHelper.staggerAnimate(iconView, lightView, particleView, animatorListener);
        animHelper.riseIn(textContainer);
        animHelper.fadeInDelayed(knowButton, 800);
    }

    public void setData(DataGiftAwakeDescResp highLight) {
        // A null description leaves all lines as they were. Otherwise each of the four lines is
        // hidden when its text is null or empty and shown with that text; for example, an empty
        // card description hides only the card line.
        if (highLight == null) {
            return;
        }

        //动画
        animTextView.setVisibility(TextUtils.isEmpty(highLight.getLottieDesc()) ? GONE : VISIBLE);
        animTextView.setText(highLight.getLottieDesc());
        //大卡
        giftCardTextView.setVisibility(TextUtils.isEmpty(highLight.getCardDesc()) ? GONE : VISIBLE);
        giftCardTextView.setText(highLight.getCardDesc());
        //礼物
        giftIconTextView.setVisibility(TextUtils.isEmpty(highLight.getIconDesc()) ? GONE : VISIBLE);
        giftIconTextView.setText(highLight.getIconDesc());
        //直播间
        liveRoomTextView.setVisibility(TextUtils.isEmpty(highLight.getSupportDesc()) ? GONE : VISIBLE);
        liveRoomTextView.setText(highLight.getSupportDesc());
    }

}
