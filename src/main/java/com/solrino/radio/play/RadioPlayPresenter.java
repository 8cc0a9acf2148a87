/*
 * Connects the radio playback screen to the shared player service. In onUICreate it registers a
 * listener with RadioPlayServiceManager. In onUIDestory it removes that listener, releases gift
 * cache data and drops the consume-report tab keyed by this presenter's hashCode. When the
 * listener sees a set with a new id, it refreshes the view, requests a recommended live-room entry
 * for that drama and preloads gift panel data. The room-entry response fills livingRoom, roomInfo
 * and recommendSource, and the set-change path reads roomInfo to decide whether to reset the entry
 * on screen. Pay-state callbacks from checkPayState become view prompts or a call to playSet.
 */
package com.solrino.radio.play;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.RadioRequests;
import com.solrino.data.live.DataLivingRoom;
import com.solrino.radio.network.data.DataRoomEntryRecommend;
import com.solrino.radio.network.data.DataRoomEntryRecommendResp;
import com.solrino.radio.network.response.ResponseRoomEntryRecommend;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import account.ServiceHub;
import app.pay.ConsumeReporter;
import app.radio.callback.PlaybackControl;
import app.radio.play.PlayerListenerAdapter;
import app.radio.play.ReasonInfo;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioPlayPresenter extends BasePresenter2<RadioPlayView2> {

    /**
     * Room details of the last recommended live room. Each successful response clears it first,
     * and it stays null if any part of that response is missing.
     */
    private DataLiveRoomInfo roomInfo;
    /**
     * Overwritten by each response that carries a recommend result, even when its room details are
     * null, so it can be non-null while roomInfo is null.
     */
    private DataLivingRoom livingRoom;
    /**
     * Updated only when roomInfo is non-null, so it otherwise keeps the value from an earlier
     * response.
     */
    private int recommendSource;
    /**
     * Id of the last set seen by onSetChanged. It starts at 0, so the first non-null set with any
     * other id counts as a switch.
     */
    private long currentSetId;

    /**
     * Its callbacks reach the view, so it must only be registered between onUICreate and
     * onUIDestory.
     */
    private PlayerListenerAdapter playerListener = new PlayerListenerAdapter() {

        @Override
        public void onSetChanged(DataRadioDramaSet set) {
            super.onSetChanged(set);
            if (isActivityDestoryed()) {
                return;
            }
            getUI().onSetDataUpdated(set);
            // Only a change of set id triggers the switch work. Repeated callbacks for the same
            // set only refresh the data and re-report stats.
            if (set != null && currentSetId != set.getSetId()) {
                currentSetId = set.getSetId();
                getUI().onSetSwitched();
                // A non-null roomInfo means the entry from the previous set is still showing, so
                // it is reset before the new request can replace it.
                if (getRoomInfo() != null) {
                    getUI().resetRoomEntry();
                }
                requestRoomEntry(set.getRadioDramaId());
                preloadGiftPanel(set);
            }
            // Runs on every callback, including same-id ones. reportPlayStat returns at once for a
            // null set.
            reportPlayStat(set);
            if (set != null && set.isServiceData()) {
                getUI().setCaptionSwitch(set.isCaptionSwitch());
            }
        }
        public void onBufferingChanged(int type, int bufferPercentage) {
            // 701: buffering started; 702: buffering ended; -110: timed out
            switch (type) {
                case 701:
                    if (getUI() != null) {
                        getUI().showLoading(true);
                    }
                    break;
                // -110 falls through to 702, so a timeout hides the loading indicator just as the
                // end of buffering does.
                case -110:
                case 702:
                    if (getUI() != null) {
                        getUI().showLoading(false);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onReasonChanged(ReasonInfo info, @Nullable List<Object> payloads) {
            super.onReasonChanged(info, payloads);
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            super.onPlayingChanged(isPlaying);
            RadioPlayView2 view = getUI();
            if (!view.isDestoryed()) {
                view.onPlayingChanged(isPlaying);
            }
        }

    };

    private void handlePlayStatus(int type) {
    }

    /**
     * Collects the owner uid, drama id, set id and biz type, plus 1 or 0 for whether free gift
     * feed is on, from the set's origin drama. Author, drama id and the flag stay 0 when the
     * origin drama or its owner is absent, and a null set does nothing.
     */
    private void preloadGiftPanel(DataRadioDramaSet set) {
        if (set != null) {
            long authorId = 0;
            long id = 0;
            long radioSetId;
            int canFeedback = 0;
            DataRadioDrama dataRadioDrama = set.getOriginRadioDramaResp();
            if (dataRadioDrama != null) {
                DataLogin userInfo = dataRadioDrama.getOwnerResp();
                if (userInfo != null) {
                    authorId = userInfo.getUid();
                }
                if (dataRadioDrama.isFreeGiftFeed()) {
                    canFeedback = 1;
                }
                id = dataRadioDrama.getRadioDramaId();
            }
            radioSetId = set.getSetId();
            int bizType = set.getBizType();
            ServiceHub.getInstance().getGiftModuleService().preloadGiftPanelData(getUI().getPageName(),
                    3,
                    bizType, authorId, id, radioSetId, canFeedback);
        }
    }


    /**
     * Sends a no-data request under this page's name. Both the success and the failure callbacks
     * leave all state unchanged.
     */
    public void leaveRoom() {
        RadioRequests.getInstance().requestNoDataOnly(getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }

        });
    }

    /**
     * Passes the recommended room to the ad reporter as a one-item list. Its only caller is
     * requestRoomEntry, right after the entry is shown.
     */
    private void openLivingRoom() {
        if (livingRoom != null && livingRoom.getRoomResp() != null) {
            List list = new ArrayList(1);
            list.add(livingRoom.getRoomResp());
            LiveAdvReporter.Companion.reportAdvGet(list, getContext());
        }
    }

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        RadioPlayServiceManager.getInstance().registerListener(playerListener, false);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        RadioPlayServiceManager.getInstance().removeListener(playerListener);
        ServiceHub.getInstance().getGiftModuleService().releaseGiftCacheData();
        // Uses the same hashCode key as reportPlayStat, so this removes the tab params this
        // presenter added.
        ConsumeReporter.getInstance().removeTab(hashCode());
    }

    /**
     * Maps each pay-state callback to a prompt: onPlay shows VIP required, onPause shows buy
     * content, and onStop shows buy required. onRelease shows the buy dialog when the remote flag
     * is set and otherwise calls playSet. Prompts appear only while the activity exists.
     */
    public void registerPlayStateListener() {
        RadioPlayServiceManager.getInstance().checkPayState(new PlaybackControl() {
            @Override
            public void onPlay() {
                if (isActivityExist()) {
                    getUI().showVipRequired();
                    handlePlayStatus(2);
                }
            }

            @Override
            public void onPause() {
                if (isActivityExist()) {
                    getUI().showBuyContentRequired();
                }
            }

            @Override
            public void onRelease() {
                if (RadioPlayServiceManager.getInstance().isRemoteFlagSet()) {
                    if (isActivityExist()) {
                        getUI().showBuyDialog();
                    }
                } else {
                    playSet(313);
                    handlePlayStatus(0);
                }
            }

            @Override
            public void onStop() {
                if (isActivityExist()) {
                    getUI().showBuyRequired();
                    handlePlayStatus(1);
                }
            }

        });
    }


    public void startPlayback() {
        RadioPlayServiceManager.getInstance().playNextOrPrevious(true, 1);
    }

    /**
     * Starts playback when nothing is playing remotely; otherwise it pauses, with playSource as
     * the pause source.
     */
    public void playSet(int playSource) {
        if (!RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            RadioPlayServiceManager.getInstance().startPlayback();
        } else {
            RadioPlayServiceManager.getInstance().pause(playSource);
        }
    }

    /**
     * On success it checks the data, recommend response, living room and room details in turn,
     * returning at the first null. The entry is shown and reported only when all of them are
     * present. A failure changes no fields.
     */
    public void requestRoomEntry(long radioDramaId) {
        RadioRequests.getInstance().fetchRoomEntryRecommend(getUI().getPageName(), radioDramaId, new ApiResponseCallback<ResponseRoomEntryRecommend>() {
            @Override
            public void onSuccess(ResponseRoomEntryRecommend response) {
                if (isActivityExist() && response != null && response.getData() != null) {
                    // Cleared before parsing so that a partial response leaves no stale room
                    // details behind.
                    roomInfo = null;
                    DataRoomEntryRecommend recommend = response.getData();
                    if (recommend == null) {
                        return;
                    }
                    DataRoomEntryRecommendResp result = recommend.getRoomEntryRecommendResp();
                    if (result == null) {
                        return;
                    }
                    livingRoom = result.getLivingRoom();
                    if (getLivingRoom() == null) {
                        return;
                    }

                    roomInfo = getLivingRoom().getRoomResp();
                    if (getRoomInfo() == null) {
                        return;
                    }
                    recommendSource = getLivingRoom().getRecommendSource();
                    String recommendText = result.getRecommendText();
                    String code = result.getCode();
                    DataRoomCoverIcon icon = result.getRoomIconResp();
                    getUI().showRoomEntry(getRoomInfo(), recommendText, code, icon);

                    openLivingRoom();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Stores the content id, the biz type and, when getRadioDramaResp is non-null, its charge type
     * as tab params under this presenter's hashCode. The drama comes from getRadioDramaResp,
     * unlike preloadGiftPanel, which reads getOriginRadioDramaResp.
     */
    public void reportPlayStat(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        HashMap<String, String> tabParams = new HashMap<>(8);
        tabParams.put("contentid", String.valueOf(set.getRadioDramaId()));
        tabParams.put("biz_type", String.valueOf(set.getBizType()));
        DataRadioDrama dataRadioDrama = set.getRadioDramaResp();
        if (dataRadioDrama != null) {
            tabParams.put("radio_charge_type", String.valueOf(dataRadioDrama.getChargeType()));
        }
        ConsumeReporter.getInstance().addTabParams(tabParams, hashCode());
    }

}
