/*
 * Sorts incoming gift records into four queues by size type and hands them back in a fixed
 * priority order. The public methods are synchronized on this object and route to private add
 * helpers, which first try to merge a record into a matching queued one. Only when no merge
 * happens is it inserted, either at the top for priority 1 or at the tail under a per-queue size
 * limit. The super-big, big and middle queues drain through getGiftFromQueue. The small queue is
 * fed and drained only through its own methods.
 */
package com.solrino.gift.bean;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.List;

/**
 * @Description:用来存放礼物的队列
 */

public class ReceivedGiftQueue {

    /**
     * The caps are checked against size() before inserting. Small and middle queues are trimmed
     * when full, while big and super-big queues drop the new record instead.
     */
    private static final int SMALL_GIFT_MAX_SIZE = 300;
    private static final int MID_GIFT_MAX_COUNT = 100;
    private static final int BIG_GIFT_MAX_COUNT = 100;
    private static final int SUPER_BIG_GIFT_MAX_COUNT = 100;

    /**
     * When the small queue is full, removeGift(100) is called 200 times. If each call removes one
     * entry, 300 entries shrink to 100, and the first 100 are kept.
     */
    private static final int SMALL_GIFT_REMOVE_START_INDEX = 100;
    private static final int SMALL_GIFT_REMOVE_COUNT = 200;

    /**
     * Likewise for the middle queue: removeGift(60) runs 10 times, so a full queue of 100 would
     * drop to 90 if each call removes one entry.
     */
    private static final int MID_GIFT_REMOVE_START_INDEX = 60;
    private static final int MID_GIFT_REMOVE_COUNT = 10;

    private CommonGiftQueue mSmallGiftQueue = new CommonGiftQueue();
    private CommonGiftQueue mMiddleGiftQueue = new CommonGiftQueue();

    /**
     * 加入大礼物的等待队列，等待队列不超过{@link ReceivedGiftQueue#BIG_GIFT_MAX_COUNT}
     * 同一用户同一礼物已在队列中时，合并到队列中已有的礼物
     *
     * @param dataGoods 大礼物
     */
    private void addGiftToBigQueue(DataGoods dataGoods) {
        // The size is read before the merge check. A merge only changes counts on an existing
        // entry, so the value is still current afterwards.
        int bigSize = mBigGiftQueue.size();
        if (checkSamePerson2Lun2Good(dataGoods, mBigGiftQueue)) {
            return;
        }
        // 优先级别是1的，默认加到最前
        if (dataGoods.getQueuePriority() == 1) {
            // Priority 1 goes to the top even when the queue already holds BIG_GIFT_MAX_COUNT
            // entries. Only other priorities are dropped at the cap.
            mBigGiftQueue.addGiftToTop(dataGoods);
        } else {
            if (bigSize >= BIG_GIFT_MAX_COUNT) {
                return;
            }
            mBigGiftQueue.addGift(dataGoods);
        }
    }

    /**
     * 加入中礼物的等待队列，队列达到{@link ReceivedGiftQueue#MID_GIFT_MAX_COUNT}时先移除部分礼物再加入
     * 同一用户同一礼物已在队列中时，合并到队列中已有的礼物
     *
     * @param dataGoods 中礼物
     */
    private void addGiftToMidQueue(DataGoods dataGoods) {
        if (checkSamePerson2Lun2Good(dataGoods, mMiddleGiftQueue)) {
            return;
        }
        // 优先级别是1的，默认加到最前
        if (dataGoods.getQueuePriority() == 1) {
            mMiddleGiftQueue.addGiftToTop(dataGoods);
        } else {
            if (mMiddleGiftQueue.size() >= MID_GIFT_MAX_COUNT) {
                for (int i = 0; i < MID_GIFT_REMOVE_COUNT; i++) {
                    mMiddleGiftQueue.removeGift(MID_GIFT_REMOVE_START_INDEX);
                }
                // After trimming, the method calls itself again. This repeats the merge check and
                // the size test before the record is finally added.
                addGiftToMidQueue(dataGoods);
            } else {
                mMiddleGiftQueue.addGift(dataGoods);
            }
        }
    }

