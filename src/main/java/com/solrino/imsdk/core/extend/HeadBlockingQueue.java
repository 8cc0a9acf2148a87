package com.solrino.imsdk.core.extend;

/**
 * A blocking queue whose head stays in place while it is worked on: head() waits for and returns
 * the first element, removeHead() takes it off once done.
 */
public interface HeadBlockingQueue<E> {
    void put(E e) throws InterruptedException;

    E head() throws InterruptedException;

    E removeHead();

    void clear();
}
