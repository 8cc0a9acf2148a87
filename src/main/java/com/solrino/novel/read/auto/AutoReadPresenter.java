/*
 * Drives auto-reading with a chain of delayed Handler messages. Each MSG_ADVANCE estimates how
 * long the host's current dialog should stay on screen, queues the next MSG_ADVANCE after that
 * time, and then tells the host. The playing flag stops start and resume from scheduling twice,
 * while pause, cancel and exit remove pending messages. pauseTemporarily also queues MSG_EXIT,
 * which hides the control. releaseAutoRead drops the handler, host and view, so it has to be the
 * last call made.
 */
package com.solrino.novel.read.auto;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;

public class AutoReadPresenter implements AutoReadContract.AutoReadController, Handler.Callback {
    private static final String TAG = "AutoReadPresenter";

    private static final int MSG_ADVANCE = 1;
    private static final int MSG_EXIT = 2;

    private boolean playing;
    /**
     * Timings are in milliseconds; setTimings replaces all seven values together.
     */
    private int charDelay = 125;
    private int lengthThreshold = 16;
    private int longTextDelay = 250;
    private int shortTextDelay = 350;
    private int mediaDelay = 1000;
    private int minDelay = 1000;
    private int maxDelay = 30 * 1000;

    /**
     * Built with a callback and no looper, so messages run on the thread that constructed the
     * presenter.
     */
    private Handler handler = new Handler(this);

    private AutoReadContract.AutoReadHost host;
    private AutoReadContract.AutoReadView view;

    public AutoReadPresenter(AutoReadContract.AutoReadHost host, AutoReadContract.AutoReadView view) {
        this.host = host;
        this.view = view;
    }

    /**
     * A positive voice duration is used when voice is enabled; otherwise the time comes from the
     * content type. Example: a 20-character text with a voice resource but voice disabled gets 20
     * × 250 = 5000 ms; with no voice resource it gets min(20 × 125, 30000) = 2500 ms. A null
     * dialog gives 0.
     */
    private long estimateDuration(DataChapterDetail.DialogRespsBean d) {
        long duration = 0;
        if (d != null) {
            boolean hasVoiceInDialog = d.getDialogMaterialResp() != null
                    && d.getDialogMaterialResp().getVoiceResource() != null;
            boolean voiceEnabled = !host.isVoiceDisabled() && hasVoiceInDialog;
            if (voiceEnabled) duration = d.getDialogMaterialResp().getVoiceResource().getDuration();
            if (duration <= 0) {
                if (d.getContentType() == 1) {
                    String content = d.getContent();
                    // Empty text still counts as two characters, so it gets a nonzero time.
                    int length = TextUtils.isEmpty(content) ? 2 : content.length();
                    // The rate depends on whether the dialog has voice material, not on whether
                    // voice is enabled, and only the no-voice branch is capped by maxDelay.
                    if (hasVoiceInDialog) {
                        duration = (length > lengthThreshold) ? (length * longTextDelay) : (length * shortTextDelay);
                    } else {
                        duration = Math.min(length * charDelay, maxDelay);
                    }
                } else if (d.getContentType() == 2) {
                    duration = mediaDelay;
                } else {
                    duration = minDelay;
                }
            }
            DataChapterDetail.DialogRespsBean.DialogMaterialResp materialResp = d.getDialogMaterialResp();
            if (materialResp != null) {
                DataMediaRes backPicResource = materialResp.getBackPicResource();
                if (backPicResource != null) {
                    int dynamicEffect = backPicResource.getDynamicEffect();
                    // 背景动效额外时长
                    long dTime = dynamicEffect == 0 ? 2000 : (dynamicEffect == 1 ? (2000 + 800 + 700) : (3000 + 1500 + 500));
                    duration += dTime;
                }
            }

        }

        return duration;
    }

    private void scheduleNext() {
        // Ends the chain once the host is gone; no further MSG_ADVANCE is queued.
        if (!isHostActive()) {
            return;
        }
        long d = estimateDuration(host.getCurrentDialog());
        // Clamped to at least minDelay, so a dialog estimated at 0 still waits 1000 ms with
        // default timings. The host is notified only after the message is queued.
        handler.sendEmptyMessageDelayed(MSG_ADVANCE, Math.max(minDelay, d));
        host.onNextScheduled();
    }

    private boolean isViewActive() {
        return view != null && view.isActive();
    }

    private boolean isHostActive() {
        return host != null && host.isActive();
    }

    @Override
    public void startAutoRead(DataChapterDetail.DialogRespsBean startDialog) {
        if (!playing) {
            playing = true;
            if (isViewActive()) {
                view.setPlayingState();
            }
            // Removing all messages also drops a pending MSG_EXIT from pauseTemporarily. The first
            // advance then waits the start dialog's estimate, which is not clamped to minDelay.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_ADVANCE, estimateDuration(startDialog));
        }
    }

    @Override
    public void pauseAutoRead() {
        playing = false;
        if (isViewActive()) {
            view.setPausedState();
        }
        // Only MSG_ADVANCE is removed, so an exit already queued by pauseTemporarily still fires.
        handler.removeMessages(MSG_ADVANCE);
    }

    @Override
    public void cancelAutoRead() {
        // Same as pausing, but the view is left as it is.
        playing = false;
        handler.removeMessages(MSG_ADVANCE);
    }

    @Override
    public void releaseAutoRead() {
        playing = false;
        host = null;
        view = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void resumeAutoRead() {
        if (!playing) {
            playing = true;
            if (isViewActive()) {
                view.setPlayingState();
            }
            handler.removeCallbacksAndMessages(null);
            // Advances at once instead of waiting again, and clears any pending exit first.
            handler.sendEmptyMessage(MSG_ADVANCE);
        }
    }

    @Override
    public void exit() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        if (isViewActive()) {
            view.hideControl();
        }
    }

    @Override
    public void pauseTemporarily() {
        pauseAutoRead();
        // 30 秒后退出自动阅读
        handler.sendEmptyMessageDelayed(MSG_EXIT, 10 * 3000);
    }

    public void setTimings(int charDelay, int longTextDelay, int shortTextDelay,
                           int mediaDelay, int minDelay, int maxDelay, int lengthThreshold) {
        this.charDelay = charDelay;
        this.longTextDelay = longTextDelay;
        this.shortTextDelay = shortTextDelay;
        this.mediaDelay = mediaDelay;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.lengthThreshold = lengthThreshold;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int id = msg.what;
        switch (id) {
            case MSG_ADVANCE:
                scheduleNext();
                break;
            case MSG_EXIT:
                exit();
                break;
        }
        // Returning true marks every message as handled, including unknown ones.
        return true;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
