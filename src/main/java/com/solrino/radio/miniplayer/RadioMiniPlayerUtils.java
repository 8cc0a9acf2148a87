/*
 * Static helpers that connect radio drama sets to the shared mini player and the radio play
 * service. Sets are turned into DataMiniPlayerInfo by convertToPlayerInfo and pushed to
 * MiniPlayerManager; playback goes through RadioPlayServiceManager.queryPlayListAndPlay.
 * initMiniPlayer must run before the player is shown or updated, because it installs the radio
 * view on the manager and switches to it. setupRadioMiniPlayer restores the last saved set when
 * one exists; otherwise it shows a default entry and asks the server for a random set. Downloaded
 * radio items are read from the download database as a cursor, and click analytics record whether
 * the remote player was playing.
 */
package com.solrino.radio.miniplayer;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadQuery;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.response.ResponseRandomRadioSet;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.unitydata.TimelineItemResp;

import app.log.AppLogger;
import app.appinit.AppResources;
import net.lanvotro.NetworkUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioMiniPlayerUtils {
    /**
     * Extension key and values sent with click analytics; PLAY_STATUS_PLAYING when the remote
     * player is playing, otherwise PLAY_STATUS_PAUSED.
     */
    public static final String PLAY_STATUS_KEY = "playStatus";
    public static final int PLAY_STATUS_PLAYING = 1;
    public static final int PLAY_STATUS_PAUSED = 2;

    private static final String logTag = "a";

    /**
     * Does nothing for a null set; otherwise makes sure the radio view is installed, attaches it
     * to the context's container, then shows the set's info. It does not start playback.
     */
    public static void playSetInMiniPlayer(Context context, DataRadioDramaSet radioDramaSet) {
        if (radioDramaSet == null) {
            return;
        }
        initMiniPlayer();
        MiniPlayerManager.getInstance().bindContainerAndShow(context);
        MiniPlayerManager.getInstance().updatePlayerInfo(convertToPlayerInfo(radioDramaSet));
    }

    /**
     * Builds the title per kind of set. Record set "Song" with singer "Ann" gives "Song - Ann",
     * and an empty singer gives just "Song". A voice set uses its own title. Any other set
     * prefixes the drama title, so "Drama" plus "Ep1" gives "Drama Ep1", and a missing drama gives
     * " Ep1" with a leading space.
     */
    public static DataMiniPlayerInfo convertToPlayerInfo(DataRadioDramaSet dataSet) {
        if (dataSet == null) {
            return null;
        }
        DataMiniPlayerInfo playerInfo = new DataMiniPlayerInfo();
        String setTitle = dataSet.getSetTitle();
        // The type is fixed at 2 for every converted set, the same value the default entry in
        // setupRadioMiniPlayer uses.
        playerInfo.setType(2);
        playerInfo.setPlayerId(dataSet.getSetId());
        playerInfo.setPlayerRadioId(dataSet.getRadioDramaId());
        playerInfo.setPlayerIcon(dataSet.getSetPic());
        if (dataSet.isRecordSet()) {
            String singerName = dataSet.getSingerName();
            playerInfo.setPlayerTitle(
                    setTitle
                            + (!TextUtils.isEmpty(singerName) ? " - " + singerName : ""));
        } else if (dataSet.isVoice()) {
            playerInfo.setPlayerTitle(setTitle);
        } else {
            DataRadioDrama radioDrama = dataSet.getRadioDramaResp();
            playerInfo.setPlayerTitle(
                    (radioDrama != null ? radioDrama.getTitle() : "") + " " + setTitle);
        }
        playerInfo.setDuration(dataSet.getDuration());
        playerInfo.setProgress(dataSet.getProgress());
        // The anchor id stays unset when the set carries no drama object.
        if (dataSet.getRadioDramaResp() != null) {
            playerInfo.setAnchorId(dataSet.getRadioDramaResp().getOwnerId());
        }
        return playerInfo;
    }

    /**
     * Never returns null; a null input gives an empty list. A null element becomes a null entry in
     * the output, so indexes match the input.
     */
    public static List<DataMiniPlayerInfo> convertToPlayerInfoList(List<DataRadioDramaSet> setList) {
        List<DataMiniPlayerInfo> playerInfoList = new ArrayList<>();
        if (setList != null) {
            int size = setList.size();
            for (int i = 0; i < size; i++) {
                playerInfoList.add(convertToPlayerInfo(setList.get(i)));
            }
        }
        return playerInfoList;
    }

    /**
     * Returns null when the query throws, and callers must check for it. The caller owns a
     * returned cursor and must close it.
     */
    public static Cursor queryRadioCursor() {
        Cursor cursor = null;
        DownloadDbManager downloadDbManager =
                DownloadDbManager.getInstance(AppResources.getInstance().getContext());
        // The manager is enabled before querying, and the rows are filtered to the three listed
        // types, ordered by "_id".
        downloadDbManager.setEnabled(true);
        int[] dramaType =
                new int[] {
                    Integer.parseInt("2"),
                    Integer.parseInt("1"),
                    Integer.parseInt("3")
                };
        DownloadQuery.Builder builder = new DownloadQuery.Builder();
        builder.setTypes(dramaType);
        builder.orderBy("_id", 1);
        try {
            cursor = downloadDbManager.query(builder);
        } catch (Throwable throwable) {
            AppLogger.radioError("getDBRadioCursor", "onRefresh throwable:", throwable);
        }
        return cursor;
    }

    /**
     * The current set is recorded even when its ids are not positive. Play-list lookup and
     * playback only start when both setId and radioDramaId are above zero.
     */
    public static void playRadioSetNow(DataRadioDramaSet setInfo) {
        if (setInfo == null) {
            return;
        }
        long setId = setInfo.getSetId();
        long radioDramaId = setInfo.getRadioDramaId();

        RadioPlayServiceManager.getInstance().setCurrentSet(setInfo);

        RadioJumpExtra extra =
                RadioJumpExtra.build()
                        .setComeFrom(0)
                        .setPlayScene(204)
                        .setRestoreScene(true);
        if (setId > 0 && radioDramaId > 0) {
            RadioPlayServiceManager.getInstance().queryPlayListAndPlay(setId, radioDramaId, extra);
        }
    }

    /**
     * The radio view is created and skinned only on the first call; later calls reuse it. Every
     * call still switches the manager to the radio player, even when another player was active.
     */
    public static void initMiniPlayer() {
        if (null == MiniPlayerManager.getInstance().getRadioPlayer()) {
            BaseMiniView playerView = new RadioMiniPlayerView();
            playerView.setSkinConfig(MiniPlayerManager.getInstance().getSkinConfig());
            MiniPlayerManager.getInstance().setRadioPlayer(playerView);
        }
        MiniPlayerManager.getInstance().switchRadioPlayer();
    }

    /**
     * Collects set ids from the extra_data_json column of downloaded rows. Rows with empty or
     * unparsable JSON are skipped, so the list can be shorter than the cursor count. The local_uri
     * value is copied onto the parsed object, which is then dropped; only its id is kept.
     */
    public static List<Long> getLocalSetIds() {
        List<Long> setIdList = new ArrayList<>();
        Cursor cursor = RadioMiniPlayerUtils.queryRadioCursor();
        if (cursor == null) {
            return setIdList;
        }

        // The loop runs getCount() times after moveToFirst, so moveToNext never has to report the
        // end.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String localUri =
                        cursor.getString(cursor.getColumnIndex("local_uri"));
                String jsonData =
                        cursor.getString(cursor.getColumnIndex("extra_data_json"));
                if (!TextUtils.isEmpty(jsonData)) {
                    DataRadioDramaSet sets = GsonUtil.fromJson(jsonData, DataRadioDramaSet.class);
                    if (sets != null) {
                        sets.setSetAudioUrl(localUri);
                        setIdList.add(sets.getSetId());
                    }
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return setIdList;
    }

    /**
     * Starts playback only when updatePlayerInfo returns true. If it returns false, the info is
     * updated but the play service is not asked to play.
     */
    public static void playPlayerInfo(
            DataMiniPlayerInfo playerInfo, RadioJumpExtra extra) {
        if (playerInfo == null) {
            return;
        }
        boolean switchedPlaying = MiniPlayerManager.getInstance().updatePlayerInfo(playerInfo);
        if (switchedPlaying) {
            RadioPlayServiceManager.getInstance()
                    .queryPlayListAndPlay(
                            playerInfo.getPlayerId(), playerInfo.getPlayerRadioId(), extra);
        }
    }

    /**
     * Converts the set with convertToPlayerInfo, so playback uses the set id and drama id taken
     * from the converted info.
     */
    public static void playRadioSetWithExtra(
            DataRadioDramaSet radioInfo, RadioJumpExtra extra) {
        if (radioInfo == null) {
            return;
        }
        playPlayerInfo(convertToPlayerInfo(radioInfo), extra);
    }

    /**
     * Nothing is sent unless both ids are non-empty. setType is added only when the service has a
     * current set, so the event can lack that key.
     */
    public static void reportRadioClick(String radioId, String radioSetId, String posId) {
        if (TextUtils.isEmpty(radioId) || TextUtils.isEmpty(radioSetId)) {
            return;
        }

        boolean playing = RadioPlayServiceManager.getInstance().isRemotePlaying();
        HashMap<String, String> maps = new HashMap<>(0);
        maps.put("radioId", String.valueOf(radioId));
        maps.put("radiosetId", String.valueOf(radioSetId));
        DataRadioDramaSet radioDrama = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (radioDrama != null) {
            maps.put("setType", String.valueOf(radioDrama.getType()));
        }
        maps.put(PLAY_STATUS_KEY, String.valueOf(playing ? PLAY_STATUS_PLAYING : PLAY_STATUS_PAUSED));
        Analytics.getInstance()
                .createEventBuilder("radio_play", "click_radio_infox")
                .setType("1")
                .setPosition(posId)
                .setExtension(maps)
                .send();
    }

    /**
     * Reloads the last saved set and shows it without playing. The service is ensured first, then
     * the restore-flagged jump extra is saved and the set becomes current, and only then is the
     * view shown.
     */
    public static void restoreLastPlayed(Context context) {
        if (context == null) {
            return;
        }
        DataRadioDramaSet lastSet = RadioPlaySPProvider.getLastRadioDramaSet(context);
        if (lastSet == null) {
            return;
        }
        RadioPlayServiceManager.getInstance().ensurePlayService();
        RadioJumpExtra extra =
                RadioPlayServiceManager.getInstance().getJumpExtraOrDefault().setRestoreScene(true);
        RadioPlayServiceManager.getInstance().saveJumpExtra(extra);
        RadioPlayServiceManager.getInstance().setCurrentSet(lastSet);
        initMiniPlayer();
        MiniPlayerManager.getInstance().bindContainerAndShow(context);
    }

    /**
     * Replaces the manager's whole list with a one-element list before updating, so entries added
     * earlier are dropped.
     */
    public static void addToMiniPlayer(DataMiniPlayerInfo playerInfo) {
        if (playerInfo == null) {
            return;
        }
        List<DataMiniPlayerInfo> list = new ArrayList<>();
        list.add(playerInfo);
        MiniPlayerManager.getInstance().setPlayerInfoList(list);
        MiniPlayerManager.getInstance().updatePlayerInfo(playerInfo);
    }

    /**
     * With a saved set, the set plays from the start, because progress is reset to 0, using a
     * restore extra with scene 203 and list shuffle allowed. Without one, nothing is shown until
     * the user has entered live or radio; after that a default entry is shown, and with a network
     * connection a random set is fetched and played.
     */
    public static void setupRadioMiniPlayer(final BaseActivity activity) {
        DataRadioDramaSet lastSet = RadioPlaySPProvider.getLastRadioDramaSet(activity);
        if (lastSet != null) {
            initMiniPlayer();
            AppLogger.radioInfo(
                    logTag,
                    "setRadioMiniPlayer: local have record, set last listening data");
            lastSet.setProgress(0);
            RadioPlayServiceManager.getInstance().setCurrentSet(lastSet);
            playRadioSetWithExtra(
                    lastSet,
                    RadioPlayServiceManager.getInstance()
                            .getJumpExtraOrDefault()
                            .setRestoreScene(true)
                            .setPlayScene(203)
                            .setCanShuffleList(true));
        } else {
            if (!MiniPlayerManager.getInstance().isEnterLiveOrRadio()) {
                AppLogger.radioInfo(
                        logTag,
                        "setRadioMiniPlayer: when new install app not have player any radio or live,not show mini player");
                return;
            }
            initMiniPlayer();

            // Default title filled with the app name, shown until a fetched set replaces it.
            String defTitle =
                    StringResUtil.getString(
                            R.string.radio_mini_title_default, ResourceUtils.getString(R.string.app_name));
            DataMiniPlayerInfo playerInfo =
                    new DataMiniPlayerInfo(2, defTitle);
            addToMiniPlayer(playerInfo);

            boolean hasNetwork = NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext());
            // Offline, the default entry stays visible and only a toast is posted; no request is
            // made.
            if (!hasNetwork) {
                ToastUtils.postResource(R.string.radio_disconnect_network);
                return;
            }
            AppLogger.radioInfo(
                    logTag,
                    "setRadioMiniPlayer: have net and get server recommend radio");
            // With a null activity the page name falls back to "Android_RadioMiniPlayerUtils".
            final String pageName =
                    (activity == null)
                            ? "Android_" + RadioMiniPlayerUtils.class.getSimpleName()
                            : activity.getPageName();
            RadioRequests.getInstance()
                    .fetchRandomRadioSet(
                            pageName,
                            new ApiResponseCallback<ResponseRandomRadioSet>() {
                                @Override
                                public void onFailure2(Throwable throwable) {
                                    AppLogger.radioInfo(
                                            getLogTag(),
                                            "getRandomRadioInfo error = " + throwable.getMessage());
                                }

                                @Override
                                public void onSuccess(ResponseRandomRadioSet response) {
                                    // The result is ignored if the activity has gone or is
                                    // finishing, or if the response is missing or unsuccessful, so
                                    // a late reply cannot start playback for a closed screen.
                                    if (activity == null || activity.isFinishing() || response == null || !response.isSuccess()) {
                                        return;
                                    }
                                    TimelineItemResp info = response.getData();
                                    if (info == null) {
                                        return;
                                    }
                                    // A null set inside the data is handled by playRadioSetNow's
                                    // null check.
                                    playRadioSetNow(info.getRadioDramaSetResp());
                                }
                            });
        }
    }

    /**
     * Package-level access to the tag so the anonymous callback above can log with it.
     */
    static String getLogTag() {
        return logTag;
    }
}
