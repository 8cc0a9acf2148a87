/*
 * Declares the callbacks a playback screen offers its presenter, covering playback controls and
 * seek bar updates, chat, gift and danmu rendering, guard and fans group dialogs, the shopping
 * cart, and orientation and video window queries. It holds no state itself: the implementing class
 * owns the views, and callers pass in the data to show. Several members match fragment APIs such
 * as getActivity, isAdded and getChildFragmentManager, so a caller holding only this interface can
 * check attachment and reach the activity or fragment managers.
 */
package com.solrino.room.playback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.playback.data.DataOfflineRoomInfo;

import java.util.ArrayList;
import java.util.List;

public interface PlaybackView extends BaseView {

    /**
     * 更新视频播放按钮
     *
     * @param isPlaying true 播放中 false 暂停中
     */
    void updateVideoViewStatus(boolean isPlaying);

    /**
     * 设置屏幕常亮
     *
     * @param isResume true开启 false关闭
     */
    void keepScreenOn(boolean isResume);

    /**
     * 初始化拖动条长度
     */
    void initSeekBar(int duration, String title);

    /**
     * 更新当前播放位置
     *
     * @param position 当前播放的位置
     */
    void updateCurrentPosition(String position);

    /**
     * 显示定位"看到上次位置"提示信息
     */
    void showSeekToLastPositionTips();

    /**
     * 获取到直播结束详细信息
     */
    void showPlaybackInfo(DataEndLive dataEndLive, boolean isEnd);

    /**
     * 显示没有录屏或录屏上传失败或未知原因弹窗
     */
    void showNoRecordDialog();

    /**
     * 更新时间
     *
     * @param progress 当前多少毫秒
     */
    void updateSeekBarTime(int progress, String spendTime);

    /**
     * Takes no arguments, so the implementation must pick what to download or record from its own
     * current state.
     */
    void download();

    void recordScreen();

    /**
     * 展示播放按钮
     */
    void showPlaybackView(DataLiveMsg dataLiveMsg);

    /**
     * 点击退出
     */
    void onClickClose();

    /**
     * Two child FragmentManager accessors are declared separately; check the implementing class
     * before choosing one, since this contract does not tell them apart.
     */
    FragmentManager getChildFragmentManager();

    FragmentManager getChildrenFragmentManager();

    /**
     * 根据TAG查找fragment
     */
    Fragment findFragmentByTag(String tag);

    /**
     * 踢出当前的fragment
     */
    void dismissPanelDialog(String simpleName);

    /**
     * 设置拟定位置信息
     */
    void setChatListTopLocation(int top);

    /**
     * 返回弹幕列表距离最顶部的距离
     */
    int getChatListTopByVideo();

    /**
     * 根据房间信息更新UI
     */
    void updateByDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    /**
     * 礼物动画容器
     */
    RelativeLayout getGiftAnimContainer();

    /**
     * 显示随机点赞
     */
    void showRandomPraise(int num);

    boolean canShowBigGift();

    /**
     * Receives a whole list of chat beans in one call rather than a single message.
     */
    void showGoWallAnim(ArrayList<LiveChatBean> liveChatBeans);

    /**
     * Animation download progress is keyed by a numeric id: this shows it for an id and url,
     * updateNextDownloadLoading moves it to another id, and hideLottieDownloadLoading ends it.
     */
    void showLottieDownloadLoading(long id, String url);

    void hideLottieDownloadLoading();

    void updateNextDownloadLoading(long id);

    /**
     * 展示预设礼物
     */
    void showGiftAnim(ArrayList<DataGoods> preList, ArrayList<DataGoods> topList);

    boolean isFullScreenVideo();

    /**
     * true 是 false 不是
     */
    boolean isLandscape();

    /**
     * true 是 false 不是
     */
    boolean isPhoneLandscape();

    /**
     * 显示音量过低提示弹窗
     */
    void showVolumeLowerDialog();

    /**
     * 切换到本地开播
     */
    void showLocalTransformOnlineDialog(long roomId, int liveLimit);

    /**
     * 获取大礼物动画容器
     */
    FrameLayout getBigGiftContainer();

    void showGiftListFragment();

    /**
     * 显示购物车
     */
    void showCartPanel();

    /**
     * Fragment-style accessors. A presenter can test isAdded and getActivity before touching
     * views, and read the room data through getRoomInfo.
     */
    FragmentActivity getActivity();

    DataLiveRoomInfo getRoomInfo();

    boolean isAdded();

    BasePresenter2 obtainPresenter();

    /**
     * 显示购物车按钮
     */
    void showShoppingCartButton(DataCartConfigResp dataCartConfigResp);

    /**
     * Lets a caller read the fast back or forward overlay state before choosing between
     * hideFastBackOrForwardView and showFastBackOrForwardView, whose direction arrives as the
     * fastFlag string.
     */
    boolean isFastBackOrForwardVisiable();

    /**
     * 隐藏快退和快进View
     */
    void hideFastBackOrForwardView();

    /**
     * 开始快退和快进
     */
    void showFastBackOrForwardView(String fastFlag);

    /**
     * 按照礼物Id或者商品Id 弹出选购面板 并且定位
     */
    void showGiftPanelLocateGift(long roomId, long goodsId, int positionType, int tabIndex);

