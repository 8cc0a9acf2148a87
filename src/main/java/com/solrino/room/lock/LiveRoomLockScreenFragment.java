/*
 * Lock-screen page for a live room: it reuses the base lock layout, hides the seek bar, its time
 * texts and the previous and next buttons, and leaves only play/pause wired to the presenter. The
 * presenter pushes title, nickname, cover and play state back through LiveRoomLockView. Creating
 * the view broadcasts lock status true and destroying it broadcasts false, which
 * LivePlayLockScreenReceiver hands to its service. Swiping away or pressing home asks the
 * presenter to release the lock and jump, then finishes the activity.
 */
package com.solrino.room.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

import app.appinit.AppResources;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;

public class LiveRoomLockScreenFragment extends LockScreenBaseFragment<LiveRoomLockPresenter>
        implements LiveRoomLockView {

    private static final String TAG = "LiveRoomLockScreenFragment";
    public static final String PAGE_ID = "Android_" + TAG;

    @Override
    protected LiveRoomLockPresenter createPresenter() {
        return new LiveRoomLockPresenter();
    }

    /**
     * Gives the cover a 40 dp margin on every side, the same 40 dp later subtracted from the
     * screen width when sizing the cover placeholder.
     */
    private void initCoverLayoutParams() {
        Context mContext = getContext();
        if (mContext == null) {
            AppLogger.liveInfo(TAG, "initCoverLayoutParams mContext null");
            return;
        }
        AppLogger.liveInfo(TAG, "initCoverLayoutParams");

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
        final int coverPadding = DensityUtils.dpToPx(mContext,  40f);
        layoutParams.setMargins(
                coverPadding, coverPadding, coverPadding, coverPadding);
    }

    private void bindClickListener() {
        playPauseButton.setOnClickListener(clickListener);
    }

    public static LiveRoomLockScreenFragment newInstance() {
        return new LiveRoomLockScreenFragment();
    }

    /**
     * The same string is both the action LivePlayLockScreenReceiver matches and the key of the
     * boolean extra; without a context nothing is sent.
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
    public void setPlayPauseState(boolean isPlaying) {
        if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.icon_playback_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.icon_playback_play);
        }
    }

    @Override
    public void updateLiveRoomView(String title, String nickName, String cover) {
        Context mContext = getContext();
        if (mContext == null) {
            AppLogger.liveInfo(TAG, "updateLiveRoomLockView mContext null");
            return;
        }
        AppLogger.liveInfo(TAG, "updateLiveRoomLockView title: " + title + " backPic: " + cover);

        titleText.setText(title);
        // Placeholder size follows the cover at 16:9 after the 40 dp padding. Example: a 1080 px
        // screen where dpToPx gives 120 for 40 dp yields width 960 and height 960 * 9 / 16 = 540.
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
    protected void prepareFinish2() {
        Activity mActivity = getActivity();
        // Returns without finishing when detached or without a presenter, so the page stays up in
        // that case.
        if (mActivity == null || getPresenter() == null) {
            AppLogger.liveInfo(TAG, "prepareFinish mActivity null");
            return;
        }
        AppLogger.liveInfo(TAG, "prepareFinish");
        // The application-wide context from AppResources is passed rather than the activity, which
        // is finished right after.
        getPresenter().releaseLockAndJump(AppResources.getInstance().getContext(), PAGE_ID);
        mActivity.finish();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // The base call inflates the shared layout and binds every view field, so the hides below
        // must come after it.
        View mView = super.onCreateViewExecute(inflater, container, savedInstanceState);

        nowSeekText.setVisibility(View.GONE);
        totalSeekText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        previewButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

        initCoverLayoutParams();
        bindClickListener();
        // Sent once the view exists; onDestroyView sends the matching false.
        sendLockScreenStatus(true);

        return mView;
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Debounced so rapid taps send one toggle to the presenter; only the play/pause id is
            // handled.
            if (v.getId() == R.id.iv_lock_screen_play_pause) {
                getPresenter().togglePlayback();
            }
        }
    };


    @Override
    public void onDestroyView() {
        // Runs the base teardown first, then broadcasts lock status false to balance the true sent
        // at creation.
        super.onDestroyView();
        AppLogger.liveInfo(TAG, "is onDestroy");
        sendLockScreenStatus(false);
    }

}
