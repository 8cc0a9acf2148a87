/*
 * Supplies the party list for the selection dialog and submits the chosen ids. init stores the
 * group id and any preselected parties, and moves page to 2. initList then either shows those
 * parties or fetches page 1. Each non-empty page is appended to the shared parties list, and the
 * whole list goes to the view. An empty page turns load-more off. submitSelection joins the chosen
 * ids with commas and reports the outcome.
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataPartyInfoList;
import com.solrino.group.network.response.ResponsePartyList;

import java.util.ArrayList;
import java.util.List;

public class SelectActivityPresenter extends BasePresenter2<SelectActivitysView> {

    private long groupId;
    private boolean hasPreselected;
    private List<DataPartyInfo> parties = new ArrayList<>();
    /**
     * One-based page number of the next request, advanced only after a page that returned items.
     */
    private int page = 1;
    private int pageSize = 20;

    public void loadPage(){
        GroupRequestManager.getInstance().getPartyList(getUI().getPageName(),
                groupId,
                "2,3",
                2,
                page,
                pageSize,
                new ApiResponseCallback<ResponsePartyList>() {
                    @Override
                    public void onFailure2(Throwable exception) {
                        if(isActivityExist()){
                            getUI().overRefreshAndLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(ResponsePartyList responsePartyList) {
                        if(isActivityExist()){
                            // The refresh and load-more indicators are stopped on both failure and
                            // success before any data is handled.
                            getUI().overRefreshAndLoadMore();
                            DataPartyInfoList data = responsePartyList.getData();
                            // A null or empty page disables load-more without advancing page. For
                            // example, after pages 1 and 2 return 20 items each, page is 3 and
                            // parties holds 40; an empty page 3 disables loading and leaves page
                            // at 3.
                            if(data.getData() == null || data.getData().isEmpty()){
                                getUI().setLoadMoreEnable(false);
                            } else {
                                parties.addAll(data.getData());
                                getUI().showSelectedParties(parties);
                                page++;
                                getUI().setLoadMoreEnable(true);
                            }
                        }
                    }
                });
    }

    /**
     * 有预选的活动，就不去拉取
     */
    public void initList(){
        if(hasPreselected){
            getUI().showSelectedParties(parties);
        } else {
            page = 1;
            loadPage();
        }
    }

    /**
     * Call before initList. A null or empty preselection leaves parties, the flag and page
     * unchanged.
     */
    public void init(long groupId, List<DataPartyInfo> preselectedParties){
        this.groupId = groupId;
        if(preselectedParties != null && !preselectedParties.isEmpty()){
            parties.clear();
            parties.addAll(preselectedParties);
            hasPreselected = true;
            page = 2;
        }
    }


    /**
     * @param selected
     * 1.将选择的活动id拼接
     * 2.调用接口
     */
    public void submitSelection(List<DataPartyInfo> selected){
        // A null or empty selection sends nothing and reports no result.
        if(selected == null || selected.isEmpty()) return;
        String ids = buildIdString(selected);

        GroupRequestManager.getInstance().submitGroupReport(getUI().getPageName(),
                groupId,
                ids,
                1,
                new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable exception) {
                if(isActivityExist()){
                    getUI().onSubmitResult(false);
                }
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if(isActivityExist()){
                    getUI().onSubmitResult(true);
                }
            }
        });
    }

    /**
     * Joins ids with commas and no trailing separator. For example, ids 7, 12 and 30 give
     * "7,12,30", and a single party gives just its id.
     */
    private String buildIdString(List<DataPartyInfo> parties){
        StringBuilder result = new StringBuilder();
        final int size = parties.size();
        for(int i = 0; i < size; i++){
            DataPartyInfo party = parties.get(i);
            if(i < size - 1){
                result.append(party.getId() + ",");
            } else {
                result.append(String.valueOf(party.getId()));
            }
        }
        return result.toString();
    }
}
