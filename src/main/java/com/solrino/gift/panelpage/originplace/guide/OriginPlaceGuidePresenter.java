/*
 * Presenter for the guide view: when its UI is destroyed, it runs the base teardown, then
 * dismisses any waiting dialog the view still shows.
 */
package com.solrino.gift.panelpage.originplace.guide;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public final class OriginPlaceGuidePresenter extends BasePresenter2<OriginPlaceGuideView> {

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        OriginPlaceGuideView ui = getUI();
        if (ui != null) {
            ui.dismissWaitingDialogIfShowing();
        }
    }

    public final void onGuideShown() {
    }
}
