/*
 * Holds the radio play queue and decides which set plays next, handing the chosen set to a
 * RadioPlayCallback view as a RadioPlayInfo. updateAndPlayList builds playList according to the
 * comeFrom value taken from the jump extra. It uses a network catalog request (CatalogCallback),
 * the download database cursor, or a list stored through PlaylistRepository, then tells the view
 * with onSetSwitched. Switching methods walk playList circularly from currentIndex, pick a set,
 * and pass it through the permission check and buildPlayInfo. Most methods share playList,
 * currentIndex, currentSet, cachedSet, isSetSwitched and playMode, and shuffling keeps
 * originPlayList as the backup used to restore the order. Progress records, listening counters and
 * the per-user list of deleted sets are kept in SharedPreferences; setPlayView and setUserInfo
 * should be called before the list-building methods, since several paths call the view without a
 * null check.
 */
package com.solrino.radio.play;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import app.radio.play.ReasonInfo;

import com.solrino.base.network.ApiResponse;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.basemodule.process.ResponseHandler;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadQuery;
import com.solrino.collect.dbdownload.DownloadTask;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRadioSoundQualitySet;
import com.solrino.radio.R;
import com.solrino.radio.detail.SoundQualityHelper;
import com.solrino.radio.down.DownloadRadioResParser;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioNetworkApi;
import com.solrino.radio.network.data.DataRadioDramaCatalog;
import com.solrino.radio.network.data.DataRadioStatus;
import com.solrino.radio.network.response.ResponseRadioDramaCatalog;
import com.solrino.radio.network.response.ResponseRadioStatus;
import com.solrino.radio.play.forground.ForegroundPlayInfo;
import com.solrino.radio.play.forground.RadioPlayConstants;
import com.solrino.radio.play.forground.RadioPlayInfo;
import com.solrino.radio.play.forground.RadioPlayState;
import com.solrino.radio.play.process.PlaylistRepository;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.radio.RadioUnlockUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电台播放的presenter
 */
public class RadioPlayPresenter2 {

    /**
     * PRESENTER_TAG is only a log tag; SERVICE_TAG is passed as the request tag to every
     * RadioNetworkApi call.
     */
    private static final String PRESENTER_TAG = "RadioPlayServicePresenter";
    private static final String SERVICE_TAG = "RadioPlayService";

    /**
     * Compared with playMode; the predicates below treat 1 as single loop, 2 as sequential and 3
     * as shuffle.
     */
    public static final int PLAY_LIST_ORDER_SHUFFLE = 3;

    private final Context context;
    /**
     * Changed only through setPlayMode, which reorders playList before storing the new value;
     * starts at 0, which matches none of the three modes.
     */
    private int playMode;
    public boolean isVip;
    /**
     * Copied from the jump extra in updateAndPlayList; the predicates map 0 to recommend, 1 to
     * download, 2 and 3 to listen list, 4 to radio list, 5 to feed and 11 to voice. Being 0 by
     * default, isFromRecommend is true until the first update.
     */
    private int comeFrom;
    /**
     * Shared by every CatalogCallback, so retries from onError, unsuccessful responses and
     * isIgnoredHeader all draw on one budget of 3; a successful catalog response sets it back to
     * 0.
     */
    protected int retryCount;

    /**
     * The order actually played, possibly shuffled; it can be a list from PlaylistRepository, the
     * download cursor, a catalog response or the VoiceDataModel voice list itself.
     */
    private List<DataRadioDramaSet> playList;
    /**
     * Copy of the order taken at the last shuffle; changePlayListOrder restores playList from it
     * when leaving shuffle mode, and deleteFromPlayList removes deleted sets from it too.
     */
    private final List<DataRadioDramaSet> originPlayList = new ArrayList<>();

    /**
     * Listening count and duration are read from preferences in the constructor and written back
     * on every increment.
     */
    private int listeningCount;
    private long listeningDuration;
    /**
     * Prefixes the preference key of the deleted-set list, so sets deleted by one user are not
     * filtered for another.
     */
    private long userId;

    /**
     * Index of currentSet inside playList; queryNextOrPrevious reads playList.get(currentIndex),
     * so the value has to stay inside the list.
     */
    private int currentIndex = 0;

    /**
     * Passed to the unlock check and to sound quality selection.
     */
    public boolean autoPlay;

    /**
     * Last status request; checkRadioStatus cancels it when it has already been executed before
     * starting a new one.
     */
    CallbackWrapper<ResponseRadioStatus> statusRequest;
    private DataRadioDramaSet currentSet;
    /**
     * Downloaded copy of the current set, or null when none exists; buildPlayInfo takes the local
     * audio URL and downloaded quality from it.
     */
    private DataRadioDramaSet cachedSet;
    private DataRadioDrama currentDrama;
    RadioJumpExtra jumpExtra;
    /**
     * Supplied from outside; reportPlayProgress and reportPlayStart read the drama id, set id and
     * bizType from it.
     */
    private RadioPlayInfo currentPlayInfo;
    private RadioPlayInfo lastPlayInfo;
    private RadioPlayCallback playView;
    /**
     * Quality type chosen by the user, default 1; buildPlayInfo compares it with the quality of
     * the downloaded copy.
     */
    private int selectedQuality = 1;
    /**
     * True when the current set is played from a downloaded copy: playSet sets it for sets loaded
     * from the download records, and playSetInternal sets it when such a copy exists.
     */
    public boolean isSetSwitched;

    /**
     * Linear search by set id. With ids [10, 20, 30], asking for 20 gives 1; asking for 99, or
     * searching a null or empty list, returns currentIndex unchanged.
     */
    private int findSetIndex(long dramaSetId) {
        int resultIndex = currentIndex;
        if (playList != null && playList.size() > 0) {
            for (int i = 0; i < playList.size(); i++) {
                DataRadioDramaSet radioDramaSet = playList.get(i);
                if (radioDramaSet != null && dramaSetId == radioDramaSet.getSetId()) {
                    resultIndex = i;
                    break;
                }
            }
        }
        return resultIndex;
    }

    /**
     * Offline switch: steps circularly from currentIndex and stops at the first set that has a
     * download record. The search gives up after size + 1 steps; then dataSet stays null and
     * playSet shows the connect-network message.
     */
    private void playPrevOrNextOffline(boolean isPlayNext, Map<String, Object> dimensions) {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        DataRadioDramaSet dataSet = null;
        boolean isNotFound = true;
        int size = playList.size();
        int index = currentIndex;
        int count = 0;
        // Example with size 3, currentIndex 2, next: tries 0, 1, 2, then 0 again, and ends once
        // count exceeds 3.
        while (isNotFound) {
            if (isPlayNext) {
                if (index >= size - 1) {
                    index = 0;
                } else {
                    index++;
                }
            } else {
                if (index == 0) {
                    index = size - 1;
                } else {
                    index--;
                }
            }
            // The wrap-around above always keeps index in range; this only guards the get call.
            if (index >= 0 && index <= size - 1) {
                DataRadioDramaSet radioDramaSet = playList.get(index);
                if (radioDramaSet != null) {
                    DataRadioDramaSet dbSet = loadSetFromDownload(radioDramaSet.getSetId(),
                            radioDramaSet.getRadioDramaId());
                    if (dbSet != null) {
                        isNotFound = false;
                        dataSet = dbSet;
                    }
                }
            }
            // Because the loop may revisit the starting index, a list whose only downloaded set is
            // the current one finds that set again on step size.
            count++;
            // 计数器循环次数大于列表最大值时停止搜索
            if (count > size) {
                isNotFound = false;
            }
        }

        // Only a found set adds its fields to the event map; reportSetPlay and playSet take care
        // of null themselves.
        if (dataSet != null) {
            fillPlayParams(dimensions, dataSet);
        }
        reportSetPlay(dataSet);

        playSet(dataSet, index);
    }

