/*
 * Every method synchronizes on the queue and waits on its monitor. Each change calls notifyAll, so
 * waiting putters and waiting head() callers both check their conditions again. head() does not
 * remove anything, so it returns the same element until removeHead is called.
 */
package com.solrino.imsdk.core.extend;

import java.util.LinkedList;

/**
 * HeadBlockingQueue on a linked list, unbounded or with a capacity (put waits while it is full).
 */
public class LinkedHeadBlockingQueue<E> implements HeadBlockingQueue<E> {

    private final LinkedList<E> mItems = new LinkedList<>();
    private final int mCapacity;

    public LinkedHeadBlockingQueue() {
        this(Integer.MAX_VALUE);
    }

    public LinkedHeadBlockingQueue(int capacity) {
        // The default of Integer.MAX_VALUE makes put effectively never wait.
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity " + capacity);
        }
        mCapacity = capacity;
    }

    @Override
    public synchronized void put(E e) throws InterruptedException {
        if (e == null) {
            throw new NullPointerException();
        }
        // A loop rather than a single check, because notifyAll wakes every waiter and the queue
        // may be full again by the time this one runs.
        while (mItems.size() >= mCapacity) {
            wait();
        }
        mItems.addLast(e);
        notifyAll();
    }

    @Override
    public synchronized E head() throws InterruptedException {
        while (mItems.isEmpty()) {
            wait();
        }
        return mItems.getFirst();
    }

    @Override
    public synchronized E removeHead() {
        // Does not block: on an empty queue it returns null.
        E e = mItems.pollFirst();
        notifyAll();
        return e;
    }

    @Override
    public synchronized void clear() {
        mItems.clear();
        notifyAll();
    }
}
