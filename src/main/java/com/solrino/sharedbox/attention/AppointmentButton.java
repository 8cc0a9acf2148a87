/*
 * An AttentionButton whose followed and unfollowed icons and follow animation can come from XML
 * attributes or setters. Without them, it falls back to the two base recommendation drawables.
 * Both pairs of icon getters return the same two fields.
 */
package com.solrino.sharedbox.attention;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solrino.sharedbox.R;

public class AppointmentButton extends AttentionButton {

    private int followIconRes;
    private int unfollowIconRes;

    public AppointmentButton(Context context) {
        this(context, null);
    }

    /**
     * Reads the AppointmentButton styleable. A missing icon attribute keeps the default drawable.
     * A non-empty follow_lottie string replaces the animation the parent loaded, with no image
     * folder. The TypedArray is recycled after the last read.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppointmentButton);
        followIconRes = a.getResourceId(R.styleable.AppointmentButton_follow_icon,
                R.drawable.base_live_recommendation_followed);
        unfollowIconRes = a.getResourceId(R.styleable.AppointmentButton_unfollow_icon,
                R.drawable.base_live_recommendation_follow);
        String json = a.getString(R.styleable.AppointmentButton_follow_lottie);
        if (!TextUtils.isEmpty(json)) {
            setLottieJson(json);
        }
        a.recycle();
    }

    /**
     * Overrides the parent hook, so setFollowed shows this field instead of the shared constant.
     */
    @Override
    public int getFollowIcon() {
        return followIconRes;
    }

    public int getResFollowIcon() {
        return followIconRes;
    }

    public int getResUnFollowIcon() {
        return unfollowIconRes;
    }

    @Override
    public int getUnFollowIcon() {
        return unfollowIconRes;
    }


    public void setResFollowIcon(int followIcon) {
        this.followIconRes = followIcon;
    }

    public void setResUnFollowIcon(int unFollowIcon) {
        this.unfollowIconRes = unFollowIcon;
    }

    public AppointmentButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    public AppointmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
}
