/*
 * Public view contract that the decoration-center presenter drives: entry updates after equip,
 * removal or a failed unequip, a conflict dialog, a granted-goods notice, tab data, the end of
 * loading and a live-room check.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

public interface DecorCenterView extends BaseView {

    void showDecorDressed(int index);

    void showConflictDialog(long oldGoodsId, long newGoodsId, int decorTabId, String msg);

    void showDecorRemoved(int index);

    void showUnequipError(int decorTabId);

    void showDecorCenterData(int decorTabId, List<DataDecorCenterData> dataList);

    void finishLoading();

    void showGoodsGranted(long goodsId);

    boolean isLiveRoom();

}
