/*
 * Loads the user's balance and the exchange goods list through PersonApiClient, pushes the results
 * into a DiamondToGoldView, and claims a goods entry by id. loadBalance records the goods type
 * that claimReward later sends, so a balance load must run first for a claim to carry the intended
 * type. A successful claim shows a toast and reloads the balance for that same type. Every success
 * path checks isActivityExist() before touching getUI(). Failures do nothing, except in loadGoods,
 * which falls back to the empty state.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.person.R;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseGoods;

import api.facade.PersonApiClient;

public class DiamondToGoldPresenter extends BasePresenter2<DiamondToGoldView> {

    /**
     * Holds the last type passed to loadBalance and stays 0 until that call. claimReward reuses it
     * both in the request and in the follow-up balance reload.
     */
    private int goodsType;

    public void claimReward(long id) {
        PersonApiClient.getInstance()
                .updateWithType(id, goodsType, "Android_DiamondToGoldActivity", new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable cause) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (!isActivityExist()) {
                            return;
                        }
                        ToastUtils.show4(ResourceUtils.getString(R.string.person_claw_toast));
                        // Refreshes the shown balance after the claim so it reflects the change,
                        // using the type stored by the earlier loadBalance.
                        loadBalance(goodsType);
                    }
                });
    }

    public void loadBalance(final int type) {
        goodsType = type;
        PersonApiClient.getInstance().getBalance("Android_DiamondToGoldActivity", type, new ApiResponseCallback<ResponseBalance>() {

            @Override
            public void onFailure2(Throwable cause) {
            }

            @Override
            public void onSuccess(ResponseBalance response) {
                // The balance reaches the view only when the screen still exists, the response is
                // non-null and successful, and its data is non-null.
                if (isActivityExist() && response != null && response.isSuccess()) {
                    DataBalance balance = response.getData();
                    if (balance != null) {
                        getUI().showBalance(balance);
                    }
                }
            }
        });
    }

    public void loadGoods() {
        PersonApiClient.getInstance().getGoods(5, 0L, 0L, "Android_DiamondToGoldActivity", new ApiResponseCallback<ResponseGoods>() {
            @Override
            public void onFailure2(Throwable cause) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().showEmpty();
            }

            @Override
            public void onSuccess(ResponseGoods response) {
                if (!isActivityExist()) {
                    return;
                }

                // The skeleton is removed before the response is checked, so an unsuccessful
                // response leaves neither goods nor the empty state on screen.
                getUI().hideSkeleton();
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataGoodsList data = response.getData();
                // A null data object, a null list or a zero-size list all count as empty and show
                // the empty state instead of goods.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    getUI().showEmpty();
                    return;
                }
                getUI().showGoods(data);
            }
        });
    }
}
