package com.solrino.video.event.persistent;

/**
 * A policy that groups logged events into a transaction: events between beginEvent and
 * endTransaction are collected and written as one entry.
 */
public interface EventLogPolicy<T> {
    void beginEvent(T obj);

    void executeEvent(T obj);

    void endTransaction();
}
