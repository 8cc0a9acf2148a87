/*
 * Loads the tab list of the decoration page into a DecorTabListView and reports page exposure.
 * While the activity exists the skeleton is hidden on any response or failure, and tabs are shown
 * only for a successful response.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.ApiCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.utils.RoomPageManager;
import app.decor.api.DecorRequests;
import app.decor.response.DecorCenterTabListResponse;
import app.tallalio.InterParamTag;

import java.util.HashMap;
import java.util.Map;

public class DecorPagePresenter extends BasePresenter2<DecorTabListView> {

    /**
     * 加载装扮中心页面，获取tab列表数据
     */
    public void loadDecorPage() {
        // Without a live room the request carries a null parameter tag.
        InterParamTag interParamTag = null;
        if (getUI() != null && getUI().isLiveRoom()) {
            interParamTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        DecorRequests.Companion.getInstance().requestDecorDetail(getUI().getPageName(), interParamTag, new ApiCallback<DecorCenterTabListResponse>() {
            @Override
            public void onSuccess(DecorCenterTabListResponse data) {
                if (isActivityExist()) {
                    // Hidden before the success check, so a failed or empty response does not
                    // leave the skeleton up.
                    getUI().hideSkeleton();
                    if (data == null || !data.isSuccess()) {
                        return;
                    }
                    getUI().showTabList(data.getData());
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
            }
        });
    }

    /**
     * 上报装扮页面曝光
     */
    public void reportPageShow(int pageType, int pageId) {
        // One event, type 3, with the page type under pagetype and pageId under tabid.
        Map<String, String> params = new HashMap<>(4);
        params.put("pagetype", String.valueOf(pageType));
        params.put("tabid", String.valueOf(pageId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "zhuangbanpage_show")
                .setEventType("3")
                .setParams(params)
                .build();
    }
}
