/*
 * Renders a compact live-room card whose icons, width and backgrounds follow an integer mode.
 * setMode ignores an unchanged value. Otherwise bit 0x1 shows the animated mic icon, bit 0x2 shows
 * the pulsing question icon, and values 8 or 9 show the pia icon, and the mode also picks a 52dp
 * or 100dp layout. Hiding the card through setVisibility cancels animations and resets mode to -1,
 * while lastMode keeps the value so setShow(true) can restart the icon animations.
 */
package com.solrino.room.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.R;

public class LiveMiniCardView extends RelativeLayout {
    private View rootView;
    private ImageView micIcon;
    private RelativeLayout questionLayout;
    private ImageView questionIcon;
    private ImageView piaIcon;
    private ImageView ltBackground;
    private ImageView rbBackground;
    private ImageView maximizeButton;
    private AnimatorSet questionAnimator;
    private AnimationDrawable micAnimation;
    /**
     * -1 means no mode is applied. resetAnimations returns mode to -1 so the next setMode call is
     * not skipped as a repeat.
     */
    private int mode = -1;
    /**
     * Last value passed to setMode. It is never reset, so setShow can restore it after the card
     * was hidden.
     */
    private int lastMode = -1;
    private boolean shown;
    private HoldListener holdListener;
    private int singleWidthDp = 52;
    private int mixWidthDp = 100;

    public interface HoldListener {
        void onHoldChanged(boolean onHold);
    }

    public LiveMiniCardView(Context context) {
        this(context, null);
    }

