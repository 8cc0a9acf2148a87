package com.solrino.imsdk.core.refactor.post;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Post message queue, all modules should operate with this class to add messages. If the queue is
 * unique, an equal value can only exist one time in it.
 * 
 * @param <T> Post message or post data.
 */
public class DMPostQueue<T> {

    /**
     * Default capacity for the no-argument constructor.
     */
    private static final int MAX_SIZE = 64;

    private boolean mIsUnique;
    private int mMaxSize;
    private ConcurrentLinkedQueue<T> mQueue;

    private final Lock lock = new ReentrantLock();

    private final Condition notFull = lock.newCondition();

    private final Condition notEmpty = lock.newCondition();

    public DMPostQueue() {
        this(MAX_SIZE);
    }

    public DMPostQueue(int maxSize) {
        this(maxSize, false);
    }

    /**
     * 
     * Construct. Putting will wait when the current queue size reaches maxSize.
     * 
     * @param maxSize: max queue size.
     * @param isUnique: if the queue is unique, it will be not added in the queue when the value is
     *        exist. See method exists().
     */
    public DMPostQueue(int maxSize, boolean isUnique) {
        this.mMaxSize = maxSize;
        this.mIsUnique = isUnique;
        this.mQueue = new ConcurrentLinkedQueue<T>();
    }

    /**
     * reset the queue.
     */
    public void clear() {
        // Does not signal notFull, so a put already waiting keeps waiting until removeHead() is
        // called.
        mQueue.clear();
    }

    /**
     * put one object into queue, if the queue is full, it will be wait until removeHead() is
     * called. if the queue is unique, the object is not put when an equal one is already in queue.
     *
     * @param o the put object.
     */
    public void put(T o) {
        if (o == null)
            return;

        if (mIsUnique && exists(o)) {
            return;
        }

        lock.lock();
        try {
            //if queue full, lock and wait
            while (mQueue.size() >= mMaxSize) {
                try {
                    notFull.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            mQueue.add(o);
            //can get item from queue
            notEmpty.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * if there are no message in queue, will be wait and then return the head object
     * @return the head object, or null if interrupted
     */
    public T getHead() {
        // Peeks without removing, so callers must call removeHead() after processing. Unlike put(),
        // it waits only once, so it can still return null if the queue is empty after the wakeup.
        lock.lock();
        try {
            //if no item in queue, lock and waitting
            if (mQueue.size() <= 0) {
                notEmpty.await();
            }
            return mQueue.peek();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * removes and returns the head object without waiting.
     * @return the head object, or null if the queue is empty
     */
    public T removeHead() {
        T o;
        lock.lock();
        // Never blocks: it returns null on an empty queue and still signals notFull.
        try {
            o = mQueue.poll();
            //queue pull one item is able to get new item
            notFull.signalAll();
            return o;
        } finally {
            lock.unlock();
        }
    }

    /**
     * return {@code true} if the object existed in queue.
     * this method could be overridden.
     *
     * @param o key object
     * @return whether an object of the same class and equal to it is in queue
     */
    protected boolean exists(T o) {
        // An equal item of a different runtime class does not count. Iteration over a
        // ConcurrentLinkedQueue is weakly consistent and takes no lock here.
        for (Iterator<T> iterator = this.iterator(); iterator.hasNext();) {
            T item = iterator.next();
            if (item.getClass() == o.getClass() && item.equals(o))
                return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return mQueue.isEmpty();
    }

    public Iterator<T> iterator() {
        return mQueue.iterator();
    }
}
