package com.solrino.room.core;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberPrivilegeDialog;
import com.solrino.room.experiencemember.ExperienceMemberPrivilegeListener;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.gift.QuickSendGiftManager;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveJumpUtils;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import chatqueue.ChatQueue;
import connection.ConnectionListener;
import app.gift.queue.DynamicEffectGiftQueue;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import account.GiftPanelService;
import account.ServiceHub;
import app.time.TimeUtils;
import weburl.WebUrls;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker, RoomEngineHost, LiveRoomHost {

    private LiveRoomHandler mHandler;
    private List<SystemMsgManager.SystemMsg> systemMsgs;
    private ChatQueue wholeLivingRoomGiftMsgs;
    private ChatQueue wholeLivingRoomBroadcastMsgs;
    private ChatQueue wholeLivingRoomCommonMsgs;
    private boolean isShowSystemMsg;
    private LoadingDialog mWaitingDialog;
    private ArrayList<DataGoods> queueToMyDataGoodss;
    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private DynamicEffectGiftQueue dynamicEffectGiftQueue;
    private boolean isSyncWeibo;
    private IGiftOrderCreator giftOrderCreator;
    private QuickSendGiftManager.RoomInfoProvider onGetRoomInfoCallBack;

    public void showConfirmDialogOrSend(int sendGiftWay, DataGoods data) {
        // A new sender is built on each call, so the current order creator and room info provider
        // are used.
        QuickSendGiftManager.GiftSender giftSender = QuickSendGiftManager.GiftSender.create(giftOrderCreator, onGetRoomInfoCallBack);
        QuickSendGiftManager.getInstance().show(getContext(), sendGiftWay, data, giftSender);
    }


    @Override
    public void showCountDownAnim() {
        // Set before either branch, so the flag is on whether the countdown plays or the locked
        // room starts at once.
        isSyncWeibo = true;
        // A locked room skips the countdown animation and starts live directly.
        if (getUI().isRoomLocked()) {
            onHostClickStartLive();
        } else {
            getUI().showCountDownAnim();
        }
    }

    public void showCurrentWaitingDialog(int resId) {
        if (isUIExists()) {
            // An already visible waiting dialog is kept, so repeated calls do not stack dialogs.
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                return;
            }
            mWaitingDialog = new LoadingDialog(getContext());
            // Errors from resolving resId or showing the dialog are only printed, never thrown to
            // the caller.
            try {
                mWaitingDialog.showLoading(getContext().getResources().getString(resId), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void showExperienceMemberPrivilegeDialog(ExperienceMemberPrivilegeListener privilegeListener) {

        if (!isUIExists()) {
            return;
        }
        getUI().checkRotatePortrait();
        FragmentActivity fragmentActivity = getUI().getActivityContext();
        if (fragmentActivity == null) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any earlier instance with this tag is removed in the same transaction, so at most one
        // privilege dialog is attached.
        Fragment prev = fragmentManager.findFragmentByTag("ExperienceMemberPrivilegeDialog");
        if (null != prev) {
            transaction.remove(prev);
        }
        ExperienceMemberPrivilegeDialog meetListDetailDialog = ExperienceMemberPrivilegeDialog.newInstance(getRoomId());
        meetListDetailDialog.setPrivilegeListener(privilegeListener);
        meetListDetailDialog.setRoomId(getRoomId());
        transaction.add(meetListDetailDialog, "ExperienceMemberPrivilegeDialog");
        transaction.commit();
    }

    public void showFirstChargeDialog(final DataOperationRecommend dataOperationRecommend) {
        if (getUI().isLandscape()) {
            return;
        }
        if (null == dataOperationRecommend) {
            return;
        }
        long interval = dataOperationRecommend.getInterval();
        // A zero interval from the server means seconds unset and falls back to 15, before the
        // conversion to milliseconds below.
        if (interval == 0) {
            interval = 15;
        }
        interval *= 1000;
        int popCount = dataOperationRecommend.getPopCount();
        // A zero popCount falls back to two popups per day.
        if (popCount == 0) {
            popCount = 2;
        }
        // This holds the start of today, not the current instant; comparing it with the stored
        // first part is what scopes the counter to one day.
        long currentTimeMillis = TimeUtils.getTodayStartMillis();
        // The key includes the account id, so each account on the device keeps its own daily popup
        // count.
        String timeKey = "first_charge_time_count" + ServiceHub.getInstance().getAccountService().getAccountId();
        String timeCountStr = (String) SpUtils.get(getContext(), timeKey, "");
        String[] timeCounts = timeCountStr.split("_");
        int count = 0;
        // The stored value is read as "<dayStart>_<count>". An empty or unsplittable value gives
        // one part and keeps count at 0. A value from an earlier day fails the equality test, so
        // the counter restarts each day. Example: "<todayStart>_1" with the default popCount 2
        // allows one more popup today.
        if (timeCounts.length >= 2 && currentTimeMillis == Long.parseLong(timeCounts[0])) {
            count = Integer.parseInt(timeCounts[1]);
        }
        if (count >= popCount) {
            return;
        }
        // Copied into an effectively final local so the anonymous Runnable can capture it.
        int finalCount = count;
        // The popup is delayed by interval ms, e.g. the default 15 becomes 15000 ms. Nothing
        // cancels this runnable here except removeCallbacksAndMessages(null) in showNextSystemMsg,
        // so its guards are checked again when it fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Checked at run time, not when posting, because a full-screen web view may have
                // opened during the delay.
                if (GiftConstant.SHOW_FULLSCREEN_WEBVIEW) {
                    return;
                }
                String dialogPageLink = dataOperationRecommend.getLink();
                dialogPageLink = RouteUtils.appendParam(dialogPageLink, "from", "viewingtime");
                dialogPageLink = RouteUtils.appendParam(dialogPageLink, "pageName", getUI().getCurrentPageId());
                RouteUtils.openUrl(context, dialogPageLink);
                // The count is written only after the page is actually opened. The string resource
                // must produce the same "<dayStart>_<count>" shape that the read above splits on
                // "_", or the counter never carries over.
                SpUtils.put(context, timeKey,
                    String.format(context.getString(R.string.first_charge_time_count), currentTimeMillis, finalCount + 1));
                GiftPanelService giftPanelService = ServiceHub.getInstance()
                                                              .getGiftModuleService();
                if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
                    giftPanelService.setFirstCharge(true);
                }
            }
        }, interval);
    }

    @Override
    public void showGiftBigCardDialog(long loginUserId, long userId, int scene, DataBigCardParam dataBigCardParam) {
        if (isNewUIExists()) {
            getUI().checkRotatePortrait();
        }
        if (dataBigCardParam != null) {
            // A receiver who is neither host nor on mic is replaced with -1 before the card dialog
            // opens.
            if (!isUserHostOrMic(dataBigCardParam.receiveId)) {
                dataBigCardParam.receiveId = -1;
            }
            dataBigCardParam.mRootFromPageHashCode = getUIHashCode();
        }
        // getActivity() is cast directly, so this must be called while hosted by a
        // FragmentActivity.
        GiftBigCardDialogHelper.show((FragmentActivity) getActivity(), loginUserId, userId, scene, dataBigCardParam);
    }

    @Override
    public void showGiftListTab() {
        onClickGiftCtrl(11);
    }

    public void showGiftPanel(int panelIndex) {
        // Runs before the panel opens, so a forbidden user is checked on every open.
        checkUserIsForbided();
        onClickGiftCtrl(panelIndex);
    }

    public void showHangUpAndExitDialogHost() {
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(R.string.live_tv_confirm_out)
                .setConfirmBtnText(R.string.common_confirm_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // While full screen, the host must hang up voice connections first, and
                        // confirming does nothing else.
                        if (getUI().isFullScreen()) {
                            ToastUtils.show4(StringResUtil.getString(R.string.hang_up_live_voice_connect_first));
                            return;
                        }
                        // Leaving the AV room happens for any confirming user, before the
                        // host-only hang-up below.
                        getSdkDelegate(LiveRoomPresenter.this).setInAvRoom(false);
                        //执行主播挂断操作
                        if (getIsHost(LiveRoomPresenter.this)) {
                            if (getCurrentOnMicBeans2(LiveRoomPresenter.this) != null && getCurrentOnMicBeans2(LiveRoomPresenter.this).size() > 0) {
                                // Cleared before hanging up each mic user, so the per-user
                                // hang-ups do not also trigger removal from the mic list.
                                setNeedCallRemoveFromMicList(LiveRoomPresenter.this, false);
                                for (String micUserId : getCurrentOnMicIds()) {
                                    invokeHostExecuteHangUpAction(LiveRoomPresenter.this, micUserId);
                                }
                            }
                            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_confirmcloseroom");
                            setHostEndLiveInitiatived(LiveRoomPresenter.this, true);
                            hostEndLive(true);
                        }
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_canclecloseroom");
                    }
                })
                .show();
    }

    public void showHangUpAndExitDialogViewer(final boolean isExit, final int to_live_voice_connect_end) {
        String content = getString(R.string.dialog_hangup_and_exit_room_viewer);
        String confirmText = getString(R.string.common_confirm);
        if (!isExit) {
            content = getString(R.string.dialog_hangup_viewer);
            confirmText = getString(R.string.common_hungup);
        }
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(content)
                .setConfirmBtnText(confirmText)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The mic is always closed on confirm, whether or not the viewer also
                        // exits.
                        closeMic();
                        if (isExit) {
                            viewerClickCloseAction();
                            getUI().setPkInviteEnabled(true, false);
                        }
                        // A positive value opens the anchor rank page with value - 1, so 1 maps to
                        // 0. A zero or negative value opens nothing.
                        if (to_live_voice_connect_end > 0) {
                            RouteUtils.openUrl(getContext(), WebUrls.anchorRankUrl(to_live_voice_connect_end - 1));
                        }
                    }
                })
                .show();
    }

    public void showJumpOutCancelMicDialog(final int to_live_voice_connect_end) {
        AnalyticsUtil.logPageStart(getContext(), "click_cancel_applyforcall_verify");
        String contentText = getString(R.string.dialog_jump_out_cancle_mic);
        int confirmText = R.string.btn_canncel_mic;
        getString(confirmText);
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(contentText)
                .setConfirmBtnText(confirmText)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Only a user with a pending request is removed from the request list; the
                        // rank page still opens when the value is positive.
                        if (isInRequest()) {
                            invokeRemoveFromRequestList(LiveRoomPresenter.this, ServiceHub.getInstance().getAccountService().getAccount());
                        }
                        if (to_live_voice_connect_end > 0) {
                            RouteUtils.openUrl(getContext(), WebUrls.anchorRankUrl(to_live_voice_connect_end - 1));
                        }
                    }
                })
                .setCancelBtnText(R.string.common_bule)
                .show();

    }

    public void showLiveGiftAnim(DataGoods data, boolean customComboSwitcher, boolean isDrawCard) {
        if (GoodsAnimUtil.isDisplayable(data) && GoodsAnimUtil.shouldDowngradeGift(data)) {
            //判断是否兼容当前礼物播放
            DataGiftAnimResourceInfo giftAimResExit = GoodsAnimUtil.buildGiftAnimInfo(data);
            if (null == giftAimResExit) {
                AppLogger.playAnimInfo("LiveRoomPresenter", "showLiveGiftAnim() failure, giftAimResExit is null, return");
                return;
            }
            // When the animation resource is missing, it is only downloaded and this gift shows
            // nothing now; the send is not retried here.
            if (!giftAimResExit.isPlayUseSourceIsExit()) {
                //当前礼物不存在
                AppLogger.playAnimInfo("LiveRoomPresenter", "showLiveGiftAnim() failure, gift play res not exit, checkAndDownLoadGiftAnimRes()");

                //下载礼物资源
                checkAndDownLoadGiftAnimRes(data, giftAimResExit, false);
                return;

            }
            // The resource exists, but the check still runs with true before playing.
            checkAndDownLoadGiftAnimRes(data, giftAimResExit, true);
            Map<String, String> statMap = new HashMap<>(13);
            statMap.put("show_status", "1");
            ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), data, statMap);

            LiveGiftAnimPlayFragment liveGiftAnimPlayFragment = (LiveGiftAnimPlayFragment) getUI().findFragmentByTag("big_gift_fragment");

            boolean isSelfGift = GoodsAnimUtil.isOwnGoods(data);
            // A self-sent draw-card gift waits in the dynamic-effect queue while no big-gift
            // fragment is present and chat is showing.
            if (null == liveGiftAnimPlayFragment && getUI().isChatShowing() && isDrawCard && isSelfGift) {
                //大礼物没有在播放
                dynamicEffectGiftQueue.enqueue(data);
                AppLogger.liveInfo("LiveRoomPresenter","onGiftClickSend: drawCard gift");
                return;
            }

            if (customComboSwitcher) {
                AppLogger.playAnimInfo("LiveRoomPresenter", "showLiveGiftAnim() onGiftClickSend customComboSwitcher = true");

                // In combo mode, when the same gift is already showing, it is merged into the
                // small-gift display instead of restarting the big animation.
                if (null != liveGiftAnimPlayFragment) {
                    //检查礼物是否在展示，并且是否是同一人
                    if (liveGiftAnimPlayFragment.checkGiftIsShowing(data)) {
                        //是同一人，那么就不显示，走连送
                        if (null != queueToMyDataGoodss) {
                            addBigGiftToSmallGiftQueue(data);
                            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                        }
                        return;
                    }
                }
            }
            AppLogger.playAnimInfo("LiveRoomPresenter", "onGiftClickSend customComboSwitcher = false");
            if (null != liveGiftAnimPlayFragment && getUI().isChatShowing()) {
                // A self-sent gift queues behind a big gift that shows the sender's own nickname.
                // Otherwise the current big gift is dismissed and replaced.
                if (isSelfGift && liveGiftAnimPlayFragment.checkNickNameIsExist(data.getOname())) {
                    AppLogger.playAnimInfo("LiveRoomPresenter", "onGiftClickSend: send gift from myself, and the big gift being displayed also from myself, join the queue.");
                    dynamicEffectGiftQueue.enqueue(data);
                    return;
                }
                liveGiftAnimPlayFragment.dismissFragment();
            }

            addBigGiftToSmallGiftQueue(data);
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
            GiftAnimPlayDataGoods giftAnimPlayDataGoods = new GiftAnimPlayDataGoods();
            giftAnimPlayDataGoods.addGiftDataGoodsToList(data);
            getUI().playGiftAnim(dynamicEffectGiftQueue, giftAnimPlayDataGoods, "onSendCustomMsgSuccess", true);
        } else {
            // The downgrade check failed, so only the small-gift row is updated and no big
            // animation plays.
            if (null != queueToMyDataGoodss) {
                queueToMyDataGoodss.add(data);
            }

            Map<String, String> statMap = new HashMap<>(13);
            statMap.put("show_status", "1");
            ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), data, statMap);
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    @Override
    public void showMultiSendGiftConfirmDialog(@Nullable DataLogin anchorInfo, @Nullable List<? extends DataGoods> giftDataLists, MultiSendGoodsParams goodsParams) {
        if (getUI() != null) {
            getUI().showMultiSendGiftConfirmDialog(anchorInfo, giftDataLists, goodsParams);
        }
    }


    /**
     * 显示下一条大礼物消息
     *
     * @return 是否成功
     */
    public boolean showNextBigGiftMsg(boolean isFollowed) {
        boolean isAdd = false;
        if (!isUIExists()) {
            AppLogger.liveInfo("LiveRoomPresenter", "showNextBigGiftMsg getUI() = " + getUI());
            return false;
        }
        // Queued whole-room messages are consumed only while a PK is running; otherwise nothing is
        // polled and false is returned.
        if (getUI().isPkRunning()) {

            LiveChatBean liveChatBean = null;
            // Priority is broadcast, then gift, then common queue; only one message is taken per
            // call.
            if (wholeLivingRoomBroadcastMsgs.size() > 0) {
                liveChatBean = wholeLivingRoomBroadcastMsgs.poll();
            } else if (wholeLivingRoomGiftMsgs.size() > 0) {
                liveChatBean = wholeLivingRoomGiftMsgs.poll();
            } else if (wholeLivingRoomCommonMsgs.size() > 0) {
                liveChatBean = wholeLivingRoomCommonMsgs.poll();
            }
            if (null == liveChatBean) {
                AppLogger.liveInfo("LiveRoomPresenter", "showNextBigGiftMsg liveChatBean = null");
                return isAdd;
            }

            // Every polled message except types 648 and 680 is added back into the gift queue
            // under the current room id. The result of that add is passed to the UI as isAdd and
            // returned to the caller.
            if (!(liveChatBean.type == 648 || liveChatBean.type == 680)) {
                isAdd = wholeLivingRoomGiftMsgs.add(getRoomId(), liveChatBean);
            }

            if (liveChatBean.type == 612) {
                getUI().showCompoundGift(isAdd, isFollowed, liveChatBean.backpackCompoundGift);
                checkShowGachaGuideFloat(liveChatBean);
            } else if (liveChatBean.type == 606) {
                //显示大奖
                getUI().showBigGiftBanner(isAdd, isFollowed, liveChatBean.bigGiftBannerBean);
                //塔罗盲盒引导踩图逻辑
                BigGiftBannerBean bigGiftBannerBean = liveChatBean.bigGiftBannerBean;
                if (bigGiftBannerBean != null && bigGiftBannerBean.isDrawCardType()) {
                    checkShowTarotGuideFloat(liveChatBean);
                }
            } else if (liveChatBean.type == 613) {
                getUI().setMuteState(isAdd, isFollowed, liveChatBean.dataGlobalBroadcast);
            } else if (liveChatBean.type == 648) {
                getUI().setMuteState(isAdd, isFollowed, liveChatBean.dataCommonMsgBean);
            } else if (liveChatBean.type == 651
                    || liveChatBean.type == 617
                    || liveChatBean.type == 661
                    || liveChatBean.type == 664
                    || liveChatBean.type == 678) {
                getUI().setMuteState(isAdd, isFollowed, liveChatBean);
            } else if (liveChatBean.type == 680) {
                getUI().setMuteState(isAdd, isFollowed, liveChatBean.dataGroupGiftMsgBean);
            }

        }
        return isAdd;
    }

    public void showNextSystemMsg() {
        // All queue access and the flag reset happen under this lock, so a message cannot be added
        // and dropped between the size check and the reset.
        synchronized (systemMsgs) {
            AppLogger.liveInfo("LiveRoomPresenter", "showNextSystemMsg");
            // With the UI gone, every pending handler message and callback is dropped, including a
            // delayed first-charge popup. The queue is cleared so no stale system message shows
            // later.
            if (getUI() == null || getUI().isDetached()) {
                mHandler.removeCallbacksAndMessages(null);
                systemMsgs.clear();
                isShowSystemMsg = false;
                return;
            }
            if (systemMsgs.size() > 0) {
                Message msg = Message.obtain();
                msg.what = -1;
                // Messages are shown in arrival order; the handler treats what = -1 as a system
                // message to display.
                msg.obj = systemMsgs.remove(0);
                mHandler.sendMessage(msg);
            } else {
                getUI().updateSystemMsgOfEmpty();
                // Resetting the flag when the queue is empty lets the next incoming system message
                // restart the display chain.
                isShowSystemMsg = false;
            }
        }
    }

    public void showNoticeDialogOrJumpByEnterViewClick(String noticeText, long livingId) {
        // An empty notice text ends the call, so the jump and the notice are both skipped.
        if (TextUtils.isEmpty(noticeText)) {
            return;
        }

        // A missing UI counts as destroyed and is passed through so the jump helper can act on it.
        boolean isUIDestroyed = getUI() == null || getUI().isDestoryed();
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(ServiceHub.getInstance().getAccountService().getAccountId(), livingId, isUIDestroyed, true,
                (anchorId, liveRoomId, showNotice) -> onNoticeJump(noticeText, anchorId, liveRoomId, showNotice));
    }


}
