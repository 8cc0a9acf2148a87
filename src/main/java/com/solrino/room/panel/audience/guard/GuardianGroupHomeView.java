/*
 * Screen contract for the fans group home page. The presenter reads the request tag and host flag
 * from it, and pushes the panel, level, load error state and permanent guide into it.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.audience.guard.data.DataFansGroupPanelResp;

import app.tallalio.InterParamTag;

public interface GuardianGroupHomeView extends BaseView {

    void showFansGroupLevel(int guardMyroomLevel);

    void showFansGroupPanel(long anchorId, DataFansGroupPanelResp response, boolean initPage);

    void showLoadError(boolean isError);

    InterParamTag getLiveInterParamTag();

    boolean isHost();

    void showPermanentGuide();
}
