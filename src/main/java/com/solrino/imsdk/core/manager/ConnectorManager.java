package com.solrino.imsdk.core.manager;

/**
 * Connector manager of the IM client (WBIMLiveClient.getConnectorManager); the connections are
 * kept by the push engine and the ConnectionPool, so it holds nothing of its own yet.
 */
public class ConnectorManager {
}
