/*
 * Fetches the goods list for one race and shows it in a RefiningGoodsView, with no caching, so
 * each call sends a new request. Both callbacks check that the activity exists, then close the
 * waiting dialog and hide the skeleton before anything else.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.network.response.ResponseRefiningGoodsList;

public class RefiningGoodsPresenter extends BasePresenter2<RefiningGoodsView> {
    public RefiningGoodsPresenter() {
    }

    public void requestRefiningGoods(long raceId) {
        getUI().showWaitingDialog();
        GiftApiModel.getDefault().getRefiningGoodsList(getUI().getPageName(),
                raceId, new ApiCallback<ResponseRefiningGoodsList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().hideSkeleton();
                            // A network failure passes null to showRefiningGoods. A response that
                            // is not successful only closes the dialog and skeleton.
                            getUI().showRefiningGoods(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRefiningGoodsList data) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().hideSkeleton();
                            if (data.isSuccess()) {
                                DataRefiningGoodsList dataRefiningGoodsList = data.getData();
                                getUI().showRefiningGoods(dataRefiningGoodsList);
                            }
                        }
                    }
                });
    }
}
