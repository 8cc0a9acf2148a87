/*
 * Fetches the dissect goods list for one race type and hands it to the attached DissectView. A
 * waiting dialog is shown before the request. Both callbacks first check isActivityExist and then
 * clear the skeleton and waiting dialog before they touch the list, so the view is not updated
 * once its activity is gone.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.network.response.ResponseRefiningGoodsList;

/** 分解模块Presenter，处理接口请求 */
public class DissectPresenter extends BasePresenter2<DissectView> {

    /**
     * raceType goes straight into the request, together with the view's page name.
     */
    public void requestDissectGoods(long raceType) {
        getUI().showWaitingDialog();
        GiftApiModel.getDefault()
                .getDissectGoodsList(
                        getUI().getPageName(),
                        raceType,
                        new ApiResponseCallback<ResponseRefiningGoodsList>() {
                            @Override
                            public void onFailure2(Throwable e) {
                                if (isActivityExist()) {
                                    getUI().hideSkeleton();
                                    getUI().dismissWaitingDialogIfShowing();
                                    // On failure the view receives null, so showDissectGoods has
                                    // to treat null as the empty case.
                                    getUI().showDissectGoods(null);
                                }
                            }

                            @Override
                            public void onSuccess(ResponseRefiningGoodsList response) {
                                if (isActivityExist()) {
                                    getUI().hideSkeleton();
                                    getUI().dismissWaitingDialogIfShowing();
                                    // A null or unsuccessful response returns without calling
                                    // showDissectGoods, so whatever list was shown before stays on
                                    // screen and only the loading indicators are cleared.
                                    if (response == null || !response.isSuccess()) {
                                        return;
                                    }
                                    DataRefiningGoodsList data = response.getData();
                                    getUI().showDissectGoods(data);
                                }
                            }
                        });
    }
}
