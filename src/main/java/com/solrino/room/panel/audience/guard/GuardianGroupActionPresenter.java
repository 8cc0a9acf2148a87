/*
 * Sends a fragment's guard group actions to the server: leaving the group, claiming a guard gift
 * and turning on guard gift reminders, plus an analytics event for a successful exit. Each request
 * goes through ApiLiveModel and reports back through GuardianGroupFragmentView. Success callbacks
 * return early once isActivityDestoryed is true and ignore responses that are null or not
 * successful. The gift and remind calls wrap the request in the view's waiting dialog.
 * getTallaLioTag reads the live room's InterParamTag from the view, so the tag is sent only while
 * the view and its room info are present.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseGuardGiftReceive;

import app.tallalio.InterParamTag;
import com.solrino.common.analytics.AnalyticsManager;

class GuardianGroupActionPresenter extends BasePresenter2<GuardianGroupFragmentView> {

    /**
     * Failures are ignored. onDropOutSuccess runs only for a non-null successful response while
     * the activity is alive.
     */
    public void quitGuardGroup(long anchorId) {
        ApiLiveModel.getDefault().dropOutGroup(GuardianGroupFragment.TAG, anchorId,
                getTallaLioTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable error) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        if (null == response || !response.isSuccess()) {
                            return;
                        }

                        getUI().onDropOutSuccess();
                    }
                });
    }

    public void sendGuardGift(int guardInfoType, long anchorId, long guardId, long goodsId,
                              int buyCount) {
        // The waiting dialog is shown only for a live activity. It is dismissed on both failure
        // and success, before the success response is checked.
        if (!isActivityDestoryed()) {
            getUI().showWaitingDialog();
        }
        ApiLiveModel.getDefault().guardianGiftReceive(getUI().getPageName(),
                anchorId, guardId, goodsId, buyCount,
                new ApiResponseCallback<ResponseGuardGiftReceive>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        getUI().dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public void onSuccess(ResponseGuardGiftReceive response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();

                        if (null == response || !response.isSuccess() ) {

                            return;
                        }
                        getUI().showGuardGiftReceive(guardInfoType, guardId, goodsId, response.getData());
                    }
                });
    }

    /**
     * Fire-and-forget analytics event on the current page; nothing waits for or reacts to the
     * report.
     */
    public void reportExitGuardGroup() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "exit_guard_group_success")
                .setEventType("8")
                .report();
    }

    /**
     * Same shape as sendGuardGift: the waiting dialog is shown and then dismissed on either
     * outcome, and onGuardGiftRemindSet runs only for a successful response.
     */
    public void setGuardGiftRemind(long anchorId) {
        if (!isActivityDestoryed()) {
            getUI().showWaitingDialog();
        }
        ApiLiveModel.getDefault().setGuardianGiftRemind(getUI().getPageName(),
                anchorId, getTallaLioTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        getUI().dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();

                        if (null == response || !response.isSuccess() ) {
                            return;
                        }
                        getUI().onGuardGiftRemindSet();
                    }
                });
    }

    /**
     * Returns null when there is no view or the view has no live room info. In that case requests
     * go out with a null tag.
     */
    private InterParamTag getTallaLioTag() {
        DataLiveRoomInfo liveRoomInfo = null;
        if (null != getUI() && null != getUI().getLiveRoomInfo()) {
            liveRoomInfo = getUI().getLiveRoomInfo();
        } else {
            return null;
        }
        return liveRoomInfo.getLiveInterParamTag();
    }
}
