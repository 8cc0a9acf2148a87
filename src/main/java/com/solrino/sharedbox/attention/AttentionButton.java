/*
 * Shows a follow toggle as a static icon stacked over a Lottie view, and drives follow and
 * unfollow through a FollowRequester that answers through the FollowView methods. A click is
 * accepted only when no request or animation is running. It notifies the click callback and asks
 * the requester to flip the state, and the requesting flag stays set until a FollowView callback
 * clears it. A follow result plays the Lottie animation, and an unfollow result plays a
 * shrink-fade-grow set. Both paths end in setFollowed, which restores the static icon. Outside the
 * China locale, onMeasure widens the view by a fixed ratio.
 */
package com.solrino.sharedbox.attention;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.utils.LanguageUrlHelper;

import analytics3.AnalyticsUtil;

import app.appinit.AppConfig;
import app.ui.LoginClickListener;

import java.util.Locale;

/**
 * 1、封装动画播放。
 * 2、初始化关注按钮状态，无动画，关注状态改变时播放动画。
 *
 */
public class AttentionButton extends FrameLayout implements FollowView {

    /**
     * Asset name of the default animation. initListeners loads it with the matching image folder,
     * after the name is localized.
     */
    public static final String ATTENTION_LOTTIE_JSON = "lottie_data_attention_button.json";

    public static final int FOLLOWED_ICON_RES = R.drawable.base_live_recommendation_followed;
    public static final int UNFOLLOW_ICON_RES = R.drawable.base_live_recommendation_follow;

    /**
     * Built on the first unfollow animation and reused afterwards. While it runs, clicks are
     * ignored.
     */
    private AnimatorSet followAnimatorSet;
    public LottieAnimationView lottieView;

    private ImageView stateImageView;

    /**
     * The state currently shown. The click handler reads it to choose between follow and unfollow.
     */
    public boolean followed = false;
    /**
     * True from requestFollow until a FollowView callback answers. While it is true, clicks are
     * ignored.
     */
    private boolean requesting = false;

    private FollowCallback followCallback;
    private FollowRequester followRequester;
    // 点击事件可能伴随着各种业务行为
    private ClickCallback clickCallback;

    private boolean followToast = false;
    /**
     * Target user id. Zero makes requestFollow do nothing.
     */
    private long followUid;

    private String bizType;
    private String contentId;

    /**
     * Width cache for onMeasure. Once both values are nonzero, the first computed width is reused
     * on every later pass.
     */
    private int fixedWidth;
    private int widthSpec;

