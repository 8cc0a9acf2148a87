/*
 * Loads the noble tab data for the tabs view and maps a clicked position to a noble id. A missing
 * tab object, list or position gives -1. The skeleton is hidden on a successful response and on a
 * failure. A null or unsuccessful response returns early and leaves the skeleton showing.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.noble.DataNoble;
import com.solrino.person.network.data.DataNobleTabs;
import com.solrino.person.network.response.ResponseNobleTab;

import java.util.List;

import api.facade.PersonApiClient;

/**
 * 贵族头部逻辑，加载数据，显示数据
 */
public class NobleTabsPresenter extends BasePresenter2<NobleTabsView> {

    /**
     * For example, ids [11, 12, 13] give 12 for position 1 and -1 for position 3. A null tab also
     * gives -1.
     */
    public long getNobleIdFromTabs(DataNobleTabs tab, int clickPosition) {
        if (tab == null) {
            return -1;
        }
        return getNobleIdAt(tab.getNobleRespList(), clickPosition);
    }

    public long getNobleIdAt(List<DataNoble> nobleRespList, int position) {
        if (nobleRespList == null
                || nobleRespList.size() == 0
                || position < 0
                || position >= nobleRespList.size()) {
            return -1;
        }
        return nobleRespList.get(position).getNobleId();
    }

    public void loadNobleTabs() {
        PersonApiClient.getInstance().getNobleTab(getUI().getPageName(), new ApiResponseCallback<ResponseNobleTab>() {
            @Override
            public void onSuccess(ResponseNobleTab responseNobleTab) {
                if (!isActivityExist()) {
                    return;
                }
                // Checked after the activity check, so a bad response leaves the skeleton showing
                // and calls showNobleTabs nothing.
                if (responseNobleTab == null || !responseNobleTab.isSuccess()) {
                    return;
                }
                getUI().hideSkeleton();
                DataNobleTabs data = responseNobleTab.getData();
                // The skeleton is hidden even when the successful response carries no data, but in
                // that case the tabs are not shown.
                if (data != null) {
                    getUI().showNobleTabs(data);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
            }
        });
    }

}
