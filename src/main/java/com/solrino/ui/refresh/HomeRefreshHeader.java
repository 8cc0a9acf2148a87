/*
 * Pull-to-refresh header whose visible height is the layout height of an inflated child, which
 * starts at 0. onPull adds drag offsets to that height and moves between state 0 and state 1
 * around a 75 dp trigger. onRelease either enters state 2 and settles at the trigger height, or
 * collapses to 0. onRefresh notifies the callback and, one second later, passes through state 3 to
 * 0 and animates back to 0. The callback, if set, is told of each move, release, refresh and state
 * change.
 */
package com.solrino.ui.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;
import com.solrino.ui.recycleview.BaseRefreshHeaderView;
import com.solrino.ui.recycleview.RefreshHeader;

public class HomeRefreshHeader extends BaseRefreshHeaderView implements RefreshHeader {
    private static final String TAG = "CustomHeaderView";

    private LinearLayout headerLayout;
    private ImageView loadingImage;
    private RefreshCallback callback;

    private AnimationDrawable loadingAnimation;
    private int state;
    private boolean isDefaultLoading = true;

    // header的最大高度
    private final int maxHeight = 200;
    // 超过这个高度，则触发刷新
    private int triggerHeight;
    /**
     * 动画高度控制
     */
    private static void animateHeight(final HomeRefreshHeader view, final int targetHeight) {
        view.animateVisibleHeight(targetHeight);
    }

    /**
     * 给View设置动画高度
     *
     * @param targetHeight 高度
     */
    private void animateVisibleHeight(int targetHeight) {
        // Animates from the current visible height to the target over 300 ms, writing each frame
        // through setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(this.getVisibleHeight(), targetHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public HomeRefreshHeader(Context context) {
        this(context, null);
    }

    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.refresh_header_home, null);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        this.setLayoutParams(layoutParams);
        this.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Added with height 0, so the header starts fully collapsed.
        addView(headerLayout, lp);
        // Bottom gravity keeps the content anchored to the lower edge as the height grows.
        setGravity(Gravity.BOTTOM);

        loadingImage = (ImageView) findViewById(R.id.frame_anim);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        triggerHeight = DensityUtils.dp2px(getContext(), 75);
        loadingImage.setVisibility(GONE);
    }

    /**
     * 释放
     * @return 是否触发了刷新
     */
    @Override
    public boolean onRelease() {
        if (callback != null) {
            // The callback sees the state from before this release.
            callback.onReleased(state);
        }
        int oldHeight = getVisibleHeight();
        boolean isOnRefresh = false;
        // Only a pull past the trigger while not already refreshing starts a refresh, so a second
        // release during a refresh does not start another one.
        if (getVisibleHeight() > triggerHeight && state < 2) {
            setState(2);
            isOnRefresh = true;
        }
        // Outside state 2 the header collapses; in state 2 it settles at the trigger height.
        if (state != 2) {
            animateVisibleHeight(0);
        }
        if (state == 2) {
            animateVisibleHeight(triggerHeight);
        }
        return isOnRefresh;
    }

    public void completeRefresh() {

        // The Handler uses the calling thread's looper, so the reset runs on that thread after
        // 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passing through 3 stops the frame animation and hides the image before returning
                // to idle.
                setState(3);
                setState(0);
                animateHeight(HomeRefreshHeader.this, 0);
            }
        }, 1000);

    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getVisibleHeight() {
        // The height stored in the layout params is the single source of the visible height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    public void setIsDefaultLoading(boolean isDefaultLoading) {
        this.isDefaultLoading = isDefaultLoading;
    }

    public void setLoadingImageRes(int loadingImageRes) {
        // Non-positive resource ids are ignored and the current image is kept.
        if (loadingImageRes > 0) {
            loadingImage.setImageResource(loadingImageRes);
        }
    }

    @Override
    public void setState(int toState) {
        // Repeating the current state is a no-op, so the callback only hears about real changes.
        if (toState == state) {
            return;
        }
        if (null != callback) {
            callback.setState(toState);
        }
        if (loadingAnimation == null) {
            // The drawable is fetched once, on the first state change, and reused after that.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        state = toState;
        switch (toState) {
            case 0:
                loadingImage.setVisibility(GONE);
                break;
            case 1:
                if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                    loadingAnimation.start();
                }
                loadingImage.setVisibility(VISIBLE);
                break;
            case 2:
                if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                    loadingAnimation.start();
                }

                loadingImage.setVisibility(VISIBLE);
                // Entering 2 also animates the header to the trigger height, whatever the height
                // was before.
                animateVisibleHeight(triggerHeight);
                break;
            case 3:
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
                loadingImage.setVisibility(GONE);
                break;
            default:
                loadingImage.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibleHeight(int height) {
        // Negative heights from upward drags are clamped to 0.
        if (height < 0) {
            height = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;

        LinearLayout.LayoutParams imgparam = (LinearLayout.LayoutParams) loadingImage
                .getLayoutParams();
        // Centres a box of 75 dp in the current height; at 300 px high with 75 dp = 150 px the top
        // margin is 75.
        imgparam.topMargin = height / 2 - DensityUtils.dp2px(getContext(), 75) / 2;
        loadingImage.setLayoutParams(imgparam);

        headerLayout.setLayoutParams(lp);
    }

    private void onHeightUpdated(int newHeight) {
    }

    @Override
    public void onRefresh() {
        if (callback != null) {
            callback.onRefresh();
        }
        completeRefresh();
    }

    @Override
    public void onPull(float offSet) {
        if (callback != null) {
            callback.onMove(offSet);
        }
        // At zero height, upward or zero offsets are ignored, so only a downward pull opens the
        // header.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());
            // States 2 and 3 are left alone while dragging; with a trigger of 150 px, a height of
            // 100 plus an offset of 60 gives 160 and so state 1.
            if (state <= 1) {
                if (getVisibleHeight() > triggerHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public void setArrowImageView(int resid) {

    }

    @Override
    public void setProgressStyle(int style) {

    }
}
