/*
 * Keeps one shared set of room settings for Agora live rooms and fetches Agora channel tokens,
 * retrying on network failure. Room configuration comes from loadRoomConfig, which serves the
 * cached copy or calls queryRoomConfig2. On success, queryRoomConfig2 stores the data, notifies
 * the caller and then derives intervals and codec values through applyRoomConfiguration. That
 * derivation reads the stored roomConfig through getSelectedVideoConfig, so the field must be
 * assigned before it runs. Camera facing and the chosen definition are read lazily from shared
 * preferences and written back by their setters.
 */
package com.solrino.room.createlive;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataAgoraLiveConfig;
import com.solrino.room.network.data.DataAgoraRoomToken;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.network.data.DataVideoConfig;
import com.solrino.room.network.response.ResponseAgoraRoomToken;
import com.solrino.room.network.response.ResponseRoomConfiguration;
import com.solrino.room.utils.LiveSharedPreferencesUtils;

import java.util.List;

/**
 * Agora 声网视频引擎 辅助类
 */
public class AgoraEngineHelper {

    private static final String TAG = "AgoraEngineHelperInstance";
    /**
     * Null until queryRoomConfig2 succeeds or setRoomConfig is called; while non-null,
     * loadRoomConfig answers from it without a network request.
     */
    private DataRoomConfiguration roomConfig;
    // 选中的清晰度对应id
    private Integer selectedDefinitionIndex = null;
    // 选中默认的摄像头
    private Boolean frontCamera = null;

    // 轮询间隔，毫秒
    private int pollTimeMs = 1000;
    // 等待时间，毫秒
    private int waitTimeMs = 20000;
    // 心跳上报间隔，毫秒
    private int heartbeatReportTimeMs = 10000;
    // 连麦等待主播回应的超时时间，毫秒（来自连麦配置，0 表示不计时）
    private long communicateTimeOut = 0;
    // 选中的拉流方式
    private int selectedPlayType = 0;

    /**
     * Defaults stay in force until applyVideoConfig overwrites them from a server template.
     */
    private int videoWidth = 720;
    private int videoHeight = 1280;
    private int videoFrameRate = 24;
    private int videoBitrate = 2000;
    private int audioBitrate = 128;
    /**
     * Comes from the audio part of the chosen video template, while audioBitrate comes from the
     * first audio template; the two are kept separate.
     */
    private int selectedAudioBitrate = 128;
    private int audioConfigId = 1;
    private int videoConfigId = 2;

    public static final int RETRY_COUNT = 3;

    /**
     * onError receives either a throwable built from an unusable response or the network failure
     * itself.
     */
    public interface AgoraTokenCallback {
        void onSuccess(DataAgoraRoomToken data);

        void onError(Throwable throwable);
    }

    public interface RoomConfigCallback {

        void onSuccess(DataRoomConfiguration configuration);

        void onFailure();

    }

    /**
     * The only instance is created by InstanceHolder, so callers go through getInstance.
     */
    private AgoraEngineHelper() {

    }

