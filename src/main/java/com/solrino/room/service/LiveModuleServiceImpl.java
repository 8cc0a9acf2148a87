/*
 * Implements LiveRoomDelegate by forwarding each call to the room module's own singletons and
 * factories. LivePlayRoomManager handles the live play service, LivePlayBackRoomManager handles
 * replays, LiveSdkDelegate holds room session state, and RecommendationAnchorManager handles the
 * recommendation dialog; the rank and panel fragments come from their factories. The class holds
 * no fields, so every result is read from those singletons at call time. Several pairs of methods
 * reach the same target and return identical answers. Most methods are single calls, and
 * getLiveInterParamTag chooses between the two play services by their bound state and the current
 * page type.
 */
package com.solrino.room.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.gl.softphone.UGoManager;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.collect.forbid.list.ShutUpAndAddBlackContainFragment;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.rank.RadioFairyMasterRankListFragment;
import com.solrino.collect.rank.anchor.AnchorRankFragment;
import com.solrino.collect.rank.fairy.FairyMasterFragment;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.collect.rank.musician.MusicianRankFragment;
import com.solrino.collect.rank.party.PartyRankFragment;
import com.solrino.collect.rank.pk.PKRankFragment;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.gift.panelpage.originplace.OriginPlacePanel;
import com.solrino.room.core.LiveBubbleLoader;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.dialog.trafficguide.RecommendationAnchorManager;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.music.db.MusicDao;
import com.solrino.room.panel.audience.guard.JoinGuardManager;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.playback.PlayerFragment;
import com.solrino.room.utils.RoomPageManager;

import java.util.List;

import account.LiveRoomDelegate;
import player.callback.DismissListener;
import app.eventbus.EventBusHelper;
import guard.GuardGroupLoadingView;
import app.event2.ErrorResult;
import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;
import app.live.listener.StatusCardClickListener;
import app.tallalio.InterParamTag;
import noble.JumpParams;

public class LiveModuleServiceImpl implements LiveRoomDelegate {
    @Override
    public void updatePlayServiceLoginStatus(boolean islogin) {
        LivePlayRoomManager.getInstance().sendLoginStatus(islogin);
        MiniPlayerManager.getInstance().resetCurrentPlayer();
    }

    @Override
    public void updatePlayServiceToken(String token) {
        LivePlayRoomManager.getInstance().updateToken(token);
        LivePlayBackRoomManager.getInstance().updateToken(token);
    }

    @Override
    public void setLiveDelegateSendEnterRoomMsg(boolean send) {
        LiveSdkDelegate.getInstance().setSendEnterRoomMsg(send);
    }

    @Override
    public void visitorToLoginSendEnterMsg() {
        LiveSdkDelegate.getInstance().setSendEnterRoomMsg(LiveSdkDelegate.isBackgroundPlaying());
    }

    @Override
    public boolean isLivePlayBackServiceConnected() {
        // This uses isServiceConnected, while isLivePlayBackServiceConnect below uses
        // isServiceBound; both ask whether the play service is bound.
        return LivePlayBackRoomManager.getInstance().isServiceConnected();
    }

    @Override
    public boolean isLiveServiceConnect() {
        return LivePlayRoomManager.getInstance().isServiceBound();
    }

    @Override
    public boolean isLivePlayBackRooPlaying() {
        return LivePlayBackRoomManager.getInstance().isPlaying();
    }

    @Override
    public boolean isLivePlayRoomPlaying() {
        return LivePlayRoomManager.getInstance().isPlaying();
    }

    @Override
    public boolean isLivePlayBackServiceConnect() {
        return LivePlayBackRoomManager.getInstance().isServiceBound();
    }

    @Override
    public void startUpLivePlayBackBackRoomService(Context appContext) {
        LivePlayBackRoomManager.getInstance().bindPlaybackService(appContext);
    }

    @Override
    public void startUpRoomService(Context appContext) {
        LivePlayRoomManager.getInstance().bindPlayService(appContext);
    }

    @Override
    public void liveDelegateBackgroundPlayQuitRoom(boolean isBackgroundPlaying) {
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(isBackgroundPlaying);
    }

    @Override
    public void liveDelegateBackgroundPlayQuitRoomWithoutPlayService(boolean backgroundPlaying) {
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoomWithoutPlayService(backgroundPlaying);
    }

    @Override
    public boolean isLiveSdkBackgroundPlaying() {
        return LiveSdkDelegate.isBackgroundPlaying();
    }


    @Override
    public boolean isLiveDelegateBackgroundPlaying() {
        return LiveSdkDelegate.isBackgroundPlaying();
    }

    @Override
    public void setLiveDelegateBackgroundPlaying(boolean backgroundPlaying) {
        LiveSdkDelegate.getInstance().setBackgroundPlaying(backgroundPlaying);
    }

    @Override
    public void initLiveMiniPlayer() {
        // No room is passed here; updateLiveMiniInfo passes one to showRoomInMiniPlayer.
        MiniPlayerHelper.showMiniPlayer();
    }

    @Override
    public boolean queryHasMusic(String path) {
        return MusicDao.existsByPath(path);
    }

