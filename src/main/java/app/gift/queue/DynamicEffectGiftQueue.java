/*
 * Buffers incoming gift effects in four queues and hands them out one at a time by priority.
 * enqueue sends a gift to the own-gift queue or, by size type, to the super big, big or mid queue.
 * Each size queue first tries to fold the gift into an identical queued gift, and may then combine
 * it into an existing group when the loaded config allows. poll drains the own-gift queue first,
 * then super big, big and mid. enqueue, addToCombineSelfQueue, clear and poll are synchronized on
 * this object, and the constructor reads the combine settings once.
 */
package app.gift.queue;

import com.solrino.data.config.DataConfiguration;
import com.solrino.data.config.GiftAnimCombineInfo;
import com.solrino.data.config.GiftAnimCombineSwitchBean;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.LinkedList;
import java.util.List;

import account.ServiceHub;
import app.log.AppLogger;

/**
 * 各特效礼物队列统一对情况进行管理
 */
public class DynamicEffectGiftQueue {

    private static final String logTag = "DynamicEffectGiftQueue";
    /**
     * loadConfig reads the live switch bean for this value; any other value, including
     * PLAYBACK_TYPE, reads the playback bean.
     */
    public static final int LIVE_TYPE = 0;
    public static final int PLAYBACK_TYPE = 1;
    /**
     * 中、大、超大礼物合并队列的最大限制个数
     */
    private static final int MAX_MID_QUEUE_SIZE = 100;//中礼物队列最大数目
    private static final int MAX_BIG_QUEUE_SIZE = 100;//大礼物队列最大数目
    private static final int MAX_SUPER_BIG_QUEUE_SIZE = 100;//超大礼物的队列最大个数

    /**
     * When the mid queue holds 100 entries, index 90 is removed five times, which drops the
     * entries at positions 90 to 94 and leaves 95, keeping the head and the last five.
     */
    private static final int MID_QUEUE_TRIM_TO = 90;
    private static final int MID_QUEUE_TRIM_COUNT = 5;
    private final LinkedList<GiftAnimPlayDataGoods> midGiftQueue = new LinkedList<>();//中礼物队列
    private final LinkedList<GiftAnimPlayDataGoods> bigGiftQueue = new LinkedList<>();//大礼物队列
    private final LinkedList<GiftAnimPlayDataGoods> superBigGiftQueue = new LinkedList<>();//超大礼物队列
    /**
     * Own gifts land here, and poll serves this queue before any of the size queues.
     */
    private final LinkedList<GiftAnimPlayDataGoods> combineSelfGiftQueue = new LinkedList<>();//优先播放队列
    /**
     * Set from the live or playback switch bean in loadConfig and read by isCombineAllowed for
     * size type 3.
     */
    private boolean middleGiftSwitch = false;//中礼物队列是否有合并功能
    /**
     * Read by isCombineAllowed for size type 2.
     */
    private boolean bigGiftSwitch = false;
    /**
     * 礼物播放可合并的数量限制
     */
    private int giftCombineCount = 1;


    /**
     * The combine settings are read only here, so later configuration changes do not reach this
     * object.
     */
    public DynamicEffectGiftQueue(int type) {
        loadConfig(type);
    }

    /**
     * 添加到队列，允许合并时先尝试与已有数据合并
     */
    private boolean addToQueue(LinkedList<GiftAnimPlayDataGoods> linkedQueue, DataGoods data) {
        // A null queue or gift is logged and rejected with false.
        if (linkedQueue == null || data == null) {
            AppLogger.playAnimInfo(logTag, "addGiftLinkedQueue() data is null");
            return false;
        }
        boolean result = false;
        //如果此礼物队列可以合并，先和已存在的数据合并一下
        if (isCombineAllowed(data)) {
            int total = linkedQueue.size();
            GiftAnimPlayDataGoods combineData;
            for (int i = 0; i < total; i++) {
                if (linkedQueue != null
                        && linkedQueue.get(i) != null) {
                    combineData = linkedQueue.get(i);
                    if (combineData != null
                            && combineData.isCanCombineInThisGift(data, giftCombineCount)) {
                        return combineData.addGiftDataGoodsToList(data);
                    }
                }
            }
        }
        // 无法合并则新建对象
        GiftAnimPlayDataGoods giftAnimPlayDataGoods = new GiftAnimPlayDataGoods();
        // Without a merge the gift gets its own group at the tail, so arrival order is kept.
        giftAnimPlayDataGoods.addGiftDataGoodsToList(data);
        result = linkedQueue.add(giftAnimPlayDataGoods);
        return result;
    }

