/*
 * Sends the chosen awake style for one gift to the server and reports the result to the dialog
 * through AwakeStyleView, allowing only one request at a time.
 */
package com.solrino.collect.prinolia.awake;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import app.network.ApiClient;

public class AwakeStylePresenter extends BasePresenter2<AwakeStyleView> {

    /**
     * Set before each request and cleared in both callbacks.
     */
    private boolean isRequesting;

    public void chooseAwakeStyle(long goodsId, final int awakeStyle) {
        // 上一个请求未结束，不进行任何的操作
        if (isRequesting) {
            return;
        }

        isRequesting = true;
        // The view's page name is sent along with goodsId and the style.
        ApiClient.getInstance().reportNoData(getUI().getPageName(), goodsId, awakeStyle, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable e) {
                isRequesting = false;
                // 请求失败时直接关闭弹窗
                if (!getUI().isDestoryed()) {
                    getUI().closeDialog();
                }
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                isRequesting = false;
                // A reply that arrives but is not successful neither notifies nor closes, so the
                // dialog stays open and use can be pressed again.
                if (!response.isSuccess() || getUI().isDestoryed()) {
                    return;
                }

                // 提示用户风格已选取
                getUI().onStyleSelected(awakeStyle);
            }
        });
    }

}
