/*
 * Drives the member center screen: each load method sends one request through PersonApiClient,
 * tagged with the view's page name, and hands the parsed data to the matching MemberNobleView
 * method. That data is null when the request fails or reports no success. Callbacks that touch the
 * view first check that the activity is still alive, so responses arriving after the screen closes
 * are dropped. Creating the UI starts the person service's pay page on the hosting activity, and
 * destroying it detaches that activity, so the two lifecycle calls bracket the payment work. A
 * loading flag keeps reward claims from overlapping.
 */
package com.solrino.person.noble;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.data.DataMemberPrivilegeList;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberPrivilegeList;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.utils.UserStateHelper;

import account.ServiceHub;
import api.facade.PersonApiClient;
import goods.GoodsCallback;

import java.util.List;

/**
 * 会员中心presenter类
 */
class MemberNoblePresenter extends BasePresenter2<MemberNobleView> {

    /**
     * Guards claimMemberReward against a second request while one is outstanding; both of its
     * callbacks clear it whether or not the activity still exists, so it is reset even after the
     * screen closes.
     */
    private boolean loading = false;

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // getContext() must be an Activity here, otherwise the cast throws ClassCastException.
        ServiceHub.getInstance()
                .getPersonService()
                .startPayPage((Activity) getContext());
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Pairs with the startPayPage call in onUICreate, which handed this activity to the person
        // service.
        ServiceHub.getInstance()
                .getPersonService()
                .detachActivity();
    }

    /**
     * The type argument is not sent with the request; it only travels back to showPayMarket as its
     * payMethod, so the view can tell which call a result answers.
     */
    public void loadPayMarket(double price, final int type) {
        // Clears any earlier market info on screen before the request, so an old offer is not
        // shown while this one is pending.
        getUI().showPayMarket(null, type);

        PersonApiClient.getInstance()
                .getPayMarket(1, price, 2, getUI().getPageName(),
                        new ApiResponseCallback<ResponsePayMarket>() {
                            @Override
                            public void onFailure2(@NonNull Throwable throwable) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                // A failure leaves the same empty state as the clear made before
                                // the request.
                                getUI().showPayMarket(null, type);
                            }

                            @Override
                            public void onSuccess(@Nullable ResponsePayMarket response) {
                                if (isActivityDestoryed()) {
                                    return;
                                }

                                // Falls back to null when the response is missing or not
                                // successful, so the view handles every kind of failure through
                                // the single null case.
                                DataPayMarketInfo payMarketInfo = null;
                                if (response != null && response.isSuccess()) {
                                    payMarketInfo = response.getData();
                                }

                                getUI().showPayMarket(payMarketInfo, type);
                            }
                        });

    }

    public void loadRecentChannel() {
        // The recent channel lookup is per account, keyed by the signed-in account id.
        long uid = ServiceHub.getInstance()
                .getAccountService()
                .getAccountId();
        PersonApiClient.getInstance()
                .getPayRecentChannel(uid, getUI().getPageName(), new ApiResponseCallback<ResponsePayRecentChannel>() {
                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        getUI().showRecentChannel(null);
                    }

                    @Override
                    public void onSuccess(ResponsePayRecentChannel response) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        DataPayRecentChannel recentChannel = null;
                        if (response != null && response.isSuccess()) {
                            recentChannel = response.getData();
                        }

                        getUI().showRecentChannel(recentChannel);
                    }
                });
    }

    /**
     * 加载用户信息
     */
    public void loadNoblePrivilege() {
        PersonApiClient.getInstance()
                .getMemberNoblePrivilege(getUI().getPageName(), "", new ApiResponseCallback<ResponseMemberNoblePrivilege>() {
                    // Failures are ignored here, so the member block keeps whatever it showed
                    // before.
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseMemberNoblePrivilege response) {
                        // Both the response and the activity are checked before any data is read;
                        // a missing user member part shows nothing.
                        if (response != null && response.isSuccess() && isActivityExist()) {
                            DataMemberNoblePrivilege data = response.getData();
                            if (data != null && data.getUserMemberResp() != null) {
                                // In the premium area the goods list is first handed to the common
                                // expand service, and the member block is shown only after its
                                // callback completes; elsewhere it is shown at once.
                                boolean isPremiumArea = UserStateHelper.INSTANCE.isPremiumArea();
                                if (isPremiumArea) {
                                    List<DataGoods> goodsRespList = data.getUserMemberResp()
                                            .getGoodsRespList();
                                    ServiceHub.getInstance()
                                            .getCommonExpandService()
                                            .getList(goodsRespList, new GoodsCallback() {
                                                @Override
                                                public void onComplete() {
                                                    // The goods callback can arrive later, so the
                                                    // activity is checked again before the view is
                                                    // touched.
                                                    if (isActivityExist()) {
                                                        getUI().showUserMember(data.getUserMemberResp());
                                                    }
                                                }

                                            });
                                } else {
                                    getUI().showUserMember(data.getUserMemberResp());
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 加载数据
     */
    public void loadPrivilegeList() {
        PersonApiClient.getInstance()
                .getMemberPrivilegeList(getUI().getPageName(), new ApiResponseCallback<ResponseMemberPrivilegeList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Loading and skeleton are hidden on failure too, so the screen does not
                        // stay in its placeholder state.
                        if (isActivityExist()) {
                            getUI().hideLoading();
                            getUI().hideSkeleton();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseMemberPrivilegeList response) {
                        // The placeholders are hidden on any response, even one without usable
                        // data; the list itself only changes when the response succeeds and
                        // carries data.
                        if (isActivityExist()) {
                            getUI().hideLoading();
                            getUI().hideSkeleton();

                            if (response != null && response.isSuccess()) {
                                DataMemberPrivilegeList data = response.getData();
                                if (data != null) {
                                    getUI().showPrivilegeList(data);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the reward request through revokeToken with the page name and calls onRewardClaimed
     * only when the response reports success.
     */
    public void claimMemberReward() {
        // Drops repeat taps while a request is outstanding.
        if (loading) {
            return;
        }

        loading = true;
        PersonApiClient.getInstance()
                .revokeToken(getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        loading = false;
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        loading = false;
                        if (isActivityExist() && data != null && data.isSuccess()) {
                            getUI().onRewardClaimed();
                        }
                    }
                });
    }
}
