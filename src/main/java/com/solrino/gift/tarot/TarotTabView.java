/*
 * Screen contract that the tab presenter fills with tab data or a load error.
 */
package com.solrino.gift.tarot;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataTarotTab;

public interface TarotTabView extends BaseView {
    void setTabData(DataTarotTab data);
    void showLoadError();
}
