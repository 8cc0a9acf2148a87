/*
 * Wraps the expandable ReelLayout with a type icon, a light burst and two side particle views, and
 * offers a chaining API to fill them with text, drawables or image URLs. It registers itself as
 * the inner layout's expand and close listener. Expand and collapse requests go down to
 * ReelLayout, and the resulting state change comes back through onExpandChanged, which drives the
 * icon animations and the cached expanded flag. The close-finished event is passed on to one
 * outside listener. Setters return this so calls can be chained, and null or blank inputs are
 * ignored, leaving the current value in place.
 */
package com.solrino.person.prinolia.view.reel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.particle.FlyParticleView;
import com.solrino.ui.view.TextViewVertical;

/**
 * 组合跑马灯父布局
 */
public class ReelContainer extends RelativeLayout implements
        ReelLayout.ExpandCallback,
        ReelLayout.CloseFinishCallback {

    private Context                        context;
    private TextViewVertical               titleView;
    private ReelLayout                     reelLayout;
    private ImageView                      typeLight;
    private ImageView                      typeIcon;
    private FlyParticleView                leftParticleView;
    private FlyParticleView                rightParticleView;
    ObjectAnimator                         translateAnimator;
    AnimatorSet                            iconAnimatorSet;
    /**
     * Mirror of the inner layout's state, updated only through onExpandChanged; it flips when
     * expand or collapse is accepted, before the width animation runs, not when it finishes.
     */
    private boolean                        expanded;
    /**
     * Single outside listener that onCloseFinished forwards to; a later setCloseFinishCallback
     * replaces it.
     */
    private ReelLayout.CloseFinishCallback closeFinishCallback;

    public ReelContainer(Context context) {
        this(context, null);
    }

    public ReelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initAnimators, because the animators target typeLight and
     * typeIcon, which are only looked up in initViews.
     */
    public ReelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initAnimators();
    }

    private void initViews() {
        // Inflates with this container as root, so the ids below are searched in the subtree just
        // added.
        View root = inflate(context, R.layout.view_reelview_container, this);
        reelLayout = root.findViewById(R.id.reel_layout);
        typeIcon = root.findViewById(R.id.iv_type_icon);
        typeLight = root.findViewById(R.id.iv_type_light);
        leftParticleView = root.findViewById(R.id.ivLeft);
        rightParticleView = root.findViewById(R.id.ivRight);
        titleView = root.findViewById(R.id.tv_title);
        // Each ReelLayout keeps only one callback of each kind, so another registration elsewhere
        // would replace this container as the listener.
        reelLayout.setExpandCallback(this);
        reelLayout.setCloseFinishCallback(this);
    }

    private void initAnimators() {
        iconAnimatorSet = new AnimatorSet();
        // Light burst: scaleX grows from 0.5 to 7 in 300 ms while alpha fades from 1 to 0, the
        // fade starting 100 ms later, so the light widens before it vanishes.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(typeLight, "scaleX", 0.5f, 7).setDuration(300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(typeLight, "alpha", 1f, 0).setDuration(300);
        alpha.setStartDelay(100);
        iconAnimatorSet.play(scaleX).with(alpha);

        // Lifts the icon by 5 dp over 500 ms; on collapse, reverse() plays it back from the
        // current position to 0.
        translateAnimator = ObjectAnimator.ofFloat(typeIcon, "translationY", 0,
                -DensityUtils.dp2px(context, 5)).setDuration(500);
    }

    @Override
    public void onExpandChanged(boolean expand) {
        // ReelLayout calls this when it accepts expand or collapse and before its width animator
        // starts, so these icon effects run alongside the width change.
        expanded = expand;
        if (expand) {
            typeLight.setVisibility(VISIBLE);
            if (iconAnimatorSet != null) {
                iconAnimatorSet.start();
            }
            translateAnimator.start();
        } else {
            // Collapse reverses the lift, hides the light and sets its scaleX back to 1; the burst
            // itself is not reversed, and the next expand restarts it from its given start values.
            translateAnimator.reverse();
            typeLight.setVisibility(GONE);
            typeLight.setImageAlpha(255);
            typeLight.setScaleX(1);
        }
    }

    public void collapse() {
        if (reelLayout != null) {
            // ReelLayout ignores this while already collapsed or while its expand animation runs,
            // so isExpanded can stay true after the call.
            reelLayout.collapse();
        }
    }

    public void expand() {
        if (reelLayout != null) {
            // Ignored by ReelLayout while already expanded or while its collapse animation runs.
            reelLayout.expand();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * ReelLayout types this text out one character at a time on the next reveal; a reveal already
     * in progress reads the new text at its current index on its next tick.
     */
    public ReelContainer setContent(String userName) {
        if (reelLayout != null) {
            reelLayout.setReelContent(userName);
        }
        return this;
    }

    public ReelContainer setLeftBackground(Drawable drawable) {
        if (leftParticleView == null) {
            return this;
        }
        if (drawable == null) {
            return this;
        }
        leftParticleView.setBackground(drawable);
        return this;
    }

    @Override
    public void onCloseFinished() {
        if (null != closeFinishCallback) {
            closeFinishCallback.onCloseFinished();
        }
    }

    /**
     * description 设置跑马灯系统视角左子通道背景图
     *
     * @param url 系统视角左子通道图的url
     */
    public ReelContainer loadLeftBackground(String url) {
        // A blank URL leaves the current background unchanged.
        if (StringUtils.isBlank(url)) {
            return this;
        }
        // This resize size is passed to the loader, and the right side uses the same 32 × 161.
        int width = 32;
        int height = 161;
        ImageLoadOptions options = new ImageLoadOptions();
        options.setResizeSizeDp(width, height);
        options.setListener(new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Object resource) {
                // The load is a prefetch with no target view, so the image reaches the particle
                // view only through this listener, and only when the result is a Drawable.
                if (resource instanceof Drawable) {
                    if (leftParticleView != null) {
                        leftParticleView.setBackground((Drawable) resource);
                    }
                }
                return super.onResourceReady(resource);
            }
        });
        UxinImageLoader.getInstance().prefetchUrl(this.getContext(), url, options);
        return this;
    }

    public ReelContainer setRightBackground(Drawable drawable) {
        if (rightParticleView == null) {
            return this;
        }
        if (drawable == null) {
            return this;
        }
        rightParticleView.setBackground(drawable);
        return this;
    }

    /**
     * description 设置跑马灯系统视角右子通道背景图
     *
     * @param url 系统视角右子通道图的url
     */
    public ReelContainer loadRightBackground(String url) {
        // Same prefetch-and-apply flow as the left side, applied to rightParticleView.
        if (StringUtils.isBlank(url)) {
            return this;
        }
        int width = 32;
        int height = 161;
        ImageLoadOptions options = new ImageLoadOptions();
        options.setResizeSizeDp(width, height);
        options.setListener(new ImageLoadListener() {

            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Object resource) {
                if (resource instanceof Drawable) {
                    if (rightParticleView != null) {
                        rightParticleView.setBackground((Drawable) resource);
                    }
                }
                return super.onResourceReady(resource);
            }
        });
        UxinImageLoader.getInstance().prefetchUrl(this.getContext(), url, options);
        return this;
    }

    /**
     * description 设置跑马灯系统视角title
     *
     * @param titleStr
     */
    public ReelContainer setTitle(String titleStr) {
        if (titleView == null) {
            return this;
        }
        // Blank titles are skipped, so this method cannot clear a title that is already shown.
        if (StringUtils.isBlank(titleStr)) {
            return this;
        }
        titleView.setText(titleStr);
        return this;
    }

    /**
     * description 设置跑马灯系统视角图标
     *
     * @param drawable 系统视角title图使用的drawble
     */
    public ReelContainer setTypeIcon(Drawable drawable) {
        if (typeIcon == null) {
            return this;
        }
        if (drawable == null) {
            return this;
        }
        typeIcon.setImageDrawable(drawable);
        return this;
    }

    /**
     * description 设置跑马灯系统视角图标
     *
     * @param url 系统视角title图使用的url
     */
    public ReelContainer loadTypeIcon(String url) {
        if (typeIcon == null) {
            return this;
        }
        if (!StringUtils.isBlank(url)) {
            if (typeIcon != null) {
                int imageWidth = 44;
                int imageHeight = 50;
                int defaultSize = -1;
                // Unlike the background loads, this binds the URL straight to typeIcon, with a 44
                // × 50 dp resize and defaultSize passed as placeholder and error drawable.
                ImageLoadOptions imageLoadOptions = ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(defaultSize).setResizeSizeDp(imageWidth, imageHeight);
                UxinImageLoader.getInstance().displayWithOptions(typeIcon, url, imageLoadOptions);
            }
        }
        return this;
    }

    /**
     * Replaces the single forwarded listener; passing null stops forwarding, since onCloseFinished
     * checks for null.
     */
    public void setCloseFinishCallback(ReelLayout.CloseFinishCallback closeFinishCallback) {
        this.closeFinishCallback = closeFinishCallback;
    }
}