    /**
     * 将礼物数据添加到队列头部
     *
     * @param linkedQueue 礼物队列
     * @param data        礼物数据
     * @return 是否添加成功
     */
    private boolean addToQueueFront(LinkedList<GiftAnimPlayDataGoods> linkedQueue, DataGoods data) {
        // Skips both combining and the size limit, so a high priority entry is added even when the
        // queue is at its maximum.
        GiftAnimPlayDataGoods goods = new GiftAnimPlayDataGoods();
        goods.addGiftDataGoodsToList(data);
        linkedQueue.add(0, goods);
        return true;
    }

    private boolean addToBigQueue(DataGoods data) {
        // Size is read before the merge attempt; merging only changes counts inside an entry, so
        // the value still holds.
        int size = bigGiftQueue.size();
        if (tryMergeIntoExisting(data, bigGiftQueue)) {
            return true;
        }
        // Priority 1 goes to the head regardless of the queue's size.
        if (data.getQueuePriority() == 1) {
            return addToQueueFront(bigGiftQueue, data);
        } else {
            // At 100 entries a normal gift is dropped, and true is returned all the same.
            if (size >= MAX_BIG_QUEUE_SIZE) {
                AppLogger.liveInfo(logTag, "addGoodToBigQueue overflow drop");
                return true;
            } else {
                return addToQueue(bigGiftQueue, data);
            }
        }
    }

    private boolean addToMidQueue(DataGoods data) {
        if (tryMergeIntoExisting(data, midGiftQueue)) {
            return true;
        }
        if (data.getQueuePriority() == 1) { // 0:普通 1.高优(将该数据放到队列头部)
            return addToQueueFront(midGiftQueue, data);
        }
        int size = midGiftQueue.size();
        if (size >= MAX_MID_QUEUE_SIZE) {
            // After trimming, the retry runs the merge and priority checks again and then adds,
            // since size is now below the limit; for example 100 entries become 95 and the gift
            // becomes the 96th.
            for (int i = 0; i < MID_QUEUE_TRIM_COUNT; i++) {
                AppLogger.liveInfo(logTag, "addGoodToMidQueue overflow ");
                midGiftQueue.remove(MID_QUEUE_TRIM_TO);
            }
            return addToMidQueue(data);
        } else {
            return addToQueue(midGiftQueue, data);
        }
    }

    private boolean addToSuperBigQueue(DataGoods data) {
        int size = superBigGiftQueue.size();
        if (tryMergeIntoExisting(data, superBigGiftQueue)) {
            return true;
        }
        if (data.getQueuePriority() == 1) {
            return addToQueueFront(superBigGiftQueue, data);
        } else {
            // The same drop rule as the big queue applies at 100 entries.
            if (size >= MAX_SUPER_BIG_QUEUE_SIZE) {
                AppLogger.liveInfo(logTag, "addGoodToSuperBigQueue overflow drop");
                return true;
            } else {
                return addToQueue(superBigGiftQueue, data);
            }
        }
    }

