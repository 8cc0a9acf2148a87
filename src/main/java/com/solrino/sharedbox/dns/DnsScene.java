package com.solrino.sharedbox.dns;

/**
 * Where a host name was resolved: for an HTTP request, the player or a web view.
 */
public enum DnsScene {
    HTTP,
    PLAYER,
    WEBVIEW
}
