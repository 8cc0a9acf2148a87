/*
 * Decides which drama set the radio player should play and keeps that data up to date.
 * prepareSetToPlay chooses between a downloaded copy, the in-memory current set and the last set
 * saved in preferences, then hands the result to RadioPlayServiceManager. When the network is up,
 * it then asks the server for fresh data, which fetchSetFromServer merges with the download's
 * local paths and plays again, retrying failed requests a limited number of times. A per-setId
 * cache and currentSet are shared by all methods and are cleared when the listen list or the drama
 * changes. Along the way the class sends play analytics and patches cached sets after purchase,
 * favourite or auto-buy changes.
 */
package com.solrino.radio.play.forground;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.collect.dbdownload.DownloadTask;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.down.DownloadRadioResParser;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.response.ResponseRadioRrama;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.HashMap;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;

class RadioPlayDataModel {

    public static final String TAG = "RadioPlayDataModel";

    /**
     * The limit counts retries after the first request, so there are at most four server requests
     * in a row. retryCount goes back to 0 only when fetchSetFromServer gets a successful response.
     */
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Sets keyed by setId. cacheSet wipes the whole map when the listen id changes or, outside
     * listen lists, when the drama changes.
     */
    private HashMap<Long, DataRadioDramaSet> setCache = new HashMap<>();
    /**
     * The set most recently chosen. prepareSetToPlay reuses it when the requested setId matches.
     * clearCache nulls it.
     */
    private DataRadioDramaSet currentSet;
    /**
     * Every set passed to updateCurrentSet has its cover loaded through this object.
     */
    private RadioDramaCoverLoader playHistory = new RadioDramaCoverLoader();
    /**
     * Written by each prepareSetToPlay call. It is true when a downloaded copy of the requested
     * set was found.
     */
    private boolean hasLocalSet;
    protected int retryCount;
    /**
     * Passed with every RadioRequests call made by this class.
     */
    protected String sourceId;
    /**
     * True once prepareSetToPlay has handed a non-null set to the player. It is reset to false at
     * the start of each call.
     */
    private boolean playFlag;
    /**
     * The listen id seen by the previous cacheSet call, kept so the next call can detect a switch
     * to another listen list.
     */
    private long lastListenId;

    // report playInfo
    static void reportPlay(RadioPlayDataModel model, ResponseRadioRrama responseRadioRrama, DataRadioDramaSet dramaSet, long setId) {
        // A static entry point, so the anonymous callbacks below can report through
        // RadioPlayDataModel.this.
        model.trackPlayInfo(responseRadioRrama, dramaSet, setId);
    }

