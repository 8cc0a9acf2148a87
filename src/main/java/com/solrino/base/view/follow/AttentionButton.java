/*
 * Shows a follow toggle for one user id as a static icon layered over a Lottie animation, and
 * turns taps into follow or unfollow requests through a FollowManager that reports back through
 * the FollowView methods. A tap sends the opposite of `followed`. A successful follow plays the
 * Lottie clip, and an unfollow plays a shrink-and-fade set. When either animation ends, the static
 * icon is restored and the FollowCallback hears of the change. State loads report without
 * animation and with isInteraction false. The `requesting` flag and the running animations
 * together block overlapping taps.
 */
package com.solrino.base.view.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.R;
import com.solrino.base.MvpView;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.res.ResConfig;
import com.solrino.visitor.ThrottledClickListener;

public class AttentionButton extends FrameLayout implements FollowView{

    private FollowCallback followCallback;
    private FollowManager followManager;

    /**
     * Within this class only setFollowed and setFollowedWithAnim write it; the click handler reads
     * it to choose the next request, and both animation endings report it.
     */
    public boolean followed = false;//当前的关注状态
    /**
     * Set in sendFollowRequest and cleared by each of the four FollowView callbacks, whether they
     * report success or failure.
     */
    private boolean requesting = false;//控制网络请求中

    /**
     * Passed only with follow requests; unfollow requests never carry it.
     */
    private boolean followToast = false; //是否显示关注成功或关注失败Toast

    private ClickCallback clickCallback;

    /** 关注UID */
    private long followUid;

    /** 图片View */
    private ImageView stateImageView;
    /** 动画View */
    public LottieAnimationView lottieView;
    /**
     * 已经关注资源文件
     */
    public static final int FOLLOWED_ICON_RES = R.drawable.base_live_recommendation_followed;

    /**
     * 未关注资源文件
     */
    public static final int UNFOLLOWED_ICON_RES = R.drawable.base_live_recommendation_follow;

    public static final String LOTTIE_JSON_FILE = "lottie_data_attention_button.json";

    private String bizType;
    private String contentId;

    public AttentionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AttentionButton(Context context) {
        this(context, null);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private AnimatorSet followAnimatorSet;
    /**
     * The Lottie view is added first, so the state icon, added second, is drawn above it; the
     * Lottie view starts hidden and the unfollowed icon shows until a state is set.
     */
    public void initViews(Context context) {
        lottieView = new LottieAnimationView(context);
        addView(lottieView, generateDefaultLayoutParams());

        stateImageView = new ImageView(context);
        stateImageView.setImageResource(getUnFollowIcon());
        addView(stateImageView, generateDefaultLayoutParams());

        initListeners();
        lottieView.setVisibility(View.GONE);
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    private void initListeners() {
        if (lottieView == null) {
            return;
        }

        setLottieJson(LOTTIE_JSON_FILE);

        // lottie动画结束
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setFollowed(followed);

                if (followCallback != null){
                    followCallback.onFollowStateChanged(followed, true);
                }
            }
        });

