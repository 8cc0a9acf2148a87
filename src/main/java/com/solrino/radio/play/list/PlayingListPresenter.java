/*
 * Drives the list of sets in the current playlist. readArguments takes the drama id, set id and
 * list style from the launch bundle. requestSetList loads the stored playlist and pushes it to the
 * view with the selected row. onSetListChanged swaps in a new list when it differs from the
 * current one. Between onUICreate and onUIDestory the presenter listens for network changes,
 * rebinding rows on each change or reloading when it has no sets yet, and its two report methods
 * send click and delete events to analytics.
 */
package com.solrino.radio.play.list;

import android.content.Context;
import android.os.Bundle;

import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.radio.play.process.PlaylistRepository;
import com.solrino.radio.voice.VoiceDataModel;

import analytics3.AnalyticsUtil;
import connection.ConnectionListener;
import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PlayingListPresenter extends BasePresenter2<RadioPlayListView> implements
        ConnectionListener {

    public static final String TAG = "f";

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);
        // Paired with the removal in onUIDestory; until then onConnect and onDisConnect are
        // delivered to this presenter.
        NetworkStateReceiver.addListener(this);
    }

    /**
     * Both ids stay 0 until readArguments reads them, and requestSetList does nothing while
     * radioDramaId is 0 or less.
     */
    private long radioDramaId = 0L;
    private long radioDramaSetId = 0L;
    /**
     * Stays null unless the bundle carried a DramaIconResolver; getListStyleMode then builds a
     * fresh default on each call rather than storing one.
     */
    private DramaIconResolver listStyleMode;

    private List<DataRadioDramaSet> sets;

    /**
     * Finds the row whose set id matches radioDramaSetId without stopping early, so with
     * duplicates the last match wins: ids 5, 7, 5 with selected id 5 give position 2, and no match
     * gives -1. A null list skips showSets, and a null or empty list shows the empty view.
     */
    private void refreshSetList() {
        int selectedPosition = -1;
        int count = 0;
        if (sets != null) {
            count = sets.size();
            for (int i = 0; i < count; i++) {
                DataRadioDramaSet set = sets.get(i);
                if (null != set && radioDramaSetId == set.getSetId()) {
                    selectedPosition = i;
                }
            }
            getUI().showSets(sets, selectedPosition);
        }
        getUI().showOrHideEmptyView(count == 0);
    }

    public void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Bundle.getLong returns 0 for a missing key, which later makes requestSetList return at
        // once.
        radioDramaId = bundle.getLong("radio_drama_id");
        radioDramaSetId = bundle.getLong("radio_drama_set_id");
        AppLogger.radioInfo(TAG,"mRadioDramaId = " + radioDramaId + " mRadioDramaSetId = " + radioDramaSetId);
        Serializable serializable = bundle.getSerializable("radio_list_style_mode");
        if (serializable instanceof DramaIconResolver) {
            listStyleMode = (DramaIconResolver) serializable;
        }

    }

    public int getListStyleValue() {
        return getListStyleMode().getStyleValue();
    }

    public DramaIconResolver getListStyleMode() {
        return listStyleMode == null ? new DramaIconResolver() : listStyleMode;
    }

    public void requestSetList() {
        if (radioDramaId <= 0) {
            return;
        }
        // The stored playlist is shown first, so the view has rows before any network request
        // runs.
        sets = PlaylistRepository.getInstance().getPlaylist(getContext());
        refreshSetList();
        // The playlist is queried again for the current set and drama, with shuffling turned off,
        // only when there is a connection and the entry came from the play page.
        if (NetworkUtils2.isConnected(getContext()) && RadioPlayServiceManager.getInstance().isFromPlayPage()) {
            AppLogger.radioInfo(TAG, "There is a network and enter from the online entrance and " +
                    "then request the interface to update the playlist");
            RadioPlayServiceManager.getInstance().queryPlayListWithPlay(radioDramaSetId, radioDramaId,
                    RadioPlayServiceManager.getInstance().getJumpExtraOrDefault().setCanShuffleList(false), false);
        }
    }


    public void onSetListChanged(List<DataRadioDramaSet> list) {
        // An equal list leaves sets untouched and skips the redraw.
        if (VoiceDataModel.getInstance().isSameList(sets, list)) {
            return;
        }
        sets = list;
        refreshSetList();

    }

    public void reportSetClick(DataRadioDramaSet dataRadioDramaSet) {
        if (null == dataRadioDramaSet) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
        map.put("setType", String.valueOf(dataRadioDramaSet.getType()));

        AnalyticsManager.getInstance().createEventBuilder("radio_play", "click_radio_indirectory")
                .setEventType("1")
                .setPageName(getUI().getPageName())
                .setParams(map)
                .commit();
    }

    /**
     * The same delete is logged twice, once through the page event builder and once through
     * AnalyticsUtil, each with its own key names.
     */
    public void reportDeleteSet(Context context, long radioDramaId, long radioDramaSetId) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(radioDramaId));
        map.put("radiosetId", String.valueOf(radioDramaSetId));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_delete_playlist_audio")
                .setEventType("1")
                .setParams(map)
                .commit();

        HashMap<String, String> map2 = new HashMap<>(4);
        map2.put("Um_Key_radioID", String.valueOf(radioDramaId));
        map2.put("Um_Key_setID", String.valueOf(radioDramaSetId));
        AnalyticsUtil.logEventWithParams(context, "Um_Event_click_delete_playlist_audio", map2);
    }

    @Override
    public void onConnect(NetworkUtils.NetworkType info) {
        if (getUI() != null && !getUI().isDestoryed()) {
            // A loaded list only needs rebinding because rows read the connection state when
            // bound; with no sets, reconnecting retries the load.
            if (sets != null && sets.size() > 0) {
                getUI().notifyDataChanged();
            } else {
                requestSetList();
            }

        }
    }

    @Override
    public void onDisConnect() {
        if (getUI() != null && !getUI().isDestoryed()) {
            // Rebinding lets rows pick up the offline colors and enabled state.
            getUI().notifyDataChanged();
        }
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        NetworkStateReceiver.removeListener(this);
    }
}