    @Override
    public void insertMusic(String path, String nickName, String title, long startTime) {
        MusicDao.insertNow(path, nickName, title, startTime);
    }

    @Override
    public void refreshFairyMasterPage(BaseFragment baseFragment) {
        if (baseFragment instanceof RadioFairyMasterRankListFragment) {
            RadioFairyMasterRankListFragment radioFairyMasterRankListFragment = (RadioFairyMasterRankListFragment) baseFragment;
            radioFairyMasterRankListFragment.refreshCurrentFragment();
        }
    }

    @Override
    public void jumpOriginPlacePage(FragmentManager fragmentManager, int isHost, long roomId, boolean isFromLiveRoom) {
        OriginPlacePanel.Companion.showDialog(fragmentManager, isHost, roomId,null,null, isFromLiveRoom);
    }

    @Override
    public boolean isLiveStreamingActivity(Context activity) {
        return activity instanceof LiveStreamingActivity;
    }

    @Override
    public DataLiveRoomInfo getDataRoomInfo() {
        return LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
    }

    @Override
    public DataLiveRoomInfo getLiveDelegateDataLiveRoomInfo() {
        return LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
    }

    @Override
    public void finishLiveRoomForNet(String code, String message) {
        EventBusHelper.post(new ErrorResult(code, message));
    }

    @Override
    public void jumpToRoom(Context context, DataLiveRoomInfo dataLiveRoomInfo, JumpParams jumpParams) {
        LiveRoomUtil.jumpToRoom(context, dataLiveRoomInfo, jumpParams);
    }

    @Override
    public void initLiveDelegateLog() {
        LiveSdkDelegate.initLog();
    }

    @Override
    public void initLiveDelegate() {
        LiveSdkDelegate.init();
    }

    @Override
    public void restoreLiveDelegateInstance() {
        LiveSdkDelegate.getInstance().restoreInstance();

    }

    @Override
    public void quitLiveDelegateSelfLiveRoom(String reason) {
        LiveSdkDelegate.getInstance().quitSelfLiveRoom(reason);

    }

    @Override
    public void destroyLiveDelegate() {
        LiveSdkDelegate.getInstance().destroy();
    }

    @Override
    public void setLivePlayBackDataLiveRoomInfo(DataLiveRoomInfo value) {
        LivePlayBackRoomManager.getInstance().setRoomInfo(value);
    }

    @Override
    public void releaseLivePlayBackLiveRoom() {
        LivePlayBackRoomManager.getInstance().stopPlayback();
    }

    @Override
    public void pauseLivePlayBackLivePlay() {
        LivePlayBackRoomManager.getInstance().pause();
    }

    @Override
    public void setLivePlayBackBackgroundPlaying(boolean backgroundPlaying) {
        LivePlayBackRoomManager.getInstance().setBackgroundPlaying(backgroundPlaying);
    }

    @Override
    public boolean isLivePlayBackPlaying() {
        return LivePlayBackRoomManager.getInstance().isPlaying();
    }

    @Override
    public boolean isLivePlayBackBackgroundPlaying() {
        return LivePlayBackRoomManager.getInstance().isBackgroundPlaying();
    }

    @Override
    public void saveLivePlayBackPlayProgress() {
        LivePlayBackRoomManager.getInstance().savePlayProgress();
    }

    @Override
    public void setIslogin(boolean islogin) {
        LivePlayRoomManager.getInstance().sendLoginStatus(islogin);
    }

    @Override
    public void toastLivePlayBackAudioFocusLossTips() {
        LivePlayBackRoomManager.getInstance().pauseOnAudioFocusLoss();
    }

    @Override
    public void checkRotatePortrait(FragmentManager supportFragmentManager) {
        RoomFragment roomFragment = (RoomFragment) supportFragmentManager.findFragmentByTag("roomFragment");
        PlayerFragment playerFragment = (PlayerFragment) supportFragmentManager.findFragmentByTag("PlayerFragment");

        if (roomFragment != null) {
            roomFragment.checkRotatePortrait();
        } else if (playerFragment != null) {
            playerFragment.checkRotatePortrait();
        }
    }

    @Override
    public void toLiveDelegateForeground() {
        LiveSdkDelegate.getInstance().toForeground();
    }

    @Override
    public void toLiveDelegateBackGround() {
        LiveSdkDelegate.getInstance().toBackGround();
    }

    @Override
    public void unRegisterToRecommendationManager(Activity activity) {
        RecommendationAnchorManager.getInstance().clearActivity(activity);
    }

    @Override
    public void registerToRecommendationManager(Activity setPlayServiceExtreOpera) {
        RecommendationAnchorManager.getInstance().onActivityResume(setPlayServiceExtreOpera);
    }

    @Override
    public void registerRecommendationCallback(DismissListener listener) {
        RecommendationAnchorManager.getInstance().setCallback(listener);
    }

    @Override
    public boolean recommendationLiveDialogCanShow() {
        return RecommendationAnchorManager.getInstance().canShowRecommendation();
    }

