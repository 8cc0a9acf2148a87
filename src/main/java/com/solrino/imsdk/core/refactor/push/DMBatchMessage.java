package com.solrino.imsdk.core.refactor.push;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages that arrived together, to be put in order by DMPushQueue.putBatch.
 */
public class DMBatchMessage {
    public final List<DMPushMessage> sequenceMessages = new ArrayList<>();
}
