package com.solrino.room.core.engine.agora;

import java.util.List;

/**
 * Told the uids that are speaking on mic, from the engine's volume updates.
 */
public interface MicUidObserver {

    void onMicUidsChanged(List<String> uids);
}
