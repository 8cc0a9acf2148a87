/*
 * Loads a role's contributor ranking page by page for RoleContributorView and passes each
 * successful page through a DeduplicationEngine keyed by user uid before it is appended. Control
 * runs from refresh or loadNextPage to the network callback, then to loadDedupPage, then through
 * the engine's callback into onPageLoaded, which updates the view and advances pageIndex. The
 * loading flag stays set from the request until onPageLoaded or a failure, so overlapping
 * load-more calls are dropped. requestGeneration lets refresh discard responses from an earlier
 * cycle. readRoleIdFromIntent must run before the first load, because every request sends roleId.
 */
package com.solrino.radio.role.contributor;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataContributionResp;
import com.solrino.radio.network.data.DataContributionUser;
import com.solrino.radio.network.response.ResponseRoleContributionResp;

import java.util.ArrayList;
import java.util.List;

public class RoleContributorPresenter extends BasePresenter2<RoleContributorView> {

    private long roleId;
    /**
     * Holds the rows of every page loaded so far. onPageLoaded hands this same list to the view on
     * each append, so the view receives the whole ranking.
     */
    private List<DataContributionUser> contributors = new ArrayList<>();

    /**
     * The next page to request, counting from 1. It only advances after a page completes or the
     * engine asks for a retry.
     */
    private int pageIndex = 1;
    private boolean hasMore = true;
    private boolean loading;
    /**
     * True from a successful first-page response until its onPageLoaded finishes. Only an empty
     * first page, or an empty result after retries started from it, shows the empty view; an empty
     * later page leaves the rows visible.
     */
    private boolean emptyOnLoad;
    /**
     * refresh bumps this value, and each request captures it and ignores its callback if it has
     * changed. Example: page 2 is requested at generation 3, the user refreshes so the generation
     * becomes 4, and the late page 2 response is dropped instead of being appended to the new
     * list.
     */
    private int requestGeneration;
    /**
     * DEDUP_MIN_SIZE is passed to the engine as its max try count and DEDUP_MAX_SIZE as its single
     * data size. DEDUP_MAX_SIZE is also the page size sent to the server.
     */
    private static final int DEDUP_MIN_SIZE = 3;
    private static final int DEDUP_MAX_SIZE = 20;
    /**
     * Built on the first loaded page and reused after that. It is reset on refresh and when the UI
     * is destroyed.
     */
    private DeduplicationEngine<DataContributionUser> dedupHelper;

    // Deduplication key: the contributor's uid, or 0 when unknown
    private final DedupKeyProvider<DataContributionUser> userKeyGetter =
            contribution -> {
                // Null rows, rows without a user, and uids of 0 or less all share key 0.
                if (contribution == null) {
                    return 0;
                }
                DataLogin user = contribution.getUserResp();
                if (user != null && user.getUid() > 0) {
                    return user.getUid();
                }
                return 0;
            };

    private void onPageLoaded(
            @Nullable List<? extends DataContributionUser> dataList, Boolean needRetry) {
        if (!isActivityExist()) {
            return;
        }
        // On a retry the next page is fetched at once and the view is left untouched. loading is
        // cleared first, because otherwise loadNextPage would return at its guard. If hasMore is
        // already false, that call returns without sending a request.
        if (needRetry) {
            pageIndex++;
            loading = false;
            loadNextPage();
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            if (emptyOnLoad) {
                getUI().showOrHideEmptyView(true);
            }
        } else {
            getUI().showOrHideEmptyView(false);
            contributors.addAll(dataList);
            getUI().showRankList(contributors);
        }
        // Every completed page reaches this point, empty or not, so the refresh and load-more
        // indicators and the skeleton are dismissed.
        getUI().overRefreshAndLoadMore();
        getUI().hideSkeleton();
        getUI().setLoadMoreEnable(hasMore);
        loading = false;
        emptyOnLoad = false;
        // On the last page pageIndex stays put, and hasMore then stops any further loadNextPage
        // call.
        if (hasMore) {
            pageIndex++;
        }
    }

