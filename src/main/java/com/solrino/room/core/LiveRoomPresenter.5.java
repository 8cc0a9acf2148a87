package com.solrino.room.core;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Keep;
import app.config.constants.AppConstants;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.base.EngineEventListener;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.response.ResponseGetPkMatchInfo;
import com.solrino.room.pk.data.DataGetPkMatchInfo;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.pk.part.PkVisibilityListener;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveMicListListener;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.ui.layout.LiveMainViewsContainer;
import connection.ConnectionListener;
import app.chat.room.ChatRoomController;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.log.AppLogger;
import live.listener.RemoteVideoListener;
import remotevideo.RemoteVideoStateListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

import account.ServiceHub;
import timeutil.TimeUtils;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
		implements LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener,
		QuestionActionCallback, RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener, ScreenRecordConfig,
		RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener, ShareCallback, OnDrawCardListener,
		LottieDownloadManager.DownloadListener, ExperienceMemberTaskDialog.TaskListener, IGiftUpperBusinessPresenter,
		RemoteVideoStateListener, EngineEventListener, LiveMicListListener {

	/**
	 * Static, so it is shared by every presenter instance; many methods check it for null.
	 */
	public static DataLiveRoomInfo dataLiveRoomInfo;
	private final SparseArray<MessageHandler> imMsgHandle;
	/**
	 * Keyed by animation resource id; it holds only gifts that first arrived fresh.
	 */
	private final BackToQueueCache backToQueueCache;

	private LiveSdkDelegate sdkDelegate;

	private boolean isPraising;
	private int mPraiseCount;

	public boolean isInAvRoom;
	public boolean isLiveIMDisconnect;
	/**
	 * Reads a static field, so the answer is shared by all instances.
	 */
	public static boolean isInRequest() {
		return mCommunicateStatus == 1;
	}

	private DataRoomFeedRank hostPetFanActivityData;

	private static int mCommunicateStatus;
	private LiveEngineDelegate mEngineDelegate;
	private BaseMicQueueManager mMicQueueModelManager;

	private boolean mGlobalVoiceConnectOpen = false;
	private boolean isCanRefreshRequstMicListFragmentAfterRemove = false;

	private boolean hostEndLiveCompleted = false;
	private boolean isAutomShare;
	private boolean isHost;
	private boolean isSwitchRoom;
	private IGiftOrderCreator giftOrderCreator;
	private PkPresenter mPkPresenter;

	/**
	 * Multiplies the charm only for the host's uid, while the activity window is strictly open
	 * (start < now < end) and the addition is above 1. For example, 100 with an addition of 2
	 * gives 200.0. Any other case returns the input unchanged.
	 */
	private double getAdditionByHostPetFanActivity(double originCharm, long appointedUid) {
		long nowTime = System.currentTimeMillis();

		if (getHostId() == appointedUid && hostPetFanActivityData != null && hostPetFanActivityData.getStartTime() < nowTime
				&& hostPetFanActivityData.getEndTime() > nowTime && hostPetFanActivityData.getIntimacyAddition() > 1) {
			return originCharm * (double) hostPetFanActivityData.getIntimacyAddition();
		} else {
			return originCharm;
		}
	}

	private void getHistoryComments() {
		getHistoryComments(false);
	}

	private void getHistoryCommentsInRestMode() {
		getHistoryCommentsInRestMode(false);
	}

	/**
	 * Returns null when there is no room info, so callers must check the result. Status 0 maps to
	 * "2"/"3", status 1 to "6"/"7", and statuses 4 and 11 to "4"/"5". In each pair the second
	 * value is used when background is true. Any other status reports "0".
	 */
	private DownloadEvent getLottieGiftBuriedPoint(long giftId, boolean background) {
		if (dataLiveRoomInfo == null) {
			return null;
		}
		String roomStatus = "0";
		switch (dataLiveRoomInfo.getStatus()) {
		case 0:
			if (background) {
				roomStatus = "3";
			} else {
				roomStatus = "2";
			}
			break;
		case 1:
			if (background) {
				roomStatus = "7";
			} else {
				roomStatus = "6";
			}
			break;
		case 4:
		case 11:
			if (background) {
				roomStatus = "5";
			} else {
				roomStatus = "4";
			}
			break;
		}
		return LottieDownloadManager.getInstance().createReport(getContext(), giftId,
				String.valueOf(dataLiveRoomInfo.getRoomId()), "1", roomStatus);
	}

	/**
	 * Each id is followed by a comma. Ids 3 and 5 give "onMicList = 3,5,", and an empty list
	 * leaves only the label.
	 */
	private String getMicIdsStr(List<DataMicBean> currentOnMicList,List<DataMicBean> listTempIds){
		StringBuffer buffer = new StringBuffer();
		buffer.append("onMicList = ");
		for (DataMicBean dataMicBean : currentOnMicList) {
			buffer.append(dataMicBean.getId()).append(",");
		}
		buffer.append("\ncurrentMicList = ");
		for (DataMicBean dataMicBean : listTempIds) {
			buffer.append(dataMicBean.getId()).append(",");
		}
		return buffer.toString();
	}

	/**
	 * Failures are dropped silently, and the UI is updated only when the new UI exists and the
	 * response carries data.
	 */
	private void getMultiPkMatchUser() {
		ApiLiveModel.getDefault().getPkMatchInfo(getUI().getPageName(), getLiveInterParamTag(), new ApiResponseCallback<ResponseGetPkMatchInfo>() {
			@Override
			public void onSuccess(ResponseGetPkMatchInfo response) {
				if (!isNewUIExists() || response == null || !response.isSuccess()) {
					return;
				}
				DataGetPkMatchInfo dataGetPkMatchInfo = response.getData();
				if (dataGetPkMatchInfo == null) {
					return;
				}
				getUI().showPkBattles(dataGetPkMatchInfo.getPkBattlesResp());
			}

			@Override
			public void onFailure2(Throwable throwable) {

			}
		});
	}

	/**
	 * 将Resp 实体转换为 VC用的实体类
	 * @param pkResp
	 * @return
	 */
	private DataVCOppositeInfo getPKVCOppositeInfo(DataRoomPkResp pkResp) {
		// Returns null when pkResp or the room info is missing, or when no opponent is found for
		// this room's host uid. The second block runs only with a non-null pkInfo, which implies
		// pkResp is non-null.
		DataVCOppositeInfo pkInfo = null;
		if (pkResp != null && getRoomInfo() != null) {
			DataPkBattlesResp pkBattlesResp = pkResp.getOtherHostInfoOf2PkSceneById(getRoomInfo()
					.getUid());
			pkInfo = null == pkBattlesResp ? null : new DataVCOppositeInfo();
			if (pkInfo != null) {
				pkInfo.setOpponentItemId(pkBattlesResp.getItemId());
				pkInfo.setOpponent(pkBattlesResp.getUid());
				pkInfo.setOpponentIntUid(pkBattlesResp.getIntUid());
			}
		}
		if (pkInfo != null) {
			pkInfo.setPkId(pkResp.getPkId());
			pkInfo.setState(pkResp.getState());
		}
		return pkInfo;
	}

	/**
	 * Failures are ignored, and the UI is skipped once it is gone or detached.
	 */
	private void getPkMatchStatusInfo() {
		ApiLiveModel.getDefault().getPkMatchInfo(getUI().getPageName(), getLiveInterParamTag(), new ApiResponseCallback<ResponseGetPkMatchInfo>() {
			@Override
			public void onSuccess(ResponseGetPkMatchInfo response) {
				if (!isUIExists() || response == null || !response.isSuccess()) {
					return;
				}
				DataGetPkMatchInfo dataGetPkMatchInfo = response.getData();
				getUI().showPkMatch(dataGetPkMatchInfo);
			}

			@Override
			public void onFailure2(Throwable throwable) {

			}
		});
	}

	/**
	 * 切到前台后再获取一次房间信息
	 */
	private void getRoomInfoToForeground() {
		// Rejoins the IM room before reloading history. This way comments and the latest messages
		// are fetched for a room the client is in again. Rest mode uses its own history call.
		if (dataLiveRoomInfo == null) {
			AppLogger.liveInfo("LiveRoomPresenter", "getRoomInfoToForeground dataLiveRoomInfo is null");
			return;
		}
		String roomId = String.valueOf(dataLiveRoomInfo.getRoomId());
		LiveSdkDelegate.getInstance().reJoinIMRoom(roomId);
		if (dataLiveRoomInfo.isInRestModeInLive()) {
			getHistoryCommentsInRestMode(true);
		} else {
			getHistoryComments(true);
		}
		getLatestMsg(dataLiveRoomInfo.getRoomId());
		rollPolling();
		LiveSdkDelegate.getInstance().setHasRequestUIShopRecommend(true);
		queryRoomConfiguration(true);

	}

	/**
	 * 上报礼物双击连接已结束
	 * @param goods
	 * @param endFlag
	 * @param lastHitTime
	 */
	private void giftDoubleHitEnd(DataGoods goods, long endFlag, long lastHitTime) {
		// Needs non-null goods and room info. A new random id is generated for every report.
		GiftApiModel.getDefault().giftDoubleHitEndReport(goods.getGiftReceiverID(), goods.getId(), getRoomInfo().getRoomId(),
				endFlag, 1L, getUI().getPageName(), lastHitTime, DeviceUtils.generateRandomId(),
				goods.getCollectGiftStyleId(), getLiveInterParamTag(), null);
	}

	/**
	 * 仅仅是礼物接收开始下载礼物资源，播放并不一定是马上播
	 *
	 * @param  goods
	 * @param  animResourceInfo
	 * @param  isFromBackToPlayGift : 是否来源于之前有挂起的礼物动画回队列
	 */
	private void giftReceiveBeginLottieDownload(DataGoods goods,
												DataGiftAnimResourceInfo animResourceInfo,
												boolean isFromBackToPlayGift) {
		// Downloads only when the gift switcher allows the effect. It stops early if there is no
		// animation info, an old resource already exists, or the resource id is not positive.
		// Source "1" marks a fresh gift and "2" a gift replayed from the back-to-queue cache. Only
		// fresh gifts are cached, so a replay does not add itself again. With the effect off, only
		// fresh gifts get a bubble.
		if (goods == null) {
			AppLogger.downloadInfo("LiveRoomPresenter", "giftReceiveBeginLottieDownload() data is null, return");
			return;
		}

		if (isCanShowGiftEffectFromGiftSwitcher(goods)) {
			if (animResourceInfo == null // 先看是否有动画资源信息
					|| animResourceInfo.isOriginUseSourceIsExit() // 再看是否有老资源
					|| animResourceInfo.getOriginGiftAnimResId() <= 0 // 验证老资源 id
			) {
				return;
			}
			long animResourceId = animResourceInfo.getOriginGiftAnimResId();

			DownloadEvent giftBuriedPoint = getLottieGiftBuriedPoint(animResourceId, true);

			// 另外加入 type，标识资源类型
			if (giftBuriedPoint != null) {
				giftBuriedPoint.setResourceType(String.valueOf(animResourceInfo.getOriginGiftAnimResType()));
				giftBuriedPoint.setSource(!isFromBackToPlayGift ? "1" : "2");
			}

			AppLogger.playAnimInfo("LiveRoomPresenter", "start download gift res , gift type is " +
					animResourceInfo.getOriginGiftAnimResType() + "，gift res id " + animResourceId);

			// 开始下载
			if (animResourceInfo.getOriginGiftAnimResType() == 1) {
				LottieDownloadManager.getInstance().enqueueGiftDownMp42(animResourceId, giftBuriedPoint);
			} else {
				LottieDownloadManager.getInstance().enqueueGiftDownLottie2(animResourceId, giftBuriedPoint);
			}
			// 将开始下载事件添加至 ua
			GoodsAnimUtil.trackGiftAnimPlayStart(getContext(), goods.getId(),
					animResourceInfo.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0,
					animResourceId, animResourceInfo.getOriginGiftAnimResType(),
					!isFromBackToPlayGift ? 1 : 0);

			// 如果不是回队列，将礼物信息加入缓存
			if (!isFromBackToPlayGift) {
				backToQueueCache.put(animResourceId, goods);
			}
		} else {
			if (!isFromBackToPlayGift) {
				showGiftBubble(goods);
			}
		}
	}

	/**
	 * A failed room entry closes the page before the toast is shown.
	 */
	private void handleErr(String errorMsg) {
		AppLogger.imMessage("LiveRoomIM", "enterLiveRoom init errorMsg = " + errorMsg);
		getUI().finishMySelf();
		showToast(R.string.live_tv_enter_error);
	}

	/**
	 * The host auto-start runs only while the host has not joined the AV room and auto share is
	 * pending. It also needs a nonzero status and an unlocked room. Clearing isAutomShare makes
	 * the countdown run once. A dropped IM socket is reconnected before the room is re-entered.
	 */
	private void handleOnResumeAction() {
		setCanStopUploadScreenRecord(true);
		AppLogger.liveInfo("LiveRoomPresenter", "onUIResume isHost:" + isHost
						+ "; isImmeStart:" + dataLiveRoomInfo.isImmeStart()
						+ "; isInAvRoom:" + isInAvRoom
						+ "; isAutomShare:" + isAutomShare);
		if (isHost && dataLiveRoomInfo != null && dataLiveRoomInfo.isImmeStart() && !isInAvRoom && isAutomShare) {
			if (dataLiveRoomInfo.getStatus() != 0 && !getUI().isRoomLocked()) {
				AppLogger.liveInfo("LiveRoomPresenter", "onUIResume() 3-second countdown，host enter AVRoom");
				getUI().showCountDownAnim();
				isAutomShare = false;
				updateHostChooseShareType(0);
			}
		}
		ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
		if (!chatRoomController.isConnected()) { // 连接不可用，重连
			chatRoomController.openWebPage(getContext(), "LiveRoomPresenter onResume socket unavailable");
			chatRoomController.updateState(true, "LiveRoomPresenter onResume socket unavailable");
		}
		if (isLiveIMDisconnect) { // 断开重连
			LiveSdkDelegate.getInstance().resetUXIMRoom();
			// Only a viewer in a mobile video room re-enters with the third argument true.
			if (LiveSdkDelegate.getInstance().isMobileVideoRoomType() && !isHost) {
				enterLiveRoom(dataLiveRoomInfo.getRoomId() + "", isHost, true, dataLiveRoomInfo.getRtmpPlayUrl());
			} else {
				enterLiveRoom(dataLiveRoomInfo.getRoomId() + "", isHost, false, dataLiveRoomInfo.getRtmpPlayUrl());
			}
		}
	}

	private void hostExecuteHangUpAction(String currentMicId) {
		hostHangUMic(currentMicId);
	}

	/**
	 * Hang-up needs both a non-empty mic id and an engine delegate; without them it is only
	 * logged.
	 */
	private void hostHangUMic(String currentMicId) {
		AppLogger.liveInfo("LiveRoomPresenter","requestMicHangUp from is host");
		if (!TextUtils.isEmpty(currentMicId) && mEngineDelegate != null) {
			mEngineDelegate.hostHangUpMic(currentMicId);
		} else {
			AppLogger.liveInfo("LiveRoomPresenter","currentOnMicBean is null");
		}
	}

	/**
	 * The engine and the mic queue are updated before any message is sent. The default text is
	 * replaced by the fans-group variant only when all of these hold: intimacy is switched on, the
	 * user joined the group, the mic price is above 0, and the formatted intimacy is non-empty.
	 * Any exception keeps the default text.
	 */
	private void hostQueryDealMicConnected(@NotNull DataMicBean dataMicBean) {
		if (mEngineDelegate != null) {
			mEngineDelegate.onViewerConnectMicSuccess(dataMicBean);
		}

		if (mMicQueueModelManager != null) {
			mMicQueueModelManager.changeConnMicStatus(dataMicBean.getId(), "engine loop");
		}
		String nickName = dataMicBean.getNickname();
		FansGroupResp fansGroupResp = dataMicBean.getFansGroupResp();
		boolean ifJoin = false;
		if(fansGroupResp != null){
			ifJoin = fansGroupResp.isIfJoin();
		}
		String msg = String.format(getString(R.string.host_connect_mic_success),nickName);
		if(LiveSwitchConfigData.openIntimacy){
			int intimacy = dataMicBean.getIntimacy();
			if(ifJoin){
				try {
					if(dataMicBean.getMicPrice() > 0 && !TextUtils.isEmpty(NumberFormatUtil.formatIntimacy(intimacy))) {
						msg = String.format(getString(R.string.host_connect_mic_success_with_group), nickName, NumberFormatUtil.formatIntimacy(intimacy));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (isHost) {
			ToastUtils.show4(String.format(getString(R.string.host_connect_mic_toast),nickName));
			// When a manager handled this mic, that manager is told the result directly, since the
			// host made the connection.
			if (dataMicBean.isManagerHandleMic(getHostId())) {
				AppLogger.engine("LiveRoomPresenter", "host query the mic viewer who the manager handle connected , "
									   + "mic id : " + dataMicBean.getId()
									   + " manager id : " + dataMicBean.getHandleId());
				String customMsg = LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(),
						getRoomId(), true,
						getString(R.string.live_connect_mic_success), dataMicBean.getType());
				sendCustomMessageC2C(1, dataMicBean.getHandleId(), customMsg, null);
			}
		}

		if (getUI() != null) {
			getUI().dismissFragmentByTag("request_mic_list");
		}
		sendImMessageByService(200, msg, false);
		sendImMessageByService(535, LiveChatFactory.buildMicDetailMessage(getCurrentOnMicBeans(),
				dataMicBean, dataLiveRoomInfo.getRoomId()));

		final int connectMicMode = getCurrentMicModel();
		HashMap<String, String> map = new HashMap<>(8);
		map.put("living_room", String.valueOf(getRoomId()));
		map.put("user", String.valueOf(getHostId()));
		map.put("mode", String.valueOf(connectMicMode));
		// The host reports objectType 0. Anyone else reports 1 plus their own account id as
		// admin_uid.
		if (isHost) {
			map.put("objectType", String.valueOf(0));
		} else {
			map.put("objectType", String.valueOf(1));
			map.put("admin_uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
		}
		uxaEventWithObject("default", "live_room_adminconnect_success", "1", map);

	}

	/**
	 * A null bean is only logged. Otherwise the queue status is changed first, then the host
	 * toast, the manager notice and the 536 broadcast follow.
	 */
	private void hostQueryDealMicHangUp(DataMicBean dataMicBean) {
		if (dataMicBean == null) {
			AppLogger.engine("LiveRoomPresenter", "hostQueryDealMicHangUp: bean is null");
			return;
		}

		if (mMicQueueModelManager != null) {
			mMicQueueModelManager.changeHangupMicStatus(dataMicBean.getId(), "engine loop");
		}

		if (isHost) {
			ToastUtils.show4(String.format(getString(R.string.live_disconnect_mic_toast),
					dataMicBean.getNickname()));
			if (dataMicBean.isManagerHandleMic(getHostId())) {
				AppLogger.engine("LiveRoomPresenter", "host query the mic viewer who the manager handle disconnected , "
									   + "mic id : " + dataMicBean.getId()
									   + " manager id : " + dataMicBean.getHandleId());
				String customMsg = LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(),
						getRoomId(), true,
						StringResUtil.formatString(getString(R.string.live_disconnect_mic_toast),
								dataMicBean.getNickname()),
						dataMicBean.getType());
				sendCustomMessageC2C(1, dataMicBean.getHandleId(), customMsg, null);
			}
		}
		//房主挂断别人或别人挂断广播
		sendImMessageByService(536, LiveChatFactory.buildAutoHangupMicMessage(
				getCurrentOnMicBeans(), dataMicBean, false, dataLiveRoomInfo.getRoomId()));

		HashMap<String, String> map = new HashMap<>(6);
		map.put("living_room", String.valueOf(getRoomId()));
		map.put("user", String.valueOf(getHostId()));
		if (isHost) {
			map.put("objectType", String.valueOf(0));
		} else {
			map.put("objectType", String.valueOf(1));
			map.put("admin_uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
		}
		uxaEventWithObject("default", "live_room_disconnect_success", "1", map);

	}

	/**
	 * Showing the PK layout mutes all, and hiding it unmutes; this runs only while the UI exists.
	 */
	private void initOtherPresenter() {
        mPkPresenter = new PkPresenter(this, getUI());
        mPkPresenter.setPkStateListener(new PkVisibilityListener() {
            @Override
            public void onPkVisibilityChanged(boolean isShowPkLayout) {
                if (getUI() != null) {
                    getUI().setMuteAll(isShowPkLayout);
                }
            }
        });
    }
	/**
	 * Returns true only to drop a message that names a different room. Types 540-542 are never
	 * dropped. An empty room id, or no current room info, also lets the message through.
	 */
	private boolean interceptMessage(int type, String roomId) {
		if (type == 540 || type == 541 || type == 542) { //麦序消息不做拦截
			return false;
		}
		if (TextUtils.isEmpty(roomId)) {
			return false;
		}
		if (dataLiveRoomInfo == null || roomId.equals(String.valueOf(dataLiveRoomInfo.getRoomId()))) { // 当前房间消息
			return false;
		}
		return true;
	}

	/**
	 * An empty itemId is always supported. Depending on boxedEight, only these ids are allowed: 1
	 * allows "-1" and "0", 8 allows "-1" and "12", 2 allows "666", and 32 allows "13". Any other
	 * boxedEight value supports every id.
	 */
	private boolean isCioSupportShoppingCart(String itemId) {
		boolean isSupport = true;
		if(TextUtils.isEmpty(itemId)) {
			return isSupport;
		}
		if(AppConstants.boxedEight == 1) {
			if (!TextUtils.equals(itemId, "-1")
					&& !TextUtils.equals(itemId, "0")) {
				isSupport = false;
			}
		} else if(AppConstants.boxedEight == 8) {
			if (!TextUtils.equals(itemId, "-1")
					&& !TextUtils.equals(itemId, "12")) {
				isSupport = false;
			}
		} else if(AppConstants.boxedEight == 2) {
			if (!TextUtils.equals(itemId, "666")) {
				isSupport = false;
			}
		} else if(AppConstants.boxedEight == 32) {
			if (!TextUtils.equals(itemId, "13")) {
				isSupport = false;
			}
		}
		return isSupport;
	}

	/**
	 * Null goods, or message type 617 or 712, suppress the small gift bubble.
	 */
	private boolean isInterceptShowSmallGiftBubble(DataGoods goods) {
		if (goods != null) {
			int giftMessageType = goods.getMessageType();
			return giftMessageType == 617
					|| giftMessageType == 712;
		}
		return true;
	}

	/**
	 * Type 9112 counts as a praise only after sdkDelegate is set.
	 */
	private boolean isPraiseType(int type) {
		return sdkDelegate != null && 9112 == type;
	}

	/**
	 * 判断麦上用户信息是否发生变化了
	 *
	 * @param listTempIds
	 */
	private boolean isSameList(List<String> listTempIds) {
		List<String> currentOnMicList = getCurrentOnMicIds();
		boolean isSame;
		if (currentOnMicList.size() <= 0 && listTempIds.size() <= 0) {
			isSame = true;
		} else {
			Collections.sort(currentOnMicList);
			Collections.sort(listTempIds);
			isSame = currentOnMicList.equals(listTempIds);
		}
		return isSame;
	}

	/**
	 * Paid rooms can start once now plus 600000 ms (10 minutes) passes the scheduled start. With
	 * start at T, now at T-9min gives a diff of +1min and returns true, and T-11min gives -1min
	 * and returns false. Exactly 10 minutes before gives 0, which returns false. Free rooms (price
	 * <= 0) and immediate-start rooms always pass.
	 */
	private boolean isTimeForStart() {
		double value = dataLiveRoomInfo.getPrice();
		// 免费直播
		if (value <= 0) {
			return true;
		}
		if (dataLiveRoomInfo.isImmeStart()) {
			return true;
		}
		long diffTime = TimeUtils.getCurrentTime() + 600000L - dataLiveRoomInfo.getLiveStartTime();
		if (diffTime <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * 防止UI为空时报错
	 *
	 * @return
	 */
	@Deprecated
	private boolean isUIExists() {
		// True only while a view is attached and not detached.
		return getUI() != null && !getUI().isDetached();
	}


}
