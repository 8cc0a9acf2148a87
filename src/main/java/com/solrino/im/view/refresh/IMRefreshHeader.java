/*
 * A pull-to-refresh header whose visible height is the height of an inflated inner layout,
 * starting at 0 and growing as the user drags. onPull adds each drag distance and chooses state 0
 * or 1 by comparing the height with refreshHeight. onRelease either enters state 2 and holds the
 * height at refreshHeight, or collapses to 0. onRefresh schedules finishRefreshing, which passes
 * through state 3 to state 0 and collapses. Pulls, releases, refreshes and state changes are also
 * forwarded to an optional RefreshHeaderCallback.
 */
package com.solrino.im.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.im.R;
import com.solrino.ui.recycleview.BaseRefreshHeaderView;
import com.solrino.ui.recycleview.RefreshHeader;

/**
 * 下拉刷新头部
 */
public class IMRefreshHeader extends BaseRefreshHeaderView implements RefreshHeader {

    private LinearLayout headerLayout;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    /**
     * In dp: turned into refreshHeight here, and the same 75 dp is used when centring the loading
     * image in setVisibleHeight.
     */
    private static final int VISIBLE_HEIGHT = 75;
    /**
     * 0 means idle, 1 pulled past the threshold, 2 refreshing and 3 finishing; any other value
     * only hides the image. It starts at 0.
     */
    private int state;
    private int refreshHeight; // 刷新时展示的头部高度
    private RefreshHeaderCallback callback;

    public IMRefreshHeader(Context context) {
        this(context, null);
    }

    public IMRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The LayoutParams.height of this inner layout is the header's visible height, which both
        // getVisibleHeight and setVisibleHeight use.
        headerLayout = (LinearLayout) View.inflate(getContext(), R.layout.im_layout_refresh_header, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
        setPadding(0, 0, 0, 0);
        // Added with height 0, so nothing shows until a pull or animation raises the height.
        addView(headerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity keeps the content pinned to the bottom edge as the height grows.
        setGravity(Gravity.BOTTOM);
        // Runs after addView, so the lookup finds the image inside the inflated layout.
        loadingImage = findViewById(R.id.frame_anim);
        measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pull threshold in px, and the height held while refreshing.
        refreshHeight = DensityUtils.dpToPx(getContext(), VISIBLE_HEIGHT);
        // Stays hidden until state 1 or 2 shows it.
        loadingImage.setVisibility(GONE);
    }

    /**
     * Animates from the current height to the target over 300 ms. Each frame goes through
     * setVisibleHeight, so the clamp at 0 and the image centring apply at every step.
     */
    private void animateVisibleHeight(int height) {
        final ValueAnimator anim = ValueAnimator.ofInt(getVisibleHeight(), height);
        anim.setDuration(300).start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    /**
     * 当手指放开时，判断是否触发刷新
     *
     * @return true：触发刷新
     */
    @Override
    public boolean onRelease() {
        // The callback gets the state from before this release can change it.
        if (callback != null) {
            callback.onRelease(state);
        }
        boolean isOnRefresh = false;
        // A refresh starts only when the header is dragged past the threshold from state 0 or 1.
        // For example, with refreshHeight 225 and a height of 300 in state 1, the state becomes 2
        // and true is returned.
        if (getVisibleHeight() > refreshHeight && state < 2) {
            isOnRefresh = true;
            setState(2);
        }
        // Any state other than refreshing collapses the header, including a release below the
        // threshold.
        if (state != 2) {
            animateVisibleHeight(0);
        }
        if (state == 2) {
            animateVisibleHeight(refreshHeight);
        }
        // True only on the release that starts a refresh; a release during a refresh returns false
        // and keeps the refresh height.
        return isOnRefresh;
    }

    public void finishRefreshing() {
        // The no-argument Handler uses the calling thread's Looper, so this must be called on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Going through state 3 stops the running frame animation before state 0 hides the
                // image; both steps reach the callback.
                setState(3);
                setState(0); // 隐藏 loading 提示
                animateVisibleHeight(0);//整体高度置为 0，隐藏整个刷新头部
            }
        }, 1000);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }

    public void setCallback(RefreshHeaderCallback callback) {
        this.callback = callback;
    }

    public void setLoadingImageRes(int res) {
        // Non-positive resource ids are ignored and the current image is kept.
        if(res > 0) {
            loadingImage.setImageResource(res);
        }
    }

    @Override
    public void setProgressStyle(int style) {
        // Nothing
    }

    @Override
    public void setState(int state) {
        // Setting the state it already has does nothing, so the callback only hears real changes
        // and the animation is not restarted.
        if (state == this.state) {
            return ;
        }
        if (callback != null) {
            callback.setState(state);
        }
        // The drawable is read on the first real state change and then cached; if it is null, the
        // start and stop steps are skipped.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        this.state = state;
        switch (state) {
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
                // Entering state 2 also expands the header, even when setState(2) is called
                // directly.
                animateVisibleHeight(refreshHeight);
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
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;

        LinearLayout.LayoutParams lpLoadingImage = (LinearLayout.LayoutParams) loadingImage.getLayoutParams();
        // Centres a 75 dp image: topMargin = height/2 − 75dp/2. With height 300 px and 75 dp = 225
        // px, the margin is 150 − 112 = 38. It is negative while the height is below 75 dp.
        lpLoadingImage.topMargin = height / 2 - DensityUtils.dpToPx(getContext(), 75) / 2;
        loadingImage.setLayoutParams(lpLoadingImage);
        headerLayout.setLayoutParams(lp);
    }

    @Override
    public void onRefresh() {
        if (callback != null) {
            callback.onRefresh();
        }
        // A finish is always scheduled one second later, whatever the callback does.
        finishRefreshing();
    }

    @Override
    public void onPull(float distance) {
        if (callback != null) {
            callback.onPull(distance);
        }
        // 防止在设置的高度小于0的情况下,还依然触发onpull事件
        if (getVisibleHeight() > 0 || distance > 0) {
            // The distance is added to the current height. A pull of −30 at height 100 gives 70,
            // and setVisibleHeight clamps the result at 0.
            setVisibleHeight((int) distance + getVisibleHeight());
            if (state <= 1) { // unnecessary to change state if in refreshing state
                if (getVisibleHeight() > refreshHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public void setArrowImageView(int res) {
        // Nothing
    }
}
