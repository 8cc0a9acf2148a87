/*
 * Live-room lock screen built on the shared lock-screen base. It hides the playback-only controls
 * (time labels, seek bar, previous and next), fixes the cover to 16:9 with 40dp margins, and sends
 * play/pause taps to the presenter. The presenter drives the screen through
 * updateLiveRoomLockView, updatePlayState and initLiveRoomPlay. When created it broadcasts true,
 * and when destroyed false, under one action, to announce whether the lock screen is showing.
 * prepareFinish hands the top activity and PAGE_NAME to the presenter before finishing.
 */
package com.solrino.room.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.base.ActivityTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.R;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;

/**
 * @Description: 直播间的锁屏页面
 */
public class LiveRoomLockScreenActivity extends LockScreenBaseActivity<LiveRoomLockScreenPresenter> implements LiveRoomLockScreenView {


    public static final String PAGE_NAME = "Android_LiveRoomLockScreenActivity";
    private static final String TAG = "LiveRoomLockScreenActivity";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so that a subclass can supply a different presenter.
        return newPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        currentTimeText.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        initCoverLayout();
        bindListeners();
        sendLockScreenStatus(true);
    }

    private void initCoverLayout() {
        Logger.log(TAG, "initCoverLayoutParams");

        // The ratio is fixed at 16:9, so the length check always passes.
        int[] outSize = {16, 9};
        if (outSize.length == 2) {
            coverImage.setAspectRatio(outSize[0], outSize[1]);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            // The same 40dp margin is applied on all four sides of the cover.
            int padding = DensityUtils.dip2px(getApplicationContext(), 40f);
            layoutParams.setMargins(padding, padding, padding, padding);
        }
    }


    private void bindListeners() {
        playPauseButton.setOnClickListener(playPauseClickListener);
    }

    protected LiveRoomLockScreenPresenter newPresenter() {
        return new LiveRoomLockScreenPresenter();
    }

    @Override
    public void updateLiveRoomLockView(String title, String subtitle, String backPic) {
        Logger.log(TAG, "updateLiveRoomLockView title: " + title + " backPic: " + backPic);
        titleText.setText(title);
        int margin = DensityUtils.dip2px(getApplicationContext(), 40f);
        // The screen width minus 40dp (subtracted once) sets the load size, and the height follows
        // at 9/16 with integer division. For example, a 1080px screen at density 3 gives a 120px
        // margin, a width of 960 and a height of 540.
        int displayWidth = DensityUtils.getScreenWidth(getApplicationContext()) - margin;
        int displayHeight = displayWidth * 9 / 16;
        ImageLoader.getInstance().display(coverImage, backPic,
                ImageOptions.create().setCornerRadius(8).setPlaceholder(com.solrino.room.R.drawable.bg_placeholder_lock_screen).setSize(displayWidth, displayHeight));
        subtitleText.setText(subtitle);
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
    public void initLiveRoomPlay(String playUrl) {
        Logger.log(TAG, "initLiveRoomPlay playUrl: " + playUrl);
        // The presenter starts playback of the given URL.
        getPresenter().startPlay(playUrl);
    }

    SafeClickListener playPauseClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            // The id check keeps the listener limited to the play/pause button, the only view it
            // is bound to.
            if (id == R.id.iv_lock_screen_play_pause) {
                getPresenter().togglePlay();
            }
        }
    };

    @Override
    protected void prepareFinish() {
        Logger.log(TAG, "prepareFinish");
        // The current top activity is read before finish() runs.
        getPresenter().onPrepareFinish(ActivityTracker.getInstance().getTopActivity(), PAGE_NAME);
        finish();
    }

    private void sendLockScreenStatus(boolean isLockScreenShowing){
        Intent intent = new Intent();
        // The same string is used for both the action and the boolean extra key.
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
