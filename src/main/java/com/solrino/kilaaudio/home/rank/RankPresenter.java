/*
 * Loads the summary data for a rank page. Several independent leaderboard requests each fetch a
 * short top list for the current page and hand it to the RankView. Every loader follows the same
 * pattern: skip if its own in-flight flag is set, set the flag, and show the shared waiting
 * dialog. In the callback it clears its flag, dismisses the dialog only when isLoading reports no
 * other request pending, and delivers the list or null. onUIResume starts most loaders on each
 * resume and logs a page-show event; the party loader is not started there.
 */
package com.solrino.kilaaudio.home.rank;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.data.DataAnchorRank;
import com.solrino.collect.rank.data.ResponseDataAnchorRank;
import com.solrino.collect.rank.data.ResponseMusicianRank;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansGroupRespList;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataSearchAnchorRankList;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.ContributorRespDetailInfoList;
import com.solrino.group.network.response.ResponseContributorInfos;
import com.solrino.response.ResponseFansGroupRespList;
import com.solrino.response.ResponsePartyRank;
import com.solrino.response.ResponseSearchAnchorRank;
import com.solrino.room.network.ApiLiveModel;
import app.api.ApiRequests;

import java.util.List;

/**
 * 榜单页
 */
public class RankPresenter extends BasePresenter2<RankView> {

    /**
     * Page number sent with the party and fans-group requests; the musician request passes the
     * same value as a literal 1.
     */
    private static final int START_PAGE = 1;
    /**
     * Entry count sent to every rank request, so each section asks the server for its top three.
     */
    private static final int PAGE_SIZE = 3;

    //各类型榜单是否在请求接口中;
    private boolean loadingAnchorRankDaily;
    private boolean loadingContributorRank;
    private boolean loadingFansGroupRank;
    private boolean loadingPkAnchorRank;
    private boolean loadingMusicianRank;
    private boolean loadingPartyRank;

    /**
     * True while any of the six requests is pending. Callbacks call this after clearing their own
     * flag, so the shared waiting dialog closes only with the last outstanding response. For
     * example, after onUIResume starts five loads, the first four callbacks leave the dialog
     * showing and the fifth dismisses it.
     */
    public boolean isLoading() {
        return loadingAnchorRankDaily || loadingContributorRank || loadingFansGroupRank || loadingPkAnchorRank || loadingMusicianRank || loadingPartyRank;
    }

    @Override
    public void onUIResume() {
        // Each loader returns at once if its own request is still pending, so repeated resumes do
        // not stack duplicate requests.
        loadAnchorRankDaily();
        loadContributorRank();
        loadFansGroupRank();
        loadPkAnchorRank();
        // The musician rank is requested only while a view is attached.
        if (null != getUI()) {
            loadMusicianRank();
        }
        // Logged on every resume, even when every loader skipped because its request was still in
        // flight.
        reportRankCenterShow();

    }

