/*
 * Text form of the follow toggle. It shows a followed or follow label with a matching color, sends
 * clicks through a FollowRequester and receives results through the FollowView methods. A click is
 * ignored while a request is pending or the scale animation runs. Follow and unfollow results both
 * animate with the same shrink-fade-grow set, and the label changes near its midpoint. Detaching
 * drops the callbacks and the requester. The requester is recreated on demand, but the callbacks
 * must be set again.
 */
package com.solrino.sharedbox.attention;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.sharedbox.R;

import analytics3.AnalyticsUtil;

/**
 * 1、封装动画播放。
 * 2、初始化关注按钮状态，无动画，关注状态改变时播放动画。
 *
 */
public class AttentionTextView extends AppCompatTextView implements FollowView {

    private AnimatorSet followAnimatorSet;

    public boolean followed = false;
    private boolean requesting = false;

    private TextFollowCallback followCallback;
    private FollowRequester followRequester;
    // 点击事件可能伴随着各种业务行为
    private TextClickCallback clickCallback;

    private boolean followToast = false;
    private long followUid;

    public AttentionTextView(Context context) {
        this(context, null);
    }

    public AttentionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean runningFollowAnim = followAnimatorSet != null && followAnimatorSet.isRunning();
                // There is no Lottie check here. Only a pending request or a running scale set
                // blocks the click.
                if (!requesting && !runningFollowAnim) {
                    if (getClickCallback() != null) {
                        getClickCallback().onFollowClick(AttentionTextView.this, followed);
                    }
                    requestFollow(!followed);
                }
            }
        });

        // getFollowRequester also creates it when it is null, which is the case after
        // onDetachedFromWindow.
        followRequester = new FollowRequester(this);
        // The field is already false, so this only sets the follow label and color from
        // construction on.
        setFollowed(false);
    }

    public TextClickCallback getClickCallback() {
        return clickCallback;
    }

    public TextFollowCallback getFollowCallback() {
        return followCallback;
    }

    public long getFollowUid() {
        return followUid;
    }

    /**
     * 1、播放获取关注动画。
     * 2、外部视图联动变化。
     */
    private void setFollowedWithAnim(boolean followed) {
        //设置follow属性，如果已经正确显示
        if (this.followed != followed) {
            this.followed = followed;
        } else {
            //否则跳过
            return;
        }

        // A repeated result returned above, with no animation and no callback. The set is built on
        // first use and reused for both directions.
        if (followAnimatorSet == null) {
            // 避免反复创建，复用同个动画对象
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(AttentionTextView.this, "scaleX", 1, 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(AttentionTextView.this, "scaleY", 1, 0, 1);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(AttentionTextView.this, "alpha", 1, 0, 1);

            followAnimatorSet = new AnimatorSet();
            followAnimatorSet.playTogether(scaleX, scaleY, alpha);

            scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    // Each animator runs 1 to 0 to 1 over 400 ms, so scaleX drops below 0.2 around
                    // 200 ms. The label is set on each such frame, while the text is nearly
                    // invisible.
                    if (scale < 0.2) {
                        // 变化
                        setFollowed(AttentionTextView.this.followed);
                    }
                }
            });

            scaleX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画执行结束了才调用callback；
                    setFollowed(AttentionTextView.this.followed);
                    // Reports the new state with isAnim true. The callback is null if the view was
                    // detached during the animation.
                    if (getFollowCallback() != null) {
                        getFollowCallback().onFollowStatusChanged(AttentionTextView.this.followed, true);
                    }
                }
            });
            followAnimatorSet.setDuration(400);
        }

        followAnimatorSet.start();
    }

    private void requestFollow(boolean follow) {
        // With no target there is no request, and requesting stays false.
        if (followUid == 0) {
            return;
        }
        requesting = true;
        if (follow) {
            // Goes through getFollowRequester, so a click after reattachment finds a requester
            // even though detaching cleared the field.
            getFollowRequester().followWithToast(followUid, followToast);
            AnalyticsUtil.logEventSimple(getContext(), "follow_click");
        } else {
            getFollowRequester().unfollowWithDialog(followUid);
            AnalyticsUtil.logEventSimple(getContext(), "unfollow_click");
        }
    }

    public void bindFollow(long followUid, TextFollowCallback callback) {
        setFollowTo(followUid);
        setFollowCallback(callback);
    }

    /**
     * 刷新关注状态。
     */
    public void refreshFollowState() {
        getFollowRequester().fetchRelationPlain(followUid);
    }

    /**
     * Lazily recreates the requester that onDetachedFromWindow clears.
     */
    private FollowRequester getFollowRequester() {
        if (followRequester == null) {
            followRequester = new FollowRequester(this);
        }
        return followRequester;
    }

    /**
     * Works like refreshFollowState, but when withParamTag is true the fetch carries the live page
     * parameter tag from RoomPageManager.
     */
    public void refreshFollowRelation(boolean withParamTag) {
        getFollowRequester().fetchRelation(followUid, withParamTag);
    }

    public void setClickCallback(TextClickCallback callback) {
        this.clickCallback = callback;
    }

    public void setFollowCallback(TextFollowCallback callback) {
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

        // Without a context no string or color can be resolved, so the field is left unchanged
        // too.
        Context context = this.getContext();
        if (null == context) {
            return;
        }
        if (this.followed != followed) {
            this.followed = followed;
        }
        String followString;
        if (followed) {
            followString = context.getString(R.string.attention_has_focus);// 已关注
        } else {
            followString = context.getString(R.string.attention_no_focus);// 关注
        }
        setText(followString);

        // Each state takes its own color resource, applied after the text.
        setTextColor(ContextCompat.getColor(context, followed ? R.color.color_989A9B : R.color.color_27292B));
    }

    /**
     * 请求关注失败的回调
     */
    public void setRequestFollowFailureCallback() {
        if (getFollowCallback() != null) {
            getFollowCallback().onFollowError(true);
        }
    }

    @Override
    public void onFollowStatus(boolean followed) {
        // Answer to a relation fetch. It clears requesting, sets the text without animation and
        // reports isAnim false.
        requesting = false;
        setFollowed(followed);
        if (followCallback != null) {
            followCallback.onFollowStatusChanged(followed, false);
        }
    }

    @Override
    public void onUnfollowResult() {
        requesting = false;
        // The relation fetch failed, so the view shows the follow label and reports
        // onFollowError(false). Request failures pass true instead.
        setFollowed(false);
        if (followCallback != null) {
            followCallback.onFollowError(false);
        }
    }

    @Override
    public void onFollowAnimate(boolean followed) {
        // Requesting is cleared before the animation starts, but clicks stay blocked while the set
        // runs.
        requesting = false;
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
        if (getFollowCallback() != null) {
            return getFollowCallback().getRequestPage();
        }
        // Same fallback as AttentionButton: Android_ followed by the context's simple class name.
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
        // A null context counts as destroyed, so FollowRequester skips its callbacks.
        if (context == null) {
            return true;
        }
        if (context instanceof BaseView) {
            return ((BaseView) context).isDestoryed();
        } else {
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, results still update the text but notify no one until new callbacks are set.
        followCallback = null;
        clickCallback = null;
        followRequester = null;
    }

    /**
     * Unlike AttentionButton.FollowCallback, onFollowError has no default here, so every
     * implementer must supply it.
     */
    public interface TextFollowCallback {
        /**
         * 关注结果的回调
         *
         * @param isAnim   是否是动画状态改变
         */
        void onFollowStatusChanged(boolean followed, boolean isAnim);

        /**
         * 关注失败回调
         */
        void onFollowError(boolean followAction);

        /**
         * 获取页面标识  RequestPage
         *
         * @return 页面标识
         */
        String getRequestPage();
    }

    public interface TextClickCallback {
        /**
         * 点击关注的回调
         */
        void onFollowClick(AttentionTextView view, boolean followed);
    }
}
