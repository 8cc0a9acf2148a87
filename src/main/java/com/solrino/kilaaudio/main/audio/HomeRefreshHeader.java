/*
 * Pull-to-refresh header with a small state machine: 0 idle, 1 pulled past the trigger height, 2
 * refreshing, 3 finished. The list drives it through onPull while dragging, onRelease when the
 * finger lifts, and onRefresh to end a refresh. The header's visible height lives in the inflated
 * layout's height parameter, and every change to it goes through setVisibleHeight. An optional
 * RefreshCallback receives each pull delta, the state before release, each state change and the
 * refresh call.
 */
package com.solrino.kilaaudio.main.audio;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.kilaaudio.R;
import com.solrino.ui.recycleview.BaseRefreshHeaderView;
import com.solrino.ui.recycleview.RefreshHeader;

/**
 * 多种状态的刷新view.
 */

public class HomeRefreshHeader extends BaseRefreshHeaderView implements RefreshHeader {

    private static final String TAG = "CustomHeaderView";
    private LinearLayout headerLayout;
    /**
     * Pixel value of 75dp; pulling past it arms a refresh, and the header settles at this height
     * while refreshing.
     */
    private int triggerHeight;
    private final int maxHeight = 200;
    //加载中等动画帧图片  frame-anim
    private ImageView loadingImageView;
    //动画帧
    private AnimationDrawable loadingAnimation;
    //是否默认loading样式
    private boolean isDefaultLoading = true;
    //状态机
    private int state;

    //状态预留回调（可省）
    private RefreshCallback callback;


    public HomeRefreshHeader(Context context) {
        this(context, null);
    }


    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so the layout params passed to addView below are the ones
        // getVisibleHeight later reads and casts.
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_home, null);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // A height of 0 starts the header fully collapsed.
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        this.setGravity(Gravity.BOTTOM);

        loadingImageView = findViewById(R.id.frame_anim);

        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        triggerHeight = DensityUtils.dip2px(getContext(), 75);

        // The frame image stays hidden until state 1 or 2 shows it.
        loadingImageView.setVisibility(GONE);
    }

    //group 2 用于滑动中
    @Override
    public void onPull(float delta) {
        if (callback != null) {
            callback.onPull(delta);
        }

        //累计计算 delta 的滑动 现在的高度
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());


            // A pull cannot move the header out of states 2 or 3. At density 3 the trigger is
            // 225px, so a height of 230 selects state 1 and a height of 200 selects state 0.
            if (state <= 1) {// 未处于刷新状态，更新状态
                if (getVisibleHeight() > triggerHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    /**
     * 将header高度动画过渡到指定值
     */
    static void animateHeaderTo(HomeRefreshHeader headerAnimView, int mHeaderHeight) {
        headerAnimView.animateVisibleHeight(mHeaderHeight);
    }

    /**
     * Animates over 300ms from the current height to the target, applying each frame through
     * setVisibleHeight.
     */
    private void animateVisibleHeight(int height) {
        ValueAnimator va = ValueAnimator.ofInt(getVisibleHeight(), height);
        va.setDuration(300L).start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        va.start();
    }


    //group 3, 控制状态
    @Override
    public boolean onRelease() {
        boolean isRefresh = false;
        if (callback != null) {
            // The callback sees the state as it was before the release changes it.
            callback.onPreRelease(state);
        }

        int height = getVisibleHeight();
        // Only a release from state 0 or 1 starts a refresh, so releasing again during a refresh
        // returns false.
        if (height > triggerHeight && state < 2) {
            setState(2);
            isRefresh = true;
        }

        //未处于刷新状态，隐藏刷新header
        if (state != 2) {
            animateVisibleHeight(0);
        }

        //处于刷新状态，滚动到header
        if (state == 2) {
            animateVisibleHeight(triggerHeight);
        }

        // True only for the release that moves the header into state 2.
        return isRefresh;
    }

    @Override
    public void setProgressStyle(int style) {
    }

    @Override
    public void onRefresh() {
        if (callback != null) {
            callback.onRefresh();
        }
        // The reset is scheduled here regardless of any loading, so the header closes about one
        // second after this call.
        finishRefreshing();
    }

    @Override
    public void setArrowImageView(int image) {
    }

    private void unusedHeight(int defaultHeight) {
    }

    /**
     * complete then recovery.
     */
    public void finishRefreshing() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passing through state 3 stops the frame animation, which state 0 does not do,
                // before the header returns to idle and collapses to 0.
                setState(3);
                setState(0);
                animateHeaderTo(HomeRefreshHeader.this, 0);
            }
        }, 1000);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getVisibleHeight() {
        // Reads the height stored by setVisibleHeight. The cast holds because addView supplied
        // LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }

    ///group 4 ,设置
    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * 设默认loading样式
     */
    public void setIsDefaultLoading(boolean isDefaultLoading) {
        this.isDefaultLoading = isDefaultLoading;
    }

    /**
     * 自定义图片
     */
    public void setLoadingImageRes(int imageRes) {
        // Only positive resource ids are applied. The cached animation is dropped so that setState
        // reads the new drawable again; that drawable must be an AnimationDrawable for the cast
        // there.
        if (imageRes > 0) {
            loadingImageView.setImageResource(imageRes);
            loadingAnimation = null;
        }
    }

    @Override
    public void setState(int state) {
        if (state == this.state) {
            return;
        }

        //执行回调
        if (callback != null) {
            callback.setState(state);
        }

        //init animation
        if (loadingAnimation == null) {
            // Fetched lazily on the first real state change.
            loadingAnimation = (AnimationDrawable) loadingImageView.getDrawable();
        }

        switch (state) {
            case 0://设置为普通状态
                loadingImageView.setVisibility(View.GONE);
                break;
            case 1:// 松开可刷新
                if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                    loadingAnimation.start();
                }
                loadingImageView.setVisibility(View.VISIBLE);
                break;
            case 2:// 刷新中
                if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                    loadingAnimation.start();
                }
                loadingImageView.setVisibility(View.VISIBLE);

                // Entering state 2 also opens the header to the trigger height, so onRelease's own
                // animation to the same target repeats it.
                animateVisibleHeight(triggerHeight);

                break;
            case 3:// 刷新完成
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
                loadingImageView.setVisibility(View.GONE);
                break;
            default:
                loadingImageView.setVisibility(View.GONE);
                break;
        }

        // Stored last, so the branches above still see the previous state in this.state.
        this.state = state;
    }


   //group 5,设置lp
    @Override
    public void setVisibleHeight(int height) {
        // Negative heights from upward pulls or animation frames clamp to 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;

        LinearLayout.LayoutParams lpImage = (LinearLayout.LayoutParams) loadingImageView.getLayoutParams();
        // Centres the 75dp image in the visible height: at 300px with 75dp equal to 225px, the
        // margin is 150 - 112 = 38. Below 75dp the margin goes negative.
        lpImage.topMargin = height / 2 - DensityUtils.dip2px(getContext(), 75) / 2;
        loadingImageView.setLayoutParams(lpImage);

        headerLayout.setLayoutParams(lp);
    }
}
