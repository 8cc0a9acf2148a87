/*
 * Declares the contract a radio-drama play screen implements on top of BaseView: query methods
 * that return ids, state flags and Android views, and void commands that show, hide or update
 * parts of the screen. Types from the master.flame.danmaku library are named by full package
 * rather than imported, so their simple names do not clash with the app's own danmaku types.
 * getPlayerController ties an implementation to RadioPlayPresenter3. The interface fixes no call
 * order, and each implementation decides how these methods share state.
 */
package com.solrino.radio.play;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.network.data.DataDanmaStyle;
import com.solrino.radio.network.data.DataDanmaStyleList;
import com.solrino.radio.network.data.DataOpenWeekMonthVip;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

public interface RadioPlayView extends BaseView {
    /**
     * Hands out the implementation's FragmentManager, so callers can attach fragments or dialogs
     * to the same host as the screen.
     */
    FragmentManager getFragmentManager();

    /**
     * One of several id getters, with getRadioId, getSetId and getRadioSetId; nothing in this
     * interface ties their values to each other.
     */
    long getRadioDramaId();

    void showSpeedDialog();

    void updatePlayProgress();

    void resetDanmakuState();

    void applyDanmaStyle(DataDanmaStyle dataDanmaStyle);

    /**
     * Returns the danmaku library's own context type, so any caller depends on that library
     * directly.
     */
    master.flame.danmaku.danmaku.model.android.DanmakuContext getDanmakuContext();

    void refreshSetList();

    View getDanmakuView();

    void resetPlayerState();

    void hideAllPanels();

    void hideLoadingView();

    /**
     * Takes the same set-and-price pair as showUnlockDialog; the set names the episode and
     * priceInfo carries the LiveRoomPriceData for it.
     */
    void showBuyDialog(DataRadioDramaSet dataRadioDramaSet, LiveRoomPriceData priceInfo);

    boolean isCommentEnabled();

    void hideDanmakuSettings();

    void hideStyleMenu();

    void updateSetInfo(DataRadioDramaSet dataRadioDramaSet);

    void onPlayerTouch(MotionEvent event);

    /**
     * setStatus is a plain int code passed together with the set it describes; this interface
     * declares no values for it.
     */
    void updateSetStatus(int setStatus, DataRadioDramaSet setInfo);

    boolean isPlayerLocked();

    void dismissDialogs();

    void updateDanmakuSpeed(int danmakuSpeed);

    void setSpeedText(int speedIndex);

    void hideControlBar();

    void hideBottomBar();

    /**
     * The tips text comes with both the drama id and the set id, so the reminder is bound to one
     * episode.
     */
    void showBreakPointReminder(String tips, long radioDramaId, long setId);

    void setFullScreen(boolean full);

    void setLikeState(int operate);

    void showExitGuide();

    void showBigCardGift(long radioId, long setId, int giftId, DataBigCardParam dataBigCardParam);

    boolean isSetLocked(long setId);

    void showSoundQualityPanel();

    /**
     * Takes current and total time together, so an implementation can update both in a single
     * call.
     */
    void setProgress(int currentTime, int totalTime);

    void showSingers(DataRadioDramaSet dataRadioDramaSet);

    void hideTitleBar();

    void showDramaList(List<DataRadioDrama> dramaList);

    /**
     * Accepts the library's BaseDanmaku, while showDanmaku takes the app's RadioDanmakuData;
     * callers pick the method by the type they hold.
     */
    void addDanmaku(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku);

    void setCollected(boolean collected);

    void hideDanmakuPanel();

    /**
     * Kept apart from getRadioSetId; code that needs one set id must pick one getter and use it
     * consistently.
     */
    long getSetId();

    void showPayGuide();

    boolean isSubscribed(long radioId);

    /**
     * Receives a whole DataRadioSoundQuality object even though the parameter is named
     * qualityList.
     */
    void setSoundQuality(DataRadioSoundQuality qualityList);

    LinearLayout getBottomBar();

    void setTimerEnabled(boolean enabled);

    /**
     * Exposes the RadioPlayPresenter3 behind the view, so callers can reach playback control
     * through the view.
     */
    RadioPlayPresenter3 getPlayerController();

    void hideTopBar();