    /**
     * 加入小礼物的等待队列，队列达到{@link ReceivedGiftQueue#SMALL_GIFT_MAX_SIZE}时先移除部分礼物再加入
     * 同一用户同一礼物已在队列中时，合并到队列中已有的礼物
     *
     * @param dataGoods 小礼物
     */
    private synchronized void addGiftToSmallQueue(DataGoods dataGoods) {
        // This helper is reached only through addSmallGiftDataToQueue(DataGoods). Its own
        // synchronized is re-entered on the same lock, so the recursive call below does not block.
        if (checkSamePerson2Lun2Good(dataGoods, mSmallGiftQueue)) {
            return;
        }
        if (mSmallGiftQueue.size() >= SMALL_GIFT_MAX_SIZE) {
            for (int i = 0; i < SMALL_GIFT_REMOVE_COUNT; i++) {
                mSmallGiftQueue.removeGift(SMALL_GIFT_REMOVE_START_INDEX);
            }
            addGiftToSmallQueue(dataGoods);
        } else {
            mSmallGiftQueue.addGift(dataGoods);
        }
    }

    /**
     * 添加礼物到超级大礼物队列中
     *
     * @param dataGoods 超级大礼物
     */
    private void addGiftToSuperBigQueue(DataGoods dataGoods) {
        int superBigSize = mSuperBigGiftQueue.size();
        if (checkSamePerson2Lun2Good(dataGoods, mSuperBigGiftQueue)) {
            return;
        }
        // 优先级别是1的，默认加到最前
        if (dataGoods.getQueuePriority() == 1) {
            mSuperBigGiftQueue.addGiftToTop(dataGoods);
        } else {
            if (superBigSize >= SUPER_BIG_GIFT_MAX_COUNT) {
                return;
            }
            mSuperBigGiftQueue.addGift(dataGoods);
        }
    }