    public AttentionButton(Context context) {
        this(context, null);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Adds the Lottie view first and the icon second, so the icon sits on top. It starts on the
     * unfollowed icon and hides the Lottie view until an animation plays.
     */
    public void initViews(Context context) {
        lottieView = new LottieAnimationView(context);
        addView(lottieView, generateDefaultLayoutParams());

        stateImageView = new ImageView(context);
        stateImageView.setImageResource(getUnFollowIcon());
        addView(stateImageView, generateDefaultLayoutParams());

        initListeners();
        lottieView.setVisibility(GONE);
    }

    public int getUnFollowIcon() {
        return UNFOLLOW_ICON_RES;
    }

    public int getFollowIcon() {
        return FOLLOWED_ICON_RES;
    }

    private void initListeners() {
        if (lottieView == null) {
            return;
        }

        setLottieJson(ATTENTION_LOTTIE_JSON, "lottie_data_attention_button/image");

        // When the follow animation finishes, setFollowed hides the Lottie view and brings back
        // the static icon before the callback receives anim true.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setFollowed(followed);
                // 动画执行结束了才调用callback；
                if (followCallback != null) {
                    followCallback.onFollowStatusChanged(followed, true);
                }
            }
        });

        setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View view) {
                // A pending request, a playing Lottie view or a running shrink set each block the
                // click. Repeated taps during a transition therefore send nothing.
                boolean runningFollowAnim = followAnimatorSet != null && followAnimatorSet.isRunning();
                if (!requesting && !lottieView.isAnimating() && !runningFollowAnim) {
                    if (getClickCallback() != null) {
                        getClickCallback().onFollowClick(AttentionButton.this, followed);
                    }
                    requestFollow(!followed);
                }
            }
        });

        followRequester = new FollowRequester(this);
    }

    /**
     * 1、播放获取关注动画。
     * 2、外部视图联动变化。
     */
    private void setFollowedWithAnim(boolean followed) {
        // A repeated result returns early, so it neither animates nor calls back. Following hides
        // the icon and plays the Lottie view. Unfollowing runs the scale and alpha set, whose end
        // listener reports the change.
        if (lottieView == null || stateImageView == null) {
            return;
        }

        //设置follow属性，如果已经正确显示
        if (this.followed != followed) {
            this.followed = followed;
        } else {
            //否则跳过
            return;
        }

        if (followed) {
            lottieView.setVisibility(VISIBLE);
            stateImageView.setVisibility(GONE);
            lottieView.playAnimation();
        } else {
            // 取消关注按压缩动画来显示
            if (followAnimatorSet == null) {
                // 避免反复创建，复用同个动画对象
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(AttentionButton.this, "scaleX", 1, 0, 1);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(AttentionButton.this, "scaleY", 1, 0, 1);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(AttentionButton.this, "alpha", 1, 0, 1);

                followAnimatorSet = new AnimatorSet();
                followAnimatorSet.playTogether(scaleX, scaleY, alpha);

                // All three animators run 1 to 0 to 1 together over 400 ms, so scaleX drops below
                // 0.2 near the midpoint. The icon is reset on every such frame, while the view is
                // nearly invisible.
                scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        if (scale < 0.2) {
                            // 变化
                            setFollowed(AttentionButton.this.followed);
                        }
                    }
                });

                scaleX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setFollowed(AttentionButton.this.followed);
                        // Unlike the Lottie path, this reports a fixed unfollowed state with anim
                        // true.
                        setRequestFollowSuccessCallback();
                    }
                });
                followAnimatorSet.setDuration(400);
            }

            followAnimatorSet.start();
        }
    }

    private void requestFollow(boolean follow) {
        // With no target set, the click does nothing, and requesting stays false so later clicks
        // still work.
        if (followUid == 0) {
            return;
        }
        requesting = true;
        if (follow) {
            followRequester.followWithToast(followUid, followToast);
            AnalyticsUtil.logEventSimple(getContext(), "follow_click");
        } else {
            // Unfollow goes through a confirmation dialog. If the dialog is dismissed,
            // onDialogDismissed clears requesting.
            followRequester.unfollowWithDialog(followUid);
            AnalyticsUtil.logEventSimple(getContext(), "unfollow_click");
        }
    }

    /**
     * Sets only the target and the callback. The shown state is left to setFollowed or
     * refreshFollowState.
     */
    public void bindFollow(long followUid, FollowCallback callback) {
        setFollowTo(followUid);
        setFollowCallback(callback);
    }

    /**
     * 刷新关注状态。
     */
    public void refreshFollowState() {
        // Fetches the relation without a parameter tag. The answer arrives in onFollowStatus or
        // onUnfollowResult and is shown without animation.
        followRequester.fetchRelationPlain(followUid);
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public FollowCallback getFollowCallback() {
        return followCallback;
    }

    public long getFollowUid() {
        return followUid;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside the China locale, the width is scaled by a fixed ratio: a 100 px width spec
        // gives (int)(100 * 1.6129032) = 161 px. Both children are measured with that exact width
        // and the incoming height spec. The measured height is the height spec size, whatever its
        // mode.
        if (AppConfig.getLocale() != Locale.CHINA) {
            float ratio = 1.6129032F;
            if (ratio > 1) {
                if (fixedWidth == 0 || widthSpec == 0) {
                    fixedWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
                    widthSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
                }
                setMeasuredDimension(fixedWidth, MeasureSpec.getSize(heightMeasureSpec));
                if (lottieView != null) {
                    lottieView.measure(widthSpec, heightMeasureSpec);
                }
                if (stateImageView != null) {
                    stateImageView.measure(widthSpec, heightMeasureSpec);
                }
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setClickCallback(ClickCallback callback) {
        this.clickCallback = callback;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setFollowCallback(FollowCallback callback) {
        this.followCallback = callback;
    }

    public void setFollowTo(long followUid) {
        this.followUid = followUid;
    }

    public void setFollowToast(boolean followToast) {
        this.followToast = followToast;
    }

    /**
     * 初始化设置关注状态显示
     *
     * @param followed 状态
     */
    public void setFollowed(boolean followed) {
        // Always shows the static icon for the given state and hides the Lottie view. It is used
        // both to set the initial state and to finish each animation.
        if (this.followed != followed) {
            this.followed = followed;
        }

        if (stateImageView != null && lottieView != null) {
            stateImageView.setVisibility(VISIBLE);
            stateImageView.setImageResource(followed ? getFollowIcon() : getUnFollowIcon());
            lottieView.setVisibility(GONE);
        }
    }

    public void setLottieAnimationViewScaleType(ImageView.ScaleType scaleType) {
        if (lottieView != null) {
            lottieView.setScaleType(scaleType);
        }
    }

    public void setLottieJson(String json) {
        setLottieJson(json, null);
    }

    public void setLottieJson(String json, String imageAssetsFolder) {
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        if (lottieView != null) {
            // The file name is localized before loading. The image folder is localized too, and it
            // is applied only when the result is non-empty.
            json = LanguageUrlHelper.INSTANCE.localizeJsonName(getContext(), json);
            lottieView.setAnimation(json);
            imageAssetsFolder = LanguageUrlHelper.INSTANCE.appendLanguage(getContext(), imageAssetsFolder);
            if (!TextUtils.isEmpty(imageAssetsFolder)) {
                lottieView.setImageAssetsFolder(imageAssetsFolder);
            }
        }
    }

    /**
     * 请求关注失败的回调
     */
    public void setRequestFollowFailureCallback() {
        if (followCallback != null) {
            followCallback.onFollowError(true);
        }
    }

    /**
     * 请求关注成功的回调。
     */
    public void setRequestFollowSuccessCallback() {
        // Reports followed false with anim true. It is called when the unfollow shrink animation
        // ends.
        if (followCallback != null) {
            followCallback.onFollowStatusChanged(false, true);
        }
    }

    public void setStateImageViewScaleType(ImageView.ScaleType scaleType) {
        if (stateImageView != null) {
            stateImageView.setScaleType(scaleType);
        }
    }

    @Override
    public void onFollowStatus(boolean followed) {
        // Answer to a relation fetch. It clears requesting, shows the state without animation and
        // reports anim false.
        requesting = false;
        setFollowed(followed);
        if (followCallback != null) {
            followCallback.onFollowStatusChanged(followed, false);
        }
    }

    @Override
    public void onUnfollowResult() {
        // The relation fetch failed, so the button falls back to unfollowed and reports
        // onFollowError(false). Request failures pass true instead.
        requesting = false;
        setFollowed(false);
        if (followCallback != null) {
            followCallback.onFollowError(false);
        }
    }

    @Override
    public void onFollowAnimate(boolean followed) {
        requesting = false;
        // setFollowedWithAnim applies the state and reports to the callback once its animation
        // ends.
        setFollowedWithAnim(followed);
    }

    @Override
    public void onRequestFailed() {
        requesting = false;
        setRequestFollowFailureCallback();
    }

    @Override
    public void onDialogDismissed() {
        requesting = false;
    }

    @Override
    public String getRequestPage() {
        if (followCallback != null) {
            return followCallback.getRequestPage();
        }
        // Fallback page name built from the context class: a context of class MainActivity gives
        // Android_MainActivity.
        return "Android_" + getContext().getClass().getSimpleName();
    }

    @Override
    public void showToast(int stringId) {
        String text = getResources().getString(stringId);
        ToastUtils.show4(text);
    }

    @Override
    public boolean isDestoryed() {
        Context context = getContext();
        // A null context counts as destroyed, and a BaseView context answers for itself. Any other
        // context is treated as alive, so FollowRequester still calls back.
        if (context == null) {
            return true;
        }
        if (context instanceof BaseView) {
            return ((BaseView) context).isDestoryed();
        } else {
            return false;
        }
    }

    /**
     * Receives state results: anim is true after an animation and false for fetched or reset
     * states. onFollowError defaults to doing nothing.
     */
    public interface FollowCallback {
        /**
         * 关注结果的回调
         *
         * @param anim     是否是动画状态改变
         */
        void onFollowStatusChanged(boolean followed, boolean anim);

        /**
         * 关注失败回调
         */
        default void onFollowError(boolean followAction) {
        }

        /**
         * 获取页面标识
         */
        String getRequestPage();
    }

    /**
     * Called before the request is sent, with the state as it was before the click.
     */
    public interface ClickCallback {
        /**
         * 点击关注的回调
         */
        void onFollowClick(AttentionButton view, boolean followed);
    }
}
