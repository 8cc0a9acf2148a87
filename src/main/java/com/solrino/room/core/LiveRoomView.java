/*
 * Declares the contract a live room screen implements, on top of BaseView and user card clicks, so
 * presenters typed on it, such as LiveRoomPresenter2, can drive the screen. Calls run in two
 * directions. Show, update, set and hide methods push data for chat, mic seats and queues, PK,
 * gifts, guard and fans groups, cart, banners and layout. Is and get methods let callers read the
 * screen's state and its Android hosts: the activity, the child fragment manager and view
 * containers.
 */
package com.solrino.room.core;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.gift.queue.DynamicEffectGiftQueue;
import app.tallalio.InterParamTag;
import hj.UserCardClickListener;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.group.DataGroup;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.im.UnReadMsg;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMicMuteInfo;
import com.solrino.data.live.DataRoomBannerResp;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.data.DataForceEndWarn;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.core.view.LivePKLineBgView;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataQuickBarrageResp;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.DataTrafficCardHomePage;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.pk.part.view.IPkCardContainer;
import com.solrino.room.pk.part.HelpUsListener;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.pk.data.DataGetPkMatchInfo;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.timer.MainTimer;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.voiceconnect.VoiceConnectRefreshable;
import com.solrino.room.wish.data.DataWishGiftTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间view
 * <p>
 * Every member here is abstract, so adding a method forces every implementing class to add it
 * as well.
 */
public interface LiveRoomView extends BaseView, UserCardClickListener {
    /**
     * 绑定RoomActivity
     *
     * @param activity
     */
    void bindActivity(FragmentActivity activity);

    void reportFollowRelation(String type, String sourcePageId);

    void showMicUser(DataMicBean micBean);

    void setLiveStatus(int status);

    void showRoomTip(String title, String content);

    /**
     * refresh and count travel beside the two lists, so the count shown is whatever the caller
     * passes and need not equal micList.size().
     */
    void updateMicList(boolean refresh, List<DataMicBean> micList, int count, List<DataMicBean> micSequence);

    boolean isGiftPanelShowing();

    void onPkStart();

    int getMicCount();

    void showForceEndWarn(DataForceEndWarn forceEndWarn);

    void showRestLoopPlay(DataRestLoopPlay restLoopPlay);

    /**
     * Returns an int, while getSourceSubtype returns a long, so the two values are read through
     * separate calls.
     */
    int getSourceType();

    List<DataLogin> getConnectedUsers();

    void showFollowGuide();

    void hideFollowGuide();

    /**
     * 把房间系统消息添加到聊天列表
     */
    void addSystemChat(LiveChatBean chatBean);

    /**
     * Takes the PK id as a long, the same type showPkStart and requestPkConfig carry for their
     * pkId.
     */
    void showHangupPkDialog(long pkId);

    void refreshRoomState();

    void hideSettings();

    void showMsgToast(String msg);

    void updatePkResult(DataRoomPkResp pkResp);

    void clearChatList();

    void handleExitRoom();

    void showWriteMicList(List<DataWriteMicInfo> dataWriteMicInfos);

    void dismissInviteDialog();

    /**
     * x and y are ints in that order; setShoppingCartIconPosition puts width and height before its
     * x and y.
     */
    void setGiftPosition(int x, int y);

    /**
     * Has the same signature as updateSystemMsgOfAnchor, a chat bean plus the anchor uid, so only
     * the method name chooses which handling runs.
     */
    void updateSystemMsg(LiveChatBean chatBean, long anchorUid);

    void setCurrentPage(int type);

    /**
     * roomId and userId are adjacent longs, so swapped arguments still compile; guardGroupLevel is
     * an int passed beside the permission data.
     */
    void updatePermission(long roomId, long userId, int guardGroupLevel, DataUserPermission dataUserPermission);

    void showFansGuide();

    void setCartGoodsList(List<String> cartGoodsList);

    void showEnterChatRoomDialog();

    /**
     * The DynamicEffectGiftQueue comes from the caller together with the goods, a string tag and
     * an isSelf flag.
     */
    void playGiftAnim(DynamicEffectGiftQueue giftQueue, GiftAnimPlayDataGoods goods, String tag, boolean isSelf);