    /**
     * Sends the drama and set id, both as strings inside a JSON object, to the view through
     * showMessage.
     */
    private void reportSetPlay(DataRadioDramaSet radioDramaSet) {
        if (radioDramaSet == null) {
            return;
        }
        // 向服务播放页面传递播放的radio和set id信息
        if (playView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
                jsonObject.put("setId", String.valueOf(radioDramaSet.getSetId()));
                playView.showMessage(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the quality type actually chosen for playback, as a string in JSON, to the view.
     */
    private void reportQuality(int quality) {
        // 向服务播放页面时传递播放的音质
        if (playView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("play_quality", String.valueOf(quality));
                playView.showMessage(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the set's ids and pay fields into the event map that queryNextOrPrevious and
     * deleteAndPlayNext later serialize into showTitle. The set and drama ids go in under two key
     * names each.
     */
    private void fillPlayParams(Map<String, Object> dimensions, DataRadioDramaSet radioDramaSet) {
        if (radioDramaSet == null) {
            return;
        }

        dimensions.put("radiosetId", radioDramaSet.getSetId());
        dimensions.put("radioId", radioDramaSet.getRadioDramaId());

        dimensions.put("setId", radioDramaSet.getSetId());
        dimensions.put("radioDramaId", radioDramaSet.getRadioDramaId());
        dimensions.put("vipFree", radioDramaSet.getVipFree());
        dimensions.put("payType", radioDramaSet.getPayType());
        dimensions.put("biztype", radioDramaSet.getBizType());
        dimensions.put("status", radioDramaSet.getStatus());
        dimensions.put("isBuy", radioDramaSet.isRadioDramaBuy());
    }

    /**
     * The instanceof checks keep the counters at 0 when a stored value has another type.
     */
    public RadioPlayPresenter2(Context context) {
        this.context = context;
        Object count = SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_count", 0);
        if (count instanceof Integer) {
            listeningCount = (int) count;
        }
        Object duration = SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_duration", 0L);
        if (duration instanceof Long) {
            listeningDuration = (long) duration;
        }
    }

    public void setCurrentPlayInfo(RadioPlayInfo currentPlayInfo) {
        this.currentPlayInfo = currentPlayInfo;
    }

    public RadioPlayInfo getLastPlayInfo() {
        return lastPlayInfo;
    }

    public void setCurrentSet(DataRadioDramaSet currentSet) {
        this.currentSet = currentSet;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public RadioPlayInfo getCurrentPlayInfo() {
        return currentPlayInfo;
    }

    /**
     * isVip feeds checkPlayPermission; userId is part of the deleted-list key, so call this before
     * lists are filtered or sets are deleted.
     */
    public void setUserInfo(boolean isVip, long userId) {
        this.isVip = isVip;
        this.userId = userId;
    }

    public DataRadioDrama getCurrentDrama() {
        return currentDrama;
    }

    public void setPlayView(RadioPlayCallback playView) {
        this.playView = playView;
    }

    public DataRadioDramaSet getCurrentSet() {
        return currentSet;
    }

    /**
     * Plays a set taken from the download records. Without a view nothing happens; with a null set
     * the view gets the connect-network message for 3000 ms.
     */
    private void playSet(DataRadioDramaSet radioDramaSet, int index) {
        if (playView == null) {
            return;
        }
        if (radioDramaSet == null) {
            playView.onDownloadProgress(context.getString(R.string.radio_toast_connect_network), 3000L);
            return;
        }
        // Same index and same set id means the target is already playing, so the view only
        // restarts it through onPlayPause.
        if (currentIndex == index && currentSet != null && radioDramaSet.getSetId() == currentSet.getSetId()) {
            AppLogger.radioInfo(PRESENTER_TAG, "playDownloadRadio replayCurrentRadio switch is "
                    + "current set ,play from begin");
            // 目标集与当前集相同，直接重播
            playView.onPlayPause();
            return;
        }
        // The state must be updated before buildPlayInfo, which reads isSetSwitched, cachedSet and
        // currentIndex (for isFirst and isLast).
        isSetSwitched = true;
        // 当前播放的set index
        currentIndex = index;
        // 当前播放的set
        currentSet = radioDramaSet;
        cachedSet = radioDramaSet;
        // 随机播放列表播放到最后一集时重新排序
        if (isShuffleMode() && playList != null && index == playList.size() - 1) {
            reshufflePlayList(radioDramaSet.getSetId());
        }
        // An allowed set goes to onPlayInfoLoaded; otherwise showPlayInfo carries the reason so
        // the view can show why it cannot play.
        ReasonInfo playStatus = checkPlayPermission(radioDramaSet);
        if (playStatus.isNone()) {
            playView.onPlayInfoLoaded(buildPlayInfo(currentSet, false));
        } else {
            playView.showPlayInfo(buildPlayInfo(currentSet, false), playStatus);
        }
    }

    /**
     * Only hides the loading state when the caller passes true; the catalog callback passes its
     * isRecommendQuick flag.
     */
    private void resumeIfNeeded(boolean fromEnd) {
        if (fromEnd && playView != null) {
            playView.hideLoading();
        }
    }

    private void playSetDefault(DataRadioDramaSet set) {
        playSetInternal(set, false);
    }

    /**
     * 切换当前radio set，此时如果有缓存则进行缓存检查
     *
     * @param set        切换后的播放set
     * @param fromResume set切换时的场景，是否是恢复播放
     */
    private void playSetInternal(DataRadioDramaSet set, boolean fromResume) {
        // Callers set currentIndex before calling, so the shuffle check below sees the position of
        // the new set.
        if (set == null) {
            return;
        }
        if (isShuffleMode() && playList != null && currentIndex == playList.size() - 1) {
            reshufflePlayList(set.getSetId());
        }
        currentSet = set;
        // The download lookup decides isSetSwitched, which both the permission check and
        // buildPlayInfo read.
        cachedSet = loadSetFromDownload(set.getSetId(), set.getRadioDramaId());
        isSetSwitched = cachedSet != null;
        // 检查当前set的播放权限
        ReasonInfo info = checkPlayPermission(set);
        AppLogger.radioInfo(PRESENTER_TAG, "info = " + info.toString());
        if (info.isNone()) {
            // Online, the local file paths are copied into the online set so it keeps online
            // fields; offline, the downloaded copy replaces currentSet entirely.
            if (isSetSwitched) {
                if (NetworkUtils2.isNetworkConnected(context)) {
                    // 有网，用本地缓存的资源更新set
                    copyDownloadFields(currentSet, cachedSet);
                } else {
                    // 无网络时使用本地set
                    currentSet = cachedSet;
                }
            }
            // 通知播放控制器播放url
            if (playView != null) {
                // fromResume comes from updateProgressAndQuality and sends updatePlayInfo for the
                // same set; a real switch sends onPlayInfoLoaded.
                if (fromResume) {
                    playView.updatePlayInfo(buildPlayInfo(currentSet, fromResume));
                } else {
                    playView.onPlayInfoLoaded(buildPlayInfo(currentSet, fromResume));
                }
            }
        } else {
            if (playView != null) {
                playView.showPlayInfo(buildPlayInfo(currentSet, fromResume), info);
            }
        }
    }

    /**
     * Online switch: walks circularly from index and plays the first set whose checkStatusRight
     * passes, logging and skipping the others. Gives up after size + 1 steps without playing
     * anything.
     */
    private void selectNextAvailableSet(boolean sequentialComplete, int index,
                                        boolean isPlayNext, Map<String, Object> dimensions) {
        boolean isNotFound = true;
        int size = playList.size();
        int resultIndex = index;
        int count = 0;
        while (isNotFound) {
            if (isPlayNext) {
                if (resultIndex >= size - 1) {
                    resultIndex = 0;
                } else {
                    resultIndex++;
                }
            } else {
                if (resultIndex == 0) {
                    resultIndex = size - 1;
                } else {
                    resultIndex--;
                }
            }
            // 不允许越界操作
            if (resultIndex >= 0 && resultIndex <= size - 1) {
                DataRadioDramaSet radioDramaSet = playList.get(resultIndex);
                if (radioDramaSet != null) {
                    if (radioDramaSet.checkStatusRight()) {
                        // 在顺序播放模式下，播放完成后回到了第一集，则表示播放完毕
                        if (resultIndex == 0 && isPlayNext && sequentialComplete && isSequentialMode()) {
                            isNotFound = false;
                            if (playView != null) {
                                playView.onPlayComplete();
                            }
                        } else {
                            // The chosen set starts from 0, and currentIndex is set before
                            // playSetDefault so its shuffle check uses the new position.
                            radioDramaSet.setProgress(0);
                            isNotFound = false;
                            currentIndex = resultIndex;
                            reportSetPlay(radioDramaSet);
                            fillPlayParams(dimensions, radioDramaSet);
                            playSetDefault(radioDramaSet);
                        }
                    } else {
                        AppLogger.radioInfo(PRESENTER_TAG, "queryHasNetworkSet: set play status "
                                + "exception setId = " + radioDramaSet.getSetId()
                                + " title = " + radioDramaSet.getSetTitle());
                    }
                }
            }
            count++;
            // 计数器循环次数大于列表最大值时停止搜索
            if (count > size) {
                isNotFound = false;
            }
        }
    }

    /**
     * Hands each set, in list order, to VoiceDataModel.appendSet until a set with status 2 is met,
     * then plays element 0 as the current set. playList.get(0) needs a non-null, non-empty list.
     */
    private DataRadioDramaSet playFirstVoiceSet() {
        for (DataRadioDramaSet set : playList) {
            if (set == null) {
                continue;
            }
            if (set.getStatus() == 2) {
                break;
            }
            VoiceDataModel.getInstance().appendSet(set, true, false);
        }
        DataRadioDramaSet dataSet = playList.get(0);
        if (dataSet == null) {
            return null;
        }
        currentIndex = 0;
        playSetDefault(dataSet);
        return dataSet;
    }

    /**
     * Offline counterpart of playFirstVoiceSet: finds the first set in list order that has a
     * download record, puts it at the front of VoiceDataModel and plays it as index 0. Returns
     * null, playing nothing, when no set is downloaded.
     */
    private DataRadioDramaSet playFirstAvailableSet() {
        DataRadioDramaSet dataSet = null;
        // 本地列表遍历查找已下载集
        for (DataRadioDramaSet set : playList) {
            if (set == null) {
                continue;
            }
            dataSet = loadSetFromDownload(set.getSetId(), set.getRadioDramaId());
            // 遍历到已下载集停止遍历
            if (dataSet != null) {
                break;
            }
        }

        if (dataSet == null) {
            return null;
        }
        VoiceDataModel.getInstance().insertSetAtFront(dataSet, true, false);
        playSet(dataSet, 0);
        return dataSet;
    }

    /**
     * Reorders only on a change into or out of shuffle; switching between single loop and
     * sequential leaves the list as it is. Both branches save the list and call onSetSwitched(id,
     * false).
     */
    private void changePlayListOrder(int oldPlayListOrder, int newPlayListOrder) {
        if (playList == null) {
            AppLogger.radioInfo(PRESENTER_TAG, "changePlayListOrder error! mRadioPlayList == null");
            return;
        }
        // With no current set the id is 0, so shuffling keeps no set at the front.
        long currentSetId = currentSet == null ? 0 : currentSet.getSetId();
        if (oldPlayListOrder != PLAY_LIST_ORDER_SHUFFLE && newPlayListOrder == PLAY_LIST_ORDER_SHUFFLE) {
            // 修改为随机播放
            AppLogger.radioInfo(PRESENTER_TAG, "changePlayListOrder: playListOrderShuffle");
            shufflePlayList(playList, currentSetId);
            savePlayList(currentSetId);
        } else if (oldPlayListOrder == PLAY_LIST_ORDER_SHUFFLE && newPlayListOrder != PLAY_LIST_ORDER_SHUFFLE) {
            // 恢复列表,需要用原始备份列表覆盖
            AppLogger.radioInfo(PRESENTER_TAG, "changePlayListOrder: restore play list");
            // Restoring copies the backup back into the same list object, then finds the playing
            // set again; if it is missing from the backup, currentIndex stays as it was.
            playList.clear();
            playList.addAll(originPlayList);
            currentIndex = findSetIndex(currentSetId);
            savePlayList(currentSetId);
        }
    }

    // 用已下载set的本地资源覆盖当前set
    private void copyDownloadFields(DataRadioDramaSet currentSet, DataRadioDramaSet dataSet) {
        if (currentSet == null) {
            return;
        }
        if (dataSet == null) {
            return;
        }
        if (TextUtils.isEmpty(dataSet.getSetAudioUrl())) {
            return;
        }
        currentSet.setSetAudioUrl(dataSet.getSetAudioUrl());
        currentSet.setSetDanmuLocalPath(dataSet.getSetDanmuLocalPath());
        currentSet.setLocalBackgroundXmlPath(dataSet.getLocalBackgroundXmlPath());
        currentSet.setLocalBackgroundResPath(dataSet.getLocalBackgroundResPath());
        currentSet.setDownSetPic(dataSet.getDownSetPic());
        currentSet.setDownSetPicBlur(dataSet.getDownSetPicBlur());
    }

    /**
     * Calls refreshPlayer on the view; run before playing on after the current set was deleted or
     * moved.
     */
    private void pausePlayback() {
        if (playView != null) {
            playView.refreshPlayer();
        }
    }

    /**
     * Replaces playList with the stored voice list or the general stored playlist. It then gives
     * recorded progress only to updatedSetId, and only when the stored record belongs to that set;
     * every other set goes back to 0.
     */
    private void loadPlayList(long radioDramaId, long updatedSetId) {
        if (isVoiceMode()) {
            playList = PlaylistRepository.getInstance().queryPlaylist(context, "voiceList");
        } else {
            playList = PlaylistRepository.getInstance().getPlaylist(context);
        }
        ForegroundPlayInfo foregroundPlayInfo = RadioPlaySPProvider.getRadioPlayProgress(
                AppResources.getInstance().getContext(), radioDramaId, jumpExtra);
        // 进度给值
        long recordSetProgress = (foregroundPlayInfo != null && foregroundPlayInfo.getRadioSetId() == updatedSetId)
                ? foregroundPlayInfo.getRadioProgress() : 0;
        for (DataRadioDramaSet set : playList) {
            if (set == null) {
                continue;
            }
            if (set.getSetId() == updatedSetId) {
                // Sets opened from a listen list or radio list start from 0 unless the scene is a
                // restore or play scene 206.
                if (isFromListenList() || isFromRadioList()) {
                    if (!isRestoreScene3() && getJumpExtra().getPlayScene() != 206) {
                        set.setProgress(0);
                        continue;
                    }
                }
                set.setProgress(recordSetProgress);
            } else {
                set.setProgress(0);
            }
        }
    }

    /**
     * Tries the stored extra first and falls back to a fresh build, so the result is never null.
     */
    public RadioJumpExtra getJumpExtra() {
        if (jumpExtra == null) {
            loadJumpExtra();
        }

        if (jumpExtra == null) {
            jumpExtra = RadioJumpExtra.build();
        }
        return jumpExtra;
    }

    /**
     * When the id is not in the list, currentIndex stays and currentSet becomes whatever element
     * sits at that index.
     */
    public void switchToSet(long setId) {
        updateCurrentSetById(setId);
        // 播放当前set
        playSetDefault(currentSet);
    }

    /**
     * 获取目标URL
     */
    private String getOnlineSoundQualityUrl(DataRadioDramaSet dataSet) {
        if (dataSet == null) {
            return null;
        }
        DataRadioSoundQualitySet soundQualitySet = dataSet.getSetAudioResp();
        if (soundQualitySet == null) {
            AppLogger.radioInfo(PRESENTER_TAG, "getOnlineSoundQualityUrl setAudioResp == null");
            return null;
        }
        int prevSoundQualityType = dataSet.getCurrentSoundQualityType();
        DataRadioDrama drama = dataSet.getRadioDramaResp();
        DataRadioSoundQuality quality = SoundQualityHelper.selectSoundQuality(
                soundQualitySet, prevSoundQualityType, drama != null && drama.isBuyOrExchange(), autoPlay);
        if (quality != null) {
            // 更新音质参数
            dataSet.setCurrentSoundQualityType(quality.getType());
            return quality.getAudioUrl();
        }
        return null;
    }

    /**
     * Builds the view payload. Streamed sets use the online URL at selectedQuality. Downloaded
     * sets use the local file when it fits, else the online one. A switched state with no cached
     * copy gets an empty URL.
     */
    public RadioPlayInfo buildPlayInfo(DataRadioDramaSet radioDramaSet, boolean fromResume) {
        RadioPlayInfo playInfo = new RadioPlayInfo();
        if (radioDramaSet != null) {
            DataRadioDrama radioDrama = radioDramaSet.getRadioDramaResp();
            playInfo.setPic = radioDramaSet.getSetPic();
            if (radioDrama != null) {
                playInfo.radioDramaId = radioDrama.getRadioDramaId();
            } else {
                playInfo.radioDramaId = radioDramaSet.getRadioDramaId();
            }
            playInfo.setTitle = radioDramaSet.getSetTitle();
            playInfo.setId = radioDramaSet.getSetId();
            playInfo.blockId = radioDramaSet.getBlockId();
            playInfo.bizType = radioDramaSet.getBizType();
            String url;
            if (!isSetSwitched) {
                radioDramaSet.setCurrentSoundQualityType(selectedQuality);
                url = getOnlineSoundQualityUrl(radioDramaSet);
            } else if (cachedSet != null) {
                String localUrl = cachedSet.getSetAudioUrl();
                int prevQuality = cachedSet.getCurrentSoundQualityType();
                // The local file wins when a download-scene start finds the file, when the
                // downloaded quality equals the selection, or when there is no network.
                if ((isFromDownload() && !fromResume && FileUtils.isFileExists(localUrl))
                        || prevQuality == selectedQuality || !NetworkUtils2.isNetworkConnected(context)) {
                    // 本地音频可用、音质未变或无网络时使用本地音频
                    radioDramaSet.setCurrentSoundQualityType(prevQuality);
                    url = localUrl;
                } else {
                    radioDramaSet.setCurrentSoundQualityType(selectedQuality);
                    url = getOnlineSoundQualityUrl(radioDramaSet);
                    // Example: downloaded quality 2, user picks 3, online. If the selector can
                    // only return type 2, the type equals prevQuality and the local file is used
                    // instead of streaming the same quality.
                    if (radioDramaSet.getCurrentSoundQualityType() == prevQuality) {
                        // 音质没有变化的情况下使用本地已下载的
                        radioDramaSet.setCurrentSoundQualityType(prevQuality);
                        url = localUrl;
                    }
                }
            } else {
                url = "";
            }
            playInfo.soundQuality = radioDramaSet.getCurrentSoundQualityType();
            // For a local play the online URL is looked up separately; soundQuality was read
            // before that lookup writes a type onto the set again.
            playInfo.isLocal = isSetSwitched ? 1 : 0;

            playInfo.playUrl = url;
            if (playInfo.isLocal != 0) {
                playInfo.onlineUrl = getOnlineSoundQualityUrl(radioDramaSet);
            } else {
                playInfo.onlineUrl = url;
            }
            // isLast needs the current set to carry its drama response; isFirstIndex only tests
            // currentIndex == 0.
            playInfo.isFirst = isFirstIndex() ? 1 : 0;
            playInfo.isLast = isLastIndex() ? 1 : 0;
            AppLogger.radioInfo(PRESENTER_TAG, "getRadioPlayInfo: selectQuality = "
                    + selectedQuality + " playQuality = " + playInfo.soundQuality + " playUrl = " + playInfo.playUrl);
            reportQuality(playInfo.soundQuality);
        } else {
            AppLogger.radioInfo(PRESENTER_TAG, "getRadioPlayInfo: radioDramaSet is null");
        }
        return playInfo;
    }

    public boolean isFirstIndex() {
        return currentIndex == 0;
    }

    /**
     * Uses findSetIndex, so an unknown id leaves the index as it is; currentSet is only replaced
     * when that index is inside the list.
     */
    public DataRadioDramaSet updateCurrentSetById(long setId) {
        currentIndex = findSetIndex(setId);
        if (playList != null && playList.size() > currentIndex) {
            currentSet = playList.get(currentIndex);
        }
        return currentSet;
    }

    public List<DataRadioDramaSet> getPlayList() {
        return playList;
    }

    /**
     * Compares the current set with the last set saved in preferences. When both are the same
     * drama and set but the exchange flag differs, it copies the saved flag onto the current set
     * and onto every list set of that drama.
     */
    public void syncExchangeState() {
        if (currentSet == null) {
            return;
        }
        DataRadioDrama drama = currentSet.getRadioDramaResp();
        if (drama == null) {
            return;
        }

        // 从缓存中获取最近保存的set
        DataRadioDramaSet latest = RadioPlaySPProvider.getLastRadioDramaSet(context);
        if (latest == null) {
            return;
        }

        DataRadioDrama latestDrama = latest.getRadioDramaResp();
        if (latestDrama == null) {
            return;
        }

        if (drama.getRadioDramaId() == latestDrama.getRadioDramaId()) {
            if (currentSet.getSetId() == latest.getSetId()) {
                // 检查缓存的状态与当前状态是否一致
                if (drama.isExchange() != latestDrama.isExchange()) {
                    AppLogger.radioInfo(PRESENTER_TAG, "updatePlayRadioExchange isExchange = " + latestDrama
                            .isExchange());
                    currentSet.updateRadioExchange(latestDrama.getIsExchange());
                    for (DataRadioDramaSet item : playList) {
                        if (item.getRadioDramaId() == latestDrama.getRadioDramaId()
                                && item.isRadioExchange() != latestDrama.isExchange()) {
                            item.updateRadioExchange(latestDrama.getIsExchange());
                        }
                    }
                }
            }
        }
    }

    public void loadJumpExtra() {
        jumpExtra = RadioPlaySPProvider.getRadioPlayExtra(context);
    }

    /**
     * Builds playList for the scene in comeFrom and tells the view which set to start. Network
     * scenes return before the list exists, and CatalogCallback later fills it and calls
     * onSetSwitched.
     */
    public void updateAndPlayList(long setId, long radioDramaId, boolean needStart) {

        // Makes sure jumpExtra is non-null before its comeFrom is read.
        if (jumpExtra == null) {
            getJumpExtra();
        }
        comeFrom = jumpExtra.getComeFrom();

        AppLogger.radioInfo(PRESENTER_TAG, "updateRadioPlayListAndPlay: "
                + "isPlay = " + needStart + " radioJumpExtra = " + jumpExtra
                + "\n" + " playScene = " + RadioPlayConstants.PLAY_FROM_NAMES.get(jumpExtra.getPlayScene()));


        if (isFromRecommend()) {
            if (NetworkUtils2.isNetworkConnected(context)) {
                // Quick recommend fetches the catalog by time with retries disabled. A record list
                // fetches the full catalog with type 3; anything else fetches page 1.
                if (jumpExtra.isRecommendQuick()) {
                    RadioNetworkApi.getInstance().fetchCatalogByTime(SERVICE_TAG,
                            setId, radioDramaId, jumpExtra.getBizType(), new CatalogCallback(setId,
                                    radioDramaId, needStart, false)
                    );
                } else {
                    if (jumpExtra.isRecordList()) {
                        RadioNetworkApi.getInstance().fetchCatalog(
                                SERVICE_TAG, radioDramaId, jumpExtra.getBizType(), 3,
                                new CatalogCallback(setId, radioDramaId, needStart)
                        );
                    } else {
                        RadioNetworkApi.getInstance().fetchCatalogPage(SERVICE_TAG,
                                radioDramaId, 1, new CatalogCallback(setId, radioDramaId, needStart));
                    }
                }
            } else {
                // 无网状态下从本地播放记录列表中获取集数数据
                loadPlayList(radioDramaId, setId);
                // Offline recommend reuses the stored list and calls the view directly, so a view
                // must already be set here.
                playView.onSetSwitched(setId, needStart, jumpExtra.isRestoreScene());
            }
        } else if (isFromDownload()) {
            // A fresh download scene rebuilds the list from the download database; a restore
            // reuses the stored list with its progress.
            if (!jumpExtra.isRestoreScene()) {
                List<DataRadioDramaSet> tempList = new ArrayList<>();
                Cursor cursor = queryDownloadedCursor();
                String downloadType = RadioDownloadHelper.getInstance().queryDownloadedExtra(
                        setId, radioDramaId);

                // A null cursor counts as empty, so playList becomes an empty list.
                int count = cursor != null ? cursor.getCount() : 0;
                if (count > 0) {
                    // 先回到第一个才能使用循环获取数据
                    cursor.moveToFirst();
                    for (int i = 0; i < count; i++) {
                        String localUri = cursor.getString(
                                cursor.getColumnIndex("local_uri"));
                        String objStr = cursor.getString(
                                cursor.getColumnIndex("extra_data_json"));
                        // Each row's stored JSON becomes a set, and its local URI becomes the
                        // audio URL, so playback uses the file.
                        DataRadioDramaSet dataSet = GsonUtil.fromJson(objStr, DataRadioDramaSet.class);

                        dataSet.setSetAudioUrl(localUri);
                        dataSet.setProgress(0);
                        int status = cursor.getInt(cursor.getColumnIndex("status"));

                        // 获取下载状态为完成的下载记录
                        if (status == 8) {
                            if ("2".equals(downloadType)) {
                                if (dataSet.isRecordSet()) {
                                    tempList.add(dataSet);
                                }
                            } else if ("1".equals(downloadType)) {
                                if (dataSet.isRadioSet() && dataSet.getRadioDramaId() == radioDramaId) {
                                    tempList.add(dataSet);
                                }
                            } else if ("3".equals(downloadType)) {
                                if (dataSet.isVoice()) {
                                    tempList.add(dataSet);
                                }
                            }
                            AppLogger.radioInfo(PRESENTER_TAG, "updateRadioPlayListAndPlay title = "
                                    + dataSet.getSetTitle());
                        }
                        cursor.moveToNext();
                    }
                    // Only radio lists are put in set-number order; the others keep the cursor
                    // order.
                    if ("1".equals(downloadType)) {
                        sortSetsByNo(tempList);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Deleted sets are removed before shuffling, so the shuffle and its backup only
                // hold sets that can still be played.
                playList = filterDeletedSets(tempList);
                // 随机播放时先将下载列表打乱
                if (isShuffleMode()) {
                    shufflePlayList(playList, setId);
                }
                // 保存播放列表
                PlaylistRepository.getInstance().savePlaylist(context, playList);
            } else {
                loadPlayList(radioDramaId, setId);
            }
            if (playList != null) {
                AppLogger.radioInfo(PRESENTER_TAG, "updateRadioPlayListAndPlay isFromDownload size = " + playList
                        .size());
            }
            if (playView != null) {
                playView.onSetSwitched(setId, needStart, jumpExtra.isRestoreScene());
            }
        } else if (isFromListenList() || isFromRadioList() || isVoiceMode() || isFromFeed()) {
            // A forced refresh of a listen list fetches the catalog by listen id, and the flag is
            // cleared at once so the next call uses the stored list.
            if (jumpExtra.isForceUpdateList() && jumpExtra.isListenList()) {
                RadioNetworkApi.getInstance().fetchCatalog(SERVICE_TAG,
                        jumpExtra.getListenId(), jumpExtra.getBizType(),
                        3, new CatalogCallback(setId, radioDramaId, needStart)
                );
                jumpExtra.setForceUpdateList(false);
            } else {
                if (!isVoiceMode()) {
                    // In shuffle mode with shuffling allowed, the source list is reshuffled with
                    // the start set first. In shuffle mode without it, playList is left as it was.
                    if (isShuffleMode() && jumpExtra.isCanShuffleList()) {
                        // 取出当前的播放列表
                        List<DataRadioDramaSet> dataSets = PlaylistRepository.getInstance().queryPlaylist(context,
                                "sourcePlayList");
                        // 打乱顺序
                        shufflePlayList(dataSets, setId);
                        playList = dataSets;
                    } else if (!isShuffleMode()) {
                        playList = PlaylistRepository.getInstance().queryPlaylist(context,
                                "sourcePlayList");
                    }
                    // The return value is not needed here, because deleted sets are removed from
                    // the same list object.
                    filterDeletedSets(playList);
                    // 保存播放列表
                    PlaylistRepository.getInstance().savePlaylist(context, playList);
                }
                // loadPlayList reloads the list from the repository and sets progress, so the
                // order saved just above is what gets played.
                loadPlayList(radioDramaId, setId);
                if (playView != null) {
                    playView.onSetSwitched(setId, needStart, jumpExtra.isRestoreScene());
                }
            }
        }
    }

    /**
     * The count is persisted at once, so it survives process restarts.
     */
    public Integer incrementListeningCount() {
        listeningCount++;
        SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_count", listeningCount);
        return listeningCount;
    }

    public boolean isFromRecommend() {
        return comeFrom == 0;
    }

    public boolean isFromDownload() {
        return comeFrom == 1;
    }

    public boolean isFromRadioList() {
        return comeFrom == 4;
    }

    public boolean isFromFeed() {
        return comeFrom == 5;
    }

    /**
     * Adds to the running total and persists it; the caller supplies the duration in its own unit.
     */
    public Long addListeningDuration(long duration) {
        listeningDuration = listeningDuration + duration;
        SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_duration", listeningDuration);
        return listeningDuration;
    }

    public void setRestoreScene2(boolean isRestoreScene) {
        getJumpExtra().setRestoreScene(isRestoreScene);
    }

    /**
     * Unlike isLastSet, this also needs the current set to carry its drama response, and it is
     * false for an empty list.
     */
    public boolean isLastIndex() {
        if (currentSet != null && currentSet.getRadioDramaResp() != null) {
            if (playList != null && !playList.isEmpty()) {
                return currentIndex >= playList.size() - 1;
            }
        }
        return false;
    }

    public boolean isFromListenList() {
        return comeFrom == 2 || comeFrom == 3;
    }

    /**
     * Stores the current wall-clock time in milliseconds and returns it.
     */
    public Long updateListeningTime() {
        long time = System.currentTimeMillis();
        SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_update_time", time);
        return time;
    }

    /**
     * Clears only the in-memory counters; the stored values stay until the next increment writes
     * over them.
     */
    public void resetListeningStats() {
        listeningCount = 0;
        listeningDuration = 0L;
    }

    public boolean isVoiceMode() {
        return comeFrom == 11;
    }

    /**
     * Voice mode only: adopts the VoiceDataModel list as playList. With needRefreshSet, a current
     * set no longer in the list plays the next set; a set that moved plays the first voice set
     * online, or the first downloaded one offline.
     */
    public void refreshVoiceList(boolean fromBackground, boolean needRefreshSet) {
        if (!isVoiceMode()) {
            return;
        }
        List<DataRadioDramaSet> voiceList = VoiceDataModel.getInstance().getVoiceList();
        playList = voiceList;
        if (playList != null && currentSet != null) {
            if (needRefreshSet) {
                // indexOf uses equals, so the current set is found only if the voice list holds an
                // equal object.
                int position = playList.indexOf(currentSet);
                if (position == -1) {
                    // 当前播放的set被删除了 ，播放下一集
                    setRestoreScene2(fromBackground);
                    pausePlayback();
                    deleteAndPlayNext();
                } else if (currentIndex != position) {
                    // 播放位置发生了改变
                    setRestoreScene2(fromBackground);
                    pausePlayback();
                    if (NetworkUtils2.isNetworkConnected(context)) {
                        playFirstVoiceSet();
                    } else {
                        playFirstAvailableSet();
                    }
                }
            }
        }
    }

    /**
     * A downloaded copy can resume without the server when the scene is download or the network is
     * unavailable.
     */
    public boolean canResumeFromCache() {
        if ((isFromDownload() || !DensityUtils.isNetworkAvailable(AppResources.getInstance().getContext()))
                && isSetSwitched) {
            return true;
        }
        return false;
    }

    public boolean isSequentialMode() {
        return playMode == 2;
    }

    public boolean isSingleLoopMode() {
        return playMode == 1;
    }

    public boolean isShuffleMode() {
        return playMode == PLAY_LIST_ORDER_SHUFFLE;
    }

    /**
     * Queries the download records, including rows marked deleted, filtered to the three listed
     * statuses and ordered by modification time. Any error is logged and null is returned; the
     * caller must close a returned cursor.
     */
    public Cursor queryDownloadedCursor() {
        DownloadDbManager downloadDbManager = DownloadDbManager.getInstance(context);
        downloadDbManager.setIncludeDeleted(true);
        // 查询的状态集合
        int[] statusArr = new int[]{Integer.parseInt("2"), Integer.parseInt("1"), Integer.parseInt("3")};
        DownloadQuery.Builder builder = new DownloadQuery.Builder();
        builder.setFilterByStatus(statusArr);
        builder.orderBy("last_modified_timestamp", 2);
        Cursor cursor = null;
        try {
            cursor = downloadDbManager.query(builder);
        } catch (Throwable e) {
            AppLogger.radioError("getDBRadioCursor", "onRefresh throwable:", e);
        }
        return cursor;
    }

    public void setSelectedQuality(int selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    /**
     * 检查当前set的播放权限
     *
     * @return 播放权限对象
     */
    public ReasonInfo checkPlayPermission(DataRadioDramaSet dataSet) {
        ReasonInfo reason = new ReasonInfo(0, null);
        if (dataSet == null) {
            reason.code = -1;
            reason.msg = "this radio is null";
            return reason;
        }
        if (RadioUnlockUtils.isSetUnlockedFor(dataSet, autoPlay, isVip)) {
            return reason;
        }
        if (dataSet.isSetPayType()) {
            reason.code = 4;
            reason.msg = "this set is need buy";
        } else if (dataSet.isVipFree()) {
            reason.code = 1;
            reason.msg = "this radio is only free to vip";
        } else if (dataSet.isSetNeedBuy()) {
            // 有本地缓存且无网络时不做付费判断
            if (!isSetSwitched || NetworkUtils2.isNetworkConnected(context)) {
                reason.code = 2;
                reason.msg = "this radio is need buy";
            }
        }
        return reason;
    }

    /**
     * Returns 0 when there is no current set or it lacks a drama response.
     */
    public long getCurrentRadioDramaId() {
        if (currentSet == null) {
            return 0;
        }
        DataRadioDrama radioDrama = currentSet.getRadioDramaResp();
        return radioDrama == null ? 0 : radioDrama.getRadioDramaId();
    }

    /**
     * Stores the whole current set as JSON in preferences; nothing is written when there is none.
     */
    public void saveCurrentSet() {
        if (currentSet != null) {
            RadioPlaySPProvider.putSpValue(context,
                    "sp_last_radio_play_data", GsonUtil.toJson(currentSet));
        }
    }

    public boolean isRestoreScene3() {
        return getJumpExtra().isRestoreScene();
    }

    /**
     * After a purchase, marks the matching set as bought and sets the favorite flag on every drama
     * response with the given id. This covers both the current set and each list entry, and both
     * are saved afterwards.
     */
    public void onSetPurchased(final long dramaId, final long setId) {
        if (currentSet != null) {
            // 更新当前set的购买状态
            if (currentSet.getSetId() == setId) {
                currentSet.setIsBuy(true);
            }

            DataRadioDrama radioDrama = currentSet.getRadioDramaResp();
            if (radioDrama != null && radioDrama.getRadioDramaId() == dramaId) {
                radioDrama.setIsFavorite(RadioExtensionKt.boolToInt(true));
            }
        }
        saveCurrentSet();

        if (playList != null) {
            // 更新播放列表中的set的购买状态
            for (int i = 0; i < playList.size(); i++) {
                DataRadioDramaSet radioDramaSet = playList.get(i);
                if (radioDramaSet != null && radioDramaSet.getSetId() == setId) {
                    radioDramaSet.setIsBuy(true);
                }
                DataRadioDrama dataDrama = radioDramaSet != null ? radioDramaSet.getRadioDramaResp() : null;
                if (dataDrama != null && dataDrama.getRadioDramaId() == dramaId) {
                    dataDrama.setIsFavorite(RadioExtensionKt.boolToInt(true));
                }
            }
        }
        PlaylistRepository.getInstance().savePlaylist(context, playList);

    }

    /**
     * Every condition has to hold: recommend scene, current drama is a radio drama, online,
     * non-empty list, sequential mode, the current set is flagged as the drama's last set, and
     * hasLongSet is true.
     */
    public boolean canAutoBuyNext() {
        if (!isFromRecommend()) {
            return false;
        }
        if (!isRadioDrama()) {
            return false;
        }
        if (playList == null) {
            return false;
        }
        if (!NetworkUtils2.isNetworkConnected(context)) {
            return false;
        }

        if (playList.size() == 0) {
            return false;
        }
        if (!isSequentialMode()) {
            return false;
        }
        DataRadioDramaSet dataSet = getCurrentSet();
        if (dataSet == null) {
            return false;
        }
        if (!dataSet.isRadioLastSet()) {
            return false;
        }
        return hasLongSet();
    }

    /**
     * The minimum comes from preferences; 0 or less disables the check. Example: minimum 60000
     * with durations 30000 and 90000 returns true.
     */
    private boolean hasLongSet() {
        if (playList == null) {
            return false;
        }
        long min = (Long) RadioPrefsUtils.getPref(context, "radioDramaMinDuration", 0L);
        if (min <= 0) {
            return false;
        }
        for (DataRadioDramaSet set : playList) {
            if (set != null && set.getDuration() > min) {
                return true;
            }
        }
        return false;
    }

    public boolean isRadioDrama() {
        if (currentDrama == null) {
            return false;
        }
        return currentDrama.isRadio();
    }

    /**
     * 从下载记录中读取已下载的set
     */
    public DataRadioDramaSet loadSetFromDownload(long setId, long stageId) {
        DownloadTask task = RadioDownloadHelper.getInstance().queryDownloadedSet(setId, stageId,
                DataRadioDramaSet.class, context);
        if (task != null && task.getExtraObject() != null) {
            Object object = task.getExtraObject();
            if (object instanceof DataRadioDramaSet) {
                DataRadioDramaSet obj = (DataRadioDramaSet) object;
                // 音质参数直接使用原始集数据
                int currentSoundQualityType = obj.getCurrentSoundQualityType();
                DataRadioSoundQualitySet setAudioResp = obj.getSetAudioResp();
                DataRadioDrama dataRadioDrama = obj.getRadioDramaResp();
                DataRadioDramaSet dataRadioDramaSet = DownloadRadioResParser.readDramaSet(task.getJsonPath());
                if (dataRadioDramaSet == null) {
                    dataRadioDramaSet = obj;
                }
                // Quality, audio list, drama response and buy flag come from the extra object, the
                // local paths come from the task, and the drama id is forced to stageId.
                dataRadioDramaSet.setRadioDramaId(stageId);
                dataRadioDramaSet.setCurrentSoundQualityType(currentSoundQualityType);
                dataRadioDramaSet.setSetAudioResp(setAudioResp);
                dataRadioDramaSet.setSetAudioUrl(task.getAudioPath());
                dataRadioDramaSet.setLocalJsonPath(task.getJsonPath());
                dataRadioDramaSet.setSetDanmuLocalPath(task.getDanmuPath());
                dataRadioDramaSet.setLocalBackgroundXmlPath(task.getBackgroundXmlPath());
                dataRadioDramaSet.setLocalBackgroundResPath(task.getBackgroundResPath());
                if (dataRadioDrama != null) {
                    dataRadioDramaSet.setRadioDramaResp(dataRadioDrama);
                }
                dataRadioDramaSet.setIsBuy(obj.isBuy());
                return dataRadioDramaSet;
            }
        }
        return null;
    }

    public void setLastPlayInfo(RadioPlayInfo lastPlayInfo) {
        this.lastPlayInfo = lastPlayInfo;
    }

    /**
     * Keeps the original arguments so a retry can call updateAndPlayList again with the same start
     * set, drama and play flag.
     */
    private class CatalogCallback extends ResponseHandler<ResponseRadioDramaCatalog> {

        long startSetId;
        long radioDramaId;
        boolean isPlay;
        boolean isRecommendQuick;
        boolean retryEnabled;

        public CatalogCallback(long startSetId, long radioDramaId, boolean isPlay) {
            // The three-argument form allows retries; only the quick recommend request turns them
            // off.
            this(startSetId, radioDramaId, isPlay, true);
        }

        public CatalogCallback(long startSetId, long radioDramaId, boolean isPlay, boolean retryEnabled) {
            this.startSetId = startSetId;
            this.radioDramaId = radioDramaId;
            this.isPlay = isPlay;
            // Captured at construction because onSuccess clears the flag on the jump extra, while
            // this request still needs the old value.
            isRecommendQuick = getJumpExtra().isRecommendQuick();
            this.retryEnabled = retryEnabled;
        }

        /**
         * Passes the whole raw response to the view as JSON through showCover.
         */
        @Override
        public void onResult(ApiResponse response) {
            if (response != null && playView != null) {
                String json = GsonUtil.toJson(response);
                playView.showCover(json);
            }
        }

        @Override
        protected void onError(Throwable throwable) {
            // 失败时重试，超过次数则上报错误
            if (retryCount < 3 && retryEnabled) {
                retryCount++;
                updateAndPlayList(startSetId, radioDramaId, isPlay);
            } else {
                reportPlayListError("failure retry full");
                resumeIfNeeded(isRecommendQuick);
            }
        }

        /**
         * Uses the same budget whatever retryEnabled says, posting a RadioPlayState with code 1
         * and this request's arguments to the view. It always returns true.
         */
        @Override
        protected boolean isIgnoredHeader(BaseHeader header) {
            if (retryCount < 3) {
                retryCount++;
                playView.setPlayState(
                        new RadioPlayState(1, startSetId, radioDramaId, isPlay));
            } else {
                reportPlayListError("get token retry full");
                resumeIfNeeded(isRecommendQuick);
            }
            return true;
        }

        @Override
        protected void onSuccess(ResponseRadioDramaCatalog response) {
            if (response != null && response.isSuccess()) {
                retryCount = 0;
                DataRadioDramaCatalog catalog = response.getData();
                if (catalog != null) {
                    currentDrama = catalog.getRadioDramaResponse();
                    List<DataRadioDramaSet> sequenceSkipped = catalog.getRadioDramaSetList();

                    if (sequenceSkipped != null) {
                        reportPlayListStarted();
                        // Except for radio-list scenes, every set gets the catalog drama and its
                        // id, and only the final element is flagged as the last set, which
                        // canAutoBuyNext checks.
                        if (currentDrama != null && !isFromRadioList()) {
                            int count = sequenceSkipped.size();
                            for (int i = 0; i < count; i++) {
                                DataRadioDramaSet set = sequenceSkipped.get(i);
                                if (set != null) {
                                    set.setRadioDramaId(currentDrama.getRadioDramaId());
                                    set.setRadioDramaResp(currentDrama);
                                    // 标识当前　set 是否为最后一集
                                    set.setRadioLastSet(i == count - 1);
                                }
                            }
                        }
                        playList = filterDeletedSets(sequenceSkipped);
                        int playListSize = playList.size();
                        // A missing start id falls back to the catalog's own play set. If there is
                        // still none, or the list is empty, the callback stops without telling the
                        // view.
                        if (startSetId <= 0) {
                            startSetId = catalog.getPlaySetId();
                        }

                        if (startSetId == 0 || playListSize == 0) {
                            AppLogger.radioInfo(PRESENTER_TAG, "radioPlayComeFrom = " + comeFrom
                                    + " radioDramaId = " + radioDramaId);
                            return;
                        }

                        // The flag is cleared on the jump extra so the next update fetches
                        // normally; the local field keeps true for the rest of this response.
                        if (isRecommendQuick) {
                            // 快速播放只请求一次列表
                            getJumpExtra().setRecommendQuick(false);
                        }

                        // 不能播放时的处理
                        if (!catalog.isCanPlay() && isRecommendQuick) {
                            if (!isRestoreScene3() && playList != null) {
                                for (int i = 0; i < playList.size(); i++) {
                                    DataRadioDramaSet set = playList.get(i);
                                    if (set.getSetId() == startSetId) {
                                        if (!checkPlayPermission(set).isNone()) {
                                            AppLogger.radioInfo(
                                                    PRESENTER_TAG,
                                                    "canPlay = false openRadioPlayPage "
                                            );
                                            playView.updateDuration(radioDramaId, startSetId, true);
                                            break;
                                        }
                                        AppLogger.radioInfo(
                                                PRESENTER_TAG,
                                                "canPlay = false status error  radioDramaId = "
                                                        + radioDramaId + " setId = " + startSetId
                                        );
                                        ToastUtils.postResource(R.string.radio_not_allowed_download);
                                        break;
                                    }
                                }
                            }

                            AppLogger.radioInfo(PRESENTER_TAG, "canPlay = false playInterrupt ");
                            resumeIfNeeded(isRecommendQuick);
                            return;
                        }

                        // Shuffling has to happen before saving, so the stored list matches the
                        // order about to be played.
                        if (isShuffleMode()) {
                            shufflePlayList(playList, startSetId);
                        }

                        // 保存播放列表
                        PlaylistRepository.getInstance().savePlaylist(context, playList);

                        // For a fresh record list, the stored record for the drama is rewritten
                        // with set ids and progress zeroed, or emptied when there was none, so
                        // playback does not resume an old position.
                        if (!getJumpExtra().isRestoreScene() && getJumpExtra().isRecordList()) {
                            String progress;
                            ForegroundPlayInfo foregroundPlayInfo =
                                    loadPlayRecord(radioDramaId);
                            if (foregroundPlayInfo != null) {
                                foregroundPlayInfo.setRadioSetId(0);
                                foregroundPlayInfo.setVoiceSetId(0);
                                foregroundPlayInfo.setRadioProgress(0);
                                progress = GsonUtil.toJson(foregroundPlayInfo);
                            } else {
                                progress = "";
                            }
                            RadioPlaySPProvider.saveRadioPlayProgress(context,
                                    radioDramaId, getJumpExtra(), progress);
                        }
                        playView.onSetSwitched(startSetId, isPlay, isRestoreScene3());
                    }
                }
            } else {
                // An unsuccessful response goes through the same retry budget as a failed request.
                if (retryCount < 3 && retryEnabled) {
                    retryCount++;
                    updateAndPlayList(startSetId, radioDramaId, isPlay);
                } else {
                    reportPlayListError("response retry full");
                    resumeIfNeeded(isRecommendQuick);
                }
            }
        }
    }

    /**
     * Sends play_list_status 1 once a catalog list has arrived; the view is called without a null
     * check.
     */
    private void reportPlayListStarted() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("play_list_status", String.valueOf(1));
            playView.showMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends play_list_status 0 with the error text and play_result 101.
     */
    private void reportPlayListError(String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("play_list_status", String.valueOf(0));
            jsonObject.put("play_error_message", errorMessage);
            jsonObject.put("play_result", String.valueOf(101));
            playView.showMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The current set's drama gets the flag whatever its id, and the current set is saved. List
     * entries are changed only where the drama id matches, then the list is saved.
     */
    public void setAutoBuySwitch2(long radioDramaId, int autoBuyFlag) {
        if (currentSet != null) {
            DataRadioDrama radioDrama = currentSet.getRadioDramaResp();

            if (radioDrama != null) {
                radioDrama.setAutoBuySwitch(autoBuyFlag);
                saveCurrentSet();
            }
        }

        if (playList == null) {
            return;
        }

        for (DataRadioDramaSet dataSet : playList) {
            if (dataSet == null) {
                continue;
            }

            if (dataSet.getRadioDramaResp() == null) {
                continue;
            }

            DataRadioDrama radioDrama = dataSet.getRadioDramaResp();
            if (radioDrama.getRadioDramaId() == radioDramaId) {
                radioDrama.setAutoBuySwitch(autoBuyFlag);
            }
        }
        PlaylistRepository.getInstance().savePlaylist(context, playList);
    }

    /**
     * Saves the list and tells the view which set to show, without starting playback.
     */
    private void savePlayList(long setId) {
        AppLogger.radioInfo(PRESENTER_TAG, "saveAndUpdatePlayList() called with: setId = [" + setId + "]");
        PlaylistRepository.getInstance().savePlaylist(context, playList);
        if (playView != null) {
            playView.onSetSwitched(setId, false, isRestoreScene3());
        }
    }

    // 备份原始列表 用于随机播放之后的还原
    private void backupPlayList(List<DataRadioDramaSet> originalList) {
        // Copies the element references, so later reordering of playList does not change the
        // backup.
        originPlayList.clear();
        if (originalList == null) {
            return;
        }
        originPlayList.addAll(originalList);
    }

    /**
     * 从列表中移除已被用户删除的set
     */
    private List<DataRadioDramaSet> filterDeletedSets(List<DataRadioDramaSet> sortedRadioDramaList) {
        // 获取当前被删除的数据列表
        String key = userId + "sp_key_radio_play_delete_list";
        String deleteStr = RadioPlaySPProvider.getSpValue(context, key, "");
        if (TextUtils.isEmpty(deleteStr)) {
            return sortedRadioDramaList;
        }
        List<String> deleteList = GsonUtil.fromJsonList(deleteStr, String.class);
        Iterator<DataRadioDramaSet> it = sortedRadioDramaList.iterator();
        while (it.hasNext()) {
            DataRadioDramaSet dramaSet = it.next();
            if (deleteList != null && deleteList.contains(
                    dramaSet.getRadioDramaId() + String.valueOf(dramaSet.getSetId()))) {
                it.remove();
            }
        }
        return sortedRadioDramaList;
    }

    /**
     * Ascending set number; a null entry compares as equal to anything.
     */
    private void sortSetsByNo(List<DataRadioDramaSet> playList) {
        if (playList == null) {
            return;
        }
        Collections.sort(playList, new Comparator<DataRadioDramaSet>() {
            @Override
            public int compare(DataRadioDramaSet o1, DataRadioDramaSet o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                } else {
                    return Integer.valueOf(o1.getSetNo()).compareTo(Integer.valueOf(o2.getSetNo()));
                }
            }
        });
    }

    /**
     * Only changes and saves the current set when its id matches; list entries are left alone.
     */
    private void markSetBought(long setId) {
        if (currentSet != null && currentSet.getSetId() == setId) {
            currentSet.setIsBuy(true);
            saveCurrentSet();
        }
    }

    /**
     * Shuffles the play list again at its last set and saves it. shufflePlayList backs up the list
     * it is given, here the shuffled one, so the backup of the original order is put back, unless
     * there was none (a list restored in shuffle mode).
     */
    private void reshufflePlayList(long setId) {
        // Copied first because shufflePlayList overwrites originPlayList with the already shuffled
        // order.
        List<DataRadioDramaSet> backup = new ArrayList<>(originPlayList);
        shufflePlayList(playList, setId);
        if (!backup.isEmpty()) {
            backupPlayList(backup);
        }
        savePlayList(setId);
    }

    /**
     * 打乱播放列表，并将当前播放的集放到列表开头
     *
     * @param sortedRadioDramaList 排序后的电台列表
     * @param setId                当前正在播放的集数
     */
    public void shufflePlayList(List<DataRadioDramaSet> sortedRadioDramaList, long setId) {
        AppLogger.radioInfo(PRESENTER_TAG, "playListOrderShuffle: , radioDramaSetId = " + setId);
        if (sortedRadioDramaList == null) {
            return;
        }
        // 备份原始列表
        backupPlayList(sortedRadioDramaList);
        // 将当前正在播放的从列表中取出
        DataRadioDramaSet currentDramaSet = null;
        if (setId != 0) {
            Iterator<DataRadioDramaSet> it = sortedRadioDramaList.iterator();
            while (it.hasNext()) {
                DataRadioDramaSet dataSet = it.next();
                if (dataSet != null && dataSet.getSetId() == setId) {
                    currentDramaSet = dataSet;
                    it.remove();
                    break;
                }
            }
        }
        // 打乱列表
        Collections.shuffle(sortedRadioDramaList);
        // 重新将数据放入到开头
        if (currentDramaSet != null) {
            sortedRadioDramaList.add(0, currentDramaSet);
        }
        // 修正播放位置
        currentIndex = 0;
    }

    /**
     * 播放列表上下切集
     *
     * @param sequenceComplete 是否是播放结束后的自动切集
     * @param isPlayNext       是否播放下一集
     * @param clickSource      切集来源
     * @param currentProgress  当前进度
     * @param isPlaying        是否正在播放
     */
    public void queryNextOrPrevious(boolean sequenceComplete, boolean isPlayNext, int clickSource,
                                    int currentProgress, boolean isPlaying) {

        AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay isComplete = " + sequenceComplete
                + "  isNext = " + isPlayNext + " source = " + clickSource);
        if (playList == null || playList.isEmpty()) {
            AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay mRadioPlayList isEmpty");
            return;
        }

        // Resetting the leaving set's progress makes it start from the beginning if it is chosen
        // again.
        if (isFromRecommend() || isFromListenList()) {
            // 切集前将当前集的进度清0
            DataRadioDramaSet dataRadioDramaSet = playList.get(currentIndex);
            if (dataRadioDramaSet != null) {
                dataRadioDramaSet.setProgress(0);
            }
        }

        // Event fields that end up as JSON in showTitle; later steps add the fields of the chosen
        // set.
        Map<String, Object> dimensions = new HashMap<>(8);
        dimensions.put("clickSource", clickSource);
        dimensions.put("isNext", isPlayNext);
        if (currentSet != null) {
            dimensions.put("lastRadioId", currentSet.getRadioDramaId());
            dimensions.put("lastSetId", currentSet.getSetId());
        }
        dimensions.put("progress", currentProgress);
        dimensions.put("isPlaying", isPlaying);
        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(context);
        int playListSize = playList.size();
        AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay mRadioPlayMode = " + playMode
                + " isNetworkConnected = " + isNetworkConnected + " playListSize = " + playListSize
                + " mCurrentPlayIndex = " + currentIndex);

        // The restore flag is cleared only when a view is set; the completion stop below needs the
        // view too.
        if (playView != null) {
            setRestoreScene2(false);
            // 在顺序播放模式或者声音播放的情况下，播放结束并且已经播放到了最后一集，则暂停
            if ((isSequentialMode() || isVoiceMode())
                    && sequenceComplete && currentIndex == playListSize - 1) {
                AppLogger.radioInfo(PRESENTER_TAG, "Pause after the last episode "
                        + "is played in sequential mode");
                playView.onPlayComplete();
                return;
            }
        }

        // 只有一集或单集循环播放结束时不切集
        if (playListSize == 1 || (sequenceComplete
                && isSingleLoopMode()
                && !isVoiceMode())) {
            playWithoutSwitch(isNetworkConnected, dimensions);
            return;
        }
        // 声音列表
        if (isVoiceMode()) {
            queryNextOrPreVoice(sequenceComplete, isPlayNext, isNetworkConnected, dimensions);
        } else {
            if (isNetworkConnected) {
                AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay cut set network connected");
                selectNextAvailableSet(sequenceComplete, currentIndex, isPlayNext, dimensions);
            } else {
                AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay cut set network "
                        + "disconnected");
                // 无网络切集 只找本地数据库中的数据
                playPrevOrNextOffline(isPlayNext, dimensions);
            }
        }
        if (playView != null) {
            playView.showTitle(GsonUtil.toJson(dimensions));
        }
    }

    /**
     * Voice-mode switching. Previous always replays the current set. Next after completion stops
     * when the list has one set or VoiceDataModel reports no extra downloaded sets; otherwise the
     * finished set is removed. A manual next with extra sets appends the current set.
     */
    private void queryNextOrPreVoice(boolean sequenceComplete, boolean isPlayNext,
                                     boolean isNetworkConnected, Map<String, Object> dimensions) {
        if (isPlayNext) {
            if (sequenceComplete) {
                boolean isDownloadedExtra = VoiceDataModel.getInstance().hasDownloadedExtraSets();
                // Without a view the stop is skipped and switching carries on.
                if ((playList != null && playList.size() == 1) || !isDownloadedExtra) {
                    if (playView != null) {
                        playView.onPlayComplete();
                        return;
                    }
                }
                VoiceDataModel.getInstance().removeSet(currentSet, true, false);
            } else {
                if (!VoiceDataModel.getInstance().hasDownloadedExtraSets()) {
                    playWithoutSwitch(isNetworkConnected, dimensions);
                    return;
                }
                VoiceDataModel.getInstance().appendSet(currentSet, true, false);
            }

            // After the voice model changes, the first voice set is played online, or the first
            // downloaded set offline.
            DataRadioDramaSet dataRadioDramaSet;
            if (isNetworkConnected) {
                dataRadioDramaSet = playFirstVoiceSet();
            } else {
                dataRadioDramaSet = playFirstAvailableSet();
            }

            fillPlayParams(dimensions, dataRadioDramaSet);
            reportSetPlay(dataRadioDramaSet);
        } else {
            playWithoutSwitch(isNetworkConnected, dimensions);
        }
    }

    /**
     * Replays the current set. Online, it only restarts through onPlayPause when the permission is
     * allowed. Offline, it reloads the downloaded copy and calls playSet at the same index; a set
     * with no copy gets the connect-network message.
     */
    private void playWithoutSwitch(boolean isNetworkConnected, Map<String, Object> dimensions) {
        DataRadioDramaSet currentDramaSet = getCurrentSet();
        if (isNetworkConnected) {
            if (playView != null) {
                AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay not switch radio set,"
                        + "have net, replayCurrentRadio");
                ReasonInfo reason = checkPlayPermission(currentDramaSet);
                if (reason != null && reason.isNone()) {
                    // 当前的集数播放权限无问题，直接重播当前集
                    playView.onPlayPause();
                    if (currentDramaSet != null) {
                        fillPlayParams(dimensions, currentDramaSet);
                    }
                }
            }
        } else {
            AppLogger.radioInfo(PRESENTER_TAG, "queryNextOrPreRadioToPlay not switch radio set,"
                    + "no net replayCurrentRadio");
            if (currentDramaSet != null) {
                DataRadioDramaSet dramaSet = loadSetFromDownload(
                        currentDramaSet.getSetId(), currentDramaSet.getRadioDramaId());
                playSet(dramaSet, currentIndex);
                fillPlayParams(dimensions, dramaSet);
            }
        }
        if (playView != null) {
            playView.showTitle(GsonUtil.toJson(dimensions));
        }
    }

    /**
     * Auto-buys one set. An invalid set, or one without a drama response, gets onCommentSent(0, 0,
     * "") and nothing is sent.
     */
    public void buySingleSetFromAuto(DataRadioDramaSet dataSet) {
        if (dataSet == null || dataSet.getRadioDramaResp() == null) {
            if (playView != null) {
                playView.onCommentSent(0L, 0, "");
            }
            return;
        }
        if (playView != null) {
            playView.setLoading(true);
        }

        // 购买
        final long stageId = dataSet.getRadioDramaResp().getRadioDramaId();
        // The bizType is 129 for record sets, 128 for radio sets and 0 for anything else.
        int biztype = dataSet.isRecordSet() ? 129 : dataSet.isRadioSet() ? 128 : 0;
        final long setId = dataSet.getSetId();
        RadioNetworkApi.getInstance().buyDrama(SERVICE_TAG, stageId, biztype, String.valueOf(setId),
                0, 4, new ResponseHandler<ResponseNoData>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (playView != null) {
                            playView.setLoading(false);
                        }
                        // Only a NetworkException carries a code and message the view can show.
                        if (playView != null && throwable instanceof NetworkException) {
                            NetworkException networkException = (NetworkException) throwable;
                            playView.onCommentSent(setId, networkException.getCode(), networkException.getMessage());
                        }
                        AppLogger.radioInfo(PRESENTER_TAG, "buyRadioSingleSetFromAuto failure "
                                + "throwable = " + (throwable != null ? throwable.getMessage() : null));
                    }

                    @Override
                    public boolean isIgnoredError(int errorCode, String message) {
                        if (playView != null) {
                            playView.setLoading(false);
                        }
                        AppLogger.radioInfo(PRESENTER_TAG, "buyRadioSingleSetFromAuto isDealErrorCode code = "
                                + errorCode + ", msg=" + message);
                        // Error 4002 stops playback and reports the code; 6053 is swallowed here;
                        // every other code returns false to the handler.
                        if (errorCode == 4002) {
                            if (playView != null) {
                                playView.onPlayError();
                            }
                            if (playView != null) {
                                playView.onCommentSent(setId, errorCode, message);
                            }
                            return true;
                        } else if (errorCode == 6053) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (playView != null) {
                            playView.setLoading(false);
                        }
                        BaseHeader header = null;
                        if (responseNoData != null) {
                            header = responseNoData.getBaseHeader();
                        }
                        // With no header, the handler's own statusCode and message fields are
                        // used.
                        int code = header != null ? header.getCode() : statusCode;
                        // Code 6053 counts as already bought, so it marks the set bought even
                        // though the response is not a success; updateProgress then gets true.
                        boolean isBought = code == 6053;
                        if (responseNoData == null || (!responseNoData.isSuccess() && !isBought)) {
                            AppLogger.radioInfo(PRESENTER_TAG, "buyRadioSingleSetFromAuto failure");
                            if (playView != null) {
                                playView.onCommentSent(setId, code, header != null ? header.getMsg()
                                        : message);
                            }
                            return;
                        }
                        // 更新当前数据状态，标记购买
                        markSetBought(setId);
                        if (playView != null) {
                            playView.updateProgress(setId, isBought);
                        }

                    }
                });
    }

    /**
     * The quality is stored before playSetInternal runs with fromResume true, so buildPlayInfo
     * compares the new selection and the view gets updatePlayInfo.
     */
    public void updateProgressAndQuality(int progress, int selectQuality) {
        setSelectedQuality(selectQuality);
        if (currentSet == null) {
            return;
        }
        currentSet.setProgress(progress);
        // 刷新播放的质量
        currentSet.setCurrentSoundQualityType(selectQuality);
        playSetInternal(currentSet, true);
    }

    /**
     * Needs currentPlayInfo to be set whenever currentSet is, since its bizType is read without a
     * check.
     */
    public void reportPlayStart() {
        if (currentSet != null) {
            // 上报电台的播放状态
            RadioNetworkApi.getInstance().updateDramaStatus(SERVICE_TAG,
                    currentSet.getRadioDramaId(), currentSet.getSetId(), currentPlayInfo.bizType, null);
        }
    }

    /**
     * Unlike isLastIndex, this ignores the drama response and is false only for a null list.
     */
    public boolean isLastSet() {
        return playList != null && currentIndex == playList.size() - 1;
    }

    /**
     * A one-set list is restarted through onPlayPause; otherwise the first set's progress is
     * cleared and the view is asked to change to it without playing.
     */
    public void playFirstOrStop() {
        if (playView == null) {
            return;
        }
        if (playList == null || playList.size() == 0) {
            return;
        }
        if (playList.size() == 1) {
            playView.onPlayPause();
        } else {
            DataRadioDramaSet set = playList.get(0);
            if (set != null) {
                set.setProgress(0);
                playView.onSetChanged(set.getSetId(), false);
            }
        }
    }

    /**
     * Negative positions are clamped to 0. A position already stored for this set, as radio or
     * voice progress, is skipped. Otherwise the record is saved locally, and sent to the server
     * only when online.
     */
    public void reportPlayProgress(int progress) {
        if (currentPlayInfo == null) {
            AppLogger.radioInfo(PRESENTER_TAG, "reportPlayProgress mCurrentRadioPlayInfo == null"
                    + "  position = " + progress);
            return;
        }
        int biztype = 0;
        if (progress < 0) {
            AppLogger.radioInfo(PRESENTER_TAG, " reportPlayProgress  position < 0" + " position = " + progress);
            progress = 0;
        }
        ForegroundPlayInfo foregroundPlayInfo = loadPlayRecord(currentPlayInfo.radioDramaId);
        if (foregroundPlayInfo == null) {
            foregroundPlayInfo = new ForegroundPlayInfo();
        }
        final long setId = currentPlayInfo.setId;
        // Example: the record holds radio set 20 at 5000, and a call for set 20 at 5000 returns
        // here without writing.
        if (setId == foregroundPlayInfo.getRadioSetId() && progress == foregroundPlayInfo.getRadioProgress()) {
            AppLogger.radioInfo(PRESENTER_TAG, "radio reportPlayProgress return" + progress + ",id "
                    + setId);
            return;
        }
        if (setId == foregroundPlayInfo.getVoiceSetId() && progress == foregroundPlayInfo.getVoiceProgress(setId)) {
            AppLogger.radioInfo(PRESENTER_TAG, "voice reportPlayProgress return" + progress
                    + ",id " + setId);
            return;
        }
        // Voice progress is stored under the RECORD biz code with the radio fields cleared; radio
        // progress takes the jump extra's bizType, or 0 without one, and clears the voice id.
        if (currentPlayInfo.bizType == BizType.VOICE.getCode()) {
            biztype = BizType.RECORD.getCode();
            foregroundPlayInfo.setRadioSetId(0);
            foregroundPlayInfo.setRadioProgress(0);
            foregroundPlayInfo.setVoiceSetId(setId);
            foregroundPlayInfo.putVoiceProgress(setId, progress);
        } else {
            if (jumpExtra != null) {
                biztype = jumpExtra.getBizType();
            }
            foregroundPlayInfo.setVoiceSetId(0);
            foregroundPlayInfo.setRadioSetId(setId);
            foregroundPlayInfo.setRadioProgress(progress);
        }
        foregroundPlayInfo.setBizType(biztype);
        RadioPlaySPProvider.saveRadioPlayProgress(
                context, currentPlayInfo.radioDramaId, jumpExtra, GsonUtil.toJson(foregroundPlayInfo));

        if (!NetworkUtils2.isNetworkConnected(context)) {
            AppLogger.radioInfo(PRESENTER_TAG, "current no net,not report");
            // Runs after the record was saved, so the stored JSON keeps the real progress.
            foregroundPlayInfo.setRadioProgress(0);
            return;
        }

        RadioNetworkApi.getInstance().updateDramaOrder(SERVICE_TAG,
                currentSet.getRadioDramaId(), currentPlayInfo.setId,
                progress, biztype, null);
    }

    /**
     * Reads the stored progress record for a drama through the jump extra, building a default
     * extra when none is loaded.
     */
    private ForegroundPlayInfo loadPlayRecord(long dramaId) {
        // 获取播放历史及跳转参数
        return RadioPlaySPProvider.getRadioPlayProgress(AppResources.getInstance().context, dramaId,
                getJumpExtra());
    }

    /**
     * A failure, or an unsuccessful response, gives the view a status object with status -1; only
     * a failure also shows a toast.
     */
    public void checkRadioStatus(RadioPlayInfo radioPlayInfo) {
        if (radioPlayInfo == null) {
            return;
        }

        if (statusRequest != null && statusRequest.isExecuted()) {
            statusRequest.cancel();
        }
        statusRequest = RadioNetworkApi.getInstance().queryStatus(SERVICE_TAG,
                radioPlayInfo.setId, radioPlayInfo.radioDramaId, 0,
                new ApiResponseCallback<ResponseRadioStatus>() {
                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        ToastUtils.postResource(R.string.radio_check_error_toast);
                        DataRadioStatus status;
                        if (playView != null) {
                            status = new DataRadioStatus();
                            status.setStatus(-1);
                            playView.onStatusLoaded(status, radioPlayInfo);
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseRadioStatus response) {
                        DataRadioStatus status;
                        if (response != null && response.isSuccess() && playView != null) {
                            playView.onStatusLoaded(response.getData(), radioPlayInfo);
                        } else if (playView != null) {
                            status = new DataRadioStatus();
                            status.setStatus(-1);
                            playView.onStatusLoaded(status, radioPlayInfo);
                        }
                    }
                });
    }

    /**
     * The old mode has to be passed before it is overwritten, because changePlayListOrder reorders
     * based on the change.
     */
    public void setPlayMode(int playMode) {
        changePlayListOrder(this.playMode, playMode);
        this.playMode = playMode;
    }

    /**
     * Plays on after the current set was removed. Voice mode plays the first voice or downloaded
     * set; otherwise it uses the normal online search or the offline download search. Event fields
     * use clickSource -1.
     */
    public void deleteAndPlayNext() {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(context);
        Map<String, Object> dimensions = new HashMap<>(8);
        // 单集切换，设置为-1
        dimensions.put("clickSource", -1);
        dimensions.put("isNext", false);

        if (isVoiceMode()) {
            if (isNetworkConnected) {
                playFirstVoiceSet();
            } else {
                playFirstAvailableSet();
            }
        } else {
            if (isNetworkConnected) {
                AppLogger.radioInfo(PRESENTER_TAG, "deleteAndQueryNextRadioToPlay switch"
                        + " radio set ,have net");
                // 删除后播放下一首与普通切集一样
                selectNextAvailableSet(false, currentIndex - 1, true, dimensions);
            } else {
                AppLogger.radioInfo(PRESENTER_TAG, "deleteAndQueryNextRadioToPlay switch"
                        + " radio set, no net, getDownloadRadioDramaSet");
                // 无网络切集 只找本地数据库中的数据
                playPrevOrNextOffline(true, dimensions);
            }
        }
        if (playView != null) {
            playView.showTitle(GsonUtil.toJson(dimensions));
        }
    }

    /**
     * Adds the drama id followed by the set id to the per-user deleted list without touching
     * downloads; voice mode stops after recording. Otherwise it removes the set from playList and
     * saves it, plays on if it was current, and drops it from the shuffle backup.
     */
    public void deleteFromPlayList(long setId, long radioDramaId, boolean isPlaying) {
        // 只记录删除的数据，不从下载数据库中删除
        String key = userId + "sp_key_radio_play_delete_list";
        String deleteStr = RadioPlaySPProvider.getSpValue(context, key, "");
        List<String> deleteList = new ArrayList<>();
        // 存在被删除的记录列表
        if (!TextUtils.isEmpty(deleteStr)) {
            deleteList = GsonUtil.fromJsonList(deleteStr, String.class);
        }
        deleteList.add(radioDramaId + String.valueOf(setId));
        RadioPlaySPProvider.putSpValue(context, key, GsonUtil.toJson(deleteList));

        if (isVoiceMode()) {
            return;
        }
        // 如果本地没有从DB取
        if (playList == null) {
            playList = PlaylistRepository.getInstance().getPlaylist(context);
        }
        // 删除播放列表中的数据
        if (playList != null && playList.size() > 0) {
            Iterator<DataRadioDramaSet> it = playList.iterator();
            while (it.hasNext()) {
                DataRadioDramaSet dramaSet = it.next();
                if (dramaSet.getSetId() == setId && dramaSet.getRadioDramaId() == radioDramaId) {
                    it.remove();
                }
            }
            PlaylistRepository.getInstance().savePlaylist(context, playList);
            if (playView != null) {
                playView.onPlayerReady();
                if (currentSet != null) {
                    // 找到当前正在播放的index下标
                    currentIndex = findSetIndex(currentSet.getSetId());
                    // 如果删除了正在播放的集数
                    if (setId == currentSet.getSetId() && radioDramaId == currentSet.getRadioDramaId()) {
                        setRestoreScene2(isPlaying);
                        pausePlayback();
                        deleteAndPlayNext();
                    }
                } else {
                    AppLogger.radioInfo(PRESENTER_TAG, "deleteRadioPlayListItem: mCurrentRadioDramaSet" + " = " +
                            "null");
                }
            }
        }

        // 备份列表也删除该数据，便于取消随机播放时还原
        if (originPlayList != null) {
            // Removes only the first match from the backup, so a later shuffle restore does not
            // bring the deleted set back.
            Iterator<DataRadioDramaSet> it = originPlayList.iterator();
            while (it.hasNext()) {
                DataRadioDramaSet dramaSet = it.next();
                if (dramaSet == null) {
                    continue;
                }
                if (dramaSet.getSetId() == setId && dramaSet.getRadioDramaId() == radioDramaId) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
