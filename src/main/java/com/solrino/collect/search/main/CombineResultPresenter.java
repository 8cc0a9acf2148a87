/*
 * Runs a paged keyword search and flattens the server's mixed module response into one list of
 * DataSearchItem rows for the result screen. loadData clears the per-search module flags on page
 * 1, then calls SearchApi.fetchSearchResult with the keyword, page, location and recommendation
 * flag. On success the response either triggers a scheme redirect, which ends handling, or goes
 * through buildSearchItems into onLoadSuccess. While building, buildSearchItems and
 * updateModuleFlags set the IP, radio, special-book and boyfriend flags, which the success
 * callback then reads to decide whether to reset the pager's tabs. subscribeIp toggles the IP
 * subscription separately, guarded by the requesting flag so only one call is in flight.
 */
package com.solrino.collect.search.main;

import android.text.TextUtils;
import android.view.View;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.R;
import com.solrino.collect.search.com.CommonListPresenter;
import com.solrino.collect.search.data.DataNovelCategoryPageResp;
import com.solrino.collect.search.data.DataSearchAiConfig;
import com.solrino.collect.search.data.DataSearchBoyFriendResp;
import com.solrino.collect.search.data.DataSearchDistribution;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchIpItem;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchRadioDramaResp;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.data.DataSearchResultIpState;
import com.solrino.collect.search.data.DataSearchResultList;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.collect.search.other.SearchDistributionEvent;
import com.solrino.collect.search.other.SearchHideEvent;
import com.solrino.collect.search.other.SearchResultHideEvent;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.search.view.SearchSubView;
import account.ServiceHub;
import net.lanvotro.NetworkUtils2;
import search.SearchApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows use fixed synthetic item types: 1000 is a section title, 1001 is a "more" footer, -10000 is
 * the IP info card and 222 is one cell of the paired IP goods grid; other rows keep the server's
 * item type.
 */
public class CombineResultPresenter extends CommonListPresenter<SearchSubView> {

    public static final String TAG = "ResultCombinePresenter";
    // IP
    private boolean hasIpModule;
    /**
     * ipId and ipName come from the IP module's info block and are cleared at the start of each
     * page-1 load, so they describe only the current search.
     */
    public Long ipId = null;
    public String ipName = null;
    /**
     * Set from the response on load and from subscribeIp on success; trackSubscribeClick reads it
     * after that update, so the tracked value is the new state.
     */
    private boolean ipSubscribed = false;
    private int searchType;
    /**
     * True while a subscribe request is in flight; both callbacks reset it, so a failure does not
     * block later taps.
     */
    private boolean requesting;
    private boolean hasRadioModule;
    private boolean hasSpecialBook;
    /**
     * Set after each success from hasIpModule and checked on the next response, see the success
     * callback.
     */
    private boolean awaitingIpResult;
    /**
     * May be null or replaced later through setPager; every use below checks for null first.
     */
    private SearchResultWidget pager;
    private boolean hasBoyFriendModule;

    /**
     * pager can be null; the presenter then skips all pager work.
     */
    public CombineResultPresenter(int searchType, SearchResultWidget pager) {
        this.searchType = searchType;
        this.pager = pager;
    }

    public Long getIpId() {
        return ipId;
    }

    public int getSearchType() {
        return searchType;
    }

    /**
     * True once a radio module or a special-book module was seen since the last page-1 load.
     */
    public boolean hasRadioOrSpecialBook() {
        return hasRadioModule || hasSpecialBook;
    }

    public boolean isIpSubscribed() {
        return ipSubscribed;
    }

    public void setIpSubscribed(boolean ipSubscribed) {
        this.ipSubscribed = ipSubscribed;
    }