        //点击事件
        setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Clicks are dropped while a request is pending, while lottieView.isAnimating() is true, or
                // while the unfollow set runs, so a second toggle cannot start before the first
                // finishes.
                boolean followAnimatorSetIsRunning = followAnimatorSet != null && followAnimatorSet.isRunning();
                if (requesting|| lottieView.isAnimating() || followAnimatorSetIsRunning){
                    return;
                }
                if (getClickCallback() != null) {
                    getClickCallback().onClick2(AttentionButton.this, followed);
                }
                sendFollowRequest(!followed);
            }
        });

        // Created after the listeners are set, and given this view so that its results arrive in
        // onFollowChanged, onFollowStateLoaded and the failure callbacks.
        followManager = new FollowManager(this);
    }

    public void setLottieJson(String resourceName) {
        // In the layout editor preview no animation asset is loaded.
        if (isInEditMode()){
            return;
        }

        if (lottieView != null) {
            lottieView.setAnimation(resourceName);
        }
    }

    /**
     * Until this or setFollowTo supplies a non-zero uid, taps send nothing.
     */
    public void bindFollow(long uid, FollowCallback callback){
        setFollowTo(uid);
        setFollowCallback(callback);
    }

    private void sendFollowRequest(boolean follow){
        // An unbound uid of 0 leaves `requesting` false, so the next tap is not blocked.
        if (followUid == 0){
            return;
        }
        requesting = true;
        if (follow){
            followManager.follow(followUid, followToast);
            AnalyticsUtils.onEvent(getContext(), "follow_click");
        }else {
            followManager.unfollow(followUid);
            AnalyticsUtils.onEvent(getContext(), "unfollow_click");
        }
    }

    //设置关注/未关注
    public void setFollowed(boolean succ){
        // Always re-shows the static icon and hides the Lottie view, even when the state is
        // unchanged, so it also ends an animation visually.
        if (followed !=succ){
            followed = succ;
        }

        if (stateImageView != null && lottieView != null){
            stateImageView.setVisibility(View.VISIBLE);
            stateImageView.setImageResource(followed ? getFollowIcon() : getUnFollowIcon());
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取已关注资源,用于子类实现自定义资源
     */
    public int getFollowIcon() {
        return FOLLOWED_ICON_RES;
    }

    /**
     * 获取未关注资源,用于子类实现自定义资源
     */
    public int getUnFollowIcon() {
        return UNFOLLOWED_ICON_RES;
    }

    private void setFollowedWithAnim(boolean followed) {
        if (lottieView == null || stateImageView == null) {
            return;
        }

        // No change means no animation and no FollowCallback notification, although `requesting`
        // was already cleared by the caller.
        if (this.followed == followed) {
            return;
        }

        this.followed = followed;
        if (followed) {
            lottieView.setVisibility(View.VISIBLE);
            stateImageView.setVisibility(View.GONE);
            //开始播放动画
            lottieView.playAnimation();
        } else {
            if (followAnimatorSet == null){
                // Each property goes 1 → 0 → 1, so the button vanishes at mid-animation; the set
                // is built once and reused on later unfollows.
                ObjectAnimator animator0 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f, 1f);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f, 1f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f, 1f);
                followAnimatorSet = new AnimatorSet();
                followAnimatorSet.playTogether(animator0, animator1, animator2);
                animator0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float curValue = (float)animation.getAnimatedValue();
                        // scaleX drops below 0.2 only near the 200 ms midpoint of the 400 ms run,
                        // so the icon swaps while the button is nearly invisible; repeated calls
                        // in those frames are harmless because setFollowed only reassigns the same
                        // image.
                        if (curValue < 0.2){
                            setFollowed(AttentionButton.this.followed);
                        }
                    }
                });

                // The listener sits on animator0 only; all three share the 400 ms duration, so its
                // end marks the end of the set.
                animator0.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setFollowed(AttentionButton.this.followed);
                        AttentionButton.this.setRequestFollowSuccessCallback();
                    }
                });
                followAnimatorSet.setDuration(400);
            }
            followAnimatorSet.start();
        }
    }

    /**
     * Always reports unfollowed; it is called only from the unfollow animation's end.
     */
    public void setRequestFollowSuccessCallback() {
        if (followCallback != null) {
            followCallback.onFollowStateChanged(false, true);
        }
    }

    public void setRequestFollowFailureCallback() {
        if (followCallback != null) {
            followCallback.onRequestFailed(true);
        }
    }

    @Override
    public String getRequestPage() {
        if (followCallback != null){
            return followCallback.getRequestPage();
        }

        // Without a callback, the page name comes from the host context class, e.g. an Activity
        // named MainActivity gives "Android_MainActivity".
        return "Android_" + getContext().getClass().getSimpleName();
    }

    @Override
    public boolean isHostDestroyed() {
        // A missing context counts as destroyed; a context that is not an MvpView counts as alive.
        Context context = getContext();

        if (context == null){
            return true;
        }

        if (context instanceof MvpView){
            return ((MvpView) context).isDestoryed();
        }

        return false;
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(getResources().getString(resId));
    }

    @Override
    public void onFollowChanged(boolean succ) {
        requesting = false;
        // `succ` is the new follow state, which decides between the follow clip and the unfollow
        // animation.
        setFollowedWithAnim(succ);
    }

    @Override
    public void onFollowRequestFailed() {
        requesting = false;
        // `followed` and the icon stay as they were, so the button still shows the state from
        // before the tap.
        setRequestFollowFailureCallback();
    }

    @Override
    public void onFollowStateLoaded(boolean succ) {
        requesting = false;
        // No animation here, and isInteraction is false, because this result comes from loading
        // the state, not from a tap.
        setFollowed(succ);
        if (followCallback != null){
            followCallback.onFollowStateChanged(succ, false);
        }
    }

    @Override
    public void onFollowStateLoadFailed() {
        requesting = false;
        // A failed load falls back to showing the unfollowed icon.
        setFollowed(false);
        if (followCallback != null){
            followCallback.onRequestFailed(false);
        }
    }

    public void setFollowTo(long uid){
        followUid = uid;
    }

    public long getFollowUid() {
        return followUid;
    }

    public void cancelFollowRequest(){
        // Cancels by whatever uid is bound now, so calling setFollowTo first targets the new uid.
        followManager.cancelRequest(followUid);
    }

    public FollowCallback getFollowCallback() {
        return followCallback;
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    private int cachedWidth;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only with a scale ratio above 1 is the width enlarged, e.g. a 60 px width spec with
        // ratio 1.5 gives 90 px; the height keeps the incoming spec size.
        if(ResConfig.scaleRatio > 1f) {
            // The width is cached after the first measure, so later width specs are ignored; it is
            // recomputed only while the cached value is 0.
            if (cachedWidth == 0 || cachedWidthSpec == 0){
                cachedWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * ResConfig.scaleRatio);
                cachedWidthSpec = MeasureSpec.makeMeasureSpec(cachedWidth, MeasureSpec.EXACTLY);
            }

            setMeasuredDimension(cachedWidth, MeasureSpec.getSize(heightMeasureSpec));
            if (lottieView != null) {
                // Children are measured with the exact scaled width and the parent's height spec,
                // so both layers fill the enlarged width.
                lottieView.measure(cachedWidthSpec, heightMeasureSpec);
            }
            if (stateImageView != null) {
                stateImageView.measure(cachedWidthSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int cachedWidthSpec;

    public interface ClickCallback {
        /**
         * `hadFollowed` is the state before the tap, that is, the opposite of the request about to
         * be sent.
         */
        void onClick2(AttentionButton attentionButton, boolean hadFollowed);
    }

    public interface FollowCallback {
        /**
         * 关注/取关请求的异常回调
         *
         * @param follow 是否为关注或取关请求
         */
        void onRequestFailed(boolean follow);

        /**
         * 关注状态变化回调
         *
         * @param isFollow 是否已关注
         * @param isInteraction 是否由点击交互触发
         */
        void onFollowStateChanged(boolean isFollow, boolean isInteraction);

        /**
         * 请求关注页面
         */
        String getRequestPage();
    }

    public void setStateImageViewScaleType(ImageView.ScaleType scaleType) {
        if (stateImageView != null) {
            stateImageView.setScaleType(scaleType);
        }
    }

    public void setLottieAnimationViewScaleType(ImageView.ScaleType animScaleType) {
        if (lottieView != null) {
            lottieView.setScaleType(animScaleType);
        }
    }

    public void setFollowToast(boolean isHasToast) {
        followToast = isHasToast;
    }
}
