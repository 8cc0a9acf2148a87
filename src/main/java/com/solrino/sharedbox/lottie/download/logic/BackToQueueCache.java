/*
 * Holds goods sent back to the queue, grouped per lottie id in a LongSparseArray of linked lists,
 * and counts how many held entries belong to the current account. cacheGoods2 either folds an
 * incoming goods into a matching held entry through mergeGoods or appends it as a new entry.
 * takeGoods hands back a whole group and removes it. Both adjust selfGoodsCount, so isEmpty
 * reports only on the account's own entries.
 */
package com.solrino.sharedbox.lottie.download.logic;

import android.util.LongSparseArray;

import com.solrino.data.gift.goods.DataGoods;

import java.util.LinkedList;
import java.util.List;

import account.ServiceHub;

import app.log.AppLogger;

public class BackToQueueCache {

    private static final String TAG = "BackToQueueCache";
    /**
     * 缓存返回到队列中的gift
     */
    private final LongSparseArray<LinkedList<DataGoods>> goodsByLottieId = new LongSparseArray<>();
    /**
     * 自己礼物的数量
     */
    private int selfGoodsCount;

    public BackToQueueCache() {
    }

    /**
     * 更新到队列中礼物的数量和倍数
     *
     * @param goods goods
     * @param list 指定list
     * @return 已经合并
     */
    private boolean mergeGoods(DataGoods goods, List<DataGoods> list) {
        // Combination goods never merge, so each one is appended as its own list entry.
        if (goods.isCombinationGoods()) {
            return false;
        }
        boolean isMerged = false;
        // Only the first entry that GoodsAnimUtil.isSameGoods matches is updated, because the loop
        // breaks after it.
        for (DataGoods g1 : list) {
            if (GoodsAnimUtil.isSameGoods(g1, goods)) {
                g1.setDoubleCount(goods.getDoubleCount());
                // A goods with count 1 adds to the held count: held 3 plus incoming 1 gives 4.
                // Otherwise the held count becomes the larger of itself and the incoming
                // doubleCount: held 3 with doubleCount 10 gives 10, while held 12 stays 12.
                if (goods.getCount() == 1) {
                    g1.setCount(g1.getCount() + goods.getCount());
                } else {
                    g1.setCount(Math.max(g1.getCount(), goods.getDoubleCount()));
                }
                // The held hidden-gift response is replaced only by a non-null one with a positive
                // resource id, so a later goods without one keeps the earlier response.
                if (goods.getHiddenLottieGiftResp() != null && GoodsAnimUtil.getHiddenResourceId(goods.getHiddenLottieGiftResp()) > 0) {
                    g1.setHiddenLottieGiftResp(goods.getHiddenLottieGiftResp());
                }
                isMerged = true;
                break;
            }
        }
        return isMerged;
    }

    /**
     * 自己礼物的数量减1
     *
     * @param goods goods
     */
    private void decreaseSelfCount(DataGoods goods) {
        // Compares the goods owner id with the account id read at call time; goods from other
        // users leave the counter unchanged.
        if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            selfGoodsCount--;
        }
    }

    private void increaseSelfCount(DataGoods goods) {
        if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            selfGoodsCount++;
        }
    }

    /**
     * @param lottieId lottieId
     * @param goods    goods
     */
    public synchronized void cacheGoods2(long lottieId, DataGoods goods) {
        // Null goods or lottie id 0 is logged and dropped without touching the map or the counter.
        if (goods == null || lottieId == 0) {
            AppLogger.playAnimInfo(TAG, "cacheGoods() goods is null or lottieId is 0");
            return;
        }
        // indexOfKey returns a negative value for an absent key, which routes control to the else
        // branch that creates a new group.
        int index = goodsByLottieId.indexOfKey(lottieId);
        if (index >= 0 && index < goodsByLottieId.size()) {
            //原来存在
            LinkedList<DataGoods> list = goodsByLottieId.valueAt(index);
            // A key holding a null or empty list gets a fresh list containing only this goods.
            if (list == null || list.size() == 0) {
                list = new LinkedList<>();
                list.add(goods);
                goodsByLottieId.setValueAt(index, list);
                increaseSelfCount(goods);
            } else {
                // The counter rises only when an entry is appended; a merge only changes an entry
                // that was counted when it was first added.
                if (!mergeGoods(goods, list)) {
                    list.add(goods);
                    goodsByLottieId.setValueAt(index, list);
                    increaseSelfCount(goods);
                }
            }

        } else {
            LinkedList<DataGoods> list1 = new LinkedList<>();
            list1.add(goods);
            goodsByLottieId.put(lottieId, list1);
            increaseSelfCount(goods);
        }
    }

    /**
     * Resets the own-goods counter and drops every group.
     */
    public synchronized void clear() {
        selfGoodsCount = 0;
        if (goodsByLottieId != null) {
            goodsByLottieId.clear();
        }
    }

    /**
     * Only the account's own entries count, so groups that hold only other users' goods still
     * report empty.
     */
    public synchronized boolean isEmpty() {
        return selfGoodsCount <= 0;
    }

    /**
     * Builds a debug string "CacheMap size = n", then one line per key of the form key----{name
     * count = c doubleCount = d oName = o,...}, where the name runs straight into "count".
     */
    public String getCacheInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheMap size = ");
        sb.append(goodsByLottieId.size());
        int size = goodsByLottieId.size();
        for (int i = 0; i < size; i++) {
            long key = goodsByLottieId.keyAt(i);
            LinkedList<DataGoods> goods = goodsByLottieId.valueAt(i);
            sb.append("\n");
            sb.append(key);
            sb.append("----{");
            for (DataGoods data : goods) {
                sb.append(data.getName());
                sb.append("count = ");
                sb.append(data.getCount());
                sb.append(" doubleCount = ");
                sb.append(data.getDoubleCount());
                sb.append(" oName = ");
                sb.append(data.getOname());
                sb.append(",");
            }
            // Removes the comma after the group's last entry.
            sb.deleteCharAt(sb.length() - 1);
            sb.append("}");
        }
        return sb.toString();
    }

    /**
     * 把缓存房间对应的礼物取出并且删除缓存
     *
     * @param lottieId lottieId
     * @return takeGoods
     */
    public synchronized List<DataGoods> takeGoods(long lottieId) {
        // An unknown lottie id returns null and leaves the counter untouched.
        int index = goodsByLottieId.indexOfKey(lottieId);
        if (index >= 0 && index < goodsByLottieId.size()) {
            LinkedList<DataGoods> list = goodsByLottieId.valueAt(index);
            goodsByLottieId.removeAt(index);
            // Each removed entry owned by the current account lowers the counter, mirroring
            // increaseSelfCount. The caller then owns the returned list.
            for (DataGoods g : list) {
                decreaseSelfCount(g);
            }
            return list;
        } else {
            return null;
        }
    }

}