    @Override
    protected void loadData() {
        // Without a view or a non-empty keyword no request is sent and no state changes.
        if (getUI() == null || TextUtils.isEmpty(getUI().getKeyword())) {
            return;
        }
        if (pageIndex == 1) {
            // On a first page, a pager view that is GONE is shown again and the history views are
            // updated through the UI; an already visible pager is left as is.
            if (pager != null && pager.getView() != null && pager.getView().getVisibility() == View.GONE) {
                pager.getView().setVisibility(View.VISIBLE);
                getUI().hideHistory();
                getUI().setHistoryVisible(true);
            }
        }
        // Module flags and IP state are cleared only on page 1, so later pages add to what page 1
        // found and never clear it.
        if (pageIndex == 1) {
            hasRadioModule = false;
            hasIpModule = false;
            ipId = null;
            ipSubscribed = false;
            ipName = null;
            awaitingIpResult = false;
            hasBoyFriendModule = false;
            hasSpecialBook = false;
        }
        // Requests pages of 20 items using the last known latitude, longitude, city code and ad
        // code, with two nulls in the middle argument slots; pageIndex comes from the superclass.
        SearchApi.getInstance().fetchSearchResult(getUI().getPageName(), searchType,
                getUI().getKeyword(), pageIndex, 20, LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                null, null, LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                PersonalizedRecommendManager.getRecommendOnFlag(getContext()), new ApiResponseCallback<ResponseSearchResult>() {
                    @Override
                    public void onSuccess(ResponseSearchResult response) {
                        // The response may arrive after the view is gone; no UI or state work
                        // happens then.
                        if (!isViewReady()) {
                            return;
                        }
                        // Captured once so the AI config update and the header refresh both treat
                        // this response as page 1 or not.
                        boolean searchStarted = pageIndex == 1;
                        if (pageIndex == 1) {
                            if (isActivityExist()) {
                                getUI().hideSkeleton();
                            }
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        DataSearchResultList dataSearchResultList = response.getData();
                        // Runs before the distribution check, so the AI answer flag is updated
                        // even when the response redirects.
                        updateAiConfigState(dataSearchResultList, searchStarted);
                        boolean handleDistribution = handleDistribution(dataSearchResultList);
                        // A redirect scheme replaces the result list: no container, list, events
                        // or header refresh follow.
                        if (handleDistribution) {
                            return;
                        }
                        showResultContainer();
                        // A null data block skips onLoadSuccess, while the hide event and the
                        // header refresh below still run.
                        if (dataSearchResultList != null) {
                            onLoadSuccess(
                                    buildSearchItems(dataSearchResultList.getSearchStructureRespList()));
                        }
                        EventBusHelper.postSticky(new SearchHideEvent());
                        // This branch resets the pager tabs and posts SearchResultHideEvent only
                        // when the earlier response had an IP module, this one has none, and no
                        // radio, boyfriend or special-book module was seen; in every other case
                        // the flag just copies hasIpModule for the next response.
                        if (awaitingIpResult && !hasIpModule) {
                            awaitingIpResult = false;
                            if (!hasRadioModule && !hasBoyFriendModule && !hasSpecialBook && pager != null) {
                                pager.resetTabState();
                                EventBusHelper.postSticky(new SearchResultHideEvent());
                            }
                        } else {
                            awaitingIpResult = hasIpModule;
                        }
                        refreshFragmentHeader(searchStarted);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Same view check as on success; the pending state is left unchanged if
                        // the view is gone.
                        if (!isViewReady()) {
                            return;
                        }
                        boolean searchStarted = pageIndex == 1;
                        // Unlike the success path, the skeleton is hidden whatever the page index.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                        }
                        // Passing null makes the AI answer hidden on a failed first page.
                        updateAiConfigState(null, searchStarted);
                        // The solid background is applied unless the user type check
                        // isCurrentCode14 passes.
                        if (pager != null && pager.getView() != null && !UserTypeChecker.getInstance().isCurrentCode14()) {
                            pager.getView().setBackgroundResource(R.color.color_background);
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        showResultContainer();
                        // The container is shown and the result-show event tracked before
                        // onLoadFailed, matching the success order.
                        onLoadFailed();
                        refreshFragmentHeader(searchStarted);
                    }
                });
    }

    /**
     * Returns true only when the data has a distribution block with a non-empty scheme; the scheme
     * is then opened, SearchDistributionEvent is posted sticky and the scheme is logged.
     */
    private boolean handleDistribution(DataSearchResultList dataSearchResultList) {
        if (dataSearchResultList != null) {
            DataSearchDistribution distribution = dataSearchResultList.getDistributionResp();
            if (distribution != null) {
                String scheme = distribution.getScheme();
                if (!TextUtils.isEmpty(scheme)) {
                    RouteUtils.openScheme(getContext(), distribution.getScheme());
                    EventBusHelper.postSticky(new SearchDistributionEvent());
                    AppLogger.common(TAG, "search result SearchDistribution scheme = " + scheme);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void scrollListToTop() {
        getUI().scrollToTop();
    }

    /**
     * Returns null, not an empty list, for a null or empty input, and pager.resetStyle is skipped
     * then. For a non-empty input it resets the pager style when the view is ready, then appends
     * rows per module in server order; null modules are skipped.
     */
    private List<DataSearchItem> buildSearchItems(List<DataSearchResultResp> searchResultRespList) {
        if (searchResultRespList == null || searchResultRespList.size() == 0) {
            return null;
        }
        List<DataSearchItem> searchList = new ArrayList<>();
        if (isViewReady() && pager != null) {
            pager.resetStyle();
        }
        for (DataSearchResultResp dataSearchResultResp : searchResultRespList) {
            if (dataSearchResultResp == null) {
                continue;
            }
            // Boyfriend modules get no title row: one row per user, then an optional footer that
            // carries the module's schema URL and jump type.
            if (dataSearchResultResp.isItemTypeBoyFriend()) {
                hasBoyFriendModule = true;
                // Flags are updated before the null check on the boyfriend block, so
                // hasBoyFriendModule and the pager update apply even when no rows are added.
                updateModuleFlags(dataSearchResultResp);
                DataSearchBoyFriendResp boyFriendResp = dataSearchResultResp.getBoyFriendResp();
                if (boyFriendResp != null) {
                    for (DataLogin dataLogin : boyFriendResp.getUserRespList()) {
                        DataSearchItem dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                        dataSearchItem.setVirtualBoyFriendResp(dataLogin);
                        searchList.add(dataSearchItem);
                    }

                    // The footer is added only when the boyfriend block exists and the module
                    // reports more results.
                    if (dataSearchResultResp.isMore()) {
                        DataSearchItem dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(1001);
                        dataSearchItem.setItemName(getContext().getString(R.string.person_search_load_more_virtual_boy_friend));
                        dataSearchItem.setJumpItemType(dataSearchResultResp.getItemType());
                        dataSearchItem.setSchemaUrl(dataSearchResultResp.getSchemaUrl());
                        searchList.add(dataSearchItem);
                    }
                }
            } else if (dataSearchResultResp.isItemTypeModuleRadio()) {
                // Called before the list check, so an empty radio module still marks
                // hasRadioModule and notifies the pager.
                updateModuleFlags(dataSearchResultResp);
                DataSearchRadioDramaResp radioDramaResp = dataSearchResultResp.getRadioDramaResp();
                // Radio rows appear only when the drama list is non-empty: a colored title row,
                // one row per drama tagged with the module's category id, and an optional footer.
                if (radioDramaResp != null && radioDramaResp.getRadioDramaRespList() != null && radioDramaResp.getRadioDramaRespList().size() > 0) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1000);
                    dataSearchItem.setItemName(dataSearchResultResp.getItemName());
                    dataSearchItem.setSetTitleColor(true);
                    searchList.add(dataSearchItem);
                    for (DataRadioDrama dataRadioDrama : radioDramaResp.getRadioDramaRespList()) {
                        dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                        dataSearchItem.setCategoryId(dataSearchResultResp.getCategoryId());
                        dataSearchItem.setRadioDramaResp(dataRadioDrama);
                        searchList.add(dataSearchItem);
                    }
                    if (dataSearchResultResp.isMore()) {
                        dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(1001);
                        // The footer label is formatted with the module name and carries both
                        // category ids so the tap can open that category.
                        dataSearchItem.setItemName(getContext().getString(R.string.person_search_load_more, dataSearchResultResp.getItemName()));
                        dataSearchItem.setCategoryId(dataSearchResultResp.getCategoryId());
                        dataSearchItem.setCategoryLevelOneId(dataSearchResultResp.getCategoryLevelOneId());
                        dataSearchItem.setJumpItemType(dataSearchResultResp.getItemType());
                        searchList.add(dataSearchItem);
                    }
                }

            } else if (dataSearchResultResp.isItemTypeBestRadio()) {
                // Best radio, best user and best short drama modules each become a single row
                // holding their block, with no title or footer.
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                dataSearchItem.setBestRadioDramaResp(dataSearchResultResp.getBestRadioDramaResp());
                searchList.add(dataSearchItem);
            } else if (dataSearchResultResp.isItemTypeBestUser()) {
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                dataSearchItem.setBestUserResp(dataSearchResultResp.getBestUserResp());
                searchList.add(dataSearchItem);
            } else if (dataSearchResultResp.isItemTypeBestPlayLet()) {
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                dataSearchItem.setBestShortDramaResp(dataSearchResultResp.getBestShortDramaResp());
                searchList.add(dataSearchItem);
            } else if (dataSearchResultResp.isItemTypeIp()) {
                // 特殊类型 不显示标题
                hasIpModule = true;
                // hasIpModule is set above even when this block or its info is null; ipId, ipName,
                // ipSubscribed, the info card and updateModuleFlags depend on the info being
                // present.
                DataSearchResultIpState resultIpState = dataSearchResultResp.getIpHomeDataResp();

                if (resultIpState != null && resultIpState.getIpInfo() != null) {
                    DataSearchIp ipResp = resultIpState.getIpInfo();
                    ipId = ipResp.getIpId();
                    ipName = ipResp.getIpName();
                    ipSubscribed = ipResp.isSubscribe();
                    updateModuleFlags(dataSearchResultResp);
                    //cell处理
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(-10000);
                    dataSearchItem.setResultIpState(resultIpState);
                    searchList.add(dataSearchItem);
                }
                if (resultIpState != null && resultIpState.getIpGoodsList() != null) {
                    List<DataSearchIpItem> ipGoodsList = resultIpState.getIpGoodsList();
                    // Goods are laid out two per line, so an odd count gets one empty
                    // DataSearchIpItem appended; this changes the response's own list.
                    if (ipGoodsList != null && !ipGoodsList.isEmpty()) {
                        if (ipGoodsList.size() % 2 == 1) {
                            ipGoodsList.add(new DataSearchIpItem());
                        }
                        int i = 0;
                        // Each good gets type 222 with an IP biz-type DataSearchResp. Example with
                        // 3 goods padded to 4: indices 0 and 2 are left cells, 1 and 3 right
                        // cells, and separators show for indices 0 to 2 but not for the last cell.
                        for (DataSearchIpItem ipItemResp : ipGoodsList) {
                            DataSearchItem dataSearchItem = new DataSearchItem();
                            dataSearchItem.setItemType(222);
                            DataSearchResp dataSearchResp = new DataSearchResp();
                            dataSearchResp.setItemType(BizType.IP.getCode());
                            dataSearchResp.setIpsResp(ipItemResp);
                            dataSearchItem.setItemResp(dataSearchResp);
                            dataSearchItem.setResultIpState(resultIpState);
                            dataSearchItem.setLeftProduct((i & 1) == 0);
                            dataSearchItem.setShowSeparator(i < ipGoodsList.size() - 1);
                            searchList.add(dataSearchItem);
                            i++;
                        }
                    }
                }
                // The IP footer is added even when the IP block is null and carries that block,
                // possibly null, for the tap.
                if (dataSearchResultResp.isMore()) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1001);
                    dataSearchItem.setItemName(getContext().getString(R.string.person_search_look_more_goods));

                    dataSearchItem.setResultIpState(resultIpState);
                    dataSearchItem.setJumpItemType(dataSearchResultResp.getItemType());
                    searchList.add(dataSearchItem);
                }
            } else if (dataSearchResultResp.isItemTypeSpecialBook()) {
                // Flags are updated before the list checks, so hasSpecialBook is set even when the
                // module has no novels.
                updateModuleFlags(dataSearchResultResp);
                DataNovelCategoryPageResp categoryPage = dataSearchResultResp.getNovelCategoryPageResp();
                if (categoryPage != null) {
                    List<Book> novels = categoryPage.getNovelV2Resps();
                    // An empty novel list skips the whole module, including its title and footer.
                    if (novels == null || novels.isEmpty()) {
                        continue;
                    }
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1000);
                    dataSearchItem.setItemName(categoryPage.getCategoryName());
                    dataSearchItem.setSetTitleColor(true);
                    searchList.add(dataSearchItem);

                    // Each novel row takes the category id from the category page rather than from
                    // the module.
                    for (Book novel : novels) {
                        DataSearchItem item = new DataSearchItem();
                        item.setItemType(dataSearchResultResp.getItemType());
                        item.setCategoryId(categoryPage.getCategoryId());
                        item.setNovelV2Resp(novel);
                        searchList.add(item);
                    }
                    if (dataSearchResultResp.isMore()) {
                        DataSearchItem item = new DataSearchItem();
                        item.setItemType(1001);
                        item.setItemName(getContext().getString(R.string.person_search_load_more_novel, categoryPage.getCategoryName()));
                        item.setCategoryId(categoryPage.getCategoryId());
                        item.setSchemaUrl(categoryPage.getSchemaUrl());
                        item.setJumpItemType(dataSearchResultResp.getItemType());
                        // The special-book footer has a top margin of 15 and carries the
                        // category's schema URL.
                        item.setTitleTopMargin(15);
                        searchList.add(item);
                    }
                }

            } else if (dataSearchResultResp.isItemTypeBestBook()) {
                // Best book modules become a single row with no title or footer.
                DataSearchItem dataSearchItem = new DataSearchItem();
                dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                dataSearchItem.setBestNovelResp(dataSearchResultResp.getBestNovelResp());
                searchList.add(dataSearchItem);
            } else {
                // Every other module type is read as a timeline list; it gets a title row without
                // title color, one row per entry and an optional footer.
                List<DataSearchResp> dataSearchResultList = dataSearchResultResp.getTimelineItemResp();
                if (dataSearchResultList != null && dataSearchResultList.size() > 0) {
                    DataSearchItem dataSearchItem = new DataSearchItem();
                    dataSearchItem.setItemType(1000);
                    dataSearchItem.setItemName(dataSearchResultResp.getItemName());
                    searchList.add(dataSearchItem);

                    // Type 215 is laid out two per line: an odd count gets an empty DataSearchResp
                    // appended to the response list, and rows alternate left and right starting at
                    // index 0.
                    if (dataSearchResultResp.getItemType() == 215) {
                        if (dataSearchResultList.size() % 2 == 1) {
                            dataSearchResultList.add(new DataSearchResp());
                        }
                    }

                    int i = 0;
                    for (DataSearchResp dataSearchResp : dataSearchResultList) {
                        dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(dataSearchResultResp.getItemType());
                        dataSearchItem.setItemResp(dataSearchResp);
                        if (dataSearchResultResp.getItemType() == 215) {
                            dataSearchItem.setLeftProduct((i & 1) == 0);
                        }
                        // For types 211, 214 and 218 every row except the last shows a separator;
                        // e.g. with 3 rows, indices 0 and 1 do.
                        if (dataSearchResultResp.getItemType() == 211
                                || dataSearchResultResp.getItemType() == 214
                                || dataSearchResultResp.getItemType() == 218) {
                            dataSearchItem.setShowSeparator(i < dataSearchResultList.size() - 1);
                        }
                        searchList.add(dataSearchItem);
                        i++;
                    }
                    if (dataSearchResultResp.isMore()) {
                        dataSearchItem = new DataSearchItem();
                        dataSearchItem.setItemType(1001);
                        dataSearchItem.setItemName(getContext().getString(R.string.person_search_look_more));
                        dataSearchItem.setJumpItemType(dataSearchResultResp.getItemType());
                        // The footer gets a top margin of 10 only for types 223, 210 and 213;
                        // others keep the default margin.
                        switch (dataSearchResultResp.getItemType()) {
                            case 223:
                            case 210:
                            case 213:
                                dataSearchItem.setTitleTopMargin(10);
                                break;
                        }
                        searchList.add(dataSearchItem);
                    }
                }
            }
        }
        return searchList;
    }

    /**
     * 首页加载后通知结果页
     */
    private void refreshFragmentHeader(boolean searchStarted) {
        // The fragment is notified only after a first-page response, success or failure, and only
        // when the UI is a CombineResultFragment.
        if (!searchStarted) {
            return;
        }
        if (getUI() instanceof CombineResultFragment) {
            CombineResultFragment fragment = (CombineResultFragment) getUI();
            fragment.onSearchStarted();
        }
    }

    /**
     * 更新各个板块的显示隐藏状态
     */
    private void updateModuleFlags(DataSearchResultResp dataSearchResultResp) {
        // Nothing happens without a ready view, so the radio and special-book flags also stay
        // false then.
        if (isViewReady()) {

            if (dataSearchResultResp.isItemTypeModuleRadio()) {
                hasRadioModule = true;
            }
            if (dataSearchResultResp.isItemTypeSpecialBook()) {
                hasSpecialBook = true;
            }
            if (dataSearchResultResp.isItemTypeBoyFriend()) {
                // Only boyfriend modules call showSearchResult on the UI.
                getUI().showSearchResult();
            }
            if (pager != null && pager.getView() != null) {
                // The pager turns transparent and gets every flagged module; the failure path sets
                // a solid background instead.
                pager.getView().setBackgroundResource(R.color.transparent);
                pager.onSearchResult(dataSearchResultResp);
            }
            // Called once for each module passed here, whatever its type.
            getUI().showEmptyView();
        }
    }

    private void showResultContainer() {
        if (pager != null && pager.getView() != null) {
            // Making the pager visible and jumping to tab 0 on page 1 happen on both success and
            // failure.
            pager.getView().setVisibility(View.VISIBLE);

            if (pageIndex == 1) {
                pager.setCurrentItem(0);
            }
        }
        // The show event is tracked on every non-redirect response, for each page and also after
        // failures.
        trackSearchResultShow();
    }

    private void trackSearchResultShow() {
        HashMap<String, String> map = new HashMap<>(6);
        // The user id is sent only when an account service exists; the result type is always sent.
        if (ServiceHub.getInstance().getAccountService() != null) {
            map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        }
        map.put("search_result_type", String.valueOf(searchType));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "search_result_show").setType("7").setParams(map).commit();
    }