    /**
     * Looks for an identical gift already queued and bumps its count in place, stopping at the
     * first match and returning true so the caller adds nothing. Combination goods never merge
     * here, and because this runs before the priority check, a priority 1 gift that matches is
     * merged rather than moved to the head.
     */
    private boolean tryMergeIntoExisting(DataGoods data, List<GiftAnimPlayDataGoods> queue) {
        if (data.isCombinationGoods()) {
            return false;
        }
        int queueSize = queue.size();
        for (int i = 0; i < queueSize; i++) {
            GiftAnimPlayDataGoods combineData = queue.get(i);
            if (combineData == null) {
                continue;
            }
            // An entry is accepted when it does not track a separate timestamp, when the incoming
            // gift has a timestamp of zero or less, or when both timestamps are equal.
            boolean beTimestampAcceptable = false;
            if (!combineData.isDiffDataTime()) {
                beTimestampAcceptable = true;
            } else if (data.getDataTimestamp() <= 0L) {
                beTimestampAcceptable = true;
            } else if (combineData.getDataTimestamp() == data.getDataTimestamp()) {
                beTimestampAcceptable = true;
            }
            if (!beTimestampAcceptable) {
                continue;
            }
            List<DataGoods> giftGoods = combineData.getGiftDataGoodsList();
            if (giftGoods == null || giftGoods.size() <= 0) {
                continue;
            }
            int goodsCount = giftGoods.size();
            for (int j = 0; j < goodsCount; j++) {
                DataGoods existing = giftGoods.get(j);
                if (existing == null) {
                    continue;
                }
                if (GoodsAnimUtil.isSameGoods(existing, data)) {
                    // A count of 1 is added; otherwise the stored count becomes the larger of
                    // itself and getDoubleCount(). Example: stored 3 with count 1 gives 4; stored
                    // 3 with doubleCount 7 gives 7, and with doubleCount 2 stays 3.
                    if (data.getCount() == 1) {
                        existing.setCount(existing.getCount() + data.getCount());
                    } else {
                        existing.setCount(Math.max(existing.getCount(), data.getDoubleCount()));
                    }
                    // Hidden animation data is replaced only when the incoming one has a positive
                    // resource id, so a missing one never clears the stored value.
                    if (data.getHiddenLottieGiftResp() != null
                            && GoodsAnimUtil.getHiddenResourceId(data.getHiddenLottieGiftResp()) > 0) {
                        existing.setHiddenLottieGiftResp(data.getHiddenLottieGiftResp());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Message types 617 and 712 and collect gifts never combine; otherwise size type 2 follows
     * bigGiftSwitch, 3 follows middleGiftSwitch, and any other size type or null data returns
     * false.
     */
    private boolean isCombineAllowed(DataGoods data) {
        boolean combineSwitch = false;
        if (data != null) {
            if (data.getMessageType() == 617) {
                return false;
            }
            if (data.getMessageType() == 712) {
                return false;
            }
            if (data.isCollectGiftGoods()) {
                return false;
            }
            if (data.getSizeType() == 2) {
                combineSwitch = bigGiftSwitch;
            } else if (data.getSizeType() == 3) {
                combineSwitch = middleGiftSwitch;
            }
        }
        return combineSwitch;
    }

    /**
     * 从Configuration里加载配置
     */
    private void loadConfig(int type) {
        // A missing configuration or combine info keeps the defaults; a missing switch bean still
        // keeps the combine count already read.
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        if (configuration == null) {
            return;
        }
        GiftAnimCombineInfo info = configuration.getGiftAnimCombineInfo();
        if (info == null) {
            return;
        }
        giftCombineCount = info.getGiftAnimCombineCount();
        GiftAnimCombineSwitchBean animSwitchBean;
        if (type == LIVE_TYPE) {
            animSwitchBean = info.getLive();
        } else {
            animSwitchBean = info.getPlayback();
        }
        if (animSwitchBean == null) {
            return;
        }
        middleGiftSwitch = animSwitchBean.middleGiftSwitchState();
    }

    /**
     * 将礼物放入特效礼物队列
     */
    public synchronized boolean enqueue(DataGoods data) {
        if (data == null) {
            return false;
        }

        // Own gifts skip merging and size limits and always enter as a new entry at the tail.
        if (GoodsAnimUtil.isOwnGoods(data)) {//如果是连刷礼物
            GiftAnimPlayDataGoods giftAnimPlayDataGoods = new GiftAnimPlayDataGoods();
            giftAnimPlayDataGoods.addGiftDataGoodsToList(data);
            combineSelfGiftQueue.add(giftAnimPlayDataGoods);
            return true;
        }

        // Size type 1 is super big and 2 is big; every other value, including 3, goes to the mid
        // queue.
        int sizeType = data.getSizeType();
        switch (sizeType) {
            case 1:
                return addToSuperBigQueue(data);
            case 2:
                return addToBigQueue(data);
            default:
                return addToMidQueue(data);
        }
    }

    /**
     * 以高优先级将礼物放入队列头部
     */
    public void enqueueFirst(DataGoods data) {
        // The priority flag is set on the caller's object and stays set; own gifts ignore it
        // because they never reach a size queue.
        data.setQueuePriority(1);
        enqueue(data);
    }

    /**
     * 将礼物放入连刷队列
     */
    public synchronized boolean addToCombineSelfQueue(DataGoods data) {
        // Unlike the own-gift path in enqueue, this runs the group combining in addToQueue, and no
        // size limit applies.
        return addToQueue(combineSelfGiftQueue, data);
    }

    /**
     * 清除队列
     */
    public synchronized void clear() {
        // Only the three size queues are emptied; the own-gift queue keeps its entries.
        AppLogger.liveInfo(logTag, "DynamicEffectGiftQueue clear");
        superBigGiftQueue.clear();
        bigGiftQueue.clear();
        midGiftQueue.clear();
    }

    /**
     * 根据队列优先级从队列中取数据,null表示队列无数据
     *
     * @return 礼物数据
     */
    public synchronized GiftAnimPlayDataGoods poll() {
        // Each call removes the head of the first non-empty queue in the order own, super big,
        // big, mid.
        if (combineSelfGiftQueue.size() > 0) {
            AppLogger.liveInfo(logTag, "getGoods from mCombineSelfGiftQueue");
            return combineSelfGiftQueue.remove(0);
        } else if (superBigGiftQueue.size() > 0) {
            AppLogger.liveInfo(logTag, "getGoods from mSuperBigGiftLinkedQueue");
            return superBigGiftQueue.remove(0);
        } else if (bigGiftQueue.size() > 0) {
            AppLogger.liveInfo(logTag, "getGoods from mBigGiftLinkedQueue");
            return bigGiftQueue.remove(0);
        } else if (midGiftQueue.size() > 0) {
            AppLogger.liveInfo(logTag, "getGoods mMidGiftLinkedQueue");
            return midGiftQueue.remove(0);
        }
        return null;
    }

}