    void hideSendGift();

    void resetCartView();

    void showMicTip();

    void showTrafficCard(int cardDetailListBtnConfig, DataTrafficCardHomePage dataTrafficCardHomePage);

    void showWishTask(DataWishGiftTask wishTask);

    @Nullable
    ViewGroup getVideoContainer();

    boolean isBannerShowing();

    void resetLevelTwoLayout();

    void setGiftCount(int count);

    void setKeyboardVisible(boolean keyboardVisible);

    void showErrorTip(String errorMessage);

    void setVolume(int volume);

    void showFansGroup(DataGroup group);

    /**
     * Shares the show, animate, payload parameter order with showCompoundGift.
     */
    void showBigGiftBanner(boolean show, boolean animate, BigGiftBannerBean bannerBean);

    boolean isMicOpened();

    void showWriteMic(DataWriteMic dataWriteMic, DataWritePia dataWritePia);

    void startLiveInteract(LiveInteractArgs liveInteractArgs);

    void showTagList(List<String> tags, int position);

    boolean isWatching();

    void hideMicMuteTip();

    /**
     * The title text arrives in the same call as its visibility flag.
     */
    void setTitleVisible(boolean titleVisible, String titleText);

    /**
     * This is one of several DataLiveRoomInfo entry points, with showRoomInfo, refreshRoomInfo,
     * bindRoomInfo, updateRoomHeader and updateLiveInfo. Each is declared separately, so an
     * implementer answers each call on its own.
     */
    void updateRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    void dismissPkBanner();

    /**
     * Adds a whole list in one call; addChatMessage and addSystemChat each take a single bean.
     */
    void addChatListData(List<LiveChatBean> list);

    /**
     * Takes a SurfaceView, while the two texture variants below take plain View objects.
     */
    void addRemoteSurfaceView(SurfaceView surfaceView);

    /**
     * Only this big-size variant takes width and height; addTextureViewOfSmallSize takes the view
     * alone.
     */
    void addTextureViewOfBigSize(View view, int width, int height);

    void addTextureViewOfSmallSize(View view);

    /**
     * isPkMatching is one of several PK state queries, along with isPkRunning, isInPk, isPkActive
     * and isPkTimerRunning. Each is declared separately, so they can disagree unless an
     * implementation ties them together.
     */
    boolean isPkMatching();

    void showUserTip(long id, String nickName);

    /**
     * A long, so coin totals beyond the int range still fit.
     */
    long getCoinCount();

    /**
     * Returns the same DataRoomPkResp type that updatePkResult, showPkResultInfo and
     * showPkRoomInfo accept, so one response object can pass through all of them.
     */
    DataRoomPkResp getPkInfo();

    /**
     * The level-two container's PK card holder, which the PK presenter attaches its card widget to.
     */
    IPkCardContainer getPkView();

    /**
     * The room is in the background: stopped and not resumed since.
     */
    boolean isInBackground();

    /**
     * A PK is running: the level-two PK view is showing.
     */
    boolean isPkRunning();

    /**
     * The new-user guide overlay while it shows, else null; touches on it are not taken as swipes.
     */
    View getGuideView();

    /**
     * Draws the PK line for a PK response (video rooms hand it to the callback instead); the PK
     * presenter refreshes its info panel from either callback.
     */
    void bindPkLine(DataRoomPkResp roomPkResp, LivePKLineBgView.OnEndListener onEndListener,
                    HelpUsListener helpUsListener);

    /**
     * Shows the PK start notice for the given seconds.
     */
    void showPkNotice(String notice, int sec);

    void showFeedRank(List<DataRoomFeedRank> feedRanks);

    /**
     * The panel receives its VoiceConnectRefreshable from the caller.
     */
    void showVoiceConnectPanel(VoiceConnectRefreshable refreshable);

    void showWinCrownTask(DataWinCrownTask dataWinCrownTask);

    /**
     * Takes both task types in one call; showWishTask and showWinCrownTask each take one.
     */
    void showWishAndCrownTask(DataWishGiftTask wishTask, DataWinCrownTask winCrownTask);

    void hideGiftList();

    void changeBigVideoRemoveSmallVideoView();

