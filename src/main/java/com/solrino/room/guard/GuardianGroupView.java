/*
 * Operations the guardian group presenter drives: showing the panel data, showing the permanent
 * guide, refreshing, reporting whether the viewer is the host and toggling the error state.
 */
package com.solrino.room.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.audience.guard.data.DataFansGroupPanelResp;

public interface GuardianGroupView extends BaseView {
    void showFansGroupPanel(long anchorId, DataFansGroupPanelResp resp, boolean isAnchor);

    void showPermanentGuide();

    void refreshPanel();

    boolean isHost();

    void setErrorVisible(boolean visible);
}
