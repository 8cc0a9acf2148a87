/*
 * Follow button used in live-room recommendations. It replaces the base attention button's
 * animation file and its followed and unfollowed icons with fixed resources, and passes follow
 * events on to an optional FollowCallback. bindFollow sets the follow target first and then the
 * callback. Each override calls the base method before it notifies the callback, and does nothing
 * more while no callback is set.
 */
package com.solrino.room.recommendation;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.base.view.follow.AttentionButton;
import com.solrino.room.R;

public class LiveAttentionButton extends AttentionButton {

    public FollowCallback followCallback;

    public LiveAttentionButton(Context context) {
        this(context, null);
    }

    public LiveAttentionButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveAttentionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLottieJson(String jsonName) {
        // The jsonName argument is ignored, so every call loads this same animation file.
        super.setLottieJson("live_recommendation_follow.json");
    }

    public void bindFollow(long followName, final FollowCallback callback) {
        setFollowTo(followName);
        setFollowCallback(callback);
    }

    @Override
    public int getFollowIcon() {
        return R.drawable.live_recommendation_followed;
    }

    @Override
    public int getUnFollowIcon() {
        return R.drawable.live_recommendation_follow;
    }

    @Override
    public void onFollowChanged(boolean isFollow) {
        super.onFollowChanged(isFollow);
        if (null != followCallback) {
            // Every change is reported with id 0 and success true, and isFollow is passed through
            // unchanged.
            followCallback.onFollowResult(0, isFollow, true);
        }
    }

    @Override
    public void onAttentionReset() {
        super.onAttentionReset();
        if (null != followCallback) {
            // A reset is always reported as a follow state of true.
            followCallback.onFollowStateChanged(true);
        }
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    public interface FollowCallback {
        void onFollowResult(int id, boolean isFollow, boolean isSuccess);

        void onFollowStateChanged(boolean isFollow);
    }
}
