/*
 * Declares the view contract for the wake-up dialog: it receives an atlas and a prop info, either
 * possibly null, and can be told to close itself.
 */
package com.solrino.gift.panelpage.originplace.wakeup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataGiftAtlas;
import com.solrino.gift.panelpage.network.data.DataOriginPropInfo;

import org.jetbrains.annotations.Nullable;

public interface OriginPlaceWakeupView extends BaseView {

    void showWakeup(@Nullable  DataGiftAtlas atlas, @Nullable DataOriginPropInfo prop);

    void closeDialog();
}
