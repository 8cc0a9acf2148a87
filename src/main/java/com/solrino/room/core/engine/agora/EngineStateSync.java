/*
 * Keeps the voice-connect engine in step with the PK state the server reports for the room. bind
 * stores the role, the local room id and the LiveEngineDelegate. rollPollingSyncVc fetches a
 * roll-poll result, and applyRollPollingState restores a cross-room connection the engine lacks.
 * handleRollPollingResult takes a result the caller already has, pushes the hosts' uid map, and
 * stops an engine connection the server no longer reports. Every engine call first checks for a
 * null delegate, so after detachEngine any late response only logs. checkHostPublished chooses
 * between a one-shot mic-engine sync and a full voice-connect poll.
 */
package com.solrino.room.core.engine.agora;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseRollPolling;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.utils.RoomPageManager;

import app.log.AppLogger;

/**
 * @Desc 直播间引擎状态同步的封装类。直播间中需要维护VC引擎状态，而这个维护的过程比较复杂，此类可以直接收敛此处的复杂代码，让其他使用方可以简单调用。
 */
public class EngineStateSync {

    private static final String TAG = "EngineRestoreState";
    /**
     * Chooses between the host and viewer restore calls and gates checkHostPublished; set by bind.
     */
    public boolean isHost;
    /**
     * One-shot flag read by checkHostPublished: when true it syncs the mic engine instead of
     * polling and then clears itself, so the next check polls.
     */
    public boolean hadMic;
    public boolean pending;
    /**
     * The viewer's own mic is muted (its mic status in the latest message is not 0).
     */
    public boolean isMute;
    /**
     * Room id of this page, set by bind; while it is 0, applyRollPollingState stops before any
     * engine restore.
     */
    public long localRoomId;

    /**
     * Engine to drive; null before bind and after detachEngine, and each use below checks it for
     * null first.
     */
    private LiveEngineDelegate engineDelegate;

    /**
     * Runs only when needsAcrossRoom is true. It builds the opponent info from the PK id and
     * state, plus the other host looked up by localRoomId when one is found. It then calls the
     * host or viewer restore with both pattern flags. A missing other host still restores, just
     * without opponent fields.
     */
    private void applyRollPollingState(DataRoomPkResp dataRoomPkResp) {
        if (needsAcrossRoom(dataRoomPkResp)) {
            AppLogger.engine(TAG, (isHost ? "--VCSync-3-- host" : "--VCSync-3-- viewer") + "rollPolling need acrossRoom");
            DataVCOppositeInfo dataVCOppositeInfo = new DataVCOppositeInfo();
            dataVCOppositeInfo.setPkId(dataRoomPkResp.getPkId());
            dataVCOppositeInfo.setState(dataRoomPkResp.getState());
            // Checked after the PK id and state are copied but before the host lookup, so an
            // unbound room id ends the restore with nothing sent to the engine.
            if (localRoomId == 0) {
                AppLogger.engine(TAG, "--VCSync-4-- localRoomId is 0");
                return;
            }
            DataPkBattlesResp otherHostById = dataRoomPkResp.getOtherHostInfoOf2PkSceneByRoomId(localRoomId);
            if (otherHostById != null) {
                dataVCOppositeInfo.setOpponent(otherHostById.getUid());
                dataVCOppositeInfo.setOpponentIntUid(otherHostById.getIntUid());
                dataVCOppositeInfo.setOpponentItemId(otherHostById.getItemId());
            }
            if (engineDelegate != null) {
                boolean pkPattern = isPkPattern(dataRoomPkResp);
                boolean crossRoomPattern = isCrossRoomPattern(dataRoomPkResp);
                if (isHost) {
                    engineDelegate.hostVoiceConnectRestoreEngine(dataVCOppositeInfo, pkPattern, crossRoomPattern);
                } else {
                    engineDelegate.viewerVoiceConnectRestoreEngine(dataVCOppositeInfo, pkPattern, crossRoomPattern);
                }
            }

        } else {
            AppLogger.engine(TAG, (isHost ? "--VCSync-5-- host" : "--VCSync-3-- viewer") + "rollPolling not acrossRoom");
        }
    }


    /**
     * True when the server says a cross-room link is live but the engine is not in it. Example:
     * pattern value 4 in PKing state with isInVoiceConnected false gives true; with it true the
     * result is false, so a link that exists is not restored twice. The cross-room branch also
     * needs the two-PK type. A null delegate gives false.
     */
    private boolean needsAcrossRoom(DataRoomPkResp pkResp) {
        if (isPkPattern(pkResp) && pkResp.isPKingState()) {
            if (engineDelegate != null) {
                return !engineDelegate.isInVoiceConnected();
            }
        } else if (isCrossRoomPattern(pkResp) && pkResp.isPKCrossRoomState()
                && pkResp.isTwoPKType()) {
            if (engineDelegate != null) {
                return !engineDelegate.isInPKVoiceConnected();
            }
        }
        return false;
    }