    /**
     * A boolean query declared apart from isLandscape and isPhoneLandscape.
     */
    boolean checkRotatePortrait();

    /**
     * The int count is passed with the flag that enables choosing several images.
     */
    void chooseMultiImage(boolean canChooseMultiImage, int canChooseMultiImageCount);

    void clickDialogGuardGroup(int guardGroupLevel);

    void clickGuardGroup();

    void clickGuardRanking();

    void clickRedPacketGift(long playerId);

    void hideSuperMenu();

    void onGuardGroupNameChanged(int guardType, String groupName);

    void showVoiceConnectOpposite(DataLogin user, DataVCOppositeInfo oppositeInfo);

    /**
     * clubCount is an int here, while setWatchCount takes a long.
     */
    void updateRoomWatchNum(int clubCount, DataAdvWarmPackResp resp);

    /**
     * Works by tag string, as findFragmentByTag and dismissPanelDialog do.
     */
    void dismissFragmentByTag(String tag);

    void dismissGiftAtlasDialog();

    void dismissGiftCollectBookDialog();

    void dismissGiftGroupMemberDialog();

    void dismissLoadingDialog();

    void dismissPKNotice();

    void dismissPanelDialog(String tag);

    /**
     * 更新私聊消息状态
     */
    void updateUnReadMsg(UnReadMsg unReadMsg, String source);

    /**
     * Width and height come before x and y, all ints, so a misordered call still compiles and call
     * sites must keep this order.
     */
    void setShoppingCartIconPosition(int width, int height, int x, int y, DataCartBindInfo cartBindInfo);

    void showRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    void hideSearchView();

    void showQuestion(DataQuestionBean dataQuestionBean);

    /**
     * Returns an androidx Fragment, matching the androidx FragmentManager that
     * getChildFragmentManager returns.
     */
    Fragment findFragmentByTag(String tag);

    void finishMySelf();

    DataBroadcastOrWall getBroadcastOrWall();

    void showRedPacket(DataRedPacketInfo dataRedPacketInfo);

    int getChatListCount();

    View getChatListView();

    /**
     * Exposes the androidx FragmentManager through which a caller can add or find child fragments.
     */
    FragmentManager getChildFragmentManager();

    int getCurrentSendImageType();

    /**
     * Pairs with setDataUploadInfo, which takes the same DataUploadInfo type.
     */
    DataUploadInfo getDataUploadInfo();

    RelativeLayout getGiftAnimContainer();

    int getGroupId();

    /**
     * 获取图片和视频的Fragment
     *
     * @return
     */
    ImageAndVideoFragment getImageAndVideoFragment();

    int getImageUploadType();

    View getJoinFansGuideView();

    int getLastChatListMarginTop();

    InterParamTag getLiveInterParamTag();

    DataLiveRoomInfo getRoomInfo();

    /**
     * Returns a long, while getSourceType returns an int.
     */
    long getSourceSubtype();

    void hideJoinFansGroupGuide();

    void hideLottieDownloadLoading();

    void hideMicAndQuestion();

    boolean isVideoShowing();

    /**
     * data is typed Object, so an implementation has to check its runtime type before use; a wrong
     * type shows up only as a cast failure at run time.
     */
    void updateGlobalBroadcastMsg(boolean fromCard, boolean isSentByMe, Object data);

    void initData();

    boolean isAdded();

    boolean isBuyFansGroup();

    boolean isClearLayoutVisibility();

    boolean isFollowedAnchor();

    /**
     * isLandscape and isPhoneLandscape are separate queries, and a caller has to pick the one it
     * needs.
     */
    boolean isLandscape();

    boolean isMultiConnecting();

    boolean isPhoneLandscape();

    boolean isShowLiveRoomNoticeView();

    void setGiftEnabled(boolean enabled);

    void updateRankCount(long rank, long value);

    void updateRoomHeader(DataLiveRoomInfo dataLiveRoomInfo);

    void showVolumeTip();

    void showFeedIndex(DataFeedIndex feedIndex);

    void showCompoundGift(boolean show, boolean animate, DataBackpackCompoundGift compoundGift);

    /**
     * 获取直播间Activity
     *
     * @return
     */
    FragmentActivity getActivityContext();

