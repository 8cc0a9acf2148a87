/*
 * Loads the fans group panel for an anchor and decides whether the user's permanent status must be
 * fetched before the panel can be shown. A successful panel response either goes straight to
 * showFansGroupPanel or first goes through requestPermanentStatus, which stores the status in
 * LoginInfoManager and then shows the panel. Every failure path hides the skeleton and shows the
 * error state, and callbacks that arrive after the activity is destroyed are ignored. The
 * requesting flag allows only one panel load at a time.
 */
package com.solrino.room.guard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.panel.audience.guard.GuardianGroupHomeFragment;
import com.solrino.room.panel.audience.guard.data.DataFansGroupPanelResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.panel.audience.guard.data.ResponseFansGroupPanel;

import account.ServiceHub;
import app.log.AppLogger;

class GuardianGroupPresenter extends BasePresenter2<GuardianGroupView> {
    private final String logTag = "GuardianGroupPresenter";
    /**
     * True while a panel request is in flight; both callbacks clear it before the destroyed check,
     * so a later load can run even if this reply is discarded.
     */
    private boolean requesting;

    GuardianGroupPresenter() {
    }

    /**
     * On success the status is cached in LoginInfoManager before the panel is shown, so later
     * loads can take the direct path. The permanent guide is shown only when the page type is 1.
     */
    private void requestPermanentStatus(long anchorId, DataFansGroupPanelResp resp, boolean isAnchor, int fromPageType) {
        ApiLiveModel.getDefault().getUserPermanentStatus(getUI().getPageName(), new ApiResponseCallback<ResponsePermanentStatus>() {
            @Override
            public void onSuccess(ResponsePermanentStatus responsePermanentStatus) {
                if (isActivityDestoryed()) {
                    return;
                }

                if (responsePermanentStatus.isSuccess() && responsePermanentStatus.getData() != null) {
                    LoginInfoManager.getInstance().setPermanentStatus(responsePermanentStatus.getData());
                    getUI().hideSkeleton();
                    getUI().setErrorVisible(false);
                    getUI().showFansGroupPanel(anchorId, resp, isAnchor);
                    if (fromPageType == 1) {
                        getUI().showPermanentGuide();
                    }
                } else {
                    getUI().hideSkeleton();
                    getUI().setErrorVisible(true);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityDestoryed()) {
                    getUI().hideSkeleton();
                    getUI().setErrorVisible(true);
                }
            }
        });
    }

    public void loadFansGroupPanel(long anchorId, boolean isAnchor, int fromPageType) {
        // A second call while a load is in flight returns without making a request.
        if (requesting) {
            return;
        }
        requesting = true;
        ApiLiveModel.getDefault().queryFansGroupPanel(anchorId, GuardianGroupHomeFragment.TAG, null, new ApiResponseCallback<ResponseFansGroupPanel>() {
            @Override
            public void onSuccess(ResponseFansGroupPanel resp) {
                requesting = false;
                if (isActivityDestoryed()) {
                    return;
                }

                // The panel is used only when the response, its data and its fans group part are
                // all present; any missing part shows the error state.
                if (resp != null && resp.isSuccess() && resp.getData() != null && resp.getData().getFansGroupResp() != null) {
                    DataFansGroupResp fansGroupResp = resp.getData().getFansGroupResp();
                    // The live card is copied onto the fans group object so views that receive
                    // only the fans group data can also read it.
                    if (resp.getData().getLiveCardResp() != null) {
                        fansGroupResp.setLiveCardResp(resp.getData().getLiveCardResp());
                    }
                    // Page type 1 always fetches the permanent status. Other page types fetch it
                    // only when none is cached, the user is logged in, has not joined the group
                    // and is not the host.
                    if (fromPageType == 1) {
                        requestPermanentStatus(anchorId, resp.getData(), isAnchor, fromPageType);
                        AppLogger.liveInfo(logTag, "login in GuardianGroupActivity, request user permanent info");
                    } else if (LoginInfoManager.getInstance().getPermanentStatus() == null && ServiceHub.getInstance().getLoginService().isLogin()
                            && !fansGroupResp.isIfJoin() && !getUI().isHost()) {
                        requestPermanentStatus(anchorId, resp.getData(), isAnchor, fromPageType);
                        AppLogger.liveInfo(logTag, "request user permanent info in GuardianGroupActivity because LoginInfoManager has no permanent info");
                    } else {
                        // With a cached status, when logged out, or for a host or a member who
                        // has joined, the panel is shown straight from this response.
                        getUI().hideSkeleton();
                        getUI().setErrorVisible(false);
                        getUI().showFansGroupPanel(anchorId, resp.getData(), isAnchor);
                    }
                } else {
                    getUI().hideSkeleton();
                    getUI().setErrorVisible(true);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                requesting = false;
                if (!isActivityDestoryed()) {
                    getUI().hideSkeleton();
                    getUI().setErrorVisible(true);
                }
            }
        });
    }
}
