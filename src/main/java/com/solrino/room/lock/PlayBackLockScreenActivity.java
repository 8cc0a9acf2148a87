/*
 * Replay lock screen built on the shared lock-screen base. It shows the seek bar and the previous
 * and next buttons, and sends them and play/pause to the presenter. The presenter pushes the cover
 * and titles, the initial and ongoing progress, and the play state back through the
 * PlayBackLockScreenView methods. While the user drags the seek bar, isTrackingTouch blocks
 * presenter progress updates and a seek tip shows the time being dragged to. On release the
 * presenter seeks once to the chosen point. Like the live-room screen, it broadcasts true when
 * created and false when destroyed under the same action.
 */
package com.solrino.room.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.solrino.base.ActivityTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.utils.common.TimeUtils;
import com.solrino.library.view.SafeClickListener;

/**
 * @Description: 回播的锁屏页面
 */
public class PlayBackLockScreenActivity extends LockScreenBaseActivity<PlayBackLockScreenPresenter> implements SeekBar.OnSeekBarChangeListener,PlayBackLockScreenView {
    public static final String PAGE_NAME = "Android_PlayBackLockScreenActivity";

    private static final String TAG = "PlayBackLockScreenActivity";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        seekBar.setVisibility(View.VISIBLE);
        previousButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        bindListeners();
        sendLockScreenStatus(true);
    }

    private void bindListeners() {
        seekBar.setOnSeekBarChangeListener(this);
        previousButton.setOnClickListener(controlClickListener);
        nextButton.setOnClickListener(controlClickListener);
        playPauseButton.setOnClickListener(controlClickListener);
    }

    protected PlayBackLockScreenPresenter newPresenter() {
        return new PlayBackLockScreenPresenter();
    }

    @Override
    protected MvpView getUI() {
        // Returns itself as the MVP view, so the presenter calls back into this screen.
        return this;
    }

    SafeClickListener controlClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_lock_screen_play_preview) {
                // restorePosition is cleared before the presenter switches to another item;
                // play/pause leaves it unchanged.
                restorePosition = false;
                getPresenter().playPrevious();
            } else if (id == R.id.iv_lock_screen_play_next) {
                restorePosition = false;
                getPresenter().playNext();
            } else if (id == R.id.iv_lock_screen_play_pause) {
                getPresenter().togglePlay();
            }
        }
    };

    @Override
    public void initPlay() {
        getPresenter().initPlay(PAGE_NAME);
    }

    @Override
    public void updateLockView(String title, String subtitle, String backPic) {
        titleText.setText(title);
        int margin = DensityUtils.dip2px(getApplicationContext(), 40f);
        int displayWidth = DensityUtils.getScreenWidth(getApplicationContext()) - margin;
        int displayHeight = displayWidth * 9 / 16;
        ImageLoader.getInstance().display(coverImage, backPic,
                ImageOptions.create().setCornerRadius(8).setPlaceholder(com.solrino.room.R.drawable.bg_placeholder_lock_screen).setSize(displayWidth, displayHeight));
        subtitleText.setText(subtitle);
    }

    @Override
    public void initProgress(int duration, int currentPosition) {
        // Sets the seek bar range to the duration, so progress values use the same units the
        // presenter reports and seekTo receives.
        seekBar.setMax(duration);
        seekBar.setProgress(currentPosition);
        currentTimeText.setText(TimeUtils.formatDuration(currentPosition));
        totalTimeText.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public void updateProgress(int position, String positionText) {
        // Presenter ticks are dropped during a drag so they do not pull the thumb away from the
        // user's finger.
        if (isTrackingTouch) {
            return;
        }
        seekBar.setProgress(position);
        currentTimeText.setText(positionText);
    }

    @Override
    public void updatePlayState(boolean isPlay) {
        if (isPlay) {
            playPauseButton.setImageResource(R.drawable.icon_playback_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.icon_playback_play);
        }
    }

    @Override
    public void showSeekLastPositionTips() {
        ToastUtils.showToast(getString(com.solrino.room.R.string.play_back_seek_last_position_tips));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates the tip text only while a drag is in progress and the tip is showing; progress
        // changes pushed by the presenter are ignored here.
        if (isSeekTipShowing() && isTrackingTouch) {
            setSeekCurrentTime(TimeUtils.formatDuration(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        // The "/" prefix makes the tip read as current time over total time.
        setSeekTotalTime("/" + TimeUtils.formatDuration(getPresenter().getDuration()));
        setSeekCurrentTime(TimeUtils.formatDuration(seekBar.getProgress()));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = false;
        // The seek happens only on release, not on each progress change during the drag.
        getPresenter().seekTo(seekBar.getProgress());
        setSeekCurrentTime(TimeUtils.formatDuration(seekBar.getProgress()));
        // The tip is hidden after its final time is set.
        hideSeekTip();
    }

    @Override
    protected void prepareFinish() {
        getPresenter().onPrepareFinish(ActivityTracker.getInstance().getTopActivity(), PAGE_NAME);
        finish();
    }

    private void sendLockScreenStatus(boolean isLockScreenShowing){
        Intent intent = new Intent();
        intent.setAction("com.solrino.kilaaudio.action_live_lock_screen_status");
        intent.putExtra("com.solrino.kilaaudio.action_live_lock_screen_status", isLockScreenShowing);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(TAG,"LiveRoomLockScreenActivity is onDestroy");
        // Sends false after the base teardown, pairing with the true sent in onCreateExecute.
        sendLockScreenStatus(false);
    }
}
