/*
 * Shared base for the lock pages: it inflates one layout, binds all controls into protected fields
 * for subclasses, and makes the host activity show over the keyguard. While the view exists a
 * self-reposting runnable refreshes time, date and weekday every 500 ms, and a receiver for
 * close-system-dialogs broadcasts treats the home key as a request to leave. Swiping the slip
 * layout or pressing home both call prepareFinish2, which each subclass implements. onDestroyView
 * stops the ticker, drops the handler and unregisters the receiver; both subclasses call the super
 * versions of onCreateViewExecute and onDestroyView and rely on these steps.
 */
package com.solrino.room.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.ui.layout.SlipFinishLayout;

import app.log.AppLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 锁屏基类
 */
public abstract class LockScreenBaseFragment<P extends BasePresenter2> extends BaseMVPFragment<P> {

    private static final String TAG = "LockScreenBaseFragment";

    /**
     * Clock refresh period in milliseconds used by hideRunnable.
     */
    private static final int DELAY_MILLIS = 500;
    /**
     * Cleared by the playback page's previous and next clicks.
     */
    protected boolean isSeekPending = false;
    protected RelativeLayout videoContainer;
    protected ShapeableImageView coverImage;
    protected TextView timeText;
    protected TextView dateText;
    protected TextView weekText;
    protected TextView titleText;
    protected TextView nickNameText;
    protected TextView nowSeekText;
    protected TextView totalSeekText;
    protected ImageView previewButton;
    protected ImageView nextButton;
    protected ImageView playPauseButton;
    protected SeekBar seekBar;

    protected View progressLayout;
    protected TextView currentPositionText;
    protected TextView totalPositionText;

    protected SlipFinishLayout slipFinishLayout;
    /**
     * Created with the fragment and again in onCreateViewExecute if onDestroyView had nulled it,
     * so a recreated view gets a fresh handler.
     */
    protected LeakSafeHandler leakHandler = new LeakSafeHandler();
    /**
     * True while the user drags the seek bar; the playback page uses it to keep presenter progress
     * from moving the thumb mid-drag.
     */
    protected boolean isSeeking;

    private LockScreenBaseFragment<P>.HomeKeyReceiver homeKeyReceiver;

    /**
     * Reposts itself before updating, so the clock ticks every DELAY_MILLIS until onDestroyView
     * removes it; the null check ends the chain once the handler is dropped.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (leakHandler != null) {
                leakHandler.postDelayed(hideRunnable, DELAY_MILLIS);
            }
            updateTime();
        }
    };

    // 持续在后台时间变化
    @SuppressLint("SimpleDateFormat")
    private void updateTime() {
        // Returns when the fragment has no context; the next tick is already posted by then.
        Context mContext = getContext();
        if (mContext == null) {
            return;
        }
        // One timestamp feeds all three texts so time, date and weekday cannot disagree across a
        // minute or midnight boundary.
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);
        // 时间
        DateFormat timeFormat = new SimpleDateFormat(mContext.getString(R.string.time_format_without_date_and_second));
        timeText.setText(timeFormat.format(currentDate));
        // 日期
        DateFormat dateFormat = new SimpleDateFormat(mContext.getString(R.string.date_format_without_year));
        dateText.setText(dateFormat.format(currentDate));
        // 星期 周几
        DateFormat weekFormat = new SimpleDateFormat("E");
        weekText.setText(weekFormat.format(currentDate));

    }

    private void initView(View mView) {
        videoContainer = mView.findViewById(R.id.rl_lock_screen_UXVideoView_container);
        coverImage = mView.findViewById(R.id.iv_activity_lock_screen_at_back_cover);
        timeText = mView.findViewById(R.id.tv_activity_lock_screen_at_back_time);
        dateText = mView.findViewById(R.id.tv_activity_lock_screen_at_back_date);
        weekText = mView.findViewById(R.id.tv_activity_lock_screen_at_back_week);
        titleText = mView.findViewById(R.id.tv_activity_lock_screen_at_back_title);
        nickNameText = mView.findViewById(R.id.tv_activity_lock_screen_at_back_nickName);
        nowSeekText = mView.findViewById(R.id.tv_lock_screen_seekbar_nowseek);
        totalSeekText = mView.findViewById(R.id.tv_lock_screen_seekbar_totalseek);
        previewButton = mView.findViewById(R.id.iv_lock_screen_play_preview);
        nextButton = mView.findViewById(R.id.iv_lock_screen_play_next);
        playPauseButton = mView.findViewById(R.id.iv_lock_screen_play_pause);
        seekBar = mView.findViewById(R.id.lock_screen_seekbar);

        progressLayout = mView.findViewById(R.id.ll_play_progress_time);
        // Both position texts are looked up inside the progress row, so that row must be present
        // in the inflated layout.
        currentPositionText = progressLayout.findViewById(R.id.tv_current_player_position);
        totalPositionText = progressLayout.findViewById(R.id.tv_total_player_position);

        slipFinishLayout = mView.findViewById(R.id.sfl_lock_screen_at_back);
        EdgeToEdgeKt.applyEdgeInsets(slipFinishLayout);
        EdgeToEdgeKt.removeEdgeInsets(slipFinishLayout);

        Activity mActivity = getActivity();
        if (mActivity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A completed swipe on the slip layout ends the page through the subclass's
            // prepareFinish2.
            slipFinishLayout.setOnSlippingFinishListener(new SlipFinishLayout.OnSlippingFinishListener() {
                @Override
                public void onSlippingFinish() {
                    prepareFinish2();
                }
            });
            // The window's decor view is given as the touch source for the swipe.
            slipFinishLayout.setTouchView(mActivity.getWindow().getDecorView());
        }
    }

    /**
     * Registered on each view creation and unregistered in onDestroyView;
     * ACTION_CLOSE_SYSTEM_DIALOGS carries a reason extra used to spot the home key.
     */
    private void registerHomeKeyReceiver() {
        Context mContext = getContext();
        if (mContext == null) {
            return;
        }
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter homeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ReceiverUtils.registerReceiver(mContext, homeKeyReceiver, homeKeyFilter);
    }