    /**
     * Mirror of needsAcrossRoom: true when the server no longer reports the link but the engine
     * still holds it. Unlike needsAcrossRoom, the cross-room branch here does not check the two-PK
     * type.
     */
    private boolean needsLeaveAcrossRoom(DataRoomPkResp pkResp) {
        if (isPkPattern(pkResp) && !pkResp.isPKingState()) {
            if (engineDelegate != null) {
                return engineDelegate.isInVoiceConnected();
            }
        } else if (isCrossRoomPattern(pkResp) && !pkResp.isPKCrossRoomState()) {
            if (engineDelegate != null) {
                return engineDelegate.isInPKVoiceConnected();
            }
        }
        return false;
    }

    /**
     * Pattern value 3 or 5 with all-voice intercommunication set; null gives false, so callers
     * need no separate null check.
     */
    private boolean isCrossRoomPattern(DataRoomPkResp pkResp) {
        return pkResp != null && (pkResp.getPattern() == 3 || pkResp.getPattern() == 5) && pkResp.isAllVoiceIntercommunicate();
    }

    /**
     * Only pattern value 4 counts; null gives false.
     */
    private boolean isPkPattern(DataRoomPkResp pkResp) {
        return pkResp != null && pkResp.getPattern() == 4;
    }

    /**
     * Reads the uid from the shared room info in LiveRoomPresenter and gives -1 when none is set.
     * This value feeds handleData and the other-host lookup in rollPollingSyncVc.
     */
    public long getCurrentUid() {
        long myUid = -1L;
        DataLiveRoomInfo dataLiveRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
        if (dataLiveRoomInfo != null) {
            myUid = dataLiveRoomInfo.getUid();
        }
        return myUid;
    }

    /**
     * 主播推流后检查：有麦时同步麦上引擎状态，否则同步连麦状态。
     *
     * @param roomId 房间 id
     */
    public void checkHostPublished(long roomId) {
        // Only a host with a bound delegate goes on; anything else only logs.
        if (engineDelegate != null && isHost) {
            if (hadMic) {
                AppLogger.engine(TAG, "--host-sync-1-- host published check had mic: scene = 9");
                engineDelegate.hostSyncMicEngineState();
                // Cleared right after use, so a later publish check falls through to
                // rollPollingSyncVc.
                hadMic = false;
            } else {
                AppLogger.engine(TAG, "--host-sync-2-- host published check voice connect");
                rollPollingSyncVc(roomId);
            }
        } else {
            AppLogger.engine(TAG, "--host-sync-3-- intercept delegate:" + engineDelegate + " / isHost:" + isHost);
        }

    }

    public void detachEngine() {
        engineDelegate = null;
    }


