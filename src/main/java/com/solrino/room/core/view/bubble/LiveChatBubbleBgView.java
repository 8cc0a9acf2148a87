/*
 * Abstract chat-bubble background that inflates a render view and a lighting view, hides both, and
 * has the subclass configure them through setLiveBubbleData during construction. Attaching to a
 * window posts a start runnable with a 500 ms delay, and that runnable starts rendering, shows the
 * render view, and starts lighting. Detaching cancels pending handler work and stops and hides
 * both views. The runnable holds this view only through a WeakReference, so a queued post does not
 * by itself keep the view alive. Subclasses fill the protected bubble edge fields that the getters
 * return.
 */
package com.solrino.room.core.view.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.room.R;

import java.lang.ref.WeakReference;

/**
 * 直播间聊天泡泡 背景动画view封装
 */
public abstract class LiveChatBubbleBgView extends ConstraintLayout {

    /**
     * Protected edge values for subclasses to set; nothing in this class writes them, so they stay
     * 0 unless a subclass assigns them.
     */
    protected float bubbleLeft;
    protected float bubbleBottom;
    protected float bubbleTop;
    protected float bubbleRight;
    protected float bubbleSpacing;

    private Context context;

    private static final String TAG = "LiveChatBubbleBgView";

    /**
     * Created by a field initializer, which runs before the constructor body calls initViews, so
     * it already exists when the view is built.
     */
    private LeakSafeHandler handler = new LeakSafeHandler();
    private StartBubbleRenderRunnable renderRunnable;
    private LiveBubbleRenderView renderView;
    private LiveBubbleLightingView lightingView;


    public LiveChatBubbleBgView(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatBubbleBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatBubbleBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_live_chat_bubble_dynamic_bg, this, true);
        renderView = findViewById(R.id.view_bubble_bg);
        lightingView = findViewById(R.id.view_bubble_beating);
        // Both start hidden; the render view appears only when rendering starts, and the lighting
        // view only when its animation starts.
        renderView.setVisibility(INVISIBLE);
        lightingView.setVisibility(INVISIBLE);

        // 设置render/lighting 相关渲染参数
        setLiveBubbleData(renderView, lightingView);

        // A single runnable is reused, so removeCallbacks in startAnimation can find and drop an
        // earlier post.
        renderRunnable = new StartBubbleRenderRunnable(LiveChatBubbleBgView.this);
    }


    /**
     * 实现类需要重写此方法,进行render的设置
     *
     * @param liveBubbleRenderView    对渲染动效的设置
     * @param liveBubbleLightingView  对光线动效的设置
     */
    public abstract void setLiveBubbleData(LiveBubbleRenderView liveBubbleRenderView,
                                           LiveBubbleLightingView liveBubbleLightingView);

    public float getBubbleBottom() {
        return bubbleBottom;
    }

    public float getBubbleLeft() {
        return bubbleLeft;
    }

    public float getBubbleRight() {
        return bubbleRight;
    }

    public float getBubbleTop() {
        return bubbleTop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.cancelAll(null);
        }
        // Stops and hides both children on every detach, whether or not the delayed start has run
        // yet.
        stopAnimation();

    }

    public void startAnimation() {
        AppLogger.liveInfo(TAG, "LiveChatBubbleBgView startAnimation");
        // Removing before posting means repeated calls leave only one pending start and restart
        // the 500 ms delay each time.
        if (renderView != null || lightingView != null) {
            handler.removeCallbacks(renderRunnable);
            handler.postDelayed(renderRunnable, 500);
        }
    }

    public void stopAnimation() {
        AppLogger.liveInfo(TAG, "LiveChatBubbleBgView stopAnimation");
        if (renderView != null) {
            renderView.setVisibility(INVISIBLE);
            renderView.stopRender();
        }
        if (lightingView != null) {
            lightingView.setVisibility(INVISIBLE);
            lightingView.stopLighting();
        }
    }


    private static class StartBubbleRenderRunnable implements Runnable {
        private WeakReference<LiveChatBubbleBgView> viewRef;

        public StartBubbleRenderRunnable(LiveChatBubbleBgView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) {
                AppLogger.liveInfo(TAG, "bubbleBgViewWeakReference  liveChatBubbleBgView == null");
                return;
            }
            LiveChatBubbleBgView view = viewRef.get();
            // Returns quietly if the view was garbage-collected while the post was queued.
            if (view == null) {
                AppLogger.liveInfo(TAG, "StartLiveBubbleRenderRunnable  liveChatBubbleBgView == null");
                return;
            }
            if (view.renderView != null) {
                view.renderView.startRender();
                view.renderView.setVisibility(VISIBLE);
            }
            if (view.lightingView != null) {
                // When the lighting animation ends or is cancelled, stopAnimation stops and hides
                // both children, including the render view. This listener holds the view strongly
                // for as long as the animation runs.
                view.lightingView.startLighting(-1, new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        view.stopAnimation();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.stopAnimation();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        view.lightingView.setVisibility(VISIBLE);
                    }
                });
            }
        }


    }

}
