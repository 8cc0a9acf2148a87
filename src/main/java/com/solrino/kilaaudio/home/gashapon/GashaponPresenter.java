/*
 * Drives the gashapon screen through the GashaponView it is attached to. On each resume it logs a
 * show event, and loadGashapon requests a draw, shows a loading dialog until the reply, then
 * renders the result or the no-data view. A successful non-empty load also posts a sticky
 * GashaponLoadedEvent.
 */
package com.solrino.kilaaudio.home.gashapon;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.gacha.GashaponBean;
import com.solrino.response.ResponseGetGashapon;

import app.api.ApiRequests;
import event.GashaponLoadedEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

public class GashaponPresenter extends BasePresenter2<GashaponView> {
    @Override
    public void onUIResume() {
        super.onUIResume();
        if (null != getUI()) {
            AnalyticsManager.getInstance().createEventBuilder("default", "gashapon_show")
                    .setType("7").setCurrentPage(getUI().getCurrentPageId()).commit();
        }
    }

    public void loadGashapon(int radomSeed, String refeedId) {
        // Shows the loading dialog before the request starts so it covers the whole round trip;
        // each callback path below that touches the view dismisses it.
        getUI().showLoadingDialog();
        ApiRequests.getInstance().drawGashapon("Android_GashaponActivity", radomSeed, refeedId, new ApiResponseCallback<ResponseGetGashapon>() {
            @Override
            public void onSuccess(ResponseGetGashapon dataGashapons) {
                // The view may have detached while the request was in flight, so every UI call
                // here is guarded by a null check.
                if (null != getUI()) {
                    getUI().dismissLoadingDialog();
                }
                if (null != dataGashapons && null != getUI() &&
                        null != dataGashapons.getData()
                ) {
                    GashaponBean listBean = dataGashapons.getData();
                    // A reply counts as empty when the bean or its inner list is null or the list
                    // has zero entries; that shows the no-data view instead of the gashapon.
                    boolean hasData = null != listBean && null != listBean.getData() && listBean.getData().size() != 0;
                    if (!hasData) {
                        getUI().showNoDataView();
                        AppLogger.common("Android_GashaponActivity", "getGashapon completed: no data");
                        return;
                    }
                    getUI().showGashapon(dataGashapons.getData());
                    // Sticky posting keeps the event available to subscribers that register after
                    // this load finishes.
                    EventBusHelper.postSticky(new GashaponLoadedEvent());
                } else {
                    AppLogger.common("Android_GashaponActivity", "getGashapon completed: no data2222");
                }
            }


            @Override
            public void onFailure2(Throwable throwable) {
                // On failure the view is touched only if it is attached and not destroyed; the
                // dialog is closed and the no-data view is shown.
                if(null != getUI() && !getUI().isDestoryed()) {
                    getUI().dismissLoadingDialog();
                    getUI().showNoDataView();
                    AppLogger.common("Android_GashaponActivity", "getGashapon failure:" + throwable);
                }
            }
        });
    }


}
