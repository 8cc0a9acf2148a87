package com.solrino.collect.share;

import androidx.annotation.Nullable;

import com.solrino.data.share.DataShareDetailContent;

/**
 * Receives the room share detail that ShareHelper.fetchRoomShareContent fetches: the server's
 * templates, or the local fallback when the request fails.
 */
public interface ShareDetailCallback {

    void onResult(@Nullable DataShareDetailContent detail);
}