    private void loadDedupPage(List<DataContributionUser> dataList, boolean hasNext) {
        // Later pages reconfigure the existing engine with the new hasNext value instead of
        // building a new one, so the callback registered below stays in place.
        if (dedupHelper != null) {
            dedupHelper.configure(
                    null, null, DEDUP_MIN_SIZE, DEDUP_MAX_SIZE, hasNext, null);
        } else {
            dedupHelper =
                    new DeduplicationEngine.Builder<DataContributionUser>()
                            .setMaxTryCount(DEDUP_MIN_SIZE)
                            .setSingleDataSize(DEDUP_MAX_SIZE)
                            .setClearOnExhaust(false)
                            .setAllowRetry(hasNext)
                            .build();
            dedupHelper.setCallback(
                    new DeduplicationEngine.Callback2<DataContributionUser>() {
                        @Override
                        public void onComplete(
                                @androidx.annotation.Nullable List<? extends DataContributionUser> dataList,
                                Boolean needRetry) {
                            onPageLoaded(dataList, needRetry);
                        }
                    });
        }
        // The result comes back through the callback into onPageLoaded, not as a return value.
        dedupHelper.deduplicate(dataList, userKeyGetter);
    }

    /**
     * Ends the indicators after a failed request. refresh sets emptyOnLoad to false, so a plain
     * first-page network failure does not show the empty view. That view, with load-more disabled,
     * appears only when a retry started from a successful first page fails.
     */
    private void onLoadFailed() {
        if (!isActivityExist()) {
            return;
        }
        getUI().overRefreshAndLoadMore();
        getUI().hideSkeleton();
        if (emptyOnLoad) {
            getUI().showOrHideEmptyView(true);
            getUI().setLoadMoreEnable(false);
        }
        if (dedupHelper != null) {
            dedupHelper.resetTryCount();
        }
        loading = false;
    }

    /**
     * Resets paging and the list before fetching page 1. Incrementing requestGeneration and
     * clearing loading let the new request start even while an older one is in flight, and the
     * older result is then ignored.
     */
    public void refresh() {
        pageIndex = 1;
        contributors.clear();
        hasMore = true;
        emptyOnLoad = false;
        requestGeneration++;
        loading = false;
        if (dedupHelper != null) {
            dedupHelper.reset();
        }
        if (isActivityExist()) {
            getUI().setLoadMoreEnable(true);
        }
        loadNextPage();
    }

    public void loadNextPage() {
        // Drops the call while a request or deduplication pass is still pending, and after the
        // last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        final int generation = requestGeneration;
        RadioRequests.getInstance()
                .fetchRoleContribution(
                        getUI().getPageName(),
                        roleId,
                        pageIndex,
                        DEDUP_MAX_SIZE,
                        new ApiCallback<ResponseRoleContributionResp>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (generation != requestGeneration) {
                                    return;
                                }
                                if (isActivityExist()) {
                                    onLoadFailed();
                                }
                                loading = false;
                            }

                            @Override
                            public void onSuccess(ResponseRoleContributionResp response) {
                                if (generation != requestGeneration) {
                                    return;
                                }
                                // Clears loading because onPageLoaded will not run once the screen
                                // is gone.
                                if (!isActivityExist()) {
                                    loading = false;
                                    return;
                                }

                                if (response == null || !response.isSuccess()) {
                                    onLoadFailed();
                                    loading = false;
                                    return;
                                }
                                DataContributionResp data = response.getData();
                                List<DataContributionUser> dataList =
                                        data == null ? null : data.getContributionRespList();
                                // This check runs before onPageLoaded advances pageIndex, so it
                                // marks the first page of a refresh.
                                if (pageIndex == 1) {
                                    emptyOnLoad = true;
                                }
                                // A response with no data block counts as the last page, which
                                // stops further paging.
                                hasMore = data != null && data.isHasNextPage();
                                loadDedupPage(dataList, hasMore);
                            }
                        });
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (dedupHelper != null) {
            dedupHelper.reset();
        }
    }

    public long getRoleId() {
        return roleId;
    }

    /**
     * A null intent keeps the current roleId. A missing extra gives 0.
     */
    public void readRoleIdFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        roleId = intent.getLongExtra(RoleContributorRankActivity.EXTRA_ROLE_ID, 0);
    }
}
