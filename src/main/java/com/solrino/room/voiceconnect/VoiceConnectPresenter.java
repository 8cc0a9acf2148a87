/*
 * Drives the voice-connect invite screen: loads or searches PK-able users, starts a voice PK with
 * a chosen user, cancels invites and keeps a list of invited uids that it pushes to the view.
 * After a successful start it begins invite polling, and polling results replace the uid list
 * wholesale. Network callbacks return early once the activity is gone, and release nulls the uid
 * list and detaches from polling, so later callbacks skip list updates.
 */
package com.solrino.room.voiceconnect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.manager.PkEstablishPollingManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataMatchLsit;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.room.pk.data.ResponseMatchList;
import com.solrino.room.pk.data.ResponseStartPk;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class VoiceConnectPresenter extends BasePresenter2<VoiceConnectView>
		implements PkEstablishPollingManager.PkEstablishListener {

	/**
	 * Shared by start, cancel and polling callbacks; null after release, which every writer checks
	 * before use.
	 */
	private List<Long> inviteUidList = new ArrayList<>();
	// 语音连麦PK类型
	private final String pkType = "4";

	@Override
	public void onUIDestory() {
		super.onUIDestory();
		release();
		// release has already nulled the list and stopped polling; only the waiting dialog is
		// still closed here.
		if (getUI() != null) {
			getUI().dismissWaitingDialogIfShowing();
		}
	}

	public void cancelPkInvite(long roomId, long uid) {
		getUI().showWaitingDialog();
		ApiLiveModel.getDefault()
				.roomPkCancel(
						roomId,
						uid,
						getUI().getPageName(),
						new ApiResponseCallback<ResponseNoData>() {

							@Override
							public void onFailure2(@NonNull Throwable throwable) {
								if (isActivityDestoryed()) {
									return;
								}
								getUI().dismissWaitingDialogIfShowing();
							}

							@Override
							public void onSuccess(@Nullable ResponseNoData data) {
								if (isActivityDestoryed()) {
									return;
								}
								getUI().dismissWaitingDialogIfShowing();
								// The uid is removed only when the server confirms and it is still
								// in the list, then the shortened list is pushed to the view.
								if (data != null
										&& data.isSuccess()
										&& (inviteUidList != null && inviteUidList.contains(uid))) {
									inviteUidList.remove(Long.valueOf(uid));
									getUI().showJoinedUsers(inviteUidList);
								}
							}
						});
	}

	public List<Long> getInviteUids() {
		return inviteUidList;
	}

	/**
	 * Failure still shows an empty (null) result set so the list is refreshed rather than left
	 * loading.
	 */
	void loadVoiceConnectList() {
		ApiLiveModel.getDefault()
				.getVoiceConnectMatchList(
						getUI().getPageName(),
						new ApiResponseCallback<ResponseMatchList>() {
							@Override
							public void onFailure2(Throwable throwable) {
								if (isActivityDestoryed()) {
									return;
								}
								getUI().showSearchResults(null, true);
							}

							@Override
							public void onSuccess(ResponseMatchList data) {
								if (isActivityDestoryed()) {
									return;
								}
								if (data != null) {
									DataMatchLsit matchList = data.getData();
									if (matchList != null && isActivityExist()) {
										getUI().showSearchResults(matchList.getData(), true);
									}
								}
							}
						});
	}

	/**
	 * Stopping polling and removing this listener keeps callBackPkInviteList from firing for a
	 * destroyed screen.
	 */
	public void release() {
		if (inviteUidList != null) {
			inviteUidList = null;
		}
		PkEstablishPollingManager.getInstance().stopPolling();
		PkEstablishPollingManager.getInstance().removeListener(this);
	}

	void searchVoiceConnectList(String roomName) {
		ApiLiveModel.getDefault()
				.getSearchVoiceConnectMatchList(
						getUI().getPageName(),
						roomName,
						new ApiResponseCallback<ResponseMatchList>() {
							@Override
							public void onFailure2(Throwable throwable) {}

							@Override
							public void onSuccess(ResponseMatchList data) {
								// Failures are ignored, and results show with false where the full
								// list passes true.
								if (data == null || data.getData() == null || !isActivityExist()) {
									return;
								}
								getUI().showSearchResults(data.getData().getData(), false);
							}
						});
	}

	/**
	 * The invite is sent with the voice PK type, a fixed "0" argument and true; on success the
	 * chosen user gets the pk id and opponent room, and polling starts for that pk id.
	 */
	void startPk3(DataPkUser pkUser, int selectTagId, int matchSystem) {
		if (pkUser == null) {
			return;
		}
		getUI().showWaitingDialog();
		ApiLiveModel.getDefault()
				.startPk(
						getUI().getPageName(),
						pkUser.getUid(),
						pkType,
						String.valueOf(0),
						true,
						selectTagId,
						matchSystem,
						new ApiResponseCallback<ResponseStartPk>() {
							@Override
							public void onFailure2(Throwable throwable) {
								if (isActivityExist()) {
									getUI().dismissWaitingDialogIfShowing();
								}
							}

							@Override
							public void onSuccess(ResponseStartPk data) {
								if (isActivityDestoryed()) {
									return;
								}
								getUI().dismissWaitingDialogIfShowing();
								if (data != null && data.isSuccess() && data.getData() != null) {
									DataPkUser pkResp = data.getData();
									long pkId = pkResp.getPkId();
									pkUser.setPkId(pkId);
									pkUser.setOpponentRoomId(pkResp.getOpponentRoomId());
									getUI().notifyOpponentRoom(pkUser);
									// 开启PK邀请调用
									sendPkInvite(pkId);
									// Adds the uid once, so repeated starts with the same user
									// don't duplicate it.
									if (inviteUidList != null
											&& !inviteUidList.contains(pkUser.getUid())) {
										inviteUidList.add(pkUser.getUid());
									}
									if (inviteUidList != null && !inviteUidList.isEmpty()) {
										getUI().showJoinedUsers(inviteUidList);
									}
								}
							}
						});
	}

	private void sendPkInvite(long pkId) {
		// The true flag marks the polling as voice-connect, which comes back as isVoiceConnect in
		// the listener callbacks.
		PkEstablishPollingManager.getInstance().startPolling(pkId, getUI().getPageName(), true);
	}

	public void clearPkInvite() {
		if (isActivityDestoryed()) {
			return;
		}
		// Restarts polling with pk id 0.
		sendPkInvite(0);
	}

	@Override
	public void startQueryPkEstablish(boolean isVoiceConnect) {
		AppLogger.liveInfo("Android_VoiceConnectFragment", "start inviteList isVoiceConnect: " + isVoiceConnect);
	}

	@Override
	public void callBackPkInviteList(boolean isVoiceConnect, List<Long> uidList) {
		if (isActivityDestoryed()) {
			return;
		}
		AppLogger.liveInfo("Android_VoiceConnectFragment", "callBack inviteList uidList: " + Arrays.toString(uidList != null ? uidList.toArray() : null));
		// After release the list is null and the polled result is dropped.
		if (inviteUidList == null) {
			return;
		}
		inviteUidList.clear();
		if (uidList != null) {
			inviteUidList.addAll(uidList);
		}
		// The view gets the polled list itself, which may be null, while the presenter keeps its
		// own copy.
		getUI().showJoinedUsers(uidList);
	}
}
