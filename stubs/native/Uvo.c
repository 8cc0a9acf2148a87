/* Stand-in for libUvo, the UGo VoIP/live engine (with libweiboffmpeg and libusxlog beside it) that UGoManager and
 * SoundRecordManager load and that is not part of this project; GainControl and EchoCancel (the engine's audio fixes,
 * which load no library of their own) are answered here too. Plain stand-in: the engine is not available, so every call
 * does nothing and answers the engine's error code -1 (0 is success), null, 0 (no handle, no level) or false. */
#include <jni.h>
#include <stddef.h>

/* com.gl.softphone.UGoManager */
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoSetInt(JNIEnv *env, jobject self, jstring key, jint value) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoGetInt(JNIEnv *env, jobject self, jstring key) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoImHeaderEncode(JNIEnv *env, jobject self, jstring uid, jobject impara) { return -1; }
JNIEXPORT jstring JNICALL Java_com_gl_softphone_UGoManager_UgoImHeaderDecode(JNIEnv *env, jobject self, jobject impara) { return NULL; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoImBodyEncode(JNIEnv *env, jobject self, jstring uid, jint msgid, jobject impara) { return -1; }
JNIEXPORT jbyteArray JNICALL Java_com_gl_softphone_UGoManager_UgoImBodyDecode(JNIEnv *env, jobject self, jobject impara, jint msgtype) { return NULL; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoInit(JNIEnv *env, jobject self, jobject context, jint logLevel, jobject callbacks) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSendDTMF(JNIEnv *env, jobject self, jchar dtmf) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoGetState(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoConferenceDial(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoRigister(JNIEnv *env, jobject self, jstring uri, jstring passwd, jint expire) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoUnRigister(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoDial(JNIEnv *env, jobject self, jobject param) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoAnswer(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoHangup(JNIEnv *env, jobject self, jint line) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetVideoState(JNIEnv *env, jobject self, jint mode) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStartRecord(JNIEnv *env, jobject self, jobject para) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStopRecord(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoGetCallStateInfo(JNIEnv *env, jobject self, jobject info_) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoPlayFile(JNIEnv *env, jobject self, jobject MediaPara) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoPauseFile(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoRestartFile(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStopFile(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoSwitchRenderStream(JNIEnv *env, jobject self, jint streamId, jint stream) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStopFileExact(JNIEnv *env, jobject self, jint streamId) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoSwitchLocalRemoteRender(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoHDVoiceSDPMode(JNIEnv *env, jobject self, jint mode) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetVideoPlayable(JNIEnv *env, jobject self, jint video_playable) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetLogFile(JNIEnv *env, jobject self, jobject para, jint c_level) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetConfig(JNIEnv *env, jobject self, jint configId, jobject configBuf, jint configLen) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoGetConfig(JNIEnv *env, jobject self, jint configId, jobject configBuf, jint configLen) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetManagerInfo(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStartVideo(JNIEnv *env, jobject self, jint type) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStopVideo(JNIEnv *env, jobject self, jint type) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoReleaseVideo(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoCreateVideo(JNIEnv *env, jobject self, jobject para) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoCreateReciveVideo(JNIEnv *env, jobject self, jint chid) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoStartReciveVideo(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoVideoFrame(JNIEnv *env, jobject self, jbyteArray videoBuf, jint len, jint width, jint height, jint type, jint rotation) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UgoSwitchCamera(JNIEnv *env, jobject self, jobject para) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveEnterRoom(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveExit(JNIEnv *env, jobject self, jint connectid) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveQuery(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveQueryForManager(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveGetkey(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveGetkeyForManager(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLivePlaySvideo(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveStopSvideo(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveStartRoomLink(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveStopRoomLink(JNIEnv *env, jobject self, jstring linkId) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoGetInputSpeechLevel(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoGetSpeechNetworkLevel(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jstring JNICALL Java_com_gl_softphone_UGoManager_UGoGetVersion(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_gl_softphone_UGoManager_UGoGetWorkingMgw(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveGetEnhanceVideo(JNIEnv *env, jobject self, jint majorVersion) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoEnableMonitor(JNIEnv *env, jobject self, jint Duration) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveManage(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveMute(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveMuteForManager(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveManageForManager(JNIEnv *env, jobject self, jobject callParam) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoLiveViewEnterRoom(JNIEnv *env, jobject self, jobject callParam, jstring connectid) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoDestroy(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetPlayoutEnable(JNIEnv *env, jobject self, jboolean enable) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetRecordEnable(JNIEnv *env, jobject self, jboolean enable) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoGetEmodelValue(JNIEnv *env, jobject self, jobject emodelMos, jobject emodelPpl, jobject statsDelay, jobject statsJitter, jobject statsInfo, jobject callReport, jobject callEmodel, jobject seatsnum, jobject bitrate, jobject candinfo, jobject iceinfo, jobject evt_stats_info, jobject qosinfo, jobject qossingleinfo, jobject remoteQosInfo, jobject video_qos, jobjectArray multi_video_qos, jobject playout_delta_info, jobject playout_cost_info, jobject record_delta_info, jobject record_cost_info, jobject threadMonitorInfo) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetState(JNIEnv *env, jobject self, jint state) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeGetState(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeCreateAudioStream(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeDeleteAudioStream(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_vieInitVideo(JNIEnv *env, jobject self, jobject info) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_vieReleaseVideo(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeEnableAudioPlayload(JNIEnv *env, jobject self, jboolean enable, jchar receiveFrequency) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeEnableAudioSend(JNIEnv *env, jobject self, jboolean enable) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeEnableAudioReceive(JNIEnv *env, jobject self, jboolean enable) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetAudioStream(JNIEnv *env, jobject self, jobject info) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetAudioCallType(JNIEnv *env, jobject self, jint audioCallType) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeGetLastRenderedFrame(JNIEnv *env, jobject self, jint viewNum, jint videoPos, jobject vFrame) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetLiveSubType(JNIEnv *env, jobject self, jint subType) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetSpeakerVolume(JNIEnv *env, jobject self, jint vol) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_voeSetMicVoulme(JNIEnv *env, jobject self, jint vol) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetMixScaleWithMic(JNIEnv *env, jobject self, jint gain_scale, jint channel_gain_scale) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoChangeAudioFxType(JNIEnv *env, jobject self, jint audio_fx_type) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetRemoteMute(JNIEnv *env, jobject self, jboolean mute) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetSpeakerMute(JNIEnv *env, jobject self, jboolean mute) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoSetMicMute(JNIEnv *env, jobject self, jboolean mute) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoTcpRecvMsg(JNIEnv *env, jobject self, jint msgtype, jbyteArray msgbuf) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoDetectNatType(JNIEnv *env, jobject self, jint reDetect) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoHttpRecvMsg(JNIEnv *env, jobject self, jint msgtype, jbyteArray msgbuf, jint size) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoRespondPushCall(JNIEnv *env, jobject self, jobject para) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoTcpUpdateState(JNIEnv *env, jobject self, jint state) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_UGoManager_UGoUpdateSystemState(JNIEnv *env, jobject self, jint state) { return -1; }
/* com.gl.softphone.SoundRecordManager */
JNIEXPORT jint JNICALL Java_com_gl_softphone_SoundRecordManager_FxProc(JNIEnv *env, jobject self, jobject pbAudio, jint nENS, jint nSamplePerChannel, jint mEnsChannel, jint mEnsSampleRate) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_SoundRecordManager_initFx(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_SoundRecordManager_enableFx(JNIEnv *env, jobject self, jint nEnable) { return -1; }
JNIEXPORT jfloat JNICALL Java_com_gl_softphone_SoundRecordManager_getPeakVolume(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_SoundRecordManager_getFxStatus(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_SoundRecordManager_changeFxType(JNIEnv *env, jobject self, jint nFxType) { return -1; }
JNIEXPORT jint JNICALL Java_com_gl_softphone_SoundRecordManager_destroyFx(JNIEnv *env, jobject self) { return -1; }
/* com.solrino.mc.sdk.audiofix.GainControl: init answers handle 0 (not made) */
JNIEXPORT jint JNICALL Java_com_solrino_mc_sdk_audiofix_GainControl_initGainControl(JNIEnv *env, jobject self, jint samplerate) { return 0; }
JNIEXPORT jshortArray JNICALL Java_com_solrino_mc_sdk_audiofix_GainControl_processGainControl(JNIEnv *env, jobject self, jint handle, jshortArray data, jint length) { return NULL; }
JNIEXPORT jint JNICALL Java_com_solrino_mc_sdk_audiofix_GainControl_setGainControlConfig(JNIEnv *env, jobject self, jint handle, jint minvalue, jint maxvalue) { return -1; }
JNIEXPORT void JNICALL Java_com_solrino_mc_sdk_audiofix_GainControl_releaseGainControl(JNIEnv *env, jobject self, jint handle) { }
/* com.solrino.mc.sdk.audiofix.EchoCancel: init answers handle 0 (not made) */
JNIEXPORT jint JNICALL Java_com_solrino_mc_sdk_audiofix_EchoCancel_initEchoCancel(JNIEnv *env, jobject self, jint samplerate) { return 0; }
JNIEXPORT jshortArray JNICALL Java_com_solrino_mc_sdk_audiofix_EchoCancel_processEchoCancel(JNIEnv *env, jobject self, jint handle, jshortArray data, jshortArray refdata, jint length) { return NULL; }
JNIEXPORT jint JNICALL Java_com_solrino_mc_sdk_audiofix_EchoCancel_releaseEchoCancel(JNIEnv *env, jobject self, jint handle) { return -1; }
