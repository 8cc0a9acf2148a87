/*
 * Loads the gift group-member ranking for one invitation and room and hands it to the view, hiding
 * the loading skeleton on success or failure. loadGroupMembers sends the request through
 * ApiLiveModel, and its callbacks check the activity state before touching the UI. reportEvent
 * separately sends an analytics event with a position.
 */
package com.solrino.room.gift.member;

import android.content.Context;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataGiftGroupMemberList;
import com.solrino.room.network.response.ResponseGiftGroupMemberList;

import app.log.AppLogger;

/**
 * 礼物群成员榜presenter
 */
public class GiftGroupMemberPresenter extends BasePresenter2<GiftGroupMemberView> {

    private static final String TAG = "c";

    void reportEvent(Context context, String eventKey, String cloumnLocataion) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", eventKey)
                .setPosition(cloumnLocataion)
                .report();
    }

    public void loadGroupMembers(long invitationId, long roomId) {
        ApiLiveModel.getDefault().requestGiftGroupMemberList(getUI().getPageName(), invitationId, roomId,
                new ApiResponseCallback<ResponseGiftGroupMemberList>() {
                    @Override
                    public void onSuccess(ResponseGiftGroupMemberList data) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        // The data reaches loadPanelData even when it is null or the response is
                        // not a success; the bottom message is loaded only for a successful
                        // response that carries a bottom block.
                        DataGiftGroupMemberList dataGiftGroupMemberList = data.getData();
                        getUI().loadPanelData(dataGiftGroupMemberList);
                        if (data.isSuccess() && dataGiftGroupMemberList != null && dataGiftGroupMemberList.getBottomResp() != null) {
                            getUI().loadBottomMsg(dataGiftGroupMemberList.getBottomResp());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Logging still runs when the activity is gone; only the skeleton hiding
                        // is skipped.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                        }
                        AppLogger.liveInfo(getLogTag(), throwable.getMessage());
                    }
                });
    }

    static String getLogTag() {
        return TAG;
    }
}
