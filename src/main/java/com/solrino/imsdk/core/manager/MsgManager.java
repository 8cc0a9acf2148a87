package com.solrino.imsdk.core.manager;

/**
 * Message manager of the IM client (WBIMLiveClient.getMsgManager); messages are delivered by the
 * push engine to the client's listeners, so it holds nothing of its own yet.
 */
public class MsgManager {
}