    /**
     * 生成聊天数据
     */
    void generChatData(DataLiveMsg dataLiveMsg);

    /**
     * Gift counterpart to generChatData; it takes an extra time value along with the message.
     */
    void generGiftData(DataLiveMsg dataLiveMsg, long time);

    /**
     * 通过数据管理类拿到对应的数据 并且展示出来 用于渲染视图
     */
    void updateViewWithUserData(DataLogin dataLogin);

    /**
     * 关闭当前页面
     */
    void finishMySelf();

    /**
     * 设置充值成功后钻石数
     **/
    void refreshDiamonsCount(DataLiveAhchorRank dataLiveAhchorRank);

    /**
     * 显示顶部头像列表
     */
    void showHeadView();

    /**
     * One call toggles the loading view both ways, with true to show it and false to hide it.
     */
    void showLoadingView(boolean isShow);

    /**
     * 显示控制区域
     */
    void showCtrlArea();

    void removeLevelTwoMask();

    /**
     * 添加大窗口视频view
     */
    void addTextureViewOfBigSize(View view, int width, int height);

    /**
     * 添加小窗口视频view
     */
    void addTextureViewOfSmallSize(View view);

    /**
     * videoView当前是否小窗口显示
     */
    boolean isShowingSmallVideoScreen();

    /**
     * Works with addTextureViewOfBigSize, addTextureViewOfSmallSize and isShowingSmallVideoScreen
     * to move the video between its large and small containers.
     */
    void changeBigVideoRemoveSmallVideoView();

    /**
     * 更新播单关注状态
     *
     * @param videoType videoType
     * @param isFollow  isFollow
     */
    void updateFollowStatus(int videoType, boolean isFollow);

    /**
     * 礼物图鉴弹窗
     */
    void showGiftAtlasDialog(long giftId, DataLogin userInfo, String type);

    void closeFansInterceptDialog();


    /**
     * 关闭守护拦截弹窗
     */
    void closeGuardianInterceptDialog();

    /**
     * 展示亲密度不足窗口
     */
    void showFansInterceptDialog(DataLiveRoomInfo roomInfo);

    void checkRotatePortrait();

    void rotateScreen();

    /**
     * 更新底部按钮的状态
     */
    void updatePlayContrlBackground(boolean isLand);

    /**
     * Overloaded: the no-argument form takes no data, while the four-argument form passes the room
     * score, ranking, end time and fan count in for display.
     */
    void showLiveRoomNoticeDialog();


    /**
     * 展示守护拦截弹窗
     */
    void showGuardianInterceptDialog(DataLiveRoomInfo roomInfo);

    void showLiveRoomNoticeDialog(float roomScore, int scoreRanking, long endTime, long fansNum);

    void startGuardGroupViewShineAnim();

    /**
     * 是否显示了 关于主播的公告
     */
    boolean isShowLiveRoomNoticeView();

    /**
     * 显示一键快捷礼物的弹窗
     */
    void showQuickGiftButton(DataQuickGift dataQuickGiftResp);

    void hideQuickGiftButton();

    void showGuardGroupUpgradeDialog(DataUserGuardGroupInfo dataUserGuardGroupInfo);

    void clickGuardGroup();

    boolean isBuyFansGroup();

    void openGuardianGroupPanel(int tabIndex);

    void showMultiSendGiftConfirmDialog(@Nullable DataLogin awardUser, @Nullable List<? extends DataGoods> goodsList, MultiSendGoodsParams params);

    void clickDialogGuardGroup(int id);

    boolean isHost();

    boolean isFollowedAnchor();

    /**
     * Counterpart to showPlaybackView, which takes the message that prompts the play button.
     */
    void hidePlaybackView();
    void screenRecordFragmentDismiss();

    void showGuardGiftDialog(String couponName);
    void hideOrShowDanmu(boolean isShowDanmu);
    void updateLandFollowStatus(boolean isFollow);
    void onFollowSuccess(int successState);

    /**
     * Carries the user's guard group state in one call: interaction flag, group level, the text in
     * str, the relateTreasure value, the guardian gift model, and whether the identity is a trial
     * one.
     */
    void updateUserBuyGroupInfo(boolean hasLiveInteract, int guardGroupLevel, String str, int relateTreasure, DataGuardianGiftModelResp dataGuardianGiftModelResp, boolean isTryIdentity);
    void refreshFansGroupDiscount();
    boolean isMiniModel();
    void showUserCard(long uid, long gender, String nickname, LiveChatBean message);

    void showOrHideHeadView();

    /**
     * Returns a container rather than a single view, so seek bar markers can be added to it as
     * children.
     */
    ViewGroup getSeekbarDotView();

    void showLocalHostInfo(DataOfflineRoomInfo dataOfflineRoomInfo);
    void showOrHideControlPanel(boolean isShow);

    /**
     * Both flags arrive together so the previous and next controls are updated in a single call.
     */
    void updatePreviousAndNextStatus(boolean hasPrevious, boolean hasNext);

    void showDownloadBtn(boolean isShow);

    void showDownloadBtnStatus(boolean status);

    void showOrHideBtnNewGiftRedPoint(boolean isShow);

    void onShowVisitorUserCardClick(long uid, String nickname, String liveCover);

    void showJoinFansGroupGuide(DataFansGroupNotice notice);

    void clickGuardRanking();

}
