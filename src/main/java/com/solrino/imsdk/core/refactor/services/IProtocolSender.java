package com.solrino.imsdk.core.refactor.services;

import java.io.InputStream;

/**
 * A channel that sends one packed request and hands back the stream its response is read from.
 * send returns a DMSocket status (0 sent).
 */
public interface IProtocolSender {
    int send(byte[] data, long tid);

    InputStream response();

    void close();
}
