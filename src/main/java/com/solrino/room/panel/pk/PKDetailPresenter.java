/*
 * Loads PK detail info for a PK id and user id through the live API and hands it to the attached
 * detail view. It also reports a details-click analytics event.
 */
package com.solrino.room.panel.pk;

import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataGetPkDetailInfo;
import com.solrino.room.pk.data.ResponseGetPkDetailInfo;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;

import java.util.HashMap;
import java.util.Map;

public class PKDetailPresenter extends BasePresenter2<PKDetailView> {
    /**
     * The callbacks check this, since a response may arrive after the view has detached.
     */
    private boolean isUiAttached() {
        return getUI() != null && !getUI().isDetached();
    }

    public void loadPkDetail(long pkId, long uid) {
        // getUI must be non-null at call time, since the page name is read before the request is
        // sent.
        ApiLiveModel.getDefault().getPkDetailInfo(pkId, uid, getUI().getPageName(),
                new ApiResponseCallback<ResponseGetPkDetailInfo>() {
                    @Override
                    public void onSuccess(ResponseGetPkDetailInfo data) {
                        // The skeleton is hidden on any response that arrives while the view is
                        // attached. The detail is shown only for a successful response with
                        // non-null data.
                        if (isUiAttached()) {
                            getUI().hideSkeleton();
                            if (data != null && data.isSuccess()) {
                                DataGetPkDetailInfo detailInfo = data.getData();
                                if (detailInfo != null) {
                                    getUI().showPkDetail(detailInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isUiAttached()) {
                            getUI().hideSkeleton();
                        }
                    }
                });
    }

    /**
     * position is 0 for the selected anchor and 1 otherwise. userType is 0 when showUid equals the
     * logged-in account id and 1 otherwise; for example, showUid 42 with account 42 gives 0.
     */
    public void trackDetailClick(boolean isSelectAnchor, long showUid) {
        Map<String, String> params = new HashMap<>(8);
        params.put("position", String.valueOf(isSelectAnchor ? 0 : 1));
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        params.put("userType", String.valueOf(showUid != accountId ? 1 : 0));

        AdvAnalyticsApi.getInstance().createPageEvent(getContext(), "default", "pkallPanel_details_click")
                .setEventType("1")
                .setParams(params)
                .report();
    }
}
