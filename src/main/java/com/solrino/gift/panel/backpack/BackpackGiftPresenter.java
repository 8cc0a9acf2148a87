/*
 * Runs the reload that follows a gift compound: it shows a waiting dialog, asks BackpackManager
 * for the compound's tab, and on the result works out the item index again against the new list
 * before handing it to the view's onCompoundGift. A failure passes -2 instead. It also triggers a
 * click on a grid cell so the view can select an item again.
 */
package com.solrino.gift.panel.backpack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.GoodsListListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.giftmodule.R;
import app.log.AppLogger;

import java.util.ArrayList;

public class BackpackGiftPresenter extends BasePresenter2<CompoundBackpackGiftListener> {

    public final String TAG = "BackpackGiftPresenter";

    /**
     * Returns without showing a dialog when the activity is destroyed or data is null. Both
     * callbacks check that the activity still exists before touching the view.
     */
    public void requestGoodsListAfterCompound(final DataCompoundBackpackGift data, final int panelId, final long anchorId,
                                              final long contentId, final BackpackCallback callback) {
        if (isActivityDestoryed()) {
            return;
        }
        if (data == null) {
            AppLogger.common(TAG, "queryGoodsListData data is null");
            return;
        }
        getUI().showWaitingDialog();
        BackpackManager.getSharedInstance()
                .queryGoodsListWithListener(getUI().getPageName(), panelId, anchorId, contentId,
                        data.getTabId(), callback, new GoodsListListener() {
                            @Override
                            public void onGoodsListLoaded(DataGoodsListNew result, int identification) {
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    ArrayList<DataBackpackItem> dataBackpackItems = null;
                                    if (result != null && result.getBackpackListResp() != null) {
                                        dataBackpackItems = result.getBackpackListResp().getData();
                                    }
                                    // A null or missing list is passed through as null.
                                    data.resetIndex(dataBackpackItems);
                                    int index = data.getIndex();
                                    getUI().onCompoundGift(data, index);
                                }
                            }

                            @Override
                            public void onGoodsListFail(Throwable throwable) {
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    // -2 marks a failed reload for the animation call.
                                    getUI().onCompoundGift(data, -2);
                                }
                            }
                        });
    }

    /**
     * Does not scroll. Example: with 12 items, position 12 is out of range and returns; a position
     * in range that is not laid out gives a null view and also returns.
     */
    public void scrollToAndClickGiftItem(RecyclerView.LayoutManager layoutManager, int currentPosition) {
        if (layoutManager == null) {
            return;
        }
        // 检查位置是否有效
        if (currentPosition < 0 || currentPosition >= layoutManager.getItemCount()) {
            return;
        }

        // 获取对应位置的 item View
        View childView = layoutManager.findViewByPosition(currentPosition);
        if (childView == null) {
            return;
        }

        // 触发 iv_gift_item_bg 的点击事件
        View giftItemBgView = childView.findViewById(R.id.iv_gift_item_bg);
        if (giftItemBgView == null) {
            return;
        }
        giftItemBgView.performClick();
    }

}
