/*
 * Declares the operations callers use on a live-room implementation: building rank fragments
 * returned as BaseFragment, setting and reading background-play and login flags, starting and
 * querying room and playback services, recommendation registration, guard-group actions, music
 * records and room navigation. No behaviour is fixed here, so callers depend only on these
 * signatures. An implementation must supply every method, including near-duplicates that differ
 * only by name.
 */
package account;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;
import app.live.listener.StatusCardClickListener;
import app.tallalio.InterParamTag;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankTabResp;
import guard.GuardGroupLoadingView;
import noble.JumpParams;
import player.callback.DismissListener;

import java.util.List;

public interface LiveRoomDelegate {

    void initLiveMiniPlayer();
    void checkRotatePortrait(FragmentManager fragmentManager);

    void pauseLivePlayBackLivePlay();

    void setVideoPlayerType(int playerType);

    void updateLiveMiniInfo(DataLiveRoomInfo liveRoomInfo);

    /**
     * Returns the plain BaseFragment type, so a host can add it without knowing the concrete
     * screen; the two listeners are handed to the implementation for guardian-click and rules
     * events.
     */
    BaseFragment getRankFragment(int roomId, boolean isAdapter, int rankType, int index, GuardianClickListener listener, RulesListener rulesListener);

    String getUgoVersion();

    /**
     * Unlike getRankFragment, this takes a pkId next to roomId and has no rank type, index or
     * RulesListener.
     */
    BaseFragment getPKRankFragment(int roomId, int pkId,
                                              boolean isAdapter,
                                              GuardianClickListener listener);

    /**
     * 获取仙女榜fragment
     *
     * @param roomId           直播间roomId
     * @param rankType         排行榜类型
     * @param isShowTwoTabRank 仙女榜显示第二个tab
     * @param isNeedRef        是否接受刷新
     * @param rulesListener    规则
     * @param listener         守护兑换点击事件监听
     */
    BaseFragment getFairyMasterFragment(int roomId, int rankType, boolean isShowTwoTabRank, boolean isNeedRef, RulesListener rulesListener,StatusCardClickListener listener);
    /**
     * Overload of getFairyMasterFragment that takes its tab data as one DataRankTabResp instead of
     * roomId, rankType and isShowTwoTabRank, and takes no RulesListener.
     */
    BaseFragment getFairyMasterFragment(boolean isNeedRef, DataRankTabResp rankTabResp, StatusCardClickListener listener);

    /**
     * roomId is a long here while the fragment getters take an int, so an int room id widens
     * implicitly when passed in.
     */
    void jumpOriginPlacePage(FragmentManager fragmentManager, int fromType, long roomId, boolean isVerticalLive);

    BaseFragment getShutUpAndAdBlackFragment();
    //获取乐队排行榜
    BaseFragment getPartyRankFragment(int roomId, int type);

    void refreshFairyMasterPage(BaseFragment fragment);

    boolean isLiveDelegateBackgroundPlaying();

    void setLiveDelegateBackgroundPlaying(boolean liveDelegateBackgroundPlaying);

    void setLiveDelegateSendEnterRoomMsg(boolean liveDelegateSendEnterRoomMsg);

    void liveDelegateBackgroundPlayQuitRoom(boolean show);

    /**
     * Shares the boolean parameter of liveDelegateBackgroundPlayQuitRoom, but the two are separate
     * methods, so each call site picks one of them.
     */
    void liveDelegateBackgroundPlayQuitRoomWithoutPlayService(boolean show);


    void destroyLiveDelegate();

    boolean isLiveStreamingActivity(Context context);

    void setIslogin(boolean islogin);

    InterParamTag getLiveInterParamTag();

    void updatePlayServiceToken(String token);

    void updatePlayServiceLoginStatus(boolean loginStatus);
    void quitLiveDelegateSelfLiveRoom(String from);
    void visitorToLoginSendEnterMsg();
    BaseFragment getMusicianRankFragment(int liveRoomId, int fromType);


    boolean isLiveSdkBackgroundPlaying();

    /**
     * roomId comes as a String while anchorId, userId, guardGroupId and guardMemberId are longs;
     * the final modifier on guardGroupId binds no implementation, because parameter modifiers are
     * not part of a method signature.
     */
    void jumpJoinGuard(BaseActivity activity, String extra,
                              String roomId, long anchorId, long userId,final long guardGroupId,
                                long guardMemberId, GuardGroupLoadingView view);

    void guardianGroupTaskResetCacheData();

    /**
     * Takes a whole list of DataRankTabResp plus a start position, whereas the second
     * getFairyMasterFragment overload takes a single DataRankTabResp.
     */
    BaseFragment getGuardRankFragment(int roomId, List<DataRankTabResp> tabList, int guardStartPosition);

    //关闭提示弹窗
    void recommendHasFinishPolling(boolean hasFinish);
    void registerRecommendationCallback(DismissListener dismissRecommendationListener);

    boolean recommendationLiveDialogCanShow();

    void registerToRecommendationManager(Activity context);

    void unRegisterToRecommendationManager(Activity context);

    void saveLivePlayBackPlayProgress();

    boolean isLivePlayRoomPlaying();

    void startUpRoomService(Context context);

    boolean isLiveServiceConnect();

    void toastLivePlayBackAudioFocusLossTips();

    boolean isLivePlayBackBackgroundPlaying();

    /**
     * queryHasMusic is keyed by a url, while insertMusic below takes name, author, cover and
     * duration and has no url parameter.
     */
    boolean queryHasMusic(String url);
    void insertMusic(String name, String author, String cover, long duration);

    void cleanCache();

    void startUpLivePlayBackBackRoomService(Context context);

    boolean isLivePlayBackRooPlaying();

    /**
     * isLivePlayBackServiceConnect and isLivePlayBackServiceConnected below are two distinct
     * methods with the same signature shape, and an implementation must provide both.
     */
    boolean isLivePlayBackServiceConnect();

    boolean isLivePlayBackServiceConnected();

    boolean isLivePlayBackPlaying();

    void setLivePlayBackDataLiveRoomInfo(DataLiveRoomInfo info);

    void releaseLivePlayBackLiveRoom();

    void setLivePlayBackBackgroundPlaying(boolean livePlayBackBackgroundPlaying);

    void downloadResZipIfNeed(Context context, DataLiveRoomInfo roomInfo, String url);

    void initLiveDelegate();

    void initLiveDelegateLog();

    void restoreLiveDelegateInstance();

    void resetGuardianGroupCacheData();

    /**
     * Has the same shape as getLiveDelegateDataLiveRoomInfo below, with no parameters and a
     * DataLiveRoomInfo result; they are separate methods and may be implemented differently.
     */
    DataLiveRoomInfo getDataRoomInfo();
    DataLiveRoomInfo getLiveDelegateDataLiveRoomInfo();

    void jumpToRoom(Context context, DataLiveRoomInfo roomInfo, JumpParams jumpParams);

    void finishLiveRoomForNet(String url, String roomResp);

    void toLiveDelegateForeground();

    void toLiveDelegateBackGround();
}