    /**
     * Polls the room and asks the server to restore engine state through postUgoEngineRestore. It
     * does so only when the local host is in a multi-host model of the connect-voice, random PK or
     * friend PK type. Unlike rollPollingSyncVc, it passes hostId to handleData and never calls the
     * local engine.
     */
    public void rollPollingSyncUgo(long roomId, long hostId) {
        AppLogger.engine(TAG, "rollPollingSyncUgoVC：roomId = " + roomId + ", hostId = " + hostId);
        ApiLiveModel.getDefault().rollPolling(roomId
                , "Android_LiveStreamingActivity"
                , RoomPageManager.INSTANCE.getLiveInterParamTag2()
                , new ApiResponseCallback<ResponseRollPolling>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // 失败也不做处理
                        AppLogger.engine(TAG, "rollPollingSyncUgoVC: failure");
                    }

                    @Override
                    public void onSuccess(ResponseRollPolling data) {
                        // A response with no data, or one not marked success, is dropped without a
                        // log.
                        if (data.getData() != null && data.isSuccess()) {
                            DataRoomPkResp dataRoomPkResp = data.getData().getRoomPkResp();
                            if (dataRoomPkResp != null) {
                                // handleData gets hostId before the type checks below, which read
                                // the same response object.
                                dataRoomPkResp.handleData(hostId);
                                AppLogger.engine(TAG, "rollPollingSyncUgoVC：pkState = " + dataRoomPkResp.getState() + ", pkId = " + dataRoomPkResp.getPkId());

                                if (dataRoomPkResp.isLocalHostExistMultiModel(hostId)
                                        && (dataRoomPkResp.isConnectVoiceType() || dataRoomPkResp.isRandomPkType() || dataRoomPkResp.isFriendPkType())) {
                                    postUgoEngineRestore(dataRoomPkResp.getPkId(), roomId, dataRoomPkResp.getBizType());
                                }
                            } else {
                                AppLogger.engine(TAG, "rollPollingSyncUgoVC: roomPkResp is null");
                            }
                        }
                    }
                });
    }

    /**
     * 同步麦上的VC状态，主播和观众都可调用。
     *
     * @param roomId 房间 id
     */
    public void rollPollingSyncVc(long roomId) {
        // Polls, runs handleData with the current uid, then applyRollPollingState, and finally
        // mirrors the other host's voice switch onto the local mute. A failure only logs, so
        // nothing retries.
        AppLogger.engine(TAG, "rollPollingSyncVC: --VCSync-1-- roomId = " + roomId);
        ApiLiveModel.getDefault().rollPolling(roomId
                , "Android_LiveStreamingActivity"
                , RoomPageManager.INSTANCE.getLiveInterParamTag2()
                , new ApiResponseCallback<ResponseRollPolling>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // 失败也不做处理
                        AppLogger.engine(TAG, "--VCSync-7-- rollPolling vcInfo net error = " + throwable.getClass() + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseRollPolling data) {
                        if (data.getData() != null && data.isSuccess()) {
                            DataRoomPkResp dataRoomPkResp = data.getData().getRoomPkResp();
                            if (dataRoomPkResp != null) {
                                // The current uid here is -1 when no room info is set.
                                dataRoomPkResp.handleData(getCurrentUid());
                                AppLogger.engine(TAG, "--VCSync-2-- has VoiceConnectInfo pkState = " + dataRoomPkResp.getState());
                                applyRollPollingState(dataRoomPkResp);
                                // 对方语音开关未被禁用时，按对方的语音开关设置本地静音
                                DataPkBattlesResp otherHostInfo2PkSceneByRoomId = dataRoomPkResp.getOtherHostInfoOf2PkSceneById(getCurrentUid());
                                // A null other host or a banned switch leaves the mute as it is.
                                // Otherwise a switch that is on unmutes and one that is off mutes,
                                // through the negation below.
                                if (otherHostInfo2PkSceneByRoomId == null || otherHostInfo2PkSceneByRoomId.isBanVoiceSwitch()) {
                                    AppLogger.engine(TAG, "rollPollingSyncVC voice switch is ban, don't set mute switch");
                                } else if (engineDelegate != null) {
                                    engineDelegate.setLocalAudioMuted(!otherHostInfo2PkSceneByRoomId.isVoiceSwitchOn());
                                }
                            } else {
                                AppLogger.engine(TAG, "--VCSync-6-- not VoiceConnectInfo pkInfo is null");
                            }
                        }
                    }
                });

    }

    /**
     * Must run before the sync methods can reach the engine; until then the delegate is null and
     * localRoomId is 0, so restores and mute changes are skipped.
     */
    public void bind(boolean isHost, long localRoomId, LiveEngineDelegate engineDelegate) {
        this.isHost = isHost;
        this.localRoomId = localRoomId;
        this.engineDelegate = engineDelegate;

    }

    /**
     * Sends the PK id and room id to the server; bizType is only logged, and either outcome is
     * only logged.
     */
    private void postUgoEngineRestore(long pkId, long roomId, int bizType) {
        AppLogger.engine(TAG, "syncUgoEngineRestoreState：roomId = " + roomId + ", pkId = " + pkId + ", bizType = " + bizType);
        ApiLiveModel.getDefault().syncUgoEngineRestoreState("Android_LiveStreamingActivity"
                , pkId
                , roomId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        AppLogger.engine(TAG, "syncUgoEngineRestoreState：failure");
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, @Nullable String message) {
                        return true;
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseNoData data) {
                        if (data != null && data.isSuccess()) {
                            AppLogger.engine(TAG, "syncUgoEngineRestoreState：success");
                        } else {
                            // Logs -1 as the code when the response or its header is missing.
                            AppLogger.engine(TAG, "syncUgoEngineRestoreState：failure, code = " + (data != null && data.getBaseHeader() != null ? data.getBaseHeader().getCode() : -1));
                        }
                    }
                });
    }

    /**
     * 根据轮询结果同步主播 uid 映射，必要时退出引擎中的跨房连麦。
     *
     * @param dataRoomPkResp 轮训返回结果
     */
    public void handleRollPollingResult(DataRoomPkResp dataRoomPkResp) {
        // Nothing to do without a result or an engine.
        if (dataRoomPkResp == null || engineDelegate == null) {
            return;
        }
        boolean pkPattern = isPkPattern(dataRoomPkResp);
        boolean crossRoomPattern = isCrossRoomPattern(dataRoomPkResp);
        // The uid map is pushed as user volumes only while the server reports the link active, in
        // either pattern.
        if (pkPattern && dataRoomPkResp.isPKingState()) {
            syncHostsUidMap(dataRoomPkResp);
        } else if (crossRoomPattern && dataRoomPkResp.isPKCrossRoomState()) {
            syncHostsUidMap(dataRoomPkResp);
        }

        // If this is true and the pattern is not the PK one, it must be the cross-room pattern,
        // since needsLeaveAcrossRoom returns false for anything else. So the else branch stops the
        // PK voice connection.
        if (needsLeaveAcrossRoom(dataRoomPkResp)) {
            if (pkPattern) {
                AppLogger.engine(TAG, "rollPolling not in voice connect,but int engine across room");
                engineDelegate.stopVoiceConnect();
            } else {
                AppLogger.engine(TAG, "rollPolling not in pk voice connect,but int engine across room");
                engineDelegate.stopPKVoiceConnect();
            }
        }
    }

    /**
     * Hands the response's hosts uid map to setUserVolumes; skipped when either side is null.
     */
    private void syncHostsUidMap(DataRoomPkResp dataRoomPkResp) {
        if (engineDelegate != null && dataRoomPkResp != null) {
            engineDelegate.setUserVolumes(dataRoomPkResp.getHostsUidMap());
        }
    }


}