    /**
     * leve is the number of attempts left. Each network failure calls this method again with
     * leve-1 while that stays at least 1. With leve=3, failures retry with 2, then 1, and the
     * third failure gives temp 0, so onError fires after three attempts in all.
     */
    public void queryAgoraRoomToken2(final String roomId, final long channelId,final int leve,
                                    final AgoraTokenCallback callback) {
        // A non-positive channel id returns here without invoking the callback, so a caller
        // waiting on it gets no answer.
        if (channelId <= 0) {
            AppLogger.v(TAG, "queryAgoraChannelToken roomId = " + channelId);
            return;
        }
        ApiLiveModel.getDefault().queryAgoraRoomToken(roomId, channelId, new ApiResponseCallback<ResponseAgoraRoomToken>() {
            @Override
            public void onSuccess(ResponseAgoraRoomToken response) {

                // A reply that arrives but is unusable (null, unsuccessful or without data) goes
                // straight to onError and is not retried; only onFailure2 retries.
                if (null == response || !response.isSuccess() || null == response.getData()) {
                    if (callback != null) {
                        callback.onError(LiveStatsReporter.getInstance()
                                .buildThrowable(response));
                    } else {
                        AppLogger.v(TAG, "queryAgoraChannelToken callback is null");
                    }
                    AppLogger.v(TAG, "queryAgoraChannelToken response = " + response);
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(response.getData());
                } else {
                    AppLogger.v(TAG, "queryAgoraChannelToken callback is null");
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                // 失败后按剩余次数重试
                int temp=leve-1;
                // The recursive call makes a fresh request with its own anonymous callback, and
                // the same outer callback is passed along, so only the final attempt reports.
                if (temp>=1){
                    queryAgoraRoomToken2(roomId,channelId,temp,callback);
                    AppLogger.v(TAG, "queryAgoraChannelToken temp = " + temp);
                }else{
                    if (callback != null) {
                        callback.onError(throwable);
                    } else {
                        AppLogger.v(TAG, "queryAgoraChannelToken callback is null");
                    }
                    AppLogger.v(TAG, "queryAgoraChannelToken failure = " + throwable);
                }
            }
        });
    }




    /**
     * Always performs a network request, unlike loadRoomConfig, and replaces any cached
     * configuration on success.
     */
    public void queryRoomConfig2(String roomId, final RoomConfigCallback callback) {
        ApiLiveModel.getDefault().queryRoomConfig(roomId,
                new ApiResponseCallback<ResponseRoomConfiguration>() {
            @Override
                    public void onFailure2(Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
                AppLogger.v(TAG, "queryRoomConfig fail : " + throwable);
            }

            @Override
            public void onSuccess(ResponseRoomConfiguration response) {

                // Null, unsuccessful or data-less responses count as failure, the same as a
                // transport error.
                if (null == response || !response.isSuccess() || null == response.getData()) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    AppLogger.v(TAG, "queryRoomConfig fail : " + response);
                    return;
                }

                if (callback != null) {
                    // Caching and applying sit inside the callback check, so a call with a null
                    // callback leaves roomConfig and the derived values unchanged. The caller's
                    // onSuccess runs before applyRoomConfiguration, so during that call the
                    // getters still return the old intervals and codec values.
                    AgoraEngineHelper.this.roomConfig = response.getData();
                    callback.onSuccess(roomConfig);
                    applyRoomConfiguration(roomConfig);
                }
            }

        });
    }

    /**
     * Holder-class idiom: the JVM initializes InstanceHolder on first use, creating the instance
     * once without explicit locking.
     */
    public static AgoraEngineHelper getInstance() {
        return InstanceHolder.get();
    }

    private static final class InstanceHolder {
        private static final AgoraEngineHelper instance = new AgoraEngineHelper();

        static AgoraEngineHelper get() {
            return instance;
        }
    }

    /**
     * Two calls made before the first response arrives will both reach queryRoomConfig2, because
     * the cache is filled only on success.
     */
    public void loadRoomConfig(String roomId, final RoomConfigCallback callback) {
        if (null != roomConfig) {
            if (callback != null) {
                callback.onSuccess(roomConfig);
            }
            return;
        }
        queryRoomConfig2(roomId, callback);
    }

    /**
     * Server intervals are in seconds and become milliseconds here; for example, pollTime 2 gives
     * pollTimeMs 2000. A server value of 0 replaces the defaults with 0 ms.
     */
    private void applyRoomConfiguration(DataRoomConfiguration dataRoomConfiguration) {
        if (null == dataRoomConfiguration) {
            return;
        }
        pollTimeMs = dataRoomConfiguration.getPollTime() * 1000;
        waitTimeMs = dataRoomConfiguration.getWaitTime() * 1000;
        heartbeatReportTimeMs = dataRoomConfiguration.getHeartbeatReportTime() * 1000;

        if (null != dataRoomConfiguration.getVideoCodeTemplates()
                && dataRoomConfiguration.getVideoCodeTemplates().size() > 0) {
            // getSelectedVideoConfig reads the roomConfig field rather than this parameter; in
            // queryRoomConfig2 the two are the same object.
            DataAgoraLiveConfig defaultConfig = getSelectedVideoConfig();
            applyVideoConfig(defaultConfig);
        }

        if (null != dataRoomConfiguration.getAudioCodeTemplates()
                && dataRoomConfiguration.getAudioCodeTemplates().size() > 0) {
            // Only the first audio template is used. Its id is always taken, but its bitrate only
            // when the A part exists.
            DataAgoraLiveConfig defaultAudioConfig = dataRoomConfiguration.getAudioCodeTemplates().get(0);
            if (null != defaultAudioConfig) {
                audioConfigId = defaultAudioConfig.getId();
                if (null != defaultAudioConfig.getA()) {
                    audioBitrate = defaultAudioConfig.getA().getAbitrate();
                }
            }
        }
    }

