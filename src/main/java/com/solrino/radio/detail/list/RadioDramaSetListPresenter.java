/*
 * Drives the drama set list screen: handles row taps from RadioDramaSetListAdapter, tracks which
 * set counts as current, and sends analytics for taps. onSetClick branches by set kind. Video sets
 * open their link, live sets jump to the live room, and other sets start playback through
 * RadioStatusChecker; each branch then refreshes the UI and logs events. currentSetId changes
 * through taps, setInitialSetId and the player listener, which lives between onUICreate and
 * onUIDestory. getPlaySetId falls back from currentSetId to the drama's last watched set and then
 * to its first set.
 */
package com.solrino.radio.detail.list;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.play.forground.RadioPlayHistoryManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.router.jump.extra.RadioJumpExtra;
import app.radio.play.PlayerListenerAdapter;
import app.radio.play.ReasonInfo;
import app.radio.callback.EmptyPlaybackListener;
import radio.RadioPlayReporter;
import noble.JumpParams;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioDramaSetListPresenter extends BasePresenter2<RadioDramaSetView>
        implements RadioDramaSetListAdapter.SetClickListener {

    private static final String TAG = "RadioDramaSetListPresenter";

    private DataRadioDrama radioDrama;

    /**
     * Stays 0 until a tap, the player or setInitialSetId sets it. getPlaySetId uses it only while
     * it appears in the drama's set list.
     */
    private long currentSetId;

    /**
     * Ids for which reportNewSetClick sends no new-episode events; null means none are skipped.
     */
    private List<Long> setIds;

    /**
     * onSetChanged follows the player's current set and refreshes the UI, but only once a drama
     * has been set. The other overrides only call super.
     */
    private PlayerListenerAdapter playerListener = new PlayerListenerAdapter() {

        @Override
        public void onSetChanged(DataRadioDramaSet set) {
            super.onSetChanged(set);
            if (set != null && getRadioDrama() != null) {
                currentSetId = set.getSetId();
                getUI().refresh();
            }
        }

        @Override
        public void onReasonChanged(ReasonInfo info, @Nullable List<Object> payloadsList) {
            super.onReasonChanged(info, payloadsList);

        }

        @Override
        public void onMuteChanged(boolean mute) {
            super.onMuteChanged(mute);
        }
    };

    /**
     * currentSetId is updated before branching, so it changes even for a video set without a link.
     * In that case only the detail click and the final event are reported. Live sets record
     * history under the room id, while video sets use the set id.
     */
    @Override
    public void onSetClick(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        currentSetId = set.getSetId();

        reportDetailClick(1, set.getSetId(), set.getType());
        if (set.isVideoType()) {
            if (!TextUtils.isEmpty(set.getLinkurl())) {
                RouteUtils.openUrl(getContext(), set.getLinkurl());
                getUI().refresh();
                loadSetList();
                reportSetClick(set);
                RadioPlayHistoryManager.getInstance().addHistory(set.getSetId());
            }
        } else if (set.isLiveType()) {
            DataRadioDramaRoomAssembleResp assembleResp = set.getRoomAssembleResp();
            if (null == assembleResp) {
                AppLogger.info(TAG, "roomAssembleResp is null");
                return;
            }

            DataLiveRoomInfo liveRoomInfo = assembleResp.getRoomResp();
            if (null == liveRoomInfo) {
                AppLogger.info(TAG, "roomResp is null");
                return;
            }

            // Left at its defaults when no drama is set. Otherwise the source type is one of two
            // codes chosen by isRadio, and the drama id is attached.
            JumpParams jumpParams = new JumpParams();
            if (radioDrama != null) {
                jumpParams.sourceType = radioDrama.isRadio() ? 22010 : 23010;
                jumpParams.radioDramaId = radioDrama.getRadioDramaId();
            }

            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getUI().getPageName(), liveRoomInfo.getId(), jumpParams);
            getUI().refresh();
            reportLiveClick(set);
            RadioPlayHistoryManager.getInstance().addHistory(liveRoomInfo.getId());
        } else {
            // Here the UI refreshes only in the playback callback's onSuccess, not right after the
            // call.
            RadioStatusChecker.playListenList(getContext(), getUI().getPageName(), set.getSetId(), radioDrama.getRadioDramaId(), RadioJumpExtra.build().setBizType(radioDrama.getBizType()), new EmptyPlaybackListener() {
                @Override
                public void onSuccess() {
                    getUI().refresh();
                }
            });
            reportSetClick(set);
        }
        // Sent after every branch that does not return early. The live branch's null returns skip
        // it.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_radioID", String.valueOf(radioDrama.getRadioDramaId()));
        map.put("Um_Key_setID", String.valueOf(set.getSetId()));
        map.put("Um_Key_setType", String.valueOf(set.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_choose_set", map);
    }


    public DataRadioDrama getRadioDrama() {
        return radioDrama;
    }

    /**
     * For example, with set list [3, 5] and currentSetId 7, lastWatchSetId 5 gives 5, while
     * lastWatchSetId 9 gives 3, the first set. The result is 0 when there is no drama, the list is
     * empty, or its first entry is null.
     */
    public long getPlaySetId() {

        if (containsSetId(currentSetId)) {
            return currentSetId;
        }

        if (radioDrama != null) {

            long lastWatchSetId = radioDrama.getLastWatchSetId();
            if (containsSetId(lastWatchSetId)) {
                return lastWatchSetId;
            }

            List<DataRadioDramaSet> setList = radioDrama.getSetRespList();
            if (setList != null && setList.size() > 0) {
                DataRadioDramaSet first = setList.get(0);
                if (first != null) {
                    return first.getSetId();
                }
            }
        }

        return 0;
    }

    /**
     * The map goes to reportSetChangeIfNeeded before fillCommonParams and video_content are added
     * to it. The tracked event then carries the filled map, with the recommend params as its
     * extension.
     */
    private void reportSetClick(DataRadioDramaSet set) {

        DataRadioDrama drama = getRadioDrama();
        if (set == null || drama == null) {
            return;
        }
        Map<String, String> map = DramaParamUtils.buildSetParams(set, drama, true);
        HashMap<String, String> recommendParams = new HashMap<>(8);
        RadioExtensionKt.addRecommendParams(getContext(), recommendParams);

        RadioPlayReporter.reportSetChangeIfNeeded(radioDrama.getRadioDramaId(), set.getSetId(), map, "404");
        RadioPlayReporter.fillCommonParams(map, radioDrama, null);
        map.put("video_content", String.valueOf(set.isVideoType() ? 1 : 0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radio_oneset")
                .setEventType("1")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(AnalyticsTracker.getSourcePageId2(getContext()))
                .setDataMap(map)
                .setExtension(recommendParams).commit();

        reportNewSetClick(set, set.getSetId());

    }

    /**
     * Sends both new-episode events only for a set marked new whose id is not in setIds.
     * onSetClick's paths pass the set id for playable and video sets and the room id for live
     * sets.
     */
    private void reportNewSetClick(DataRadioDramaSet set, long id) {
        if (set == null) {
            return;
        }
        boolean isNew = set.isNew();
        if (isNew) {
            boolean contains = setIds != null && setIds.contains(id);
            if (!contains) {
                Map<String, String> newMap = new HashMap<>(4);
                newMap.put("radioId", String.valueOf(set.getRadioDramaId()));
                newMap.put("radiosetId", String.valueOf(set.getSetId()));
                newMap.put("setType", String.valueOf(set.getType()));

                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_radio_new_episode").setEventType("1").setDataMap(newMap).commit();
                HashMap<String, String> map = new HashMap<>(4);
                map.put("Um_Key_radioID", String.valueOf(set.getRadioDramaId()));
                map.put("Um_Key_setID", String.valueOf(set.getSetId()));
                map.put("Um_Key_setType", String.valueOf(set.getType()));
                AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_new_episode", map);
            }
        }
    }

    /**
     * onSetClick calls this only after it has checked the set, its assemble response and its room
     * info. The drama check here also keeps the event from being sent without a drama.
     */
    public void reportLiveClick(DataRadioDramaSet set) {

        DataRadioDramaRoomAssembleResp assembleResp = set.getRoomAssembleResp();
        if (null == assembleResp) {
            return;
        }

        DataLiveRoomInfo liveRoomInfo = assembleResp.getRoomResp();
        if (null == liveRoomInfo) {
            return;
        }

        if (radioDrama == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("living_room", String.valueOf(liveRoomInfo.getRoomId()));
        map.put("user", String.valueOf(liveRoomInfo.getUid()));
        map.put("workId", String.valueOf(radioDrama.getRadioDramaId()));
        map.put("biz_type", String.valueOf(radioDrama.getBizType()));
        RadioPlayReporter.fillCommonParams(map, radioDrama, null);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "live_click").setEventType("1").setDataMap(map).commit();
        reportNewSetClick(set, liveRoomInfo.getId());
    }

    /**
     * Registering here and removing in onUIDestory pairs the listener with the UI's lifetime, so
     * onSetChanged does not call getUI() after destruction.
     */
    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        RadioPlayServiceManager.getInstance().addListener(playerListener);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        RadioPlayServiceManager.getInstance().removeListener(playerListener);
    }


    /**
     * A linear scan of the drama's set list by id; it returns false when there is no drama or the
     * list is null or empty.
     */
    public boolean containsSetId(long setId) {

        DataRadioDrama drama = radioDrama;
        if (drama != null) {
            List<DataRadioDramaSet> setList = drama.getSetRespList();
            if (setList != null && setList.size() > 0) {
                for (DataRadioDramaSet set : setList) {
                    if (setId == set.getSetId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Skipped when no drama is set. onSetClick passes clickType 1.
     */
    public void reportDetailClick(int clickType, long setId, int setType) {

        if (radioDrama == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(setId));
        map.put("clickType", String.valueOf(clickType));
        map.put("setType", String.valueOf(setType));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "radio_play", "click_radio_indetail")
                .setEventType("1")
                .setDataMap(map).commit();
    }

    public void setRadioDrama(DataRadioDrama radioDrama) {
        this.radioDrama = radioDrama;
    }

    /**
     * Non-positive ids are ignored, so passing 0 keeps whatever current id is already held.
     */
    public void setInitialSetId(long setId) {
        if (setId > 0) {
            currentSetId = setId;
        }
    }

    public void setSetIds(List<Long> setIds) {
        this.setIds = setIds;
    }

    /**
     * getPlaySetId is resolved at call time, so after a tap it is the tapped set's id when that id
     * is in the list.
     */
    public void loadSetList() {
        RadioRequests.getInstance().requestNoDataByLongPair(getUI().getPageName(), getPlaySetId(), 0, null);
    }
}
