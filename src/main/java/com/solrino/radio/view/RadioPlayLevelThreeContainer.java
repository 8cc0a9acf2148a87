/*
 * Overlay for radio playback that inflates a title bar, a set-name row, a frame-animated loading
 * image and a loading/retry view, then fills them from a drama set. setData stores the set that
 * onClick later reads, so set-name clicks can choose between asking the RadioPlayView for singers
 * and hiding the sound quality panel. setLoading, showLoadFailed and showNoNetwork move the
 * loading state: setLoading clears the retry view, and the failure methods stop the spinner. A
 * retry click restarts playback through the RadioPlayServiceManager singleton, not through the
 * action listener.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.adapter.LiveGuideFloatAdapter;
import com.solrino.radio.play.RadioPlayView;
import com.solrino.radio.play.RadioVideoModeUIAnimHelper;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.ArrayList;

public class RadioPlayLevelThreeContainer extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "RadioPlayLevelThreeContainer";
    private ConstraintLayout titleBarLayout;
    private ImageView loadingImage;
    private DataRadioDramaSet data;
    private TextView titleView;
    private TextView setNameView;
    private ConstraintLayout setNameLayout;
    private ImageView setNameIcon;
    private LiveGuideFloatAdapter adapter;
    private RadioPlayView actionListener;
    private RadioVideoLoadingOrRetryView loadingOrRetryView;
    private boolean visibleFlag = true;
    private RadioVideoModeUIAnimHelper.VisibilityListener viewStubInflateListener;
    /**
     * Target pixel height for the mark icon beside the title, 16dp converted once in initViews;
     * the image callback in setData scales each loaded drawable to it.
     */
    private int iconSize;

    public RadioPlayLevelThreeContainer(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be inflated and looked up before bindListeners runs, since it sets listeners on
     * setNameLayout and loadingOrRetryView.
     */
    public RadioPlayLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        iconSize = DensityUtils.dip2px(context, 16.0F);
        // Inflating with this container as root attaches the layout's children directly, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.radio_layout_level_three, this);
        titleView = (TextView) findViewById(R.id.tv_radio_title);
        setNameView = findViewById(R.id.tv_radio_set_name);
        setNameLayout = findViewById(R.id.cl_radio_set_name);
        setNameIcon = findViewById(R.id.iv_radio_set_name_icon);
        loadingImage = findViewById(R.id.iv_progress_loading);
        loadingOrRetryView = findViewById(R.id.video_loading_or_retry);
        titleBarLayout = findViewById(R.id.title_bar_radio);

        EdgeToEdgeKt.detachEdgeView(findViewById(R.id.root_view));
    }

    private void bindListeners() {
        // The set-name row is the only view this class registers for onClick.
        setNameLayout.setOnClickListener(this);
        loadingOrRetryView.setOnLoadingItemClickListener(new RadioVideoLoadingOrRetryView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retrying restarts playback through the shared RadioPlayServiceManager.
                RadioPlayServiceManager.getInstance().startPlayback();
            }
        });
    }

    /**
     * 重置UI对象到初始状态
     */
    public void resetState() {
        if (loadingOrRetryView != null) {
            loadingOrRetryView.hideAll();
        }
        hideLoadingAnimation();
    }

    public void hideLoadingAnimation() {
        if (loadingImage != null) {
            loadingImage.setVisibility(GONE);
            // The loading image's drawable must be an AnimationDrawable; any other drawable type
            // makes this cast throw ClassCastException.
            AnimationDrawable anim =
                    (AnimationDrawable) loadingImage.getDrawable();
            // Stopping only when running avoids touching an animation that was never started.
            if (anim != null && anim.isRunning()) {
                anim.stop();
            }
        }
    }

    public void setActionListener(RadioPlayView actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only hiding notifies viewStubInflateListener; showing the bar and set-name row again sends
     * no callback.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            setNameLayout.setVisibility(VISIBLE);
            titleBarLayout.setVisibility(VISIBLE);
        } else {
            setNameLayout.setVisibility(GONE);
            titleBarLayout.setVisibility(GONE);
            if (viewStubInflateListener != null) {
                viewStubInflateListener.onVisibilityChanged();
            }
        }
    }

    public int getOptionTop() {
        // Worked example: a 2000px screen at density 3 gives 2000 - 420 = 1580 pixels from the
        // top.
        return DensityUtils.getScreenHeight(getContext()) - DensityUtils.dip2px(getContext(), 140.0F);
    }

    /**
     * 需要透明度变化的控件集合
     */
    public ArrayList<View> getPortraitAlphaViewList() {
        // Callers fade these views in portrait mode; only the title and set-name row are added,
        // despite the capacity of ten.
        ArrayList<View> alphaView = new ArrayList<>(10);
        alphaView.add(titleView);
        alphaView.add(setNameLayout);
        return alphaView;
    }

    /**
     * 垂直竖屏状态下顶部title的位置
     */
    public int getTitleBarTop() {
        // Worked example: a 75px status bar plus 40dp at density 3 (120px) puts the title bar top
        // at 195px.
        return DensityUtils.getStatusBarHeight(getContext()) + DensityUtils.dip2px(getContext(), 40.0F);
    }

    public void onRelease() {
    }

    public void setLoading(boolean loading) {
        // Unlike hideLoadingAnimation, this reads loadingImage and its drawable with no null
        // check, so both must exist before setLoading is called.
        AnimationDrawable anim =
                (AnimationDrawable) loadingImage.getDrawable();
        if (loading) {
            loadingImage.setVisibility(VISIBLE);
            anim.start();
        } else {
            loadingImage.setVisibility(GONE);
            anim.stop();
        }
        // Either way the retry view is cleared, so a new load attempt hides any earlier failure
        // message.
        if (loadingOrRetryView != null) {
            loadingOrRetryView.hideAll();
        }
    }

    public void showLoadFailed() {
        hideLoadingAnimation();
        if (loadingOrRetryView != null) {
            loadingOrRetryView.showRetry();
        }
    }

    /**
     * Shows the same retry view as a load failure, so both cases are retried the same way.
     */
    public void showNoNetwork() {
        hideLoadingAnimation();
        if (loadingOrRetryView != null) {
            loadingOrRetryView.showRetry();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks are dropped until setActionListener has supplied a RadioPlayView.
        if (actionListener == null) {
            return;
        }

        if (id == R.id.iv_close) {
            actionListener.setCollected(true);
        } else if (id == R.id.cl_radio_set_name) {
            // Only record sets and voice sets show their singers. Any other set, or having no
            // data yet, hides the sound quality panel instead.
            if (data != null && (data.isRecordSet() || data.isVoice())) {
                actionListener.showSingers(data);
            } else {
                actionListener.hideSoundQualityPanel();
            }
        }
    }

    public void setData(DataRadioDramaSet setBean) {
        // A null set is ignored and the last stored set is kept, which lets refreshTitleBar bind
        // it again.
        if (setBean == null) {
            return;
        }
        data = setBean;
        // Record and voice sets show the set title with the singer below it; other sets show the
        // drama title with the set title below it.
        if (data.isRecordSet()) {
            titleView.setText(data.getSetTitle());
            setNameView.setText(data.getSingerName());
        } else {
            if (data.isVoice()) {
                titleView.setText(data.getSetTitle());
                setNameView.setText(data.getSingerName());
            } else {
                // With no drama response the title text keeps whatever it showed before.
                if (data.getRadioDramaResp() != null) {
                    titleView.setText(data.getRadioDramaResp().getTitle());
                }
                setNameView.setText(data.getSetTitle());
            }
        }
        titleView.setSelected(true);
        // Clears the previous set's mark icon right away, because the new one only arrives in the
        // asynchronous image callback.
        titleView.setCompoundDrawables(null, null, null, null);
        if (data.getRadioDramaResp() != null) {
            ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
            imageLoadOptions.setListener(new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (resource instanceof Drawable && titleView != null) {
                        Drawable drawable = (Drawable) resource;
                        float iconTargetWidth = drawable.getIntrinsicWidth();
                        float iconTargetHeight = drawable.getIntrinsicHeight();
                        // Keeps the aspect ratio at iconSize height: a 60x30 image with iconSize
                        // 48 becomes 96x48, then 0.9 scaling gives bounds 86x43. A non-positive
                        // intrinsic size skips scaling, and -1 becomes (int)(-0.9), which is zero.
                        if(iconTargetHeight > 0 && iconTargetWidth > 0){
                            iconTargetWidth = iconSize * iconTargetWidth / iconTargetHeight;
                            iconTargetHeight = iconSize;
                        }
                        drawable.setBounds(0, 0, (int) (iconTargetWidth *0.9f), (int) (iconTargetHeight *0.9f));

                        titleView.setCompoundDrawables(null, null, drawable, null);
                    }
                    return super.onResourceReady(resource);
                }
            });
            // Record and voice sets carry their own mark URL; other sets take it from the drama
            // response.
            String mask = (data.isVoice() || data.isRecordSet()) ? data.getMarkUrl() : data.getRadioDramaResp().getMarkUrl();
            // The image is only prefetched here; the title icon is set inside the listener when
            // the resource is ready.
            UxinImageLoader.getInstance().prefetchUrl(getContext(), mask, imageLoadOptions);
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }
        // The set-name icon shows only when the name row has text, so a set with an empty singer
        // name hides it.
        setNameIcon.setVisibility(TextUtils.isEmpty(setNameView.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds the title bar again from the current set.
     */
    public void refreshTitleBar() {
        // If setData has never received a set, data is null and this call returns without changing
        // the views.
        setData(data);
    }

    /**
     * Hides the loading and retry overlays of this level.
     */
    public void hideAllPanels() {
        resetState();
    }

    /**
     * The title bar is laid out again for the new orientation from the current set.
     */
    public void onOrientationChanged(boolean landscape) {
        refreshTitleBar();
    }

    public void setOnViewStubInflateListener(RadioVideoModeUIAnimHelper.VisibilityListener viewStubInflateListener) {
        this.viewStubInflateListener = viewStubInflateListener;
    }
}