    void setAnimationEnabled(boolean enabled);

    void showBroadcastOrWall(DataBroadcastOrWall dataBroadcastOrWall);

    /**
     * Returns the room's MainTimer to callers that hold only this view.
     */
    MainTimer getTimerManager();

    void setVoiceEnabled(boolean voiceEnabled);

    /**
     * The arguments are uid, mute flag and an int seat position, in that order.
     */
    void updateMicState(long uid, boolean mute, int position);

    /**
     * Returns a BasePresenter2 from the mvp package, which is a different declared type from the
     * BasePresenter that LiveRoomPresenter2 extends.
     */
    BasePresenter2 obtainPresenter();

    void updateRedPacket(DataRedPacketInfo dataRedPacketInfo);

    void onClickMuteMicFromLevel2Menu();

    void onFollowSuccess(int type);

    void openGuardianGroupPanel(int initTab);

    void refreshRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    void showPetEffect(View gift, String userHeadPortraitUrl, long uid);

    DataUIContent getUIContent();

    void showRoomBanner(DataRoomBannerResp dataRoomBannerResp);

    void showAlbumTask(DataAlbumTaskDetail dataAlbumTaskDetail);

    /**
     * popUpSeconds is a long count of seconds.
     */
    void scheduleAlbumTask(long popUpSeconds);

    boolean isBigGiftFragmentVisible();

    void refreshDiamonsCount(DataLiveAhchorRank dataLiveAhchorRank);

    void refreshFansGroupDiscount();

    void removeDisplayImage();

    void removeLevelTwoMask();

    /**
     * Takes a permission string, a reason text and an int requestCode, in that order.
     */
    void requestPermission(String permission, String reason, int requestCode);

    void resetCustomMicState();

    String getRoomTitle();

    void setBarrageListSmoothScroll(boolean isBarrageListSmoothScroll);

    void setBgImage(String url);

    void setBottomCtrlBarFragmentDisMiss();

    void setBtnStartLiveShow(boolean show);

    void setCanScrollVerticalViewPager(boolean canScrollVertical);

    void setCartGoodsRecommendView(boolean visible);

    void setChatListTopLocation(int top);

    void setCurrentImageType(int currentIndex);

    void setDataUploadInfo(DataUploadInfo dataUploadInfo);

    void setManagerUnReadMicNum(int num);

    void setUnReadMicNum(int num);

    void setUnanswerQuestionNum(int num);

    void showAtlasTaskPage(long anchorId, long taskId);

    void showCamaraAction();

    void showCartPanel();

    void showCountDownAnim();

    void showCtrlArea();

    /**
     * Takes concrete ArrayList types, so callers that hold other List implementations must copy
     * into an ArrayList first.
     */
    void showGiftAnim(ArrayList<DataGoods> showAnimGoodsList, ArrayList<DataGoods> tempComboGoodsList);

    void showGiftAtlasDialog(long anchorId, DataLogin user, String source);

    void showGiftListFragment();

    void showGiftPanel(int tab);

    /**
     * goodsId and receiverUid are adjacent longs, and tab and position are adjacent ints; swapping
     * either pair compiles, so call sites must keep this order.
     */
    void showGiftPanelLocateGift(long goodsId, long receiverUid, int tab, int position);

    void showGoWallAnim(ArrayList<LiveChatBean> tempGiftMagicGoodsList,
                        ArrayList<LiveChatBean> tempLampGoodsList);

    /**
     * tab comes first here but third in showGiftPanelLocateGift.
     */
    void showGroupGiftPanel(int tab, long groupId, long goodsId, int position);

    void showGuardGiftDialog(String url);

    void showGuardGroupUpgradeDialog(DataUserGuardGroupInfo dataUserGuardGroupInfo);

    void showHostHead();

    void showJoinFansGroupGuide(DataFansGroupNotice dataFansGroupNotice);

    /**
     * This form takes no arguments. The overload further down adds y, height, room id, link uid
     * and notice type.
     */
    void showLiveRoomNoticeDialog();

    void showLottieDownloadLoading(long saleId, String giftName);

    void showMoreTips(boolean isFromSendGift);