    /**
     * A disconnected network shows a toast and sends nothing; a pending request or a null id makes
     * the call return silently.
     */
    public void subscribeIp(final Long ipId, final boolean isSubscribe) {
        if (!isNetworkConnected()) {
            ToastUtils.showToast(getString(R.string.publish_live_net_disconnect));
            return;
        }
        if (requesting || ipId == null) {
            return;
        }
        requesting = true;
        SearchApi.getInstance().updateSubscribe(getUI().getPageName(), ipId, isSubscribe, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                // Cleared before the view check so a detached view does not leave the guard set.
                requesting = false;
                if (!isViewReady()) {
                    return;
                }
                // State is updated before tracking so is_subscribe reports the new value; the UI
                // call then depends on whether it was a subscribe or an unsubscribe.
                ipSubscribed = isSubscribe;
                trackSubscribeClick();
                if (isSubscribe) {
                    getUI().showNetworkError();
                } else {
                    getUI().clearHistory();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                requesting = false;
            }
        });
    }

    private boolean isNetworkConnected() {
        return NetworkUtils2.isConnected(getContext());
    }

    //点击订阅按钮统计
    private void trackSubscribeClick() {
        // Tracking uses the ipId and ipName fields, not the id passed to subscribeIp.
        if (getUI() == null) {
            return;
        }
        HashMap<String, String> strValueMap = new HashMap<>(7);
        HashMap<String, String> strValueMapExt = new HashMap<>(4);
        strValueMap.put("ipid", String.valueOf(ipId));
        strValueMap.put("search_type", getUI().getSearchText());
        strValueMap.put("search_word", getUI().getKeyword());
        strValueMap.put("biz_type", String.valueOf(BizType.IP.getCode()));
        // The module type is the same 222 used for IP goods rows.
        strValueMap.put("module_type", String.valueOf(222));
        strValueMapExt.put("ipid", String.valueOf(ipId));
        strValueMapExt.put("ipname", ipName);
        strValueMapExt.put("is_subscribe", ipSubscribed ? "1" : "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "subscribe_click").setType("1").setExtraParams(strValueMapExt).setParams(strValueMap).commit();
    }

    private void updateAiConfigState(DataSearchResultList dataSearchResultList, boolean searchStarted) {
        // Only first-page responses change the AI answer flag; later pages leave it as it is.
        if (!searchStarted) {
            return;
        }
        if (getUI() instanceof CombineResultFragment) {
            DataSearchAiConfig searchAiConfig = dataSearchResultList == null ? null : dataSearchResultList.getAiConfig();
            // Shown only when the config exists, its isShow is true and the user type check
            // isCurrentCode11 passes; e.g. a config with isShow true for another user type gives
            // false.
            boolean show = searchAiConfig != null && searchAiConfig.isShow() && UserTypeChecker.getInstance().isCurrentCode11();
            CombineResultFragment fragment = (CombineResultFragment) getUI();
            fragment.setShowAiAnswer(show);
        }
    }

    /**
     * Replaces the pager used by later loads; null turns off all pager handling.
     */
    public void setPager(SearchResultWidget pager) {
        this.pager = pager;
    }
}
