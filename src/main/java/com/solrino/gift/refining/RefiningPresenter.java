/*
 * Loads the full refining goods list for the view's current page id and passes it to RefiningView.
 * A waiting dialog is shown before the request, and both callbacks go through hideLoading, so the
 * loading indicators are cleared on failure and on success alike.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.network.response.ResponseRefiningGoodsList;

/** 炼化模块Presenter，处理接口请求 */
public class RefiningPresenter extends BasePresenter2<RefiningView> {

    /**
     * On failure the view only loses its loading indicators and keeps its current content. On
     * success, a null or unsuccessful response, or a missing activity, also returns without
     * updating the list.
     */
    public void requestAllGoods() {
        getUI().showWaitingDialog();
        GiftApiModel.getDefault()
                .requestRefiningAllGoods(
                        getUI().getCurrentPageId(),
                        new ApiResponseCallback<ResponseRefiningGoodsList>() {
                            @Override
                            public void onFailure2(Throwable e) {
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(ResponseRefiningGoodsList response) {
                                hideLoading();
                                if (response == null
                                        || !response.isSuccess()
                                        || !isActivityExist()) {
                                    return;
                                }
                                DataRefiningGoodsList data = response.getData();
                                getUI().showRefiningGoods(data);
                            }
                        });
    }

    /**
     * Guarded by isActivityExist so that the skeleton and dialog are not touched after the
     * activity is gone.
     */
    private void hideLoading() {
        if (isActivityExist()) {
            getUI().hideSkeleton();
            getUI().dismissWaitingDialogIfShowing();
        }
    }
}
