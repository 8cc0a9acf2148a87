/*
 * Deferred action run when the gashapon animation fragment is dismissed. The constructor captures
 * every argument the details view needs. onDismiss2 passes them unchanged to BackpackManager's
 * shared instance to show the gashapon details. Nothing here changes the captured values, so one
 * instance replays the same request each time onDismiss2 is called.
 */
package com.solrino.gift.listener;

import androidx.fragment.app.FragmentActivity;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.gashpon.anim.GashaponAnimFragment;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;

public class GashaponGoTask implements GashaponAnimFragment.DismissListener {

    private DataBackpackGachagoList gashaponGachaList;
    private DataGoods goods;
    private int position;
    private int gachaCount;
    private long dataId;
    private long targetId;
    private int type;
    private OnClickGoGashaponListener listener;
    private long extraId;
    private IGiftOrderCreator orderCreator;

    public GashaponGoTask(DataBackpackGachagoList gashaponGachaList, DataGoods goods, int position, int gachaCount,
                          long dataId, long targetId, int type, OnClickGoGashaponListener listener, long extraId, IGiftOrderCreator orderCreator) {
        this.gashaponGachaList = gashaponGachaList;
        this.goods = goods;
        this.gachaCount = gachaCount;
        this.dataId = dataId;
        this.targetId = targetId;
        this.type = type;
        this.listener = listener;
        this.position = position;
        this.extraId = extraId;
        this.orderCreator = orderCreator;
    }

    @Override
    public void onDismiss2(FragmentActivity activity) {
        // Without an activity there is nowhere to show the details, so the dismissal is ignored.
        if (activity == null) {
            return;
        }

        // The argument order differs from the constructor: goods comes before the gacha list.
        BackpackManager.getSharedInstance().showGashaponDetails(activity, goods, gashaponGachaList, position, gachaCount,
                dataId, targetId, type, listener, extraId, orderCreator);
    }
}
