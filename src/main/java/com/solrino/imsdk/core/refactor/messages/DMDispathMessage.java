package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.request.DispatchRequest;

/**
 * The dispatch lookup, posted on the short post connections.
 */
public class DMDispathMessage extends RequestMessage {

    public DMDispathMessage(WBIMLiveClient client, DispatchRequest request) {
        super(client, request);
        setPreference(QueuePreference.SingleQueueOnly);
    }
}
