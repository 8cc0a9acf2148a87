/*
 * Runs the screen where the user records spoken lines over a video. It forwards button taps, the
 * back key, headset plug broadcasts and phone-state events to a MixingPresenter, and the presenter
 * calls back into the MixingView methods here to swap button images, texts and visibilities. Two
 * UXVideoView players share one container, and only one of them is visible at a time: one while
 * recording, the other for preview and listening. A download overlay covers the page from initView
 * until the presenter calls hideDownloadPage. Receivers are registered in onCreateExecute after
 * the presenter is initialised and unregistered in onDestroy.
 */
package com.solrino.video.material.dubbing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.player.UXVideoView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.receiver.PhoneBroadcastReceiver;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.video.R;
import com.solrino.video.event.AudioRecordManager;
import com.solrino.video.event.CloseEvent;
import com.solrino.video.view.LrcView;
import com.solrino.video.view.LrcInfo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import event.PhoneStateEvent;
import app.config7.SchemeUrls;
import timeformat.TimeFormatter;

/**
 * 台词录制的界面
 */
@Keep
public class MixingActivity extends BaseMVPActivity<MixingPresenter> implements MixingView, View.OnClickListener, LrcView.PlayerProgressListener {
    /**
     * Lyric view that counts recorded lines, reports subtitle end times and, once updateSrtInfo
     * sets this page as its listener, reads playback progress through getPlayerProgress.
     */
    private LrcView mLrcView;
    private SeekBar mSeekBar;
    /**
     * Shown by showRecordVideoView during recording and the paused-preview state;
     * mPreviewVideoPlayer is shown in every other state.
     */
    private UXVideoView mRecordVideoPlayer;// 录制过程中的视频播放器
    private UXVideoView mPreviewVideoPlayer;

    private ImageView mPreviewIv;//预览小图
    private View mPreviewLl;
    private ImageView mRecordBtn;// 录制/暂停按钮
    private View mReRecordBtn;// 重录
    private View mRecordListen;//试听区域
    private ImageView mRecordListenBtn;//试听按钮
    private TextView mRecordListenBtnDes;//试听按钮描述

    private TextView mRecordBtnDes;//底部录制描述

    private TextView mCurentDuration;// 底部  0:12/3:10
    private View mCompleteBtn;// 完成按钮
    private View mCloseBtn;// 关闭按钮

    private LinearLayout mCountDownViewLL;//视频加载的圆
    private ImageView mCountDownView;//视频加载的圆

    private TextView mDownloadProgress;//下载进度
    private View mDownLoadPage;//下载界面
    private View mReDownload;//重新下载
    private View mDownloadProgressLl;//加载中的显示

    private ImageView mOpenBgMusic;//设置bgm播放的按钮
    private TextView tvRecordNum;//已录制条数

    private HeadsetPlugReceiver2 mHeadsetPlugReceiver;
    private PhoneBroadcastReceiver mPhoneRingReceiver;

    private static final int NAME_MAX_LENGTH = 30; // 最大字数
    public static final String REQUEST_PAGE = "Android_MixingActivity";

    /**
     * Set on the first re-record tap that finds recorded lines, so the roll-back warning dialog
     * appears only once per page instance; later taps roll back without asking. Nothing here
     * resets it.
     */
    private boolean isHasClickRecordAgainBtn;

