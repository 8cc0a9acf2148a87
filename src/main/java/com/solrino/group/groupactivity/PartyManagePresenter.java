/*
 * Pages through a group's party list for a management screen, 20 items per request, and deletes
 * parties. pageIndex is the next page to ask for: refreshPartyList resets it to 1, loadNextPage
 * reuses it, and a response moves it forward only when it carries items. Both success and failure
 * end the refresh and load-more indicators. A successful delete triggers a refresh through the
 * view.
 */
package com.solrino.group.groupactivity;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.response.ResponseGroupPartyManage;

public class PartyManagePresenter extends BasePresenter2<PartyManageView> {

    /**
     * Moves only when a non-empty page arrives, so a failed or empty page is asked for again on
     * the next load. A second load made before the first response also asks for the same page.
     */
    private int pageIndex = 1;

    /**
     * page is fixed at call time and handed to the view with the data, even though pageIndex may
     * have moved by then.
     */
    private void requestPartyList(String source, long groupId, final int page) {
        GroupRequestManager.getInstance().getPartyManage(getUI().getPageName(), groupId,
                source, page, 20, new ApiCallback<ResponseGroupPartyManage>() {
                    @Override
                    public void onSuccess(ResponseGroupPartyManage response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        if (response.getData() != null) {
                            if (response.getData().getGroupActivityList() != null
                                    && response.getData().getGroupActivityList().size() > 0) {
                                // Example: a refresh gets 20 items on page 1, pageIndex becomes 2,
                                // and the next loadNextPage asks for page 2.
                                pageIndex++;
                                getUI().setLoadMoreEnable(true);
                                getUI().showOrHideEmptyView(false);
                                getUI().showPartyManageList(response.getData(), page);
                            } else {
                                // An empty first page still goes to the view and shows the empty
                                // view. An empty later page only stops load-more, and the loaded
                                // items stay visible.
                                if (page == 1) {
                                    getUI().showPartyManageList(response.getData(), page);
                                    getUI().showOrHideEmptyView(true);
                                } else {
                                    getUI().showOrHideEmptyView(false);
                                }
                                getUI().setLoadMoreEnable(false);
                            }
                        } else {
                            if (page == 1) {
                                // Null data on the first page is passed to the view as null.
                                getUI().showPartyManageList(response.getData(), page);
                                getUI().showOrHideEmptyView(true);
                            } else {
                                getUI().showOrHideEmptyView(false);
                            }
                            getUI().setLoadMoreEnable(false);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        // The exception message is shown as is; pageIndex is not changed, so a
                        // retry asks for the same page.
                        getUI().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Needs the view attached when called. On success the whole list is refreshed through the view
     * instead of removing the item locally.
     */
    public void deleteParty(final DataPartyInfo dataPartyInfo) {
        GroupRequestManager.getInstance().dismissGroup(getUI().getPageName(), dataPartyInfo.getId(),
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().triggerRefresh();
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().showToast(getString(R.string.group_delete_fail));
                    }
                });
    }

    public void loadNextPage(String source, long groupId) {
        requestPartyList(source, groupId, pageIndex);
    }

    /**
     * Resets paging and re-enables pull-to-refresh before asking for page 1; the view must be
     * attached.
     */
    public void refreshPartyList(String source, long groupId) {
        pageIndex = 1;
        getUI().setRefreshEnable(true);
        requestPartyList(source, groupId, pageIndex);
    }
}