    /**
     * 2论2好，同一用户且同一商品如果队列里已有，则合并到该礼物
     *
     * @param dataGoods   礼物
     * @param commonGifts 礼物队列
     * @return 是否已经累加礼物
     */
    private boolean checkSamePerson2Lun2Good(DataGoods dataGoods, CommonGiftQueue commonGifts) {
        //合并礼物的逻辑不使用
        if (dataGoods.isCombinationGoods()) {
            return false;
        }

        // The queue is scanned from index 0, and the first entry that GoodsAnimUtil.isSameGoods
        // matches absorbs the new record. Later matches are never touched.
        int index = commonGifts.size();
        // 如果2论2好同一用户同一商品，个数累加，优先取个数大的
        for (int i = 0; i < index; i++) {
            DataGoods commonGiftData = commonGifts.getGift(i);
            // 同一礼物，则将数量合并到队列中的礼物
            if (GoodsAnimUtil.isSameGoods(commonGiftData, dataGoods)) {
                // A single-count record is added to the queued count, so 5 plus 1 gives 6.
                // Otherwise the larger of the queued count and getDoubleCount() wins: queued 5
                // with double count 8 gives 8, and queued 10 with 8 stays 10.
                if (dataGoods.getCount() == 1) {
                    commonGiftData.setCount(commonGiftData.getCount() + dataGoods.getCount());
                } else {
                    commonGiftData.setCount(Math.max(commonGiftData.getCount(), dataGoods.getDoubleCount()));
                }
                //累加礼物是拿来一起处理的，只需要在替换一下静态资源的参数。
                if (dataGoods.getHiddenLottieGiftResp() != null &&
                        GoodsAnimUtil.getHiddenResourceId(dataGoods.getHiddenLottieGiftResp()) > 0) {
                    // The hidden resource is replaced only when the new record carries one with an
                    // id above 0. Otherwise the queued entry keeps its own.
                    commonGiftData.setHiddenLottieGiftResp(dataGoods.getHiddenLottieGiftResp());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 添加礼物到队列中
     *
     * @param dataGoods 礼物数据
     */
    public synchronized void addGiftDataToQueue(DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        // Size types 1, 2 and 3 map to super-big, big and middle. Any other value, including small
        // gifts, is silently ignored here and must go through addSmallGiftDataToQueue.
        int sizeType = dataGoods.getSizeType();

        switch (sizeType) {
            case 1:
                addGiftToSuperBigQueue(dataGoods);
                break;
            case 2:
                addGiftToBigQueue(dataGoods);
                break;
            case 3:
                addGiftToMidQueue(dataGoods);
                break;
            default:
                break;
        }

    }

    /**
     * 从礼物队列头部添加礼物到队列中
     *
     * @param dataGoods 礼物数据
     */
    public synchronized void addGiftDataToQueueTop(DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        // Unlike addGiftDataToQueue, this path skips both the merge check and the size caps.
        int sizeType = dataGoods.getSizeType();

        switch (sizeType) {
            case 1:
                mSuperBigGiftQueue.addGiftToTop(dataGoods);
                break;
            case 2:
                mBigGiftQueue.addGiftToTop(dataGoods);
                break;
            case 3:
                mMiddleGiftQueue.addGiftToTop(dataGoods);
                break;
            default:
                break;
        }

    }

    /**
     * 添加小礼物集合到小礼物队列中
     *
     * @param smallGifts 小礼物的集合
     */
    public synchronized void addSmallGiftDataToQueue(List<DataGoods> smallGifts) {
        if (smallGifts == null || smallGifts.size() == 0) {
            return;
        }

        // The whole list is handed over directly, so neither merging nor the SMALL_GIFT_MAX_SIZE
        // trim is applied to these records.
        mSmallGiftQueue.addAllGift(smallGifts);

    }

    /**
     * 添加小礼物到小礼物队列中
     *
     * @param dataGoods 小礼物数据
     */
    public synchronized void addSmallGiftDataToQueue(DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        addGiftToSmallQueue(dataGoods);
    }

    /**
     * 从小礼物队列头部添加到小礼物队列中
     */
    public synchronized void addSmallGiftDataToQueueTop(DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        // Direct top insertion skips merging and trimming, as in addGiftDataToQueueTop.
        mSmallGiftQueue.addGiftToTop(dataGoods);
    }

    /**
     * These fields are declared after the methods, but their initializers still run during
     * construction. Every queue therefore exists before any method can be called.
     */
    private CommonGiftQueue mSuperBigGiftQueue = new CommonGiftQueue();
    private CommonGiftQueue mBigGiftQueue = new CommonGiftQueue();

    /**
     * 清除队列内所有礼物
     */
    public synchronized void clear() {
        mSuperBigGiftQueue.removeAllGift();
        mBigGiftQueue.removeAllGift();
        mMiddleGiftQueue.removeAllGift();
        mSmallGiftQueue.removeAllGift();
    }

    /**
     * 按优先级出队
     *
     * @return 礼物数据
     */
    public synchronized DataGoods getGiftFromQueue() {
        // The order is strict: a non-empty super-big queue always starts drains first, then big,
        // then middle. The small queue is never drained here, and null means all three are empty.
        if (mSuperBigGiftQueue.size() > 0) {
            return mSuperBigGiftQueue.removeGift();
        }
        if (mBigGiftQueue.size() > 0) {
            return mBigGiftQueue.removeGift();
        }
        if (mMiddleGiftQueue.size() > 0) {
            return mMiddleGiftQueue.removeGift();
        }

        return null;
    }

    /**
     * 获取小礼物队列数据
     *
     * @return 礼物数据
     */
    public synchronized DataGoods getSmallGiftData() {
        return mSmallGiftQueue.removeGift();
    }
}