    /**
     * Returns one of two fixed strings, chosen by AppConfig.isDebug().
     */
    public String getAgoraAppId() {
        String key;
        if (AppConfig.isDebug()) {
            key = "YOUR_AGORA_APP_ID_DEBUG";
        } else {
            key = "YOUR_AGORA_APP_ID";
        }
        return key;
    }

    /**
     * The preference is read on the first call only, with true as its default; later calls return
     * the cached field, which setFrontCamera keeps in step with storage.
     */
    public boolean isFrontCamera() {
        if (frontCamera == null) {
            frontCamera = (Boolean) LiveSharedPreferencesUtils.getParam(AppResources
                            .getInstance()
                            .getContext(),
                    "sp_key_push_front_camera", true);
        }
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        LiveSharedPreferencesUtils.setParam(AppResources.getInstance().getContext(),
                "sp_key_push_front_camera", frontCamera);
    }

    /**
     * Both the field and the preference are written, because getSelectedVideoConfig reads the
     * preference only while the field is null.
     */
    public void setSelectedDefinitionIndex(int selectedDefinitionIndex) {
        this.selectedDefinitionIndex = selectedDefinitionIndex;
        LiveSharedPreferencesUtils.setParam(AppResources.getInstance().getContext(),
                "sp_key_push_definition_select_index", selectedDefinitionIndex);
    }

