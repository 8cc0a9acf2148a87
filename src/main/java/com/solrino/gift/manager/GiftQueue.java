package com.solrino.gift.manager;

import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The gift animation queues of the radio room: small gifts (bubbles) and big gifts (full-screen
 * animations), each split into the user's own gifts and gifts received from others. The user's
 * own gifts are always taken first. A gift whose animation could not be shown is put back at the
 * head of the user's own queue.
 */
public class GiftQueue {

    private final Deque<DataGoods> selfSmallGifts = new ArrayDeque<>();
    private final Deque<DataGoods> receivedSmallGifts = new ArrayDeque<>();
    private final Deque<DataGoods> selfBigGifts = new ArrayDeque<>();
    private final Deque<DataGoods> receivedBigGifts = new ArrayDeque<>();

    public synchronized void addSelfSmallGift(DataGoods goods) {
        if (goods != null) {
            selfSmallGifts.offerLast(goods);
        }
    }

    public synchronized void addSelfBigGift(DataGoods goods) {
        if (goods != null) {
            selfBigGifts.offerLast(goods);
        }
    }

    public synchronized void addSmallGift(DataGoods goods) {
        if (goods != null) {
            receivedSmallGifts.offerLast(goods);
        }
    }

    public synchronized void addSmallGifts(List<DataGoods> goodsList) {
        if (goodsList == null) {
            return;
        }
        for (DataGoods goods : goodsList) {
            addSmallGift(goods);
        }
    }

    public synchronized void addBigGift(DataGoods goods) {
        if (goods != null) {
            receivedBigGifts.offerLast(goods);
        }
    }

    public synchronized void backSmallGift(DataGoods goods) {
        if (goods != null) {
            selfSmallGifts.offerFirst(goods);
        }
    }

    public synchronized void backBigGift(DataGoods goods) {
        if (goods != null) {
            selfBigGifts.offerFirst(goods);
        }
    }

    /**
     * The next small gift, the user's own first; null when both queues are empty.
     */
    public synchronized DataGoods pollSmallGift() {
        DataGoods goods = selfSmallGifts.pollFirst();
        return goods != null ? goods : receivedSmallGifts.pollFirst();
    }

    public synchronized DataGoods pollBigGift() {
        DataGoods goods = selfBigGifts.pollFirst();
        return goods != null ? goods : receivedBigGifts.pollFirst();
    }

    public synchronized void clear() {
        selfSmallGifts.clear();
        selfBigGifts.clear();
        clearReceived();
    }

    public synchronized void clearReceived() {
        receivedSmallGifts.clear();
        receivedBigGifts.clear();
    }

    /**
     * The sizes of the user's own queues, which still play while received gifts are stopped.
     */
    public synchronized SizeInfo getSizeInfo() {
        return new SizeInfo(selfSmallGifts.size(), selfBigGifts.size());
    }

    public static class SizeInfo {
        private final int smallGiftSize;
        private final int giftSize;

        SizeInfo(int smallGiftSize, int giftSize) {
            this.smallGiftSize = smallGiftSize;
            this.giftSize = giftSize;
        }

        public int getSmallGiftSize() {
            return smallGiftSize;
        }

        public int getGiftSize() {
            return giftSize;
        }
    }
}
