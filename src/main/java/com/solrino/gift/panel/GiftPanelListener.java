/*
 * Callbacks for gift panel events: receiver changes, tab reloads, count and goods selection
 * changes, refresh and dismissal.
 */
package com.solrino.gift.panel;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.live.network.entity.data.DataLogin;

public interface GiftPanelListener {
	void setReceiveUser(DataLogin user);

	void reloadTab(int tabId);

	void setReceiverType(int receiverType);

	void onCountChanged(int selectedPrice, int containerWidth);

	void onRefresh();

	void onGoodsSelected(DataGoods goods, boolean isLastItem);

	void onPanelDismissed();
}
