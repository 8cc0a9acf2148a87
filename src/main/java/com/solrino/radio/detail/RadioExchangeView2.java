/*
 * Receives the refreshed user profile and the exchange-success signal from RadioExchangePresenter.
 */
package com.solrino.radio.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

public interface RadioExchangeView2 extends BaseView {
    void showUserInfo(DataLogin user);

    void onExchangeSuccess();
}