    void showMultiSendGiftConfirmDialog(@Nullable DataLogin receiver, @Nullable List<? extends DataGoods> goodsList,
                                        MultiSendGoodsParams params);

    void showOrHideBtnNewGiftRedPoint(boolean isShow);

    void showQuickBarrageResp(DataQuickBarrageResp quickBarrageResp);

    void showQuickGiftButton(DataQuickGift quickGift);

    void showScheduleFollowDialogDialog(DataLiveRoomInfo dataLiveRoomInfo, int source);

    void showShoppingCartButton(DataCartConfigResp dataCartConfigResp);

    void showUploadImageList();

    void showVolumeLowerDialog();

    void startGuardGroupViewShineAnim();

    long getAnchorId();

    /**
     * enterCount is a long passed beside the chat bean.
     */
    void showEnterRoomMessage(LiveChatBean dataChatInfo, long enterCount);

    void showPopTip(View anchorView, String text);

    /**
     * Loads the PK settings and opens the PK info panel (RoomFragment.requestPkConfig; the PK card
     * opens it from its info, kill and contribution entries).
     */
    void requestPkConfig(int type, int isInit, long uid, long curRoomId, long pkId, boolean isHostPk, long curPkUid);

    void showInviteFriend(DataLogin dataLogin, DataInviteFriendPK dataInviteFriendPK);

    void updateGuardGiftData(DataGuardianGiftModelResp dataGuardianGiftModelResp);

    void updateGuardGiftViewVisible(boolean visible);

    void updateMicerImageStyle(boolean isLandScape);

    void showHourlyRankResultDialog(LiveChatBean bean);

    void updateMicerUploadProgress(int progress);

    void updateNextDownloadLoading(long saleId);

    void updateSuccessNum();

    void updateSyncWeiboStatus(boolean show);

    void updateSystemMsgOfAnchor(LiveChatBean chatBean, long anchorUid);

    void updateSystemMsgOfEmpty();

    /**
     * The second argument is a long time value; updateSystemMsg takes an anchor uid in that slot.
     */
    void updateSystemMsgOfPrivilegerAdd(LiveChatBean chatBean, long time);

    void updateViewWithUserData(DataLogin dataLogin);

    int getSeatCount();

    void showMicAndQuestion(DataMicAndQuestionBean dataMicAndQuestionBean);

    /**
     * Returns a LandscapeRoomController, not a View.
     */
    LandscapeRoomController getLandscapeView();

    void showGuardRanking(List<DataGuardRanking> dataGuardRankings, int guardLevel);

    View getBottomBarView();

    void setMicMuteInfos(List<DataMicMuteInfo> dataMicMuteInfos);

    void showUserDialog(DataLogin data, long uid, String source);

    boolean isRecording();

    /** false ends the host's running pia (the mode isRecording reports). */
    void setRecording(boolean recording);

    void answerQuestion(DataQuestionBean questionBean);

    void bindRoomInfo(DataLiveRoomInfo roomInfo);

    int getRoomStatus();

    long getTimeLeft();

    void hideBottomMenu();

    void hideCartPanel();

    void hideMenuPanel();

    void hideShareDialog();

    boolean isFullScreen();

    boolean isMicAllowed();

    boolean isPkTimerRunning();

    boolean isRoomLocked();

    void onLiveEnd();

    void onPkEnded();

    void resetVideoView();

    void setAudienceMode(boolean isUserGaming);

    void setBarrageCount(int level);

    String getCurrentBgUrl();

    /**
     * Resets what updateNetworkDelay sets through its quality and delay ints.
     */
    void resetNetworkDelayStatus();

    void updateNetworkDelay(int quality, int delay);

    void setBottomVisible(boolean isVisible);

    void setCartVisible(boolean show);

    void setFullScreenMode(boolean enabled);

    void setManagerState(String name, long anchorId, long roomId, DataIsManager manager);

    void setPkInviteEnabled(boolean needFinish, boolean forceFinish);

    void setPkLevel(int level);

    void setPkMode(int type);

    void setRoomTitle(String msg);

    void setWatchCount(long watchCount);

    void showCountDownTip(String name, String type);

    void showGoodsDetail(int index,DataGoods dataGoods);