    @Override
    public String getCurrentPageId() {
        return "lock_screen";
    }

    /**
     * Called on swipe-to-finish and on the home key; both subclasses hand off to their presenter
     * and finish the activity.
     */
    protected abstract void prepareFinish2();

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Inner class so it can call this fragment's prepareFinish2.
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        private static final String REASON_KEY = "reason";
        private static final String HOME_KEY_VALUE = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reasonKey;
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                reasonKey = intent.getStringExtra(REASON_KEY);
                // Any other reason is ignored; only the exact value homekey ends the page.
                if (reasonKey != null) {
                    if (reasonKey.equals(HOME_KEY_VALUE)) {
                        AppLogger.liveInfo(TAG, "home:->prepareFinish()");
                        prepareFinish2();
                    }
                }
            }
        }
    }

    private void showOverLockScreen() {
        Activity mActivity = getActivity();
        if (mActivity == null) {
            return;
        }
        // API 27 added setShowWhenLocked and requestDismissKeyguard; older versions use the window
        // flags instead. The null callback means the dismiss result is not observed.
        if (Build.VERSION.SDK_INT >= 27) {
            mActivity.setShowWhenLocked(true);
            KeyguardManager keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(mActivity, null);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Views are bound before the ticker is posted, since updateTime writes to the time, date
        // and week texts.
        View mView = inflater.inflate(R.layout.activity_lock_screen, container, false);
        showOverLockScreen();
        initView(mView);
        registerHomeKeyReceiver();
        // onDestroyView nulls the handler, so a view recreated on the same fragment needs a new
        // one.
        if (leakHandler == null) {
            leakHandler = new LeakSafeHandler();
        }
        leakHandler.post(hideRunnable);
        trackLockScreenShow();
        return mView;
    }

    private void trackLockScreenShow() {
        Context mContext = getContext();
        if (mContext == null) {
            return;
        }
        // Logs a lock_screen_show page event of type 7 on each view creation.
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext, "default", "lock_screen_show")
                .setType("7")
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick, then nulls the handler so hideRunnable cannot repost.
        leakHandler.removeCallbacks(hideRunnable);
        leakHandler.setCallback(null);
        leakHandler = null;
        Context mContext = getContext();
        if (mContext != null) {
            // Only unregistered when a context is available; the receiver was registered in
            // onCreateViewExecute.
            mContext.unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * False when the row is not bound yet or is hidden or invisible.
     */
    protected boolean isProgressShowing() {
        return progressLayout != null && progressLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * unit is the total-duration suffix and is written only when the row turns visible, so calls
     * while it is already shown keep the first text.
     */
    protected void showProgressLayout(String unit) {
        if (progressLayout.getVisibility() != View.VISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
            totalPositionText.setText(unit);
        }
    }

    /**
     * Ignored unless the row is visible.
     */
    protected void updateCurrentProgress(String time) {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            currentPositionText.setText(time);
        }
    }

    protected void hideProgressLayout() {
        if (progressLayout.getVisibility() != View.GONE) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    protected int lastState;
}
