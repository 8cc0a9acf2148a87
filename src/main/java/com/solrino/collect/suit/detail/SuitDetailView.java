/*
 * Lists the callbacks that SuitDetailPresenter uses to drive the suit detail page: the buying
 * state, resource loading, detail and error display, the balance update and the purchase report
 * data.
 */
package com.solrino.collect.suit.detail;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.decor.DataSuitDetailInfo;

/**
 * 套装详情 视图接口类
 **/
public interface SuitDetailView extends BaseView {

    void setBuying(boolean isBuying);

    void onResourcesLoaded();

    void showSuitDetail(DataSuitDetailInfo data);

    void showLoadError(boolean isShow);

    void onBalanceUpdated();

    DataSuitMallRadioReportBean getReportBean();

    void openRoom(Context context, long roomId);
}