    /**
     * 音乐人榜单
     */
    private void loadMusicianRank() {
        if (loadingMusicianRank) {
            return;
        }
        loadingMusicianRank = true;
        getUI().showWaitingDialog();
        // The page number is the literal 1, the same value as START_PAGE; no page name is sent
        // with this request.
        ApiLiveModel.getDefault().getMusicianRankData(1, PAGE_SIZE, new ApiResponseCallback<ResponseMusicianRank>() {
            @Override
            public void onSuccess(ResponseMusicianRank resp) {
                if (!isActivityExist()) {
                    return;
                }
                loadingMusicianRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                // Any missing level of the nested response, or a non-success flag, yields null, so
                // the view must treat null as an empty or failed musician list.
                if (null != resp && resp.isSuccess() && null != resp.getData() && null != resp.getData().getResp() && null != resp.getData().getResp().getData()) {
                    getUI().onMusicianRankLoaded(resp.getData().getResp().getData());
                } else {
                    getUI().onMusicianRankLoaded(null);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                loadingMusicianRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                // Failures also report null, so the view receives the same value for a network
                // error as for an empty or malformed response.
                getUI().onMusicianRankLoaded(null);

            }
        });
    }

    /**
     * 派对榜单
     */
    void loadPartyRank() {
        // Not started from onUIResume; it uses the same in-flight flag and shared dialog protocol
        // as the other loaders.
        if (loadingPartyRank) {
            return;
        }
        loadingPartyRank = true;
        getUI().showWaitingDialog();
        // Unlike the musician request, this one also sends the view's page name.
        ApiLiveModel.getDefault().getPartyRankData(getUI().getPageName(), START_PAGE, PAGE_SIZE, new ApiResponseCallback<ResponsePartyRank>() {
            @Override
            public void onSuccess(ResponsePartyRank resp) {
                if (!isActivityExist()) {
                    return;
                }
                loadingPartyRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                if (null != resp && resp.isSuccess() && null != resp.getData() && null != resp.getData().getResp() && null != resp.getData().getResp().getData()) {
                    getUI().onPartyRankLoaded(resp.getData().getResp().getData());
                } else {
                    getUI().onPartyRankLoaded(null);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                loadingPartyRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                getUI().onPartyRankLoaded(null);

            }
        });
    }

    /**
     * pk榜单
     */
    private void loadPkAnchorRank() {
        if (loadingPkAnchorRank) {
            return;
        }
        loadingPkAnchorRank = true;
        getUI().showWaitingDialog();
        // Requests the PK season rank with the page name and size only; no page number is sent.
        ApiLiveModel.getDefault().queryPkAnchorRankSeason(getUI().getPageName(), PAGE_SIZE, new ApiResponseCallback<ResponseSearchAnchorRank>() {
            @Override
            public void onSuccess(ResponseSearchAnchorRank resp) {
                if (!isActivityExist()) {
                    return;
                }
                loadingPkAnchorRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                // When the response or its data is null, the view gets no callback at all, whereas
                // the failure path delivers null.
                if (resp != null && resp.getData() != null) {
                    List<DataAnchorsRank> list = resp.getData().getData();
                    getUI().onPkAnchorRankLoaded(list);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // Uses the destroyed check rather than the existence check used on success, then
                // clears the flag and reports null.
                if (!isActivityDestoryed()) {
                    loadingPkAnchorRank = false;
                    if(!isLoading()){
                        getUI().dismissWaitingDialogIfShowing();
                    }
                    getUI().onPkAnchorRankLoaded(null);

                }
            }
        });
    }

    /**
     * 主播日榜
     */
    private void loadAnchorRankDaily() {
        if (loadingAnchorRankDaily) {
            return;
        }
        loadingAnchorRankDaily = true;
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().queryAnchorRankDaily(getUI().getPageName(), PAGE_SIZE, new ApiResponseCallback<ResponseDataAnchorRank>() {
            @Override
            public void onSuccess(ResponseDataAnchorRank resp) {
                if (!isActivityExist()) {
                    return;
                }
                loadingAnchorRankDaily = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                // Checked after the flag and dialog are updated, so the pending state is still
                // cleared when the view itself is already destroyed.
                if (getUI().isDestoryed()){
                    return;
                }
                // The list is delivered only when the response, its data and its resp wrapper are
                // all present; otherwise no callback is made. A null list inside the wrapper is
                // passed through as null.
                if (null != resp && null != resp.getData()) {
                    DataAnchorRank dataAnchorRank = resp.getData();
                    if (dataAnchorRank != null) {
                        DataSearchAnchorRankList anchors = dataAnchorRank.getResp();
                        if (null != anchors) {
                            List<DataAnchorsRank> list = anchors.getData();
                            getUI().onAnchorRankDailyLoaded(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                loadingAnchorRankDaily = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                getUI().onAnchorRankDailyLoaded(null);
            }
        });

    }

    /**
     * 贡献榜
     */
    private void loadContributorRank() {
        if (loadingContributorRank) {
            return;
        }
        loadingContributorRank = true;
        getUI().showWaitingDialog();

        // The contributor request takes only the page name; no size or page number is sent.
        GroupRequestManager.getInstance().getContributorInfosByTab(getUI().getPageName(), new ApiResponseCallback<ResponseContributorInfos>() {
            @Override
            public void onSuccess(ResponseContributorInfos resp) {
                if (!isActivityExist()){
                    return;
                }
                loadingContributorRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                // Same ordering as the daily anchor rank: pending state is cleared before the
                // view's destroyed check.
                if (getUI().isDestoryed()){
                    return;
                }
                // A null response or data produces no callback; the list inside the data may still
                // be null and is passed through as is.
                if (null != resp && null != resp.getData()) {
                    ContributorRespDetailInfoList respInfoList = resp.getData();
                    if (respInfoList != null) {
                        getUI().onContributorRankLoaded(respInfoList.getList());
                    } else {
                        getUI().onContributorRankLoaded(null);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()){
                    return;
                }
                loadingContributorRank = false;
                if(!isLoading()){
                    getUI().dismissWaitingDialogIfShowing();
                }
                getUI().onContributorRankLoaded(null);
            }
        });
    }


    /**
     * Public, so it can be called from outside the presenter as well as from onUIResume; the
     * in-flight flag still prevents overlapping requests.
     */
    public void loadFansGroupRank() {
        if (loadingFansGroupRank) {
            return;
        }
        loadingFansGroupRank = true;
        getUI().showWaitingDialog();
        ApiRequests.getInstance().getFansGroupList(getUI().getPageName()
                , PAGE_SIZE, START_PAGE, new ApiResponseCallback<ResponseFansGroupRespList>() {
                    @Override
                    public void onSuccess(ResponseFansGroupRespList resp) {
                        // Returns early only when the activity is destroyed, unlike the existence
                        // check most other callbacks use.
                        if (isActivityDestoryed()) {
                            return;
                        }
                        loadingFansGroupRank = false;
                        if(!isLoading()){
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        if (null == resp || null == resp.getData()) {
                            getUI().onFansGroupRankLoaded(null);
                            return;
                        }
                        DataFansGroupRespList respList = resp.getData();
                        // An empty list is converted to null, so the view receives null for
                        // missing, empty and failed results alike.
                        if (null == respList.getFansGroupRespList() || respList.getFansGroupRespList().size() == 0) {
                            getUI().onFansGroupRankLoaded(null);
                        } else {
                            List<FansGroupResp> list = respList.getFansGroupRespList();
                            getUI().onFansGroupRankLoaded(list);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        loadingFansGroupRank = false;
                        if(!isLoading()){
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        getUI().onFansGroupRankLoaded(null);
                    }
                });
    }

    /**
     * Sends one page-show analytics event for the rank center; the page and event-type strings are
     * fixed values.
     */
    private void reportRankCenterShow() {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "rank_center_show")
                .setEventType("7")
                .commit();
    }


}
