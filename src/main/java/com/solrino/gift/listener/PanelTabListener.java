/*
 * Result callback for loading panel tabs: the tab list, or the error.
 */
package com.solrino.gift.listener;

import com.solrino.gift.bean.data.DataPanelTabList;

public interface PanelTabListener {
    void onPanelTabsLoaded(DataPanelTabList dataPanelTabList);

    void onPanelTabsFail(Throwable e);
}
