/*
 * Loads a single, unpaged list of radio dramas and shows it on a RadioTagView. On failure it ends
 * loading and shows the empty view. On success it also shows the icon explanation when present,
 * and shows the list only if it has items.
 */
package com.solrino.video.publish.tag;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.radio.DataRadioProduction;
import com.solrino.video.network.response.ResponseDynamicBindDramaList;

import video.network.VideoApi;

public class RadioTagPresenter extends BasePresenter2<RadioTagView> {

    public void loadDramaList() {
        VideoApi.getInstance().getDynamicBindDramaList(getUI().getPageName(),
                new ApiResponseCallback<ResponseDynamicBindDramaList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Callbacks arriving after the view is gone or destroyed are dropped.
                        if (getUI() == null || getUI().isDestoryed()) return;
                        getUI().overRefreshAndLoadMore();
                        getUI().showOrHideEmptyView(true);
                    }

                    @Override
                    public void onSuccess(ResponseDynamicBindDramaList response) {
                        if (getUI() == null || getUI().isDestoryed()) return;
                        if (response == null || !response.isSuccess()) {
                            getUI().showOrHideEmptyView(true);
                            return;
                        }
                        DataRadioProduction data = response.getData();
                        // Null data, or data whose drama list is null or empty, falls through to
                        // the empty view below.
                        if (data != null) {
                            getUI().overRefreshAndLoadMore();
                            // The icon explanation is shown even when the list turns out empty.
                            if (null != data.getIconExplainResp()) {
                                getUI().showIconExplain(data.getIconExplainResp());
                            }
                            if (data.getRadioDramaRespList() != null && data.getRadioDramaRespList().size() > 0) {
                                // The empty view is hidden before the list is shown. The return
                                // skips the empty-view fallback.
                                getUI().showOrHideEmptyView(false);
                                getUI().showRadioDramas(data.getRadioDramaRespList());
                                return;
                            }
                        }
                        getUI().showOrHideEmptyView(true);
                    }
                });
    }

}
