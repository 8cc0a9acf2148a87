package com.solrino.room.crown;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.crown.data.DataCrownPanelDetail;

/**
 * 皇位底板 的 UI: what WinCrownPresenter tells WinCrownDialog after loading the panel detail.
 */
public interface WinCrownView extends BaseView {

    /** Shows the panel for the detail's status (the open panel for an unactivated host, else the win panel). */
    void loadPanelByStatus(DataCrownPanelDetail dataCrownPanelDetail);

    /** Hands a refreshed detail to the panel already shown. */
    void updateRefreshUI(DataCrownPanelDetail dataCrownPanelDetail);

    void showOrHideEmptyView(boolean show);
}
