/*
 * Abstract FrameLayout that keeps a card's play/stop display in step with the shared audio module
 * service. While its window is visible it is registered as a PlaybackListener, and every callback
 * funnels into setStopped or setPlaying. Those methods flip two flags and call the subclass's
 * showStopped or showPlaying only on a change of state. refreshPlayState treats the card as
 * playing only when its bound audio id is the service's current audio.
 */
package com.solrino.collect.dynamic.card.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import account.ServiceHub;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.unitydata.TimelineItemResp;
import player.PlaybackListener;

public abstract class BaseAudioPlayStateView extends FrameLayout implements PlaybackListener, LifecycleObserver {
    protected TimelineItemResp timelineItem;
    protected DataAudioResp audioResp;
    /**
     * playing and stopped both start false and are not exact opposites, so the first setStopped or
     * setPlaying always draws.
     */
    protected boolean playing;
    protected boolean stopped;
    protected AudioCardClickListener audioTypeClickListener;

    public BaseAudioPlayStateView(@NonNull Context context) {
        this(context, null);
    }

    public BaseAudioPlayStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAudioPlayStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Subclass fields with initializers are not yet set when initView runs.
        initView(context, attrs, defStyleAttr);
    }

    protected abstract void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr);

    protected abstract void showStopped();

    protected abstract void showPlaying();

    public void refreshPlayState() {
        // Unbound data, or another item's audio being current, shows stopped; only a matching id
        // shows playing.
        if (timelineItem == null ||
                audioResp == null ||
                !ServiceHub.getInstance().getAudioModuleService().isCurrentAudio(audioResp.getId())) {
            setStopped();
            return;
        }
        setPlaying();
    }

    protected void setStopped() {
        // playing is cleared even when already stopped, so the next setPlaying will redraw.
        playing = false;
        if (stopped) {
            return;
        }
        stopped = true;
        showStopped();
    }

    protected void setPlaying() {
        // Clearing stopped first lets a later setStopped redraw.
        stopped = false;
        if (playing) {
            return;
        }
        playing = true;
        showPlaying();
    }

    @Override
    public void onComplete() {
        setStopped();
    }

    @Override
    public void onError(int what) {
        setStopped();
    }

    @Override
    public void onPause() {
        setStopped();
    }

    @Override
    public void onPrepared() {
        // Every visible card hears this, so each re-checks whether the prepared audio is its own
        // instead of assuming it.
        refreshPlayState();
    }

    @Override
    public void onStop() {
        setStopped();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            //本身是否显示播放与远端状态有关，因此注册了监听进行状态更新
            ServiceHub.getInstance().getAudioModuleService().addListener(this);
            refreshPlayState();
            return;
        }
        // When hidden, the card stops listening and shows stopped, which also ends subclass
        // progress polling.
        ServiceHub.getInstance().getAudioModuleService().removeListener(this);
        setStopped();
    }

    /**
     * 设置点击监听回调
     *
     * @param listener 点击监听回调
     */
    public void setAudioTypeClickListener(AudioCardClickListener listener) {
        audioTypeClickListener = listener;
    }

    protected void setBaseData(TimelineItemResp data) {
        DataAudioResp audioResp = (data == null || data.getAudioResp() == null ? null : data.getAudioResp());
        if (audioResp != null) {
            setVisibility(View.VISIBLE);
            timelineItem = data;
            this.audioResp = audioResp;
            // Stopping first ends the previous item's display, and clearing stopped forces
            // refreshPlayState to redraw even when the state matches the previous item's.
            setStopped();
            stopped = false;
            refreshPlayState();
        } else {
            // Data without audio only hides the view; timelineItem and audioResp keep the previous
            // item's values.
            setVisibility(View.GONE);
        }
    }

}