    private void trackPlayInfo(ResponseRadioRrama responseRadioRrama, DataRadioDramaSet dramaSet, long setId) {
        // Without a set nothing is reported, and the heartbeat below is skipped too.
        if (dramaSet == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(12);

        // errorcode is added only for a non-null response that failed, with -1 when the header is
        // missing. prepareSetToPlay passes null, so its reports never carry an errorcode.
        if (null != responseRadioRrama && !responseRadioRrama.isSuccess()) {
            BaseHeader header = responseRadioRrama.getBaseHeader();
            map.put("errorcode", String.valueOf(null == header ? -1 : header.getCode()));
        }

        map.put("radioId", String.valueOf(dramaSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(setId));
        map.put("playUrl", dramaSet.getSetAudioUrl());
        map.put("payType", String.valueOf(dramaSet.getPayType()));
        map.put("radiostatus", String.valueOf(dramaSet.getStatus()));
        map.put("vipFree", String.valueOf(dramaSet.getVipFree()));
        // localstate is 2 when playback came from the downloads and 1 otherwise.
        boolean isFromNotify = RadioPlayServiceManager.getInstance().isOfflinePlay();
        map.put("localstate", String.valueOf(isFromNotify ? 2 : 1));
        map.put("setType", String.valueOf(dramaSet.getType()));

        AnalyticsManager.getInstance().createEventBuilder("radio_play", "get_play_info")
                .setEventType("3")
                .setSource("Android_RadioFragment")
                .setParams(map)
                .send();
        // The heartbeat is sent only for sets whose bizType equals the RADIO_DRAMA_SET code.
        if (dramaSet.getBizType() == BizType.RADIO_DRAMA_SET.getCode()){
            ServiceHub.getInstance().getCommonExpandService().showHeartbeat(dramaSet.getRadioDramaId(),setId, dramaSet.getBizType());
        }
    }

    /**
     * The comparison uses RadioPlayServiceManager's current set, not this model's currentSet. Clearing
     * happens only when both that set and the new one are non-null.
     */
    public void cacheSet(long setId, DataRadioDramaSet set) {
        DataRadioDramaSet lastSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        RadioJumpExtra radioJumpExtra = RadioPlayServiceManager.getInstance().getJumpExtraOrDefault();
        if (null != lastSet && null != set) {
            // Example: the previous call saw listen id 5 and the extra now has 7, so the cache is
            // emptied before this set is stored. clearCache also nulls currentSet.
            if (lastListenId != radioJumpExtra.getListenId()) {
                clearCache();
            }
            if (!radioJumpExtra.isListenList() && lastSet.getRadioDramaId() != set.getRadioDramaId()) {
                clearCache();
            }
        }
        // This is updated even when either set is null and no comparison ran, so the next call
        // always compares against the latest listen id.
        lastListenId = radioJumpExtra.getListenId();
        setCache.put(setId, set);
    }

    /**
     * The current set stores the flag through boolToInt, while cached sets receive the boolean
     * overload. Every cached set whose drama id matches is updated, not just one.
     */
    public void updateAutoBuySwitch(long radioDramaId, boolean isAutoBuyDrams) {
        if(null != currentSet && null != currentSet.getRadioDramaResp() &&
                currentSet.getRadioDramaResp().getRadioDramaId() == radioDramaId) {
            currentSet.getRadioDramaResp().setAutoBuySwitch(RadioExtensionKt.boolToInt(isAutoBuyDrams));
        }
        if (null != setCache){
            for (Long setId : setCache.keySet()) {
                DataRadioDramaSet set = setCache.get(setId);
                if (null != set && null != set.getRadioDramaResp()){
                    DataRadioDrama drama = set.getRadioDramaResp();
                    if (drama.getRadioDramaId() == radioDramaId){
                        drama.setAutoBuySwitch(isAutoBuyDrams);
                    }
                }
            }
        }
    }


    public DataRadioDramaSet getDownloadedSet(long setId, long radioDramaId) {
        return loadDownloadedSet(setId, radioDramaId);
    }

    /**
     * Caching comes first because cacheSet may call clearCache, which nulls currentSet. Assigning
     * currentSet afterwards keeps the new set from being wiped.
     */
    protected void updateCurrentSet(long setId, DataRadioDramaSet set) {
        cacheSet(setId, set);
        currentSet = set;
        playHistory.loadCover(set);
    }

    public boolean getPlayFlag() {
        return playFlag;
    }

    public boolean hasCachedSet(long setId) {
        if (null == setCache) return false;
        return setCache.containsKey(setId);
    }

    public boolean hasLocalSet() {
        return hasLocalSet;
    }

    /**
     * Sets are matched by setId to mark them bought, and dramas are matched by radioDramaId to
     * mark them favourite. Both checks run on currentSet and on every cached set.
     */
    public void markBoughtAndFavorite(long radioDramaId, long setId) {
        if (null != currentSet) {
            if (currentSet.getSetId() == setId) {
                currentSet.setIsBuy(true);
            }
            DataRadioDrama drama = currentSet.getRadioDramaResp();
            if (null != drama && drama.getRadioDramaId() == radioDramaId) {
                drama.setIsFavorite(RadioExtensionKt.boolToInt(true));
            }
        }
        if (null != setCache) {
            for (Long id : setCache.keySet()) {
                DataRadioDramaSet set = setCache.get(id);
                if (null != set && set.getSetId() == setId) {
                    set.setIsBuy(true);
                }
                DataRadioDrama drama = null == set ? null : set.getRadioDramaResp();
                if (null != drama && drama.getRadioDramaId() == radioDramaId) {
                    drama.setIsFavorite(RadioExtensionKt.boolToInt(true));
                }
            }
        }
    }

    /**
     * Offline, this returns without doing anything. A cache hit only switches currentSet, skipping
     * cacheSet's clearing checks and the cover load. A miss requests the set and, on success with
     * data, goes through updateCurrentSet. Failures leave the state unchanged.
     */
    public void fetchSet(long setId, long radioDramaId) {
        if (!NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext())) return;
        if (hasCachedSet(setId)) {
            setCurrentSetOnly(setCache.get(setId));
        } else {
            RadioRequests.getInstance().fetchRadioRrama(sourceId, setId, radioDramaId, new ApiResponseCallback<ResponseRadioRrama>() {
                @Override
                public void onSuccess(ResponseRadioRrama response) {
                    if (null != response && response.isSuccess()) {
                        DataRadioDramaSet set = response.getData();
                        if (set == null) {
                            return;
                        }
                        updateCurrentSet(setId, set);
                    }
                }

                @Override
                public void onFailure2(Throwable e) {

                }

                @Override
                public boolean isCustomErrorCode(int code, String message) {
                    return true;
                }
            });
        }
    }

    /**
     * Returns null when there is no download task, the task has no data, or the data is not a
     * DataRadioDramaSet. Otherwise it returns a set rebuilt from the task's local JSON file and
     * overlaid with the task's paths and ids.
     */
    public DataRadioDramaSet loadDownloadedSet(long setId, long radioDramaId) {
        DownloadTask downloadTask = RadioDownloadHelper.getInstance().findDownloadedSet(setId, radioDramaId, DataRadioDramaSet.class);
        if (downloadTask == null || downloadTask.getData() == null) {
            return null;
        }
        Object object = downloadTask.getData();
        if (!(object instanceof DataRadioDramaSet)) {
            return null;
        }

        DataRadioDramaSet dramaSet = (DataRadioDramaSet) object;
        // The sound quality and drama are read from the stored object before dramaSet is replaced
        // by the copy read from the JSON file, so they can be put back afterwards.
        int downloadSoundQuality = dramaSet.getCurrentSoundQualityType();
        DataRadioDrama radioDrama = dramaSet.getRadioDramaResp();
        dramaSet = DownloadRadioResParser.readDramaSet(downloadTask.getLocalJsonPath());
        // If the JSON file cannot be read, the stored object itself is used and patched in place.
        if (dramaSet == null) {
            dramaSet = (DataRadioDramaSet) object;
        }
        dramaSet.setRadioDramaId(radioDramaId);
        dramaSet.setCurrentSoundQualityType(downloadSoundQuality);
        // The audio URL comes from the download task, so playback points at what the task
        // downloaded.
        dramaSet.setSetAudioUrl(downloadTask.getUrl());
        dramaSet.setLocalJsonPath(downloadTask.getLocalJsonPath());
        dramaSet.setSetDanmuLocalPath(downloadTask.getDanmuLocalPath());
        dramaSet.setLocalBackgroundXmlPath(downloadTask.getBackgroundXmlPath());
        dramaSet.setLocalBackgroundResPath(downloadTask.getBackgroundResPath());
        dramaSet.setDownloadId(downloadTask.getDownloadId());

        // The JSON copy's drama is replaced only when the stored object had one.
        if (radioDrama != null) {
            dramaSet.setRadioDramaResp(radioDrama);
        }
        dramaSet.setIsBuy(((DataRadioDramaSet) object).isBuy());
        // The download id is a long and is narrowed to int for the db id.
        dramaSet.setDbId((int) downloadTask.getDownloadId());
        return dramaSet;
    }

    /**
     * On a successful response, this caches the server set, copies the download's local paths onto
     * it, reports it, marks it as server data and plays it. A failed response is reported against
     * downloadedSet (which is skipped when that is null) and then retried. A transport failure is
     * retried without a report.
     */
    public void fetchSetFromServer(long setId, long radioDramaId, DataRadioDramaSet downloadedSet) {
        RadioRequests.getInstance().fetchRadioRrama(sourceId, setId, radioDramaId, new ApiResponseCallback<ResponseRadioRrama>() {
            @Override
            public void onSuccess(ResponseRadioRrama response) {
                if (null != response && response.isSuccess()) {
                    retryCount = 0;
                    DataRadioDramaSet set = response.getData();
                    // A success without data stops here and does not retry, even though retryCount
                    // has already been reset.
                    if (set == null) {
                        return;
                    }
                    cacheSet(setId, set);
                    if (null != downloadedSet) {
                        boolean downloadExchange = downloadedSet.isRadioExchange();
                        boolean serverExchange = set.isRadioExchange();
                        AppLogger.radioInfo(TAG, "downloadExchange = " + downloadExchange + " serverExchange = " + serverExchange);
                        // Only a mismatch between the downloaded and the server exchange flag
                        // triggers these steps: saving the set as the last play data, updating the
                        // download record and refreshing the play state.
                        if (downloadExchange != serverExchange) {
                            // Store latest play data.
                            RadioPlaySPProvider.putSpValue(AppResources.getInstance().getContext(),
                                    "sp_last_radio_play_data", GsonUtil.toJson(set));
                            // Update exchange status when local radio is already downloaded
                            RadioDownloadHelper.getInstance().updateRadioExchangeByRadioId(radioDramaId, set);

                            RadioPlayServiceManager.getInstance().sendRefreshPlayState();
                        }
                    }
                    // When a download exists, its audio URL and local paths replace the server
                    // ones, so the local file keeps playing.
                    copyDownloadInfo(set, downloadedSet);
                    reportPlay(RadioPlayDataModel.this, response, set, setId);
                    set.setServiceData(true);
                    RadioPlayServiceManager.getInstance().playSet(set);
                } else {
                    reportPlay(RadioPlayDataModel.this, response, downloadedSet, setId);
                    retryFetch(setId, radioDramaId, downloadedSet);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                retryFetch(setId, radioDramaId, downloadedSet);
            }
        });
    }

    /**
     * Plays right away from local data, then refreshes from the server if online. Example: a
     * download exists and currentSet has the same setId, so currentSet gets the download's paths
     * and update time and is played. Later fetchSetFromServer replaces it with server data.
     */
    public void prepareSetToPlay(long setId, long radioDramaId, boolean isPlayDownload) {
        setPlayFlag(false);
        Context context = AppResources.getInstance().getContext();
        boolean isNetConnected = NetworkUtils2.isNetworkAvailable(context);
        DataRadioDramaSet downloadSet = null;

        if (isPlayDownload) {
            downloadSet = loadDownloadedSet(setId, radioDramaId);
        }
        hasLocalSet = null != downloadSet;

        DataRadioDramaSet tempSet = null;

        if (null != currentSet && currentSet.getSetId() == setId) {
            tempSet = currentSet;
        } else {
            // The set saved in preferences is used only when both its setId and its radioDramaId
            // match the request.
            tempSet = RadioPlaySPProvider.getLastRadioDramaSet(context);
            if (null != tempSet) {
                if (tempSet.getSetId() != setId
                        || tempSet.getRadioDramaId() != radioDramaId) {
                    tempSet = null;
                }
            }
        }

        DataRadioDramaSet set = null;
        // Without a download, the in-memory or saved set is played even while offline, along with
        // a no-network toast. That set may be null.
        if (!hasLocalSet) {
            set = tempSet;
            if (!isNetConnected) {
                ToastUtils.show(context.getString(R.string.radio_no_net_connect_alert));
            }
        } else {
            // With a download but no matching in-memory or saved set, the downloaded set is played
            // as it is.
            if (tempSet == null) {
                set = downloadSet;
            } else {
                copyDownloadInfo(tempSet, downloadSet);
                tempSet.setUpdateTime(downloadSet.getUpdateTime());
                set = tempSet;
            }
        }
        // A null response is passed, so no errorcode is added to this report.
        trackPlayInfo(null,set,setId);

        if(null != set) {
            set.setServiceData(false);
        }
        // playSet is called even when set is null.
        RadioPlayServiceManager.getInstance().playSet(set);
        setPlayFlag(null != set ? true : false);

        if (isNetConnected) {
            // The mobile-data warning is shown for 3000 ms, and only while voicePlay is false.
            // Setting voicePlay afterwards keeps the warning from appearing again.
            if (!NetworkUtils2.isWifi(context) && !RadioPlayServiceManager.getInstance().isVoicePlay()) {
                ToastUtils.showWithDuration(context.getString(R.string.not_wifi_play_tip), 3000);
                RadioPlayServiceManager.getInstance().setVoicePlay(true);

            }
            fetchSetFromServer(setId, radioDramaId, downloadSet);
        }
    }

    /**
     * Saves the server's set under the same preference key that fetchSetFromServer writes, without
     * playing it. Failures are ignored.
     */
    public void cacheLastPlayData(long setId, long radioDramaId) {
        RadioRequests.getInstance().fetchRadioRrama(sourceId, setId, radioDramaId, new ApiResponseCallback<ResponseRadioRrama>() {
            @Override
            public void onSuccess(ResponseRadioRrama response) {
                if (null != response && response.isSuccess()) {
                    DataRadioDramaSet set = response.getData();
                    if (null != set) {
                        RadioPlaySPProvider.putSpValue(AppResources.getInstance().getContext(),
                                "sp_last_radio_play_data", GsonUtil.toJson(set));
                    }
                }
            }

            @Override
            public void onFailure2(Throwable e) {

            }
        });
    }

    /**
     * Copies nothing unless both sets are non-null and the downloaded set has an audio URL.
     * Otherwise it copies the URL, the danmu and background paths and the two download pictures,
     * but not the JSON path or the download id.
     */
    protected void copyDownloadInfo(DataRadioDramaSet dataRadioDramaSet, DataRadioDramaSet downloadedSet) {
        if(null == dataRadioDramaSet) {
            return;
        }
        if (null == downloadedSet) {
            return;
        }
        if (TextUtils.isEmpty(downloadedSet.getSetAudioUrl())) {
            return;
        }
        dataRadioDramaSet.setSetAudioUrl(downloadedSet.getSetAudioUrl());
        dataRadioDramaSet.setSetDanmuLocalPath(downloadedSet.getSetDanmuLocalPath());
        dataRadioDramaSet.setLocalBackgroundXmlPath(downloadedSet.getLocalBackgroundXmlPath());
        dataRadioDramaSet.setLocalBackgroundResPath(downloadedSet.getLocalBackgroundResPath());
        dataRadioDramaSet.setDownSetPic(downloadedSet.getDownSetPic());
        dataRadioDramaSet.setDownSetPicBlur(downloadedSet.getDownSetPicBlur());
    }

    public void clearCache() {
        setCache.clear();
        currentSet = null;
    }

    /**
     * Example: retryCount 0 becomes 1, then 2, then 3, each time with a new request. At 3 it
     * returns without requesting.
     */
    protected void retryFetch(long setId, long radioDramaId, DataRadioDramaSet downloadedSet) {
        if (retryCount >= MAX_RETRY_COUNT) {
            return;
        }
        retryCount += 1;
        fetchSetFromServer(setId, radioDramaId, downloadedSet);
    }

    public void setPlayFlag(boolean playFlag) {
        this.playFlag = playFlag;
    }

    /**
     * Unlike updateCurrentSet, this neither caches the set nor loads its cover.
     */
    public void setCurrentSetOnly(DataRadioDramaSet set) {
        currentSet = set;
    }

    /**
     * set sourceId page from.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    protected void reportListen(long setId) {
        // Sends the setId with sourceId. The result is ignored both on success and on failure.
        RadioRequests.getInstance().requestNoDataByLong(sourceId, setId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseNoData) {

            }

            @Override
            public void onFailure2(Throwable e) {

            }
        });
    }
}
