/*
 * Lock-screen page for playback: on top of the base page it shows the seek bar with its time texts
 * and the previous and next buttons, and forwards taps and seeks to RoomLockPresenter. It receives
 * room info, play state, seek range and progress through PlayBackLockView. While the user drags,
 * progress updates are ignored and a row shows the dragged time over the total; release seeks the
 * presenter and hides the row. Like the live-room page it broadcasts lock status true on view
 * creation and false on destruction, and on leaving asks the presenter to save history and jump.
 */
package com.solrino.room.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.room.R;

import app.appinit.AppResources;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import timeformat.TimeFormatter;

public class PlayBackLockScreenFragment extends LockScreenBaseFragment<RoomLockPresenter> implements PlayBackLockView,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "PlayBackLockScreenFragment";
    public static final String PAGE_ID = "Android_" + TAG;

    @Override
    protected RoomLockPresenter createPresenter() {
        return new RoomLockPresenter();
    }

    private void bindClickListeners() {
        // This fragment receives the seek bar callbacks itself; the three buttons share one
        // debounced listener.
        seekBar.setOnSeekBarChangeListener(this);
        previewButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
    }

    public static PlayBackLockScreenFragment newInstance() {
        return new PlayBackLockScreenFragment();
    }

    /**
     * Same lock-status broadcast as the live-room page: action and boolean extra share one string,
     * and nothing is sent without a context.
     */
    private void sendLockScreenStatus(boolean isLock) {
        Context mContext = getContext();
        if (mContext == null) {
            AppLogger.liveInfo(TAG, "updateLockScreenStatus mContext null");
            return;
        }
        Intent lockIntent = new Intent();
        lockIntent.setAction("com.solrino.kilaaudio.action_live_lock_screen_status");
        lockIntent.putExtra("com.solrino.kilaaudio.action_live_lock_screen_status", isLock);
        mContext.sendBroadcast(lockIntent);
    }

    @Override
    public void onLockScreenShown() {
        // Asks the presenter to load the playback room list, tagged with this page's id.
        getPresenter().loadPlaybackRoomList(PAGE_ID);
    }

    @Override
    public void setPlayPauseState(boolean isPlaying) {
        if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.icon_playback_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.icon_playback_play);
        }
    }

    @Override
    public void updatePlayBackView(String title, String nickName, String cover) {
        Context mContext = getContext();
        if (mContext == null) {
            AppLogger.liveInfo(TAG, "updatePlayBackLockView mContext null");
            return;
        }
        titleText.setText(title);
        int padding = DensityUtils.dpToPx(mContext, 40f);
        int width = DensityUtils.getScreenWidth(mContext) - padding;
        int height = width  * 9 / 16;
        UxinImageLoader.getInstance()
                .displayWithOptions(coverImage,
                        cover,
                        ImageLoadOptions.create()
                                .setFadeDuration(8)
                                .setCornerRadiusDp(R.drawable.bg_placeholder_lock_screen)
                                .setPlaceholderAndErrorDrawable(width, height)
                );
        nickNameText.setText(nickName);
    }

    @Override
    public void updateProgress(int progress, String time) {
        // Skipped during a drag so progress ticks do not pull the thumb from under the user's
        // finger; dropped updates are not replayed after release.
        if (isSeeking) {
            return;
        }
        seekBar.setProgress(progress);
        nowSeekText.setText(time);
    }

    @Override
    protected void prepareFinish2() {
        Activity mActivity = getActivity();
        if (mActivity == null || getPresenter() == null) {
            AppLogger.liveInfo(TAG, "prepareFinish mActivity null");
            return;
        }
        AppLogger.liveInfo(TAG, "prepareFinish");
        // The application-wide context from AppResources is passed rather than the activity, which
        // is finished right after.
        getPresenter().saveHistoryAndJump(AppResources.getInstance().getContext(), PAGE_ID);
        mActivity.finish();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // The base call binds the views; the seek bar and previous and next buttons are then
        // shown, the ones the live-room page hides.
        View mView = super.onCreateViewExecute(inflater, container, savedInstanceState);

        seekBar.setVisibility(View.VISIBLE);
        previewButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);

        bindClickListeners();
        sendLockScreenStatus(true);

        return mView;
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_lock_screen_play_preview) {
                // Switching rooms clears isSeekPending before the presenter changes room.
                isSeekPending = false;
                getPresenter().playPreviousRoom();
            } else if (id == R.id.iv_lock_screen_play_next) {
                isSeekPending = false;
                getPresenter().playNextRoom();
            } else if (id == R.id.iv_lock_screen_play_pause) {
                getPresenter().togglePlayback();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.liveInfo(TAG, "is onDestroy");
        sendLockScreenStatus(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only writes the row text during a user drag while the row is visible, so setProgress
        // calls from setSeekRange or updateProgress change nothing here.
        if (isProgressShowing() && isSeeking) {
            // Progress is formatted in the same unit as the presenter's duration, which
            // onStartTrackingTouch formats the same way.
            String time = TimeFormatter.formatTime(seekBar.getProgress());
            updateCurrentProgress(time);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Example: for a duration the formatter renders as 10:00 the row's total reads /10:00,
        // with the dragged time written beside it.
        isSeeking = true;
        final String duration = TimeFormatter.formatTime(getPresenter().getDuration());
        final String unit = "/" + duration;
        showProgressLayout(unit);
        updateCurrentProgress(TimeFormatter.formatTime(seekBar.getProgress()));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // isSeeking is cleared first so the next progress update moves the bar again; the seek
        // goes to the released position.
        isSeeking = false;
        getPresenter().seekTo(seekBar.getProgress());
        updateCurrentProgress(TimeFormatter.formatTime(seekBar.getProgress()));
        hideProgressLayout();
    }

    @Override
    public void showSeekToLastPositionTips() {
        ToastUtils.showText(getString(R.string.play_back_seek_last_position_tips));
    }

    @Override
    public void setSeekRange(int max, int now) {
        // Max is set before progress because SeekBar clamps progress to its max, so a value beyond
        // the old max survives.
        seekBar.setMax(max);
        seekBar.setProgress(now);
        nowSeekText.setText(TimeFormatter.formatTime(now));
        totalSeekText.setText(TimeFormatter.formatTime(max));
    }
}
