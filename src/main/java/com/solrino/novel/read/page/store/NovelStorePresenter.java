/*
 * Sends the store's network requests and forwards the results to NovelStoreView. loadStore fetches
 * the goods, buyGoods places an order and useGoods submits a use request. Each callback returns
 * early if the activity is gone. The buy and use callbacks close the waiting dialog before
 * checking whether the request succeeded. onUIResume refreshes the user info each time the screen
 * resumes.
 */
package com.solrino.novel.read.page.store;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.bean.response.ResponseNovelStore;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataNovelStore;
import com.solrino.response.ResponseOrder;

import account.ServiceHub;
import com.solrino.collect.ad.utils.AdvertManager;
import app.novel.request.NovelApiClient;

public class NovelStorePresenter extends BasePresenter2<NovelStoreView> {
    /**
     * Holds the last non-null id passed to loadStore. The fragment's recharge link reads it
     * through getNovelId.
     */
    private long novelId;

    public void loadStore(String pageName, Long novelId) {
        // A null id keeps the stored id, but the request below still receives the parameter as
        // passed, including null.
        if (novelId != null) {
            this.novelId = novelId;
        }
        NovelApiClient.getInstance().fetchNovelStore(pageName, novelId, 1, new ApiResponseCallback<ResponseNovelStore>() {
            @Override
            public void onSuccess(ResponseNovelStore responseNovelStore) {
                if (!isActivityExist()) {
                    return;
                }
                // An unsuccessful response shows nothing new, while a request failure shows the
                // empty view.
                if (responseNovelStore == null || !responseNovelStore.isSuccess()) {
                    return;
                }
                DataNovelStore resp = responseNovelStore.getData();
                if (resp != null) {
                    getUI().showStore(resp);
                } else {
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().showOrHideEmptyView(true);
            }
        });
    }

    public long getNovelId() {
        return novelId;
    }

    public void buyGoods(long goodId, String pageName) {
        NovelApiClient.getInstance().fetchOrderByIdAndType(51, goodId, pageName,
                new ApiResponseCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder data) {
                if(!isActivityExist()){
                    return;
                }
                // The dialog closes before the success check, so an unsuccessful response also
                // closes it.
                getUI().dismissWaitingDialogIfShowing();
                if (data == null || !data.isSuccess()) {
                    return;
                }
                getUI().onGoodsBought();
            }

            @Override
            public void onFailure2(Throwable e) {
                if(!isActivityExist()){
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }
        }
        );
    }

    public void useGoods(String pageName, long goodId) {
        NovelApiClient.getInstance().submitNoDataByIdAndUser(pageName, goodId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if(!isActivityExist()){
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (data == null || !data.isSuccess()) {
                    return;
                }
                // After a use succeeds, the store reloads so the remaining counts update.
                getUI().reloadStore();
            }

            @Override
            public void onFailure2(Throwable e) {
                if(!isActivityExist()){
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }
        });
    }

    @Override
    public void onUIResume() {
        refreshAccount();
    }

    /**
     * 刷新用户信息
     */
    public void refreshAccount() {
        AdvertManager.refreshUserInfo(ServiceHub.getInstance().getAccountService().getAccountId(), "Android_NovelStoreFragment");
    }
}
