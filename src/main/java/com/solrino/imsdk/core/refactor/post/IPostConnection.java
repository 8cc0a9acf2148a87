package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.refactor.messages.PostData;

/**
 * One connection of the ConnectionPool. markBusyTid reserves it for the packet with that tid;
 * send sends it and releases the connection again.
 */
public interface IPostConnection {
    void close(boolean forceClose);

    int send(PostData packet);

    int id();

    boolean markBusyTid(long tid);
}