    public LiveMiniCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMiniCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_livecard_mini, this, true);
        micIcon = rootView.findViewById(R.id.iv_mic);
        questionLayout = rootView.findViewById(R.id.rl_question);
        questionIcon = rootView.findViewById(R.id.iv_question);
        piaIcon = rootView.findViewById(R.id.iv_pia);
        ltBackground = rootView.findViewById(R.id.bg_lt);
        rbBackground = rootView.findViewById(R.id.bg_rb);
        maximizeButton = rootView.findViewById(R.id.iv_maximize);
    }

    private void resetAnimations() {
        if (questionAnimator != null) {
            // Cancelling here covers both the hidden and the detached paths; the question animator
            // repeats forever and would otherwise keep running.
            questionAnimator.cancel();
        }

        if (micAnimation != null) {
            micAnimation.stop();
        }

        mode = -1;
    }

    private void setMicIcon(int mode) {
        int isAudio = mode & 0x0001;
        // On low memory a fixed drawable replaces the mic image and micAnimation is not
        // reassigned, so it keeps whatever it held before (null if it was never set).
        if (DeviceUtils.isMemoryLow()) {
            micIcon.setImageDrawable(getResources().getDrawable(R.drawable.rank_icon_live_attachment_shrink_dynamic_03));
        } else {
            // The mic animation is used only while the mic view's drawable is an AnimationDrawable.
            micAnimation = micIcon.getDrawable() instanceof AnimationDrawable
                    ? (AnimationDrawable) micIcon.getDrawable() : null;
        }

        if (isAudio == 1) {
            micIcon.setVisibility(View.VISIBLE);
            if (micAnimation != null) {
                micAnimation.start();
            }
        } else {
            micIcon.setVisibility(View.GONE);
            if (micAnimation != null) {
                micAnimation.stop();
            }
        }
    }

    private void setPiaIcon(int mode) {
        if (mode == 8) {
            piaIcon.setVisibility(VISIBLE);
        } else if (mode == 9) {
            piaIcon.setVisibility(VISIBLE);
        } else {
            piaIcon.setVisibility(GONE);
        }
    }

    private void setQuestionIcon(int mode) {
        int isOnStage = mode & 0x0002;
        // Mode 3 sets bit 0x2; mode 1 does not. The animator is built once and reused, and on low
        // memory the layout is shown without it.
        if (isOnStage == 2) {
            questionLayout.setVisibility(VISIBLE);
            if (!DeviceUtils.isMemoryLow()) {
                if (questionAnimator == null) {
                    // Both axes shrink from 1 to 0.4 and back, one second each way, without end.
                    ObjectAnimator radioX = ObjectAnimator.ofFloat(questionIcon, "scaleX", 1, 0.4f);
                    radioX.setRepeatMode(ObjectAnimator.REVERSE);
                    radioX.setRepeatCount(ObjectAnimator.INFINITE);
                    radioX.setDuration(1000);

                    ObjectAnimator radioY = ObjectAnimator.ofFloat(questionIcon, "scaleY", 1, 0.4f);
                    radioY.setRepeatMode(ObjectAnimator.REVERSE);
                    radioY.setDuration(1000);
                    radioY.setRepeatCount(ObjectAnimator.INFINITE);

                    questionAnimator = new AnimatorSet();
                    questionAnimator.play(radioX).with(radioY);
                }
                questionAnimator.start();
            }
        } else {
            questionLayout.setVisibility(GONE);
            if (questionAnimator != null) {
                questionAnimator.cancel();
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching also resets, so the endless question animator does not keep running for a view
        // that is off screen.
        resetAnimations();
    }

    public void setCardClickListener(OnClickListener listener) {
        if (maximizeButton != null) {
            maximizeButton.setOnClickListener(listener);
        }
    }

    public void setHoldListener(HoldListener holdListener) {
        this.holdListener = holdListener;
    }

    /**
     * Example: setMode(3) shows the mic and question icons, hides pia and uses the mix backgrounds
     * at 100dp. setMode(5) shows only the mic, uses 52dp and reports hold false.
     */
    public void setMode(int mode) {
        if (rootView == null) {
            return;
        }

        if (this.mode == mode) {
            return;
        }

        this.mode = mode;
        lastMode = mode;
        setMicIcon(this.mode);
        setQuestionIcon(this.mode);
        setPiaIcon(this.mode);

        final ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // Modes 1, 2, 8 and any unlisted value use 52dp; modes 3 and 9 use 100dp, converted to
        // pixels with dp2px.
        switch (this.mode) {
            case 1:
            case 2:
                lp.width = DensityUtils.dp2px(getContext(), singleWidthDp);
                ltBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_single_lt));
                rbBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_single_rb));
                break;
            case 3:
                lp.width = DensityUtils.dp2px(getContext(), mixWidthDp);
                ltBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_mix_lt));
                rbBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_mix_rb));
                break;
            case 8:
                lp.width = DensityUtils.dp2px(getContext(), singleWidthDp);
                ltBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_single_lt));
                rbBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_single_rb));
                break;
            case 9:
                lp.width = DensityUtils.dp2px(getContext(), mixWidthDp);
                ltBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_mix_lt));
                rbBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_mix_rb));
                break;
            default:
                lp.width = DensityUtils.dp2px(getContext(), singleWidthDp);
                ltBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_single_lt));
                rbBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_room_card_mini_single_rb));
                // Only values outside the listed cases reach here, and any of them except 0
                // reports onHoldChanged(false).
                if (holdListener != null && this.mode != 0) {
                    holdListener.onHoldChanged(false);
                }
                break;
        }
        // When shown is false this hides the card, and the setVisibility override then cancels the
        // animations just started and sets mode back to -1.
        setVisibility(shown ? VISIBLE : GONE);
        rootView.setLayoutParams(lp);
    }

    public void setShow(boolean show) {
        this.shown = show;
        setVisibility(show ? VISIBLE : GONE);
        // Restores only the mic and question icons from lastMode. The pia icon and width stay as
        // the last setMode left them, and because mode now equals lastMode, a repeat setMode with
        // that value is skipped.
        if (show && mode == -1 && lastMode != -1) {
            mode = lastMode;
            setMicIcon(mode);
            setQuestionIcon(mode);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every path to GONE, including setShow(false) and setMode while the card is not shown,
        // goes through resetAnimations.
        if (visibility == GONE) {
            resetAnimations();
        }
    }
}
