/*
 * Loads the fans group panel for an anchor and decides whether the user's permanent guard status
 * must be fetched before the panel is shown. loadFansGroupPanel queries the panel and updates the
 * medal state for the live room. It then either shows the panel or calls requestPermanentStatus,
 * which caches the status in LoginInfoManager and shows the panel afterwards. The requesting flag
 * lets only one panel query run at a time. All results reach the screen through
 * GuardianGroupHomeView, and no callback touches the view once isActivityDestoryed reports true.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.panel.audience.guard.data.DataFansGroupPanelResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.panel.audience.guard.data.ResponseFansGroupPanel;
import com.solrino.sharedbox.guard.utils.GuardUtils;

import account.ServiceHub;
import app.tallalio.InterParamTag;
import app.log.AppLogger;

public class GuardianGroupHomePresenter extends BasePresenter2<GuardianGroupHomeView> {
    private final String TAG = "GuardianGroupHomePresenter";
    /**
     * True while a panel query is in flight. It is cleared at the start of both callbacks, so it
     * does not cover the follow-up permanent status request.
     */
    private boolean requesting;

    /**
     * initData is passed through unchanged as the panel's initPage flag. fromType 1 always forces
     * the permanent status request and, on success, the permanent guide.
     */
    public void loadFansGroupPanel(long liveRoomId, long anchorId, boolean initData, int fromType) {
        // A second call while a query is pending is dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        // Without a view, the query is sent with a null tag.
        InterParamTag interParamTag =
                getUI() != null ? getUI().getLiveInterParamTag() : null;
        ApiLiveModel.getDefault().queryFansGroupPanel(anchorId, GuardianGroupHomeFragment.TAG,
                interParamTag, new ApiResponseCallback<ResponseFansGroupPanel>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        requesting = false;
                        if (!isActivityDestoryed()) {
                            getUI().showLoadError(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseFansGroupPanel response) {
                        requesting = false;
                        if (isActivityDestoryed()) {
                            return;
                        }

                        // A missing body or a missing fans group response counts as a load error,
                        // the same as a network failure.
                        if (null == response || !response.isSuccess() || null == response.getData()
                                || null == response.getData().getFansGroupResp()) {
                            getUI().showLoadError(true);
                            return;
                        }
                        // Medal status is refreshed for liveRoomId before any branch, so it
                        // updates even when the panel later waits on the permanent status request.
                        DataLogin userResp = response.getData().getFansGroupResp().getUserResp();
                        if (userResp != null) {
                            DataFansGroupLevelInfoResp fansGroupLevelInfoResp = userResp.getFansGroupLevelInfoResp();
                            if (fansGroupLevelInfoResp != null) {
                                GuardUtils.getInstance().
                                        updateMedalStatus(liveRoomId,
                                                fansGroupLevelInfoResp.getFansGroupMedalStatus(),
                                                fansGroupLevelInfoResp.getFansGroupWeekMedalStatus(),
                                                fansGroupLevelInfoResp.getActivityUpgradeMedalStatus());
                            }
                        }

                        if (fromType == 1) {
                            // 在直播间登录成功，查询用户永久守护信息
                            requestPermanentStatus(anchorId, response.getData(), initData, fromType);
                            AppLogger.liveInfo(TAG, "login in live room, request user permanent info");
                        } else if (LoginInfoManager.getInstance().getPermanentStatus() == null &&
                                ServiceHub.getInstance().getLoginService().isLogin()) {
                            // Reached only when no permanent status is cached and the user is
                            // logged in. In this branch a host or joined fan sees the panel
                            // straight away; others see it through requestPermanentStatus.
                            DataFansGroupResp fansGroupResp = response.getData().getFansGroupResp();
                            boolean ifJoin = false;
                            if (fansGroupResp != null) {
                                ifJoin = fansGroupResp.isIfJoin();
                            }
                            // 非主播且未加入粉丝团时，请求永久守护信息
                            if (!getUI().isHost() && !ifJoin) {
                                requestPermanentStatus(anchorId, response.getData(), initData, fromType);
                                AppLogger.liveInfo(TAG, "request user permanent info because "
                                        + "LoginInfoManager has no permanent info");
                            } else {
                                getUI().showLoadError(false);
                                getUI().showFansGroupPanel(anchorId, response.getData(), initData);
                            }
                        } else {
                            // Reached when a permanent status is already cached or the user is
                            // logged out; the extra request is skipped and the panel shows at
                            // once.
                            getUI().showLoadError(false);
                            getUI().showFansGroupPanel(anchorId, response.getData(), initData);
                        }
                    }
                });
    }

    /**
     * The panel is shown only once the status arrives. A successful response with data caches it
     * in LoginInfoManager, so later loads with a fromType other than 1 take the direct path. A
     * failed response or a network error shows the load error, and a successful response without
     * data leaves the screen unchanged.
     */
    private void requestPermanentStatus(long anchorId, DataFansGroupPanelResp panelResp, boolean initData,
                                        int fromType) {
        ApiLiveModel.getDefault().getUserPermanentStatus(getUI().getPageName(),
                new ApiResponseCallback<ResponsePermanentStatus>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        AppLogger.liveInfo(TAG, "request user permanent info failed");
                        if (!isActivityDestoryed()) {
                            getUI().showLoadError(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponsePermanentStatus responsePermanentStatus) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (responsePermanentStatus.isSuccess()) {
                            if (responsePermanentStatus.getData() != null) {
                                LoginInfoManager.getInstance().setPermanentStatus(responsePermanentStatus.getData());
                                getUI().showLoadError(false);
                                getUI().showFansGroupPanel(anchorId, panelResp, initData);
                                // The guide appears only after the panel has been shown.
                                if (fromType == 1) {
                                    getUI().showPermanentGuide();
                                }
                            }
                        } else {
                            getUI().showLoadError(true);
                        }
                    }
                });
    }
}
