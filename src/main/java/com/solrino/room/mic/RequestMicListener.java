package com.solrino.room.mic;

import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.data.DataRequestMicResultBean;

/**
 * Callbacks from the mic request list. The adapter itself calls onClickRequestMicListConnect, the
 * single-argument onClickRequestMicListHangUp, and onClickMicListItem, the last only for ids above
 * zero and never with a null item.
 */
public interface RequestMicListener {

    /**
     * Refresh mic related configurations.
     */
    void updateMicConfig(DataQueryMicConfig micConfig);

    /**
     * Whether there is mic management permission.
     */
    boolean isHasManageMicPermission();

    /**
     * The host or superadmin closes mic operations locally.
     */
    void hostCloseMicSwitchSuccuess();

    /**
     * The host or a superadmin has turned on mic connection locally.
     */
    void hostOpenMicSwitchSuccess();

    /**
     * Update mic list data.
     */
    void updateMicListInfo(DataRequestMicItemBean requestMicItem);

    /**
     * Polling.
     */
    void rollPolling();

    // Click to connect mic
    void onClickRequestMicListConnect(DataRequestMicItemBean.DataBean dataListBean);

    // Click to hang up
    void onClickRequestMicListHangUp(DataRequestMicItemBean.DataBean dataListBean);

    // Click to hang up/anchor/superadmin
    void onClickRequestMicListHangUp(DataRequestMicItemBean.DataBean dataListBean, boolean isAuthLogoutBtn);

    // Click to cancel request
    void onClickRequestMicListCancelRequestSuccessViewer();

    // Click to request mic (audience)
    void onClickRequestMicListRequestSuccessViewer(DataRequestMicResultBean resultBean);

    // Click on others' mic button (audience) to hang up
    void onClickRequestMicListHangUpViewer();

    // Click item
    void onClickMicListItem(long id, String nickname);

    void resetQueueMicCountDownTimeFinish(long countDownTime, long connectId, long communicateId);

}
