/*
 * View contract for both gift panels: a notice when receivers change, and the current receiver's
 * login.
 */
package com.solrino.gift.panel.radio;

import com.solrino.gift.panel.GiftPanelView;
import com.solrino.live.network.entity.data.DataLogin;

public interface RadioGiftView extends GiftPanelView {
    void onGiftUsersUpdated();

    DataLogin getCurrentLogin();
}
