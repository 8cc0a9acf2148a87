/*
 * Panel view contract that also supplies the current login.
 */
package com.solrino.gift.panel.novel;

import com.solrino.gift.panel.GiftPanelView;
import com.solrino.live.network.entity.data.DataLogin;

public interface NovelGiftView extends GiftPanelView {
    DataLogin getCurrentLogin();
}
