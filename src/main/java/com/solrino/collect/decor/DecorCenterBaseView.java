/*
 * Package-private view contract for a tabbed decoration list: per-tab dressed, removed, conflict
 * and data callbacks, an end-of-loading call and a live-room check.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

interface DecorCenterBaseView extends BaseView {

    void showDecorDressed(int decorTabId);

    void showConflictDialog(long decorId, long goodsId, int decorTabId, String msg);

    void showDecorRemoved(int decorTabId);

    void showDecorCenterData(int decorTabId, List<DataDecorCenterData> dataList);

    void finishLoading();

    boolean isLiveRoom();

}
