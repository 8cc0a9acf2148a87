package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.request.Custom100Request;

/**
 * A custom (type 100) room message; its content is the reference handed back with the answer.
 */
public class Custom100Message extends RequestMessage {

    public Custom100Message(WBIMLiveClient client, Custom100Request request) {
        super(client, request);
    }

    public Custom100Request getCustom100Request() {
        return (Custom100Request) getRequest();
    }
}
