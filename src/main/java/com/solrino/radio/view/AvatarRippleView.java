/*
 * Shows a circular avatar image centred inside a ripple ring, with an optional live label, and
 * scales and fades the whole view in and out. The constructors inflate the layout and read the XML
 * attributes through initAttributes, which sizes and centres the avatar and ripple. show() sets
 * child visibility from liveState and then either starts the ripple at once or runs a 0-to-1 scale
 * and alpha animation; at the end of that animation it starts the ripple and notifies the
 * listener. hide() stops the ripple and runs the reverse animation, then hides the avatar unless
 * show() was called in the meantime. Both methods read liveState, so setLiveState must be called
 * before them to take effect.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.RippleView;
import com.solrino.radio.R;

public class AvatarRippleView extends FrameLayout {

    /**
     * Ring drawn around the avatar; its minimum radius is set to half the avatar size.
     */
    private RippleView rippleView;
    /**
     * Ripple box size in pixels, from ap_ripple_size or 54 dp converted by DensityUtils.
     */
    private int rippleSize;
    /**
     * Avatar box size in pixels; it is also the resize target when loading the image in
     * setImageUrl.
     */
    private int avatarSize;
    private ImageView avatarView;
    /**
     * Length of the show animation in ms. When it is 0 and the view is live, show() skips the
     * animation.
     */
    private long startDuration;
    /**
     * Length of the hide animation in ms. When it is 0, hide() makes the avatar GONE immediately.
     */
    private long endDuration;
    /**
     * The animators are rebuilt on every show() and hide() call, and these fields hold only the
     * latest ones.
     */
    private ObjectAnimator scaleXAnimator;

    private ObjectAnimator scaleYAnimator;

    private ObjectAnimator alphaAnimator;

    private static final int DEFAULT_AVATAR_SIZE_DP = 34;
    private static final int DEFAULT_RIPPLE_SIZE_DP = 54;
    private static final int DEFAULT_DURATION_MS = 1000; // 动画持续时间（毫秒）
    /**
     * True from hide() until the next show(). The end callback of the hide animation checks it, so
     * a show() issued during the fade-out keeps the avatar visible.
     */
    private boolean hiding;
    private OnShowAnimCompleteListener showAnimCompleteListener;
    /**
     * Controls whether the ripple and live label appear; XML defaults it to true.
     */
    private boolean liveState;
    /**
     * Passed unchanged to RippleView; it defaults to 0 when the attribute is absent.
     */
    private int repeatPeriod;
    private TextView liveIconView;
    /**
     * The live label shows only when this flag and liveState are both true.
     */
    private boolean showLiveIcon = false;

    public AvatarRippleView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Must run before any other method because it finds the child views they use. The layout is
     * inflated with this view as root and attached, so the children become children of this
     * FrameLayout.
     */
    private void initAttributes(Context context, TypedArray typedArray) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.avatar_ripple_view, this, true);
        avatarView = view.findViewById(R.id.iv_avatar);
        // Clips drawing to the view's outline, so the image follows the shape of its outline
        // rather than its rectangle.
        avatarView.setClipToOutline(true); // 启用裁剪
        liveIconView = view.findViewById(R.id.tv_live_icon);
        rippleView = view.findViewById(R.id.ripple);
        // 获取自定义属性，如果未设置则使用默认值
        rippleSize =
                (int)
                        typedArray.getDimension(
                                R.styleable.AvatarRippleView_ap_ripple_size,
                                DensityUtils.dip2px(context, DEFAULT_RIPPLE_SIZE_DP));
        avatarSize =
                (int)
                        typedArray.getDimension(
                                R.styleable.AvatarRippleView_ap_avatar_size,
                                DensityUtils.dip2px(context, DEFAULT_AVATAR_SIZE_DP));
        liveState = typedArray.getBoolean(R.styleable.AvatarRippleView_ap_live_state, true);
        showLiveIcon = typedArray.getBoolean(R.styleable.AvatarRippleView_ap_show_live_icon, false);
        // getInteger returns an int, which is widened to the long duration fields.
        startDuration =
                typedArray.getInteger(
                        R.styleable.AvatarRippleView_ap_anim_duration_start, DEFAULT_DURATION_MS);
        endDuration =
                typedArray.getInteger(
                        R.styleable.AvatarRippleView_ap_anim_duration_end, DEFAULT_DURATION_MS);
        repeatPeriod =
                typedArray.getInteger(R.styleable.AvatarRippleView_ap_anim_repeat_period, 0);

        // 设置头像 ImageView 的布局参数，使其居中
        RelativeLayout.LayoutParams avatarParams =
                new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        // Centring both the avatar and the larger ripple box makes the ring concentric with the
        // avatar.
        avatarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        avatarView.setLayoutParams(avatarParams);

        // 设置 RippleView 的布局参数
        RelativeLayout.LayoutParams rippleParams =
                new RelativeLayout.LayoutParams(rippleSize, rippleSize);
        rippleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rippleView.setLayoutParams(rippleParams);

        // 设置 RippleView 的最小半径，为 avatarSize 的一半
        rippleView.setMinR(avatarSize / 2);
        rippleView.setRepeatPeriod(repeatPeriod);
    }

    /**
     * Scales and fades the whole view, not just the avatar, from 1 to 0. The view itself stays
     * VISIBLE with zero scale and alpha; only the avatar is set GONE.
     */
    public void hide() {
        hiding = true;
        // Ripple and label are touched only in live mode, because show() keeps them hidden
        // otherwise.
        if (liveState) {
            rippleView.stopRipple();
            rippleView.setVisibility(INVISIBLE);
            liveIconView.setVisibility(GONE);
        }
        // With no hide duration, scale and alpha keep their current values and only the avatar
        // disappears.
        if (endDuration == 0) {
            avatarView.setVisibility(GONE);
            return;
        }
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(endDuration);
        animatorSet.start();
        animatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Skips hiding if show() cleared the flag before this animation finished.
                        if (hiding) {
                            avatarView.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });
    }

    /**
     * Clears the hiding flag first so that a pending hide animation end does not hide the avatar
     * again.
     */
    public void show() {
        hiding = false;
        setVisibility(VISIBLE);
        avatarView.setVisibility(VISIBLE);
        liveIconView.setVisibility(liveState && showLiveIcon ? VISIBLE : GONE);
        rippleView.setVisibility(liveState ? VISIBLE : INVISIBLE);
        // This shortcut applies only to live views and never calls showAnimCompleteListener.
        // Non-live views with startDuration 0 still run the animation, with zero duration.
        if (startDuration == 0 && liveState) {
            rippleView.startRipple();
            return;
        }
        // The animation starts from scale 0 and alpha 0, so it pops in even if the view was fully
        // shown before.
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(startDuration);
        animatorSet.start();
        animatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The ripple starts only after the pop-in ends, so it expands around a
                        // full-size avatar.
                        if (liveState) {
                            rippleView.startRipple();
                        }
                        if (showAnimCompleteListener != null) {
                            showAnimCompleteListener.onAnimationComplete();
                        }
                    }
                });
    }

    /**
     * Calls playRipple on the ripple view without changing any visibility.
     */
    public void startRipple() {
        if (rippleView != null) rippleView.playRipple();
    }

    /**
     * Drops the completion listener and stops the ripple; visibility, scale and alpha are left as
     * they are.
     */
    public void reset() {
        showAnimCompleteListener = null;
        if (rippleView != null) rippleView.stopRipple();
    }

    public void resumeRipple() {
        if (rippleView != null) rippleView.resumeRipple();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ripple when the view leaves the window; startRipple or resumeRipple restart
        // it.
        if (rippleView != null) rippleView.stopRipple();
    }

    public void setImageUrl(String url) {
        // An empty URL, or a call before the views exist, keeps the current image.
        if (TextUtils.isEmpty(url) || avatarView == null) return;
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        avatarView,
                        url,
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                                .setResizeSizePx(avatarSize, avatarSize));
    }

    /**
     * Only stores the flag; it takes effect on the next show() or hide().
     */
    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public void setRippleViewStroke(int width, int color) {
        if (rippleView != null) {
            // Makes the ripple visible regardless of liveState.
            rippleView.setVisibility(VISIBLE);
            rippleView.setStrokeWidthOrColor(width, color);
        }
    }

    public void setShowAnimCompleteListener(OnShowAnimCompleteListener showAnimCompleteListener) {
        this.showAnimCompleteListener = showAnimCompleteListener;
    }

    public void setTvLiveIconTitle(String text) {
        if (liveIconView != null) {
            liveIconView.setText(text);
        }
    }

    /**
     * Fired at the end of the animated show(), but not on the live shortcut taken when
     * startDuration is 0.
     */
    public interface OnShowAnimCompleteListener {
        void onAnimationComplete();
    }

    public AvatarRippleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarRippleView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array is read inside initAttributes and recycled only after that call returns.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AvatarRippleView);
        initAttributes(context, typedArray);
        typedArray.recycle();
    }
}