    /**
     * Three leading values are followed by five adjacent booleans: isLiving, isHost, isManager,
     * isReconnection and isHorizontalScreen. A swap among them compiles silently, so call sites
     * must keep this order.
     */
    void showLiveStartInfo(String userName, long timeLeft, long hostId, boolean isLiving, boolean isHost , boolean isManager, boolean isReconnection, boolean isHorizontalScreen);

    void showMicSeats(List<DataMicBean> onGoingMicList);

    void showNetworkError();

    void showPkEndAnim();

    void showPkMatch(DataGetPkMatchInfo dataGetPkMatchInfo);

    void showPkResultInfo(DataRoomPkResp resp);

    /**
     * pkId, hostOneId, hostTwoId and showUid are all longs, and pkStatus, tabIndex and source are
     * ints, so misordered arguments still compile. isHostSide is the only boolean.
     */
    void showPkStart(int pkStatus, int tabIndex, long pkId, long hostOneId, long hostTwoId, boolean isHostSide, String pkTabs, int source, long showUid);

    void showRestBanner(DataRestRoomBannerInfo dataRestRoomBannerInfo);

    void showWriteMicInfos(List<DataWriteMicInfo> dataWriteMicInfos);

    void startCountDown();

    void updateAnchorLevel(long userId);

    void updateGuardGroup(long uid, DataUserGuardGroupInfo dataUserGuardGroupInfo, boolean isGroupMember);

    void updateRankState(long liveRoomId, boolean bCount);

    void updateLiveInfo(DataLiveRoomInfo roomInfo);

    /**
     * micModel is an int between the current list and the queue list; updateMicList takes a
     * different shape with refresh and count.
     */
    void updateMicLists(List<DataMicBean> micList, int micModel, List<DataMicBean> queueMicList);

    /**
     * pkMode is a boxed Integer and may be passed as null; unboxing it without a check throws
     * NullPointerException.
     */
    void showPkInfo(DataPlayerPkInfo dataPlayerPkInfo, List<DataPkBattlesResp> dataPkBattlesResps, DataPkSettings dataPkSettings, Integer pkMode);

    /**
     * Takes pkMode as a primitive int, unlike showPkInfo's Integer.
     */
    void showPkBattle(int pkMode, DataPkPlayerUserInfo sponsorInfo, List<DataPkBattlesResp> dataKPlayerPkInfos);

    void showPkBattles(List<DataPkBattlesResp> resp);

    void refreshMicApplyList();

    void setFollowState(long uid, boolean isFollowed);

    void setMicCardWaitNum(int count);

    void hideKeyboardAndRestoreScroll();

    void showRemovedManagerDialog();

    /**
     * gameId is a boxed Integer and may arrive as null.
     */
    void requestPkInfo(DataPkSettings pkSetting, Integer gameId);

    void setWeiboSyncVisible(boolean isOpen);

    void stopAllContainerAnimations();

    void resumeRoomAnimations();

    void hideLivePreviewView();

    View getTopBarView();

    boolean isInPk();

    /**
     * isShow is an int rather than a boolean. effectTime is a boxed Long that may be null, and
     * unboxing it without a check throws NullPointerException.
     */
    void showGuardTip(long uid, int isShow, Long effectTime);

    boolean isChatEnabled();

    void stopPkTimer();

    void hideGiftBar();

    void hideBottomBar();

    /**
     * isMicOn, isMicOpened, isMicConnected and isMicAllowed are four separate mic queries, each
     * answered on its own.
     */
    boolean isMicOn();

    void setScreenMode(int homeType);

    boolean isPkActive();

    void showSearchView();

    boolean isMicConnected();

    void hidePkPanel();

    void clearOnMicViews();

    void hideAllDialogs();

    void hideNoticeView();

    void onPiaScriptSelected(boolean isPiaRepeat);

    void onMicConnectChanged();

    void onClickWatchLive();

    void showUrlTip(String url, int type);

    boolean isScreenLocked();

    boolean isVoiceOn();

    void setBeautyLevel(int level);

    View getChatBottomView();

    void setSendEnabled(boolean enable);

    /** 纯净播放时展示图可放大缩小 */
    void setDisplayImgZoomable(boolean zoomable);

