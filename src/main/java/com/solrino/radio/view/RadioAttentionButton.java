/*
 * An AttentionButton for the radio module that supplies its own follow and unfollow drawables and
 * Lottie asset. It reports animation results and request failures to a FollowCallback together
 * with the list position given in bindFollow.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AttentionButton;

/**
 * 关注和取消关注选择
 */
@Deprecated
public class RadioAttentionButton extends AttentionButton {
    /**
     * Public field holding the same callback that setFollowCallback sets.
     */
    public FollowCallback followCallback2;
    private int position;

    public RadioAttentionButton(Context context) {
        this(context, null);
    }

    public RadioAttentionButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RadioAttentionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getUnFollowIcon() {
        return R.drawable.radio_attention_button_start_frame;
    }

    @Override
    public int getFollowIcon() {
        return R.drawable.radio_attention_button_end_frame;
    }

    @Override
    public void setLottieJson(String url) {
        // The url argument is ignored, and the module's bundled Lottie JSON is always used.
        super.setLottieJson("radio_attention_button_lottie.json");
    }

    @Override
    public void onFollowAnimate(final boolean isFollow) {
        super.onFollowAnimate(isFollow);
        if (followCallback2 != null) {
            // The base animation runs first, then the callback gets the bound position, the new
            // state and isAnimate true.
            followCallback2.onFollowStateChanged(position, isFollow, true);
        }
    }

    @Override
    public void onRequestFailed() {
        if (followCallback2 != null) {
            // On a failed request the callback is told only with true and gets no position.
            followCallback2.onFollowRequested(true);
        }
    }

    /**
     * Stores the position before setting the follow target, so callbacks raised by that target
     * report the right row.
     */
    public void bindFollow(int position, long followId, FollowCallback followCallback) {
        this.position = position;
        setFollowTo(followId);
        setFollowCallback(followCallback);
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback2 = followCallback;
    }

    public interface FollowCallback {

        /**
         * 请求关注状态
         */
        void onFollowRequested(boolean status);

        /**
         * 动画执行结束关注状态
         */
        void onFollowStateChanged(int position, boolean isStartFollow, boolean isAnimate);
    }
}
