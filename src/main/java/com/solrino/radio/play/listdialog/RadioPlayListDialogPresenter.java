/*
 * Backs the drama play-list dialog: it restores the drama id, set id, background and list style
 * from a Bundle, lazily loads the tab list, and turns tab clicks into either a voice-list reset or
 * a server request followed by a tab refresh in the view. On UI creation it registers a player
 * listener that forwards set changes and set-list updates to the view, then reads the download
 * database once to collect downloaded set ids; the listener is removed when the UI is destroyed.
 * Set selections are reported as analytics events, selected sets can be handed to the
 * add-to-playlist dialog, and the last RadioJumpExtra is kept as JSON in preferences.
 */
package com.solrino.radio.play.listdialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadQuery;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataVoicePlayListTabResp;
import com.solrino.radio.music.detail.AddMusicPlaylistDialog;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.router.jump.extra.RadioJumpExtra;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.radio.play.PlayerListenerAdapter;
import radio.RadioPlayReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioPlayListDialogPresenter extends BasePresenter2<PlayListTabView> {


    private final String defaultState="0";

    /**
     * Set only by restoreFromBundle when the Bundle holds a DramaIconResolver; otherwise it stays
     * null and getListStyleMode substitutes a default.
     */
    private DramaIconResolver listStyleMode;


    private String background;

    private long radioDramaId = 0;

    private long radioDramaSetId = 0;


    /**
     * Null until onUICreate runs loadDownloadedSets; after that it is a list, empty when the
     * download cursor could not be obtained.
     */
    private List<Long> downloadedSetIds;


    /**
     * Filled lazily by getTabList; onTabItemClick reads this field directly, so a click before
     * getTabList has run finds null and does nothing.
     */
    private List<DataVoicePlayListTabResp> tabList;

    /**
     * Rebuilds downloadedSetIds from the download cursor: each row whose status matches and whose
     * extra_data_json is non-empty is parsed with Gson into a DataRadioDramaSet, and that set's id
     * is kept; rows whose JSON parses to null are skipped.
     */
    private void loadDownloadedSets() {
        downloadedSetIds = new ArrayList<>();
        Cursor c = queryRadioCursor();
        if (c == null) {
            return;
        }

        Gson gson = new Gson();
        int count = c.getCount();
        boolean flag = (count > 0);
        // moveToFirst only when rows exist; the loop then runs count times and advances at its
        // end, so every row, kept or skipped, is visited exactly once.
        if (flag) {
            c.moveToFirst();
        }
        for (int i = 0; i < count; i++) {
            String localUri = c.getString(c.getColumnIndex("local_uri"));
            String extraDataJson =
                    c.getString(c.getColumnIndex("extra_data_json"));
            int status = c.getInt(c.getColumnIndex("status"));
            // only rows with status 8 are collected
            if (status == 8) {
                if (!TextUtils.isEmpty(extraDataJson)) {
                    DataRadioDramaSet dataRadioDramaSet =
                            gson.fromJson(extraDataJson, DataRadioDramaSet.class);
                    if (dataRadioDramaSet != null) {
                        dataRadioDramaSet.setSetAudioUrl(localUri);
                        downloadedSetIds.add(dataRadioDramaSet.getSetId());
                    }
                }
            }
            c.moveToNext();
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * A null extra is ignored, so the previously saved value stays in preferences.
     */
    public void saveComeFrom(RadioJumpExtra radioJumpExtra){
        if(radioJumpExtra==null){
            return;
        }
        RadioPrefsUtils.putPrefWithAppContext("sp_key_current_come_from", GsonUtil.toJson(radioJumpExtra));
    }
    /**
     * Collects the selected sets' ids in list order and opens the add-to-playlist dialog; nothing
     * happens when the manager is null or the list is null or empty.
     */
    public void showAddToPlaylistDialog(FragmentManager fragmentManager,List<DataRadioDramaSet> selectedSets){
        if (fragmentManager != null && selectedSets != null && selectedSets.size() > 0) {
            List<Long> setIds = new ArrayList<>();
            for (DataRadioDramaSet set : selectedSets) {
                setIds.add(set.getSetId());
            }
            AddMusicPlaylistDialog.Companion.newInstance(setIds, 5).showIfLoggedIn(fragmentManager, getContext());
        }
    }

    /**
     * The argument is an index into tabList, not a tab type; the type is read from the entry.
     * Example: if entry 1 has type 3, the RECORD_SET code is sent and, on a successful response,
     * refreshTab(3) is called. Types other than 2, 3 and 4 do nothing.
     */
    public void onTabItemClick(final int type){
        if (null == this.tabList || this.tabList.size() <= type) {
            return;
        }
        DataVoicePlayListTabResp selectedItem = this.tabList.get(type);
        if (null == selectedItem) {
            return;
        }
        int dynamicType = selectedItem.getType();
        // Type 4 refreshes straight away without any request.
        if (dynamicType == 4) {
            VoiceDataModel.getInstance().resetVoiceList();
            getUI().refreshTab(dynamicType);
        } else {
            if (dynamicType == 2 || dynamicType == 3) {

                BizType bizType = 2 == dynamicType
                        ? BizType.RADIO_DRAMA
                        : BizType.RECORD_SET;
                RadioRequests.getInstance().requestNoDataByStringPair(getUI().getPageName(),
                        String.valueOf(bizType.getCode()), new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData responseNoData) {
                                // The response can arrive after the screen has gone, so the UI is
                                // only touched while the activity still exists.
                                if (!isActivityExist() || null == responseNoData) {
                                    return;
                                }
                                if (responseNoData.isSuccess()) {
                                    getUI().refreshTab(dynamicType);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {

                            }
                        });
            }
        }
    }

    /**
     * Returns null when nothing was saved, because the preference defaults to an empty string.
     */
    public RadioJumpExtra getSavedComeFrom(){
        String comeFroms = (String) RadioPrefsUtils.getPrefWithAppContext("sp_key_current_come_from", "");
        if (TextUtils.isEmpty(comeFroms)) {
            return null;
        }
        return GsonUtil.fromJson(comeFroms, RadioJumpExtra.class);
    }
    /**
     * Queries downloads of resource types 2, 1 and 3, ordered by row id. The caller owns the
     * returned cursor and must close it; a query that throws is logged and yields null.
     */
    public Cursor queryRadioCursor() {
        DownloadDbManager downloadDbManager =
                DownloadDbManager.getInstance(AppResources.getInstance().getContext());
        downloadDbManager.setQueryFlag(true);
        int audioResourceTypeInt = Integer.parseInt("2");
        int shortStoyResourceTypeInt = Integer.parseInt("1");
        int recordSetResourceTypeInt = Integer.parseInt("3");
        int[] typeArray = new int[] {
                audioResourceTypeInt,
                shortStoyResourceTypeInt,
                recordSetResourceTypeInt
        };
        DownloadQuery.Builder builder = new DownloadQuery.Builder();
        builder.setResourceTypes(typeArray);
        builder.orderBy(BaseColumns._ID, 1);
        Cursor cursor = null;
        try {
            cursor = downloadDbManager.query(builder);
        } catch (Throwable e) {
            AppLogger.common("getDBRadioCursor", "onRefresh throwable:",e);
        }
        return cursor;
    }
    /**
     * Registered in onUICreate and removed in onUIDestory, so player events reach the view only
     * while the UI exists.
     */
    private final PlayerListenerAdapter playCallback=new PlayerListenerAdapter(){
        @Override
        public void onSetChanged(DataRadioDramaSet currentSet) {
            super.onSetChanged(currentSet);

            getUI().onDramaSetSelected(currentSet);
        }

        @Override
        public void onSetListUpdated(boolean hasUserClickSet, List<DataRadioDramaSet> list) {
            getUI().onDramaSetsLoaded(hasUserClickSet,list);
        }
    };

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        RadioPlayServiceManager.getInstance().addListener(playCallback);
        // Runs after the listener is registered, so downloadedSetIds is filled before the view
        // reads it after creation.
        loadDownloadedSets();

    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        RadioPlayServiceManager.getInstance().removeListener(playCallback);
    }

    public List<Long> getDownloadedSetIds(){
        return downloadedSetIds;
    }


    public String getBackground(){
        return background;
    }

    public long getRadioDramaId(){
        return this.radioDramaId;
    }

    public long getRadioDramaSetId(){
        return this.radioDramaSetId;
    }

    public DramaIconResolver getListStyleMode(){
        // When no mode was restored, each call returns a fresh default instance that is not
        // stored.
        return this.listStyleMode == null ? new DramaIconResolver() : listStyleMode;
    }

    public List<DataVoicePlayListTabResp> getTabList(){
        if(this.tabList==null){
            this.tabList=new PlayListTabDataModel().loadTabList();
        }
        return this.tabList;
    }

    /**
     * Missing keys fall back to 0, 0 and an empty background; a null Bundle leaves all fields
     * unchanged.
     */
    public void restoreFromBundle(Bundle bundle){
        if(null == bundle){
            return;
        }

        radioDramaId = bundle.getLong("radio_drama_id", 0);
        radioDramaSetId = bundle.getLong("radio_drama_set_id", 0);
        background = bundle.getString("radio_drama_background", "");

        Serializable styleMode = bundle.getSerializable("radio_list_style_mode");
        if (styleMode instanceof DramaIconResolver) {
            this.listStyleMode = (DramaIconResolver) styleMode;
        }
    }

    /**
     * The in-directory click is reported for every non-null set, while the set-click event is
     * reported only when the chosen set differs from the one now playing.
     */
    public void onSetSelected(boolean fromPlayList,DataRadioDramaSet set){
        if(set==null){
            return;
        }
        reportIndirectoryClick(set);
        DataRadioDramaSet currentSet=RadioPlayServiceManager.getInstance().getCurrentSet();
        // Reference comparison: an equal set held as a different object still counts as a new
        // selection.
        if(set==currentSet){
            return;
        }
        reportSetClick(fromPlayList,getContext(),set);
    }

    /**
     * Needs the set's drama; without it nothing is reported. Sends the set-change report and a
     * click event sharing the same data map.
     */
    public void reportSetClick(boolean fromPlayList,Context context,DataRadioDramaSet set){
        if(set==null||set.getRadioDramaResp()==null){
            return ;
        }
        DataRadioDrama drama=set.getRadioDramaResp();
        Map<String, String> dataMap = DramaParamUtils.buildSetParams(set, set.getRadioDramaResp(), true);
        dataMap.put("biz_type", String.valueOf(set.getBizType()));
        // A drama with set pay type reports charge type 4; otherwise the set's own charge type is
        // used, e.g. a set with charge type 1 under such a drama still reports 4.
        dataMap.put("audio_charge_type", String.valueOf(drama.isSetPayType() ? 4 : set.getChargeType()));

        RadioPlayReporter.reportSetChangeIfNeeded(set.getRadioDramaId(), set.getSetId(), dataMap, "405");

        Map<String,String> extraMap = DramaParamUtils.buildSetNextStepParams(set);
        // playlisttab is 2 when the click came from the play list and 0 otherwise.
        if (fromPlayList) {
            extraMap.put("playlisttab", String.valueOf(2));
        } else {
            extraMap.put("playlisttab", String.valueOf(0));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "consume", "click_radioset_playlist_onset")
                .setEventType("1")
                .setDataMap(dataMap)
                .setExtension(extraMap)
                .report();
    }
    /**
     * Reports the drama id, set id and set type under the current page name; a null set is
     * ignored.
     */
    public void reportIndirectoryClick(DataRadioDramaSet set){
        if(set==null){
            return;
        }
        HashMap<String, String> dataMap = new HashMap<>(4);
        dataMap.put("radioId", String.valueOf(set.getRadioDramaId()));
        dataMap.put("radiosetId", String.valueOf(set.getSetId()));
        dataMap.put("setType", String.valueOf(set.getType()));
        AnalyticsManager.getInstance().createEventBuilder("radio_play", "click_radio_indirectory")
                .setEventType("1")
                .setPageName(getUI().getPageName())
                .setDataMap(dataMap)
                .report();

    }
}