    boolean isGuardShowing();

    void addOverlayView(View view);

    void trackConsumeEvent(String common, int type, String quickStr);

    void setHotTags(List<String> tags);

    int getPkPattern();

    /**
     * Receives the text that failed to send, with an int code and a message string.
     */
    void onSelfSendCustomMessageFailed(String text, int code, String message);

    void setPkPanelShown(boolean shown);

    /**
     * Both arguments are longs, a user id followed by an expected time, so swapping them still
     * compiles.
     */
    void updateRequestMicList(long userId, long expectedTime);

    String getSourcePageKey();

    void addChatMessage(LiveChatBean liveChatBean);

    String getDisplayImageUrl();

    void onRoomModeChanged(boolean isFullMode);

    void setRoomVisible(boolean showRoomView);

    void hideEndAnim();

    void showRequestMicList(boolean isHost, int fromSource);

    void setBottomMicStatus(boolean isShow);

    void resetRequestMicList();

    void onMatchTimeoutNotice();

    void hideGiftPanel();

    void updateMicSeat(DataMicBean dataMicBean);

    void refreshMicList();

    void resetImageListPosition();

    void hideSmallWindow();

    void showQuickBarrageInput();

    void closeRoom();

    /**
     * Overload of the no-argument showLiveRoomNoticeDialog; y is a float while height is an int.
     */
    void showLiveRoomNoticeDialog(float y, int height, long liveRoomId, long linkUid, int noticeType);

    void updateVoiceSwitchUIStatus(long uid, boolean isOpen, long value);

    void updateCommunicateMaxNum(int maxNum);

    void initRotatePortraitHelper();

    void prepareLiveView();

    boolean isConnectSmallVideo();

    /**
     * visible is an int, not a boolean, and is passed with a finished flag.
     */
    void setFinishPkBtnVisibility(int visible, boolean finished);

    /** Host recording on or off; withMusic lets the background music follow it. */
    void setRecordEnabled(boolean enabled, boolean withMusic);

    /** The logged-in user's mic status from the server: the own voice capture is muted or not. */
    void setRecordEnabled(boolean isMuteMode);

    /** The work id the room was opened with (bundle "workId"), reported as workId. */
    long getFansCount();

    /** Opens the room of the opponent whose user card asked to jump there. */
    void updateCoinCount(long roomId, long followNeeds);

    /** Whether the comment input bar (closed by hideSettings) is open. */
    boolean isSettingShowing();

    /** The guard group upgrade page goes away. */
    void dismissGuardDialog();

    /** The user was barred from commenting (IM 600): the comment input closes. */
    void hideTitle();

    /** The manager's hang-up-all timed out (-42): the mic seats are emptied as for the host. */
    void onReceiveHangUpAll();

    /** The synced mic queue is empty (42): every micer is hung up. */
    void onHostHangUpAll();

    /** The last micer hung up: the mic apply list shows its no-mic state. */
    void onAllMicClosed();

    /** A received like has been counted: one likes animation plays. */
    void onPraiseCompleted();

    /** The back picture of the local host's PK card: the room's current background. */
    String getPkModel();

    /** An existing PK card takes new PK room info: the PK line shows the new battles. */
    void showPkRoomInfo(DataRoomPkResp pkRoomResp);

    /** The PK view is cleared before the screen record starts. */
    void clearPkView();

    /** 1 when the host came from creating a preview live room: the calendar event is asked for. */
    int getCalendarRequestType();

    /** A voice connect has started: the voice connecting panel closes. */
    void onVoiceConnectStart();

    /** Whether level two sits folded in its mini card; the voice connect cards stay hidden then. */
    boolean isVoiceCardShown();

    /** The flag the music panel gets as is_music_playing. */
    void setPlaying(boolean playing);

    /** The pia script started (true) or stopped (false): the mic seats' sound animation follows. */
    void onPiaStateChanged(boolean isShown);

    /** The PK presenter's PK state (-1 without PK data), for level three when the fragment holds no PK info. */
    int getPkTimeLeft();

    /** The PK view was removed: 0 puts level two back from the video PK style. */
    void setTopBarStyle(int style);
}
