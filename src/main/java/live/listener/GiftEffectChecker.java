/*
 * Callback asked, per DataGoods, whether the gift switcher allows a gift effect.
 */
package live.listener;

import com.solrino.data.gift.goods.DataGoods;

public interface GiftEffectChecker {


    boolean isCanShowGiftEffectFromGiftSwitcher(DataGoods dataGoods);

}