    /**
     * Handles only the listen and complete buttons, so that rapid repeated taps do not start
     * listening or completion twice; every other button goes through onClick.
     */
    private DebouncedClickListener noDoubleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int i = v.getId();
            if (i == R.id.record_listen) {
                getPresenter().doRecordListening();
            } else if (i == R.id.complete_btn) {
                getPresenter().doComplete();
                AnalyticsUtil.logPageStart(MixingActivity.this, "click_donepai_paipage");
            }
        }
    };

    // 点击重录按钮处理
    private void handleRollBackLastSubtitle() {
        // Chooses what re-record does. For example, with 0 lines recorded it offers a full
        // re-record; with 3 lines recorded, the first tap shows the roll-back warning and the
        // second tap rolls back one line directly.
        if (mLrcView.getHasRecordNum() == 0){
            // 无已录制的条目
            showRecordAgainDialog();
        }else{
            if (!isHasClickRecordAgainBtn){
                isHasClickRecordAgainBtn = true;
                // 弹窗提醒
                showRollBackDialog();
            }else{
                // 按流程回到上一条
                getPresenter().doRollBackLastSubtitle();
            }
        }
    }

    private void initData() {
        // Missing extras fall back to 0. This must run after initView, because it hands both
        // player views to the presenter.
        getPresenter().initData(mRecordVideoPlayer, mPreviewVideoPlayer, getIntent().getLongExtra("themeId", 0),getIntent().getLongExtra("materialId", 0));
    }

    /**
     * 初始化View相关
     */
    private void initView() {
        mRecordVideoPlayer = findViewById(R.id.record_video_view);
        mPreviewVideoPlayer = findViewById(R.id.preview_video_view);
        mPreviewLl = findViewById(R.id.preview_ll);
        mPreviewIv = findViewById(R.id.preview_iv);
        mLrcView = findViewById(R.id.lv_lrc);
        mRecordBtn = findViewById(R.id.record_btn);
        mReRecordBtn = findViewById(R.id.re_record);
        mRecordBtn = findViewById(R.id.record_btn);
        mRecordListen = findViewById(R.id.record_listen);
        mRecordListenBtn = findViewById(R.id.record_listen_btn);
        mRecordListenBtnDes = findViewById(R.id.record_listen_des);

        mRecordBtnDes = findViewById(R.id.record_btn_des);

        mCurentDuration = findViewById(R.id.current_duration);
        mSeekBar = findViewById(R.id.seek_bar);
        mCompleteBtn = findViewById(R.id.complete_btn);
        mCloseBtn = findViewById(R.id.close_btn);
        mDownloadProgress = findViewById(R.id.down_load_progress);
        mDownLoadPage = findViewById(R.id.down_load_page);
        mReDownload = findViewById(R.id.down_load_restart_ll);
        mDownloadProgressLl = findViewById(R.id.down_load_progress_ll);

        mCountDownView = findViewById(R.id.iv_countdown);
        mCountDownViewLL = findViewById(R.id.iv_countdown_ll);
        mOpenBgMusic = findViewById(R.id.open_bg_music);
        tvRecordNum = findViewById(R.id.tv_subtitle_record_num);

        mCompleteBtn.setOnClickListener(noDoubleClickListener);
        mRecordBtn.setOnClickListener(this);
        mReRecordBtn.setOnClickListener(this);
        mReRecordBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 长按重录进行提醒
                showRecordAgainDialog();
                return true;
            }
        });
        mRecordListen.setOnClickListener(noDoubleClickListener);
        mCloseBtn.setOnClickListener(this);
        mReDownload.setOnClickListener(this);
        mOpenBgMusic.setOnClickListener(this);
        findViewById(R.id.video_view_container).setOnClickListener(this);
        findViewById(R.id.close_down_load).setOnClickListener(this);
        // The download overlay starts visible and stays over the page until hideDownloadPage fades
        // it out.
        mDownLoadPage.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = findViewById(R.id.video_view_container);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Sizes the video container to 16:9 of the screen width. For example, a 1080 px wide
        // screen gives 1080*9/16 = 607 px, since integer division drops the .5.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth*9/16));

        View topView = findViewById(R.id.rl_top);
        View rootView = findViewById(R.id.rl_root);
        // Light status-bar icons. The root view takes the edge-to-edge insets, while the top bar
        // and the download overlay have their insets removed.
        setStatusBarIconIsLight(true);
        EdgeToEdgeKt.attachEdgeView(rootView);
        EdgeToEdgeKt.removeEdgeInsets(topView);
        EdgeToEdgeKt.removeEdgeInsets(mDownLoadPage);
    }

    /**
     * Starts the page with the same extra keys that initData reads. The slide-up transition is
     * applied only when the context is an Activity, and the shared loading indicator is hidden
     * after the start request.
     */
    public static void launch(Context context, long materialId, long themeId) {
        Intent intent = new Intent(context, MixingActivity.class);
        intent.putExtra("themeId", themeId);
        intent.putExtra("materialId", materialId);
        BaseActivity.putSourcePageWhenLaunch(context, intent);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
        }
        ServiceHub.getInstance().getCommonService().hideLoading();

    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The order matters here: the layout is inflated, views are looked up, the presenter
        // receives the players, and only then are receivers registered. ACTION_HEADSET_PLUG is a
        // sticky broadcast, so registering can deliver the current plug state at once, and the
        // presenter must already exist to receive it.
        setContentView(R.layout.video_activity_mixing);
        initView();
        initData();
        AnalyticsUtil.logPageStart(this, "show_piapage");
        registerHeadsetPlugReceiver();
        registerPhoneBroadcastReceiver();
    }

    private void registerHeadsetPlugReceiver() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver2();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        ReceiverUtils.registerReceiver(this, mHeadsetPlugReceiver, filter);
    }


    /**
     * Reads the "state" extra of a headset plug broadcast: 0 means unplugged and 1 means plugged.
     * Any other value, or a broadcast without the extra, is ignored. Each handled case informs the
     * presenter and changes only the background-music icon, not its visibility.
     */
    class HeadsetPlugReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    AppLogger.common("", "headset not connected");
                    getPresenter().headsetChanged(false);
                    switchImageRes(false);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    AppLogger.common("", "headset connected");
                    getPresenter().headsetChanged(true);
                    switchImageRes(true);
                }
            }
        }
    }


    @Override
    protected MixingPresenter createPresenter() {
        return new MixingPresenter();
    }

    /**
     * Returning true subscribes this page to events, which the CloseEvent and PhoneStateEvent
     * handlers below depend on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the lyric view's refresh loop and unregisters both receivers registered in
        // onCreateExecute.
        mLrcView.stopRefreshing();
        unregisterReceiver(mHeadsetPlugReceiver);
        unregisterReceiver(mPhoneRingReceiver);
    }

    @Override
    public boolean onPushClick(long roomId) {
        if (roomId <= 0){
            return true;
        }
        if (isActivityDestoryed()) {
            return true;
        }

        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView().
                setMessge(R.string.confirm_leave_page_go_room)
                .setConfirmBtnText(getString(R.string.video_dialog_buy_room_goto_pay))
                .setCancelBtnText(getString(R.string.hand_slipped))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        RouteUtils.jumpTo(MixingActivity.this, SchemeUrls.liveUrl(roomId));
                    }
                });
        dialog.show();
        return true;
    }

    /**
     * 界面滑动隐藏
     */
    @Override
    public void finish() {
        // Every exit path calls finish, including the exit dialog, closing the download and
        // CloseEvent, so each one leaves with the slide-down animation.
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }

    @Override
    public void showCountDownView(int resId) {
        mCountDownViewLL.setVisibility(View.VISIBLE);
        mCountDownView.setImageResource(resId);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(2f, 1.0f);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                mCountDownView.setScaleX(value);
                mCountDownView.setScaleY(value);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getPresenter().showNextAnim();

            }
        });
        valueAnimator.start();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the presenter first. If the presenter returns true, the system back
        // behaviour is suppressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ( getPresenter().onBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateTitleProgress(int totalDuration, long currentDuration) {
        // Produces a label of the form current/total, with both parts formatted by TimeFormatter.
        mCurentDuration.setText(TimeFormatter.formatTime(currentDuration) + "/" + TimeFormatter.formatTime(totalDuration));
    }

    @Override
    public void updateSrtInfo(List<LrcInfo> subtitles) {
        // The listener is set before the subtitles, so the lyric view can ask for player progress
        // as soon as it has lines.
        mLrcView.setOnPlayerProgressListener(this);
        mLrcView.setLrcInfos(subtitles);
        mLrcView.resetScroll();
    }

    @Override
    public void setMaxProgress(int totalDuration) {
        // Resets both the seek bar and the time label to zero against the new total.
        updateSeekBarProgress(totalDuration, 0);
        updateTitleProgress(totalDuration, 0);
    }

    @Override
    public void showRecordCompletePrompt() {
        // Warns that the dubbing is incomplete. On confirm, it reports record_finish with isFinish
        // 0 and then has the presenter process all recorded audio to finish; cancel keeps the user
        // on the page.
        CommonUseDialog.showCommonDialog(this, 0, R.string.video_dubbing_is_not_completed, 0, 0, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                uxaRecordFinish(false);
                if (mPresenter != null) {
                    mPresenter.doHandleAllAudioForFinish();
                }
            }
        }).hideTitleView().show();
    }

    /**
     * Recording state: the button shows the pause icon, and preview, listen, re-record, close and
     * the background-music toggle are all hidden, so only pausing is possible while the recording
     * player is visible.
     */
    @Override
    public void startRecord() {
        //开始录音
        mRecordBtn.setImageResource(R.drawable.video_icon_talk_pause);
        mRecordBtn.setEnabled(true);
        //中间区域，右下角试听,左上角重录，左下角关闭区域变化
        mPreviewLl.setVisibility(View.INVISIBLE);
        mRecordBtnDes.setText(R.string.video_dubbing_record_pause_des);
        mRecordListen.setVisibility(View.INVISIBLE);
        mReRecordBtn.setVisibility(View.INVISIBLE);
        mCloseBtn.setVisibility(View.INVISIBLE);

        showRecordVideoView();
        mLrcView.invalidate();
        hideOpenBgMusic();
    }

    @Override
    public void playPreview() {
        mPreviewLl.setVisibility(View.INVISIBLE);
        mRecordBtn.setEnabled(false);
        mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record_gray);
        mRecordBtnDes.setText("");
        mReRecordBtn.setVisibility(View.INVISIBLE);
        mRecordListen.setVisibility(View.INVISIBLE);

        showPreviewVideoView();
        mLrcView.resetLrc();
    }

    @Override
    public void pausePreview() {
        //录制按钮状态
        mPreviewLl.setVisibility(View.VISIBLE);
        // The clip count from AudioRecordManager drives the texts. For example, with 2 clips the
        // button offers to continue and re-record and listen are shown. With 0 clips the initial
        // prompt appears and re-record and listen keep whatever visibility they had. If the
        // presenter reports recording completed, the button is disabled regardless of clips.
        boolean isHasRecordFile = AudioRecordManager.getInstance().getClipCount()>0;
        if (getPresenter().isRecordCompleted()) {
            mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record_gray);
            mRecordBtn.setEnabled(false);
            mRecordBtnDes.setText("");
        } else {
            mRecordBtn.setEnabled(true);
            mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record);
            if (isHasRecordFile){
                mRecordBtnDes.setText(R.string.video_dubbing_record_start_des);
            }else{
                mRecordBtnDes.setText(R.string.video_dubbing_record_des);
            }
        }
        // 重录及试听按钮显示
        if (isHasRecordFile){
            mReRecordBtn.setVisibility(View.VISIBLE);
            mRecordListen.setVisibility(View.VISIBLE);
        }

        showRecordVideoView();
        mLrcView.resetLrc();
    }

    @Override
    public void recordListen() {
        //试听
        //中央区域
        mPreviewLl.setVisibility(View.INVISIBLE);
        //重录隐藏
        mReRecordBtn.setVisibility(View.INVISIBLE);
        //试听按钮文案区域
        mRecordListenBtn.setImageResource(R.drawable.video_icon_pia_stop);
        mRecordListenBtnDes.setText(R.string.video_dubbing_stop);

        mRecordBtn.setEnabled(false);
        mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record_gray);
        mRecordBtnDes.setText("");

        showPreviewVideoView();
        mLrcView.resetLrc();
    }

    @Override
    public void audioRecordCompleted() {
        mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record_gray);
        mRecordBtn.setEnabled(false);
        mRecordBtnDes.setText("");

        mRecordListen.setVisibility(View.VISIBLE);
        mRecordListenBtn.setImageResource(R.drawable.video_icon_dubbing_record_listen);
        mRecordListenBtnDes.setText(R.string.video_dubbing_listening);

        mReRecordBtn.setVisibility(View.VISIBLE);
        mPreviewLl.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);
        showPreviewVideoView();
        mLrcView.resetLrc();
        showCompletedBtn();
    }

    @Override
    public void stopRecordListen() {

        if (getPresenter().isRecordCompleted()){
            mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record_gray);
            mRecordBtn.setEnabled(false);
            mRecordBtnDes.setText("");

        }else{
            mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record);
            mRecordBtn.setEnabled(true);
            mRecordBtnDes.setText(R.string.video_dubbing_record_start_des);
        }


        mRecordListen.setVisibility(View.VISIBLE);
        mRecordListenBtn.setImageResource(R.drawable.video_icon_dubbing_record_listen);
        mRecordListenBtnDes.setText(R.string.video_dubbing_listening);

        mReRecordBtn.setVisibility(View.VISIBLE);
        mPreviewLl.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);
        showPreviewVideoView();
    }

    @Override
    public void pauseRecord() {
        //录制暂停状态
        mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record);
        mRecordBtn.setEnabled(true);

        mRecordBtnDes.setText(R.string.video_dubbing_record_start_des);

        mRecordListen.setVisibility(View.VISIBLE);
        mRecordListenBtn.setImageResource(R.drawable.video_icon_dubbing_record_listen);
        mRecordListenBtnDes.setText(R.string.video_dubbing_listening);

        mReRecordBtn.setVisibility(View.VISIBLE);
        mPreviewLl.setVisibility(View.VISIBLE);
        mCloseBtn.setVisibility(View.VISIBLE);
        showPreviewVideoView();
    }

    @Override
    public void showExitDialog() {
        // The video is stopped before the dialog appears, so it stays stopped even if the user
        // cancels. Confirming leaves the page.
        getPresenter().stopVideo();
        CommonUseDialog.showCommonDialog(this, 0, R.string.video_give_up_dubbing, R.string.common_exit, R.string.video_btn_request_mic_cancel, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        }).hideTitleView().show();
    }

    /**
     * Offers to discard everything recorded. Confirming hands over to the presenter's
     * doRecordAgain; cancelling does nothing.
     */
    private void showRecordAgainDialog() {
        CommonUseDialog.showCommonDialog(this, 0, R.string.video_dubbing_again, 0, R.string.video_btn_request_mic_cancel, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().doRecordAgain();
            }
        }).hideTitleView().show();
    }

    /**
     * 回退逻辑弹窗
     */
    private void showRollBackDialog() {
        // Warns before the first roll-back. Confirming rolls back one line through the presenter.
        CommonUseDialog.showCommonDialog(this, 0, R.string.video_roll_back_tip, 0, R.string.video_btn_request_mic_cancel, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().doRollBackLastSubtitle();
            }
        }).hideTitleView().show();
    }

    @Override
    public void showNoSpaceDialog() {
        // Shows only the confirm button, so the only way out of this dialog is leaving the page.
        CommonUseDialog.showCommonDialog(this, 0, R.string.video_dubbing_no_space, R.string.common_exit, 0, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        }).justShowConfirmBtn().hideTitleView().show();
    }

    @Override
    public void setShowCountDownCircle(boolean isShow) {
        // Guarded because the presenter may call this before or after the lyric view is available.
        if (mLrcView != null) {
            mLrcView.setShowCountDownCircle(isShow);
        }
    }

    @Override
    public void changeCompleteToStopStatus() {
        mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record);
        mRecordBtn.setEnabled(true);
        mRecordBtnDes.setText(R.string.video_dubbing_record_start_des);
    }

    @Override
    public void rollBackLastSubtitle() {
        if (mLrcView != null){
            // 刷新lrc
            mLrcView.refreshPosition();
        }
    }

    @Override
    public void recordAgain(int totalDuration) {
        mRecordBtn.setImageResource(R.drawable.video_icon_dubbing_record);
        mRecordBtn.setEnabled(true);
        mRecordBtnDes.setText(R.string.video_dubbing_record_des);
        mRecordListen.setVisibility(View.INVISIBLE);
        mReRecordBtn.setVisibility(View.INVISIBLE);
        mCompleteBtn.setVisibility(View.INVISIBLE);
        updateSeekBarProgress(totalDuration, 0);
        updateTitleProgress(totalDuration, 0);
        mLrcView.resetLrc();
    }

    @Override
    public void showCompletedBtn() {
        mCompleteBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCompletedBtn() {
        mCompleteBtn.setVisibility(View.INVISIBLE);
    }


    @Override
    public void hideCountDownView() {
        mCountDownViewLL.setVisibility(View.INVISIBLE);
    }


    @Override
    public void updateCoverPic(String uxinFileId) {
        UxinImageLoader.getInstance().displayWithSize(mPreviewIv,
                uxinFileId,
                R.drawable.bg_placeholder_home_cover,
                DisplayUtils.SCREEN_WIDTH,
                DisplayUtils.dpToPx(212));
    }

    @Override
    public void updateDownloadProgress(String text) {
        mDownloadProgress.setText(text);
    }

    @Override
    public void hideDownloadPage() {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mDownLoadPage, "alpha", 1.0f, 0.0f);
        ofFloat.setDuration(500);
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDownLoadPage.setVisibility(View.GONE);
            }
        });
        ofFloat.start();
    }

    @Override
    public void showReDownload() {
        mReDownload.setVisibility(View.VISIBLE);
        mDownloadProgressLl.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideReDownload() {
        mReDownload.setVisibility(View.INVISIBLE);
        mDownloadProgressLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSeekBarProgress(int totalDuration, int currentDuration) {
        // The maximum is set before the progress because SeekBar clamps progress to the current
        // maximum. For example, progress 150 against an old maximum of 100 would show as 100.
        mSeekBar.setMax(totalDuration);
        mSeekBar.setProgress(currentDuration);
    }

    @Override
    public LrcView getLrcView() {
        return mLrcView;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.down_load_restart_ll) {
            getPresenter().restartDownload();

        } else if (i == R.id.close_down_load) {
            // The pending download is removed before the page closes.
            getPresenter().removeDownload();
            finish();

        } else if (i == R.id.re_record) {
            handleRollBackLastSubtitle();

        } else if (i == R.id.close_btn) {
            showExitDialog();

        } else if (i == R.id.video_view_container) {
            getPresenter().doPreviewVideo();

        } else if (i == R.id.record_btn) {
            getPresenter().doRecord();

        } else if (i == R.id.open_bg_music) {
            // With a headset, the background-music toggle switches directly in both directions,
            // showing a toast each time. Without one, turning it off is direct, but turning it on
            // goes through showOpenBgMusicDialog. The analytics event here is logged only when
            // turning off with a headset.
            if (getPresenter().isHeadsetPlugin()) {

                if (getPresenter().isPlayBgMusicWhenRecord()) {
                    getPresenter().setPlayBgMusicWhenRecord(false);
                    showOpenBgMusic(false);
                    ToastUtils.showToast(getString(R.string.video_bg_music_closed_des));
                    AnalyticsUtil.logPageStart(this, "pia_earphone_offvoice");
                } else {
                    getPresenter().setPlayBgMusicWhenRecord(true);
                    ToastUtils.showToast(getString(R.string.video_bg_music_opened_des));
                    showOpenBgMusic(true);
                }

            } else {

                if (getPresenter().isPlayBgMusicWhenRecord()) {
                    getPresenter().setPlayBgMusicWhenRecord(false);
                    showOpenBgMusic(false);
                    ToastUtils.showToast(getString(R.string.video_bg_music_closed_des));
                } else {
                    showOpenBgMusicDialog();
                }
            }
        }
    }

    @Override
    public void showOpenBgMusic(boolean isOpen) {
        // Makes the toggle visible, because startRecord hides it, and sets its icon to match.
        mOpenBgMusic.setVisibility(View.VISIBLE);
        switchImageRes(isOpen);
    }

    @Override
    public long getLastSubtitleEndTime() {
        // Returns 0 when the lyric view is absent, as getPreSubtitleEndTime does.
        if (mLrcView == null){
            return 0;
        }
        return mLrcView.getLastSubtitleEndTime();
    }

    @Override
    public long getPreSubtitleEndTime() {
        if (mLrcView == null){
            return 0;
        }
        return mLrcView.getPreSubtitleEndTime();
    }

    @Override
    public long getPlayerProgress() {
        // Progress comes from the presenter; the lyric view reads it through this page as its
        // progress listener.
        return getPresenter().getPlayerProgress();
    }

    @Override
    public void handleRecordNum() {
        if (mLrcView == null){
            return;
        }
        if (tvRecordNum == null){
            return;
        }
        // Shows the recorded-line count as a badge, and hides the badge with GONE when the count
        // is 0.
        int num = mLrcView.getHasRecordNum();
        if (num>0){
            tvRecordNum.setText(String.valueOf(num));
            tvRecordNum.setVisibility(View.VISIBLE);
        }else{
            tvRecordNum.setVisibility(View.GONE);
        }
    }

    /**
     * 显示音频播放区域
     */
    private void showPreviewVideoView() {
        // Keeps the two players mutually exclusive; showRecordVideoView is the mirror case.
        mPreviewVideoPlayer.setVisibility(View.VISIBLE);
        mRecordVideoPlayer.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示录制预览视频区域
     */
    private void showRecordVideoView() {
        mPreviewVideoPlayer.setVisibility(View.INVISIBLE);
        mRecordVideoPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOpenBgMusic() {
        mOpenBgMusic.setVisibility(View.INVISIBLE);
    }

    /**
     * 切換顯示
     */
    private void switchImageRes(boolean isOpen) {
        // Changes only the icon, not its visibility, so the headset receiver can update it even
        // while the toggle is hidden during recording.
        if (isOpen) {
            mOpenBgMusic.setImageResource(R.drawable.video_icon_dubbing_music_open);
        } else {
            mOpenBgMusic.setImageResource(R.drawable.video_icon_dubbing_music_close);
        }
    }

    /**
     * 开启bgm提醒弹窗
     */
    public void showOpenBgMusicDialog() {
        // Asks before enabling background music without a headset. Confirming enables it, updates
        // the icon and logs an analytics event; cancelling leaves it off.
        CommonUseDialog.showCommonDialog(this, 0, R.string.video_dubbing_open_bg_music_des, R.string.video_open_bg_music_des, R.string.video_close_bg_music_des, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().setPlayBgMusicWhenRecord(true);
                ToastUtils.showToast(getString(R.string.video_bg_music_opened_des));
                showOpenBgMusic(true);
                AnalyticsUtil.logPageStart(MixingActivity.this, "pia_noearphone_onvoice");
            }
        }).hideTitleView().show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneStateEvent event) {
        // Passes the call state from the event to the presenter, which decides how recording and
        // playback react to calls.
        getPresenter().onCallStateChanged(event.getState());
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    private void registerPhoneBroadcastReceiver() {
        // Listens for phone-state broadcasts; it is registered after the headset receiver and is
        // unregistered with it in onDestroy.
        this.mPhoneRingReceiver = new PhoneBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ReceiverUtils.registerReceiver(this, mPhoneRingReceiver, filter);
    }

    @Override
    public void audioRecordPlayCompleted() {
        stopRecordListen();
    }

    @Override
    public String getCurrentPageId() {
        // Page id used to identify this screen in analytics.
        return "pia_record";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the page leaves the foreground.
        getPresenter().stopVideo();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void uxaRecordFinish(boolean isFinish) {
        // Reports record_finish with isFinish set to "1" or "0"; showRecordCompletePrompt sends
        // "0".
        HashMap<String, String> map = new HashMap<>(2);
        map.put("isFinish", isFinish ? "1" : "0");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "default", "record_finish")
                .setEventType("1")
                .setParams(map)
                .report();
    }

}
