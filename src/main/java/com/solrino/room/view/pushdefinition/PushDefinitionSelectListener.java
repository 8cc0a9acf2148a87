package com.solrino.room.view.pushdefinition;

import androidx.annotation.Nullable;

import com.solrino.room.network.data.DataAgoraLiveConfig;

/**
 * Told by PushDefinitionSelectDialogFragment which push definition the host picked.
 */
public interface PushDefinitionSelectListener {

    void onPushDefinitionSelect(@Nullable DataAgoraLiveConfig config);
}
