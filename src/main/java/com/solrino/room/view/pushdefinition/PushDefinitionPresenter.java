/*
 * Builds the video quality template list for a picker from the engine helper's room configuration,
 * and marks the entry that matches the currently selected video config.
 */
package com.solrino.room.view.pushdefinition;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.network.data.DataAgoraLiveConfig;
import com.solrino.room.network.data.DataRoomConfiguration;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PushDefinitionPresenter extends BasePresenter2<BaseView> {

    /**
     * 获取视频清晰度模版
     */
    @Nullable
    public final List<DataAgoraLiveConfig> getVideoCodeTemplates() {
        DataAgoraLiveConfig videoConfig = AgoraEngineHelper.getInstance().getSelectedVideoConfig();
        DataRoomConfiguration roomConfig = AgoraEngineHelper.getInstance().getRoomConfig();
        List<DataAgoraLiveConfig> rtsConfigs =
                roomConfig != null ? roomConfig.getVideoCodeTemplates() : null;
        if (rtsConfigs != null) {
            for (DataAgoraLiveConfig rtsConfig : rtsConfigs) {
                // Each flag is overwritten, not only set, so a mark left by an earlier call is
                // cleared. With ids 1, 2 and 3 and selected id 2, only entry 2 ends up selected;
                // with no selection, none are.
                rtsConfig.setSelected(videoConfig != null && rtsConfig.getId() == videoConfig.getId());
            }
        }
        return rtsConfigs;
    }
}