    /**
     * Kept in memory only, unlike the camera and definition choices, so it returns to 0 when the
     * process starts again.
     */
    public void setSelectedPlayType(int selectedPlayType) {
        this.selectedPlayType = selectedPlayType;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioConfigId() {
        return audioConfigId;
    }

    /**
     * Returns 14 when the audio-room switch is on, and 0 when it is off or the configuration is
     * null.
     */
    public int getAudioRoomFuncType(DataRoomConfiguration dataRoomConfiguration) {
        int funcType = 0;
        if (null != dataRoomConfiguration) {
            boolean isAudio = dataRoomConfiguration.isAudioRoomSwitcher();
            if (isAudio) {
                funcType = 14;
            }
        } else {
            AppLogger.v(TAG, "getAudioRoomFuncType: dataConfiguration is null");
        }
        return funcType;
    }

    /**
     * Until a configuration has been applied, this yields the default ids: 2 for a video room and
     * 1 otherwise.
     */
    public int getRoomFuncType() {
        if (LiveSdkDelegate.getInstance().isAgoraVideoRoomType()) {
            return getVideoConfigId();
        } else {
            return getAudioConfigId();
        }
    }

    public int getHeartbeatReportTimeMs() {
        return heartbeatReportTimeMs;
    }

    public long getCommunicateTimeOut() {
        return communicateTimeOut;
    }

    public void setCommunicateTimeOut(long communicateTimeOut) {
        this.communicateTimeOut = communicateTimeOut;
    }

    public int getPollTimeMs() {
        return pollTimeMs;
    }

    /**
     * 获取选中的视频清晰度
     */
    public DataAgoraLiveConfig getSelectedVideoConfig() {

        if (null == roomConfig) {
            return null;
        }

        List<DataAgoraLiveConfig> selectedVideoConfigList =
                roomConfig.getVideoCodeTemplates();
        if (selectedVideoConfigList == null || selectedVideoConfigList.isEmpty()) {
            // 默认清晰度列表为空，不进行任何操作
            return null;
        }
        // 首次读取时从本地取用户保存的清晰度
        if (selectedDefinitionIndex == null) {
            // Read once; afterwards setSelectedDefinitionIndex is the only path that changes the
            // field.
            selectedDefinitionIndex = (Integer) LiveSharedPreferencesUtils.getParam(AppResources
                            .getInstance()
                            .getContext(),
                    "sp_key_push_definition_select_index",  0);
        }

        for (DataAgoraLiveConfig codeTemplateInfo : selectedVideoConfigList) {
            // This branch depends only on selectedDefinitionIndex, so every iteration follows the
            // same kind of match.
            if (selectedDefinitionIndex > 0) {
                if (selectedDefinitionIndex == codeTemplateInfo.getId()) {
                    return codeTemplateInfo;
                }
            } else {
                DataVideoConfig dataVideoConfig = codeTemplateInfo.getV();
                if (null != dataVideoConfig && dataVideoConfig.isDefault()) {
                    return codeTemplateInfo;
                }
            }
        }
        return selectedVideoConfigList.get(0);
    }

    /**
     * Exact id match with no fallback: returns null when the id is absent, and changes neither the
     * selection nor the applied values.
     */
    public DataAgoraLiveConfig getVideoConfigById(int videoConfigId) {
        if (null == roomConfig) {
            return null;
        }

        List<DataAgoraLiveConfig> selectedVideoConfigList =
                roomConfig.getVideoCodeTemplates();
        if (selectedVideoConfigList == null || selectedVideoConfigList.isEmpty()) {
            // 默认清晰度列表为空，不进行任何操作
            return null;
        }

        for (DataAgoraLiveConfig codeTemplateInfo : selectedVideoConfigList) {
            if (videoConfigId == codeTemplateInfo.getId()) {
                return codeTemplateInfo;
            }
        }
        return null;
    }

    public int getSelectedAudioBitrate() {
        return selectedAudioBitrate;
    }

    public int getSelectedPlayType() {
        return selectedPlayType;
    }

    public DataRoomConfiguration getRoomConfig() {
        return roomConfig;
    }

    /**
     * Replaces the cache without rerunning applyRoomConfiguration, so intervals and codec values
     * keep what the last successful query produced.
     */
    public void setRoomConfig(DataRoomConfiguration roomConfig) {
        this.roomConfig = roomConfig;
    }

    /**
     * The id is always updated. Size, frame rate and video bitrate change only when V exists, and
     * selectedAudioBitrate only when A exists; missing parts leave earlier values in place.
     */
    public void applyVideoConfig(DataAgoraLiveConfig videoConfig) {
        if (videoConfig == null) {
            return;
        }

        videoConfigId = videoConfig.getId();
        if (null != videoConfig.getV()) {
            DataVideoConfig dataVideoConfig = videoConfig.getV();
            videoWidth = dataVideoConfig.getWidth();
            videoHeight = dataVideoConfig.getHeight();
            videoFrameRate = dataVideoConfig.getFrameRate();
            videoBitrate = dataVideoConfig.getVbitrate();
        }
        if (null != videoConfig.getA()) {
            selectedAudioBitrate = videoConfig.getA().getAbitrate();
        }
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoConfigId() {
        return videoConfigId;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    /**
     * Returns 15 for a null configuration or when the video-room switch is on, and 8 when it is
     * off.
     */
    public int getVideoRoomFuncType(DataRoomConfiguration dataRoomConfiguration) {
        int funcType = 15;
        if (null != dataRoomConfiguration) {
            boolean isAudio = dataRoomConfiguration.isVideoRoomSwitcher();
            if (!isAudio) {
                funcType = 8;
            }
        } else {
            AppLogger.v(TAG, "getVideoRoomFuncType: dataConfiguration is null");
        }
        return funcType;
    }

    public int getWaitTimeMs() {
        return waitTimeMs;
    }

    /**
     * Null-tolerant check: a missing configuration counts as disabled.
     */
    public boolean isAudioRoomEnabled(DataRoomConfiguration roomConfiguration) {
        return roomConfiguration != null && roomConfiguration.isAudioRoomSwitcher();
    }
}
