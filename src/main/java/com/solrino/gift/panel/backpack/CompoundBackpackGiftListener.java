/*
 * Callback contract, usable anywhere a BaseView is expected, that hands its implementer a
 * DataCompoundBackpackGift together with an int originNum.
 */
package com.solrino.gift.panel.backpack;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataCompoundBackpackGift;

/**
 * 合成背包礼物参数
 */
public interface CompoundBackpackGiftListener extends BaseView {
    void onCompoundGift(DataCompoundBackpackGift dataCompoundBackpackGift, int originNum);
}