    void stopDanmaku();

    void showSpeedPanel();

    void showPlayCompleted();

    void hideSpeedPanel();

    void showDanmakuGuide();

    void closePlayer();

    void showVipGuide();

    DataRadioDrama getCurrentDrama();

    void setSubtitleVisible(boolean visible);

    void setBottomBarVisible(boolean visible);

    void showMessage(String errorStr);

    void hideCommentInput();

    void showCommentInput();

    void showMoreActionDialog();

    void showDownloadDialog();

    /**
     * Returns a long, matching the time type of the danmaku library rather than the int positions
     * used by setProgress.
     */
    long getDanmakuCurrentTime();

    void onSetChanged(DataRadioDramaSet set);

    void updateVideoProgress(int progress);

    void resetSeekBar();

    void setPlaying(boolean playing);

    void setDanmakuVisible(boolean visible);

    void setVolume(int volume);

    void setDanmaStyleList(DataDanmaStyleList dataDanmaStyleList);

    void hideFastBackOrForwardView();

    void hideOrShowDanmu(boolean needHide);

    void updateLikeCount(int likeCount);

    boolean isDanmakuEnabled();

    void setPlaybackSpeed(float speed);

    void showNotice(String notice, boolean hide);

    /**
     * Shows a background picture behind the play page; animate fades it in over the old one.
     */
    void updateVideoCover(String coverUrl, boolean animate);

    boolean isCollapsed();

    void showAdCard();

    void hideComments();

    void hideLockButton();

    void keepScreenOn(boolean keepScreenOn);

    DataDanmaStyle getDanmaStyle();

    void updateShareCount(int shareCount);

    void showNoNetwork();

    void showLoadingView();

    /**
     * Takes the app's RadioDanmakuData rather than a library BaseDanmaku, unlike addDanmaku.
     */
    void showDanmaku(RadioDanmakuData danmakuBean);

    void updatePlayerSize(int width, int height);

    RadioJumpExtra getJumpExtra();

    void showProgressBar();

    void updateVipState(int vipUserType);

    void hideSubtitle();

    void showVipDialog(DataOpenWeekMonthVip week);

    void setLoading(boolean active);

    void showTipsView();

    void showFastBackOrForwardView(String s);

    void showGiftPanel();

    void updateCommentCount(int commentCount);

    void updateSeekBarTime(int seekTime, String notice);

    /**
     * Uses the same argument pair as showBuyDialog.
     */
    void showUnlockDialog(DataRadioDramaSet dataRadioDramaSet, LiveRoomPriceData priceInfo);

    void hideSoundQualityPanel();

    boolean isPortrait();

    void showTooltip(DataTooltipResp dataTooltipResp);

    void showErrorView();

    long getRadioId();

    void setFavoriteState(boolean favorite);

    void showControlBar();

    long getRadioSetId();

    RelativeLayout getGiftRootView();

    boolean isPlaying();

    void pauseDanmaku();

    void clearDanmaku();

    void resetProgress();

    void showPlayList();

    /**
     * Receives only the id, while onSetChanged receives the whole DataRadioDramaSet.
     */
    void onSetIdChanged(long setId);

    void onSeekGestureStart();

    View getDanmakuInputView();

    void toggleControlPanel();

    void showControlView();

    void resumeDanmaku();

    void clearDanmakuInput();

    void refreshPlayPanel();

    LinearLayout getGiftMediaContainer();

    View getDownloadLoadingView();

    void onPlayStart();

    void updateVideoLayout(int width, int height);

    void refreshTitleBar();

    void refreshDns();

    void setDialogDismissed();

    void prepareRadioVideoView();

    void setVideoVisible(boolean visible);

    boolean isGestureLocked();

    void onDanmakuLayerTouched();

    void onDanmakuLayerClicked();

    void onGestureAction(int value);

    /**
     * The seek gesture is reported in pieces: onGestureSeek carries a position, and
     * onGestureSeekFinished carries nothing.
     */
    void onGestureSeek(int seekPos);

    void onGestureSeekFinished();

    void onSeekStart();

    /**
     * onSeekStop carries an isClick flag that onSeekStart does not take.
     */
    void onSeekStop(boolean isClick);
}