    @Override
    public void recommendHasFinishPolling(boolean hasFinishPolling) {
        RecommendationAnchorManager.getInstance().setCanShow(hasFinishPolling);
    }

    @Override
    public void jumpJoinGuard(BaseActivity activity, String tag, String title, long roomId, long uid, long groupId, long from, GuardGroupLoadingView guardGroupLoadingView) {
        JoinGuardManager mJoinGuardManager = new JoinGuardManager();
        mJoinGuardManager.attach(tag, title, activity, guardGroupLoadingView);
        mJoinGuardManager.joinGuardGroup(roomId, uid, groupId, from);
    }

    @Override
    public void setVideoPlayerType(int type) {
        LivePlayRoomManager.getInstance().setPlayerType(type);
    }

    @Override
    public String getUgoVersion() {
        return UGoManager.getInstance().pub_UGoGetVersion();
    }

    @Override
    public void updateLiveMiniInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        MiniPlayerHelper.showRoomInMiniPlayer(dataLiveRoomInfo);
    }

    @Override
    public void cleanCache() {
        LiveBubbleLoader.getInstance().clearCache();
    }

    @Override
    public InterParamTag getLiveInterParamTag() {
        if (LivePlayRoomManager.getInstance().isServiceBound() &&
                LivePlayBackRoomManager.getInstance().isServiceBound()) {
            if (RoomPageManager.INSTANCE.getPageType() == RoomPageManager.PageType.LIVE_ROOM) {
                return LivePlayRoomManager.getInstance().getInterParamTag();
            } else if (RoomPageManager.INSTANCE.getPageType() == RoomPageManager.PageType.REPLAY_ROOM) {
                return LivePlayBackRoomManager.getInstance().getInterParamTag();
            }
            return null;
        } else {
            if (LivePlayRoomManager.getInstance().isServiceBound()) {
                return LivePlayRoomManager.getInstance().getInterParamTag();
            }

            if (LivePlayBackRoomManager.getInstance().isServiceBound()) {
                return LivePlayBackRoomManager.getInstance().getInterParamTag();
            }
            return null;
        }
    }

    @Override
    public void guardianGroupTaskResetCacheData() {
        FansGroupTaskManager.getInstance().resetAllCacheData();
    }

    @Override
    public void resetGuardianGroupCacheData() {
        FansGroupTaskManager.getInstance().resetAllCacheData();
    }

    @Override
    public void downloadResZipIfNeed(Context context, DataLiveRoomInfo roomInfo, String deviceId) {
        DownloadPlayBackManager.getInstance().resumeDownload(context, roomInfo, deviceId);
    }

    @Override
    public BaseFragment getFairyMasterFragment(boolean host, DataRankTabResp bean, StatusCardClickListener listener) {
        RadioFairyMasterRankListFragment radioFairyMasterRankListFragment = null;
        if (bean != null) {
            radioFairyMasterRankListFragment = RadioFairyMasterRankListFragment.Factory.newInstance(bean.getId(), bean.getSubList(), 3, bean.getStealthSwitcher());
            radioFairyMasterRankListFragment.setRankTab(bean);
            radioFairyMasterRankListFragment.setHost(host);
            radioFairyMasterRankListFragment.setCallback(listener);
        }
        return radioFairyMasterRankListFragment;
    }

    @Override
    public BaseFragment getRankFragment(int liveMode, boolean isHost, int guideTabCode, int isLiveRoom, GuardianClickListener clickListener, RulesListener listener) {
        return AnchorRankFragment.newInstanceWithListeners(liveMode, isHost,
                guideTabCode, isLiveRoom, clickListener, listener);
    }

    @Override
    public BaseFragment getPKRankFragment(int tabId, int rankId, boolean isHost, GuardianClickListener guardianClickListener) {
        return PKRankFragment.newInstanceWithCallbacks(tabId, rankId, isHost, guardianClickListener, null);
    }

    @Override
    public BaseListMVPFragment getGuardRankFragment(int rankType, List<DataRankTabResp> guardianReps, int defaultIndex) {
        return GuardGroupRankingFragment.newInstance(rankType, guardianReps, defaultIndex);
    }

    @Override
    public BaseListLazyLoadMVPFragment getFairyMasterFragment(int tabid, int rankListId, boolean isHost, boolean isClickFromChild, RulesListener rulesListener, StatusCardClickListener statusCardClickListener) {
        return FairyMasterFragment.newLiveRoomInstance(tabid, rankListId, isHost, isClickFromChild, rulesListener, statusCardClickListener);
    }

    @Override
    public BaseListLazyLoadMVPFragment getPartyRankFragment(int tabId, int rankListId) {
        return PartyRankFragment.newHistoryRankInstance(false, false,
                tabId, rankListId, null, null);
    }

    @Override
    public BaseListLazyLoadMVPFragment getMusicianRankFragment(int tabId, int rankListId) {
        return MusicianRankFragment.newTabFragment(false, false,
                tabId, rankListId, null, null);
    }

    @Override
    public BaseMVPFragment getShutUpAndAdBlackFragment() {
        return ShutUpAndAddBlackContainFragment.newInstanceWithFromType(2, false);
    }
}
