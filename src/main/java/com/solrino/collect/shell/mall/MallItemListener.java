/*
 * Callbacks from the shop list for a change of row selection and for a tap on a gift card icon.
 */
package com.solrino.collect.shell.mall;

import com.solrino.person.network.data.DataShellMall;

public interface MallItemListener {

    void onItemSelected(int realPosition, DataShellMall item);

    void onGiftCardClick(long giftCardId);

}
