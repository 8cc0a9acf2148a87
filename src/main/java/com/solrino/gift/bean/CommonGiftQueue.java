/*
 * Holds a list of gift goods that is used as a queue. addGift and addAllGift append at the tail.
 * addGiftToTop inserts at the head. getGift() and removeGift() both take and remove the head, and
 * return null when the queue is empty. The index-based read and remove do nothing for an
 * out-of-range index, or return null, rather than throwing.
 */
package com.solrino.gift.bean;

import com.solrino.data.gift.goods.DataGoods;

import java.util.List;
import java.util.Vector;

/**
 * 礼物队列，工具类
 *
 */

public class CommonGiftQueue {

    /**
     * Backing Vector; index 0 is the head that is served next.
     */
    private final Vector<DataGoods> mGiftQueue = new Vector<>();

    public boolean addAllGift(List<DataGoods> giftQueue) {
        // Null or empty input adds nothing and returns false. Otherwise the result is that of
        // Vector.addAll, which is true when at least one element was appended.
        if (giftQueue == null || giftQueue.size() == 0) {
            return false;
        }

        return mGiftQueue.addAll(giftQueue);
    }

    /**
     * 在队列头添加礼物数据
     *
     * @param goods 队列数据
     */
    public synchronized void addGiftToTop(DataGoods goods) {
        if (goods == null) {
            return;
        }
        // Inserting at index 0 shifts every queued entry back by one, so this gift is served
        // before all of them.
        mGiftQueue.add(0, goods);
    }

    /**
     * 获取最前面的一个礼物
     *
     * @return 最前面的一个礼物
     */
    public DataGoods getGift() {
        if (mGiftQueue.size() > 0) {
            return mGiftQueue.remove(0);
        } else {
            return null;
        }
    }

    /**
     * 移除所有queue中的礼物
     */
    public synchronized void removeAllGift() {
        if (mGiftQueue.size() > 0) {
            mGiftQueue.removeAllElements();
        }
    }

    /**
     * 删除指定索引的礼物
     *
     * @param index 索引号
     */
    public synchronized void removeGift(int index) {
        // Indexes outside 0..size()-1, such as -1 or size(), are ignored.
        if (index >= 0 && index < mGiftQueue.size()) {
            mGiftQueue.remove(index);
        }
    }

    /**
     * 获取指定索引位置的礼物
     *
     * @param index 索引
     * @return 指定索引位置的礼物。如果索引越界，则返回null
     */
    public DataGoods getGift(int index) {
        if (index < 0 || index >= mGiftQueue.size()) {
            return null;
        }
        return mGiftQueue.get(index);
    }

    /**
     * 获取最前面一个礼物后，并从礼物队列里剔除
     *
     * @return 最前面一个礼物
     */
    public DataGoods removeGift() {
        if (mGiftQueue.size() > 0) {
            return mGiftQueue.remove(0);
        } else {
            return null;
        }
    }

    public boolean addGift(DataGoods goods) {
        // Null gifts are rejected with false instead of being appended.
        if (goods == null) {
            return false;
        }
        return mGiftQueue.add(goods);
    }

    /**
     * 礼物队列是否为空
     */
    public boolean isGiftQueueEmpty() {
        return mGiftQueue.size() == 0;
    }

    public int size() {
        return mGiftQueue.size();
    }

}
