/*
 * Keeps a per-card count map capped at 100 entries in access order. The constructor loads it on a
 * background thread from the cache behind GiftPopupConfig, and each update rewrites that cache.
 * listener.onLoadFinished runs on the pool thread once the load ends, whether the cache read
 * succeeded or threw. updateCount stores a value, trims the map and queues a save, which copies
 * the map while holding the instance lock. getPickCount returns the stored count, or 1 for a card
 * with no entry, including every card read before the load has finished.
 */
package com.solrino.gift.page.drawcard;

import app.gift.GiftPopupConfig;
import app.log.AppLogger;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.gift.bean.DataPickCardState;
import com.solrino.gift.bean.DataPickCardStateArray;
import com.solrino.gift.utils.GiftCacheUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LuckDrawStateManager {

    private static final String TAG = "LuckDrawStateManager";
    /**
     * 缓存记录的个数
     */
    private static final int MAX_SIZE = 100;
    /**
     * <k, v>>=<cardId, count>>
     * 记录当前的状态,每个pick动作，结束之后,都记录一条状态
     */
    private LinkedHashMap<Long, Integer> pickCounts;

    private final GiftPopupConfig store;

    private final LoadCallback listener;

    /**
     * @param store    存储路径文件
     * @param listener 加载完成回调
     */
    public LuckDrawStateManager(final GiftPopupConfig store, final LoadCallback listener) {
        //100条，同时按照访问顺序排序,最久未访问的先被移除
        pickCounts = new LinkedHashMap<>(MAX_SIZE + 1, 1f, true);
        this.listener = listener;
        this.store = store;
        // Called only after store and listener are assigned, because the posted task reads both
        // fields.
        loadData();
    }

    /**
     * Synchronized because it runs both on the pool thread during loadData and on updateCount's
     * caller thread. In an access-ordered map, putting an existing key moves it to the tail. The
     * loop then evicts from the head until at most 100 remain: with 100 entries, a new key makes
     * 101 and one least-recently-used entry is dropped.
     */
    private synchronized void putPickCount(final long cardId, final int count) {
        pickCounts.put(cardId, count);
        while (pickCounts.size() > MAX_SIZE) {
            evictOldest();
        }
    }

    /**
     * Not synchronized itself; its only caller, getPickCount, already holds the instance lock.
     */
    private boolean hasPickCount(final long cardId) {
        return pickCounts.containsKey(cardId);
    }

    /**
     * Entries are put in list order, so later list items count as more recently used and a
     * duplicate cardID keeps its last value. Whatever is read is kept even if an exception stops
     * the loop part way. Both the normal and the exception path call onLoadFinished, so a waiting
     * caller is always notified.
     */
    private void loadData() {
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    DataPickCardStateArray cache = GiftCacheUtil.getCache(store,
                            DataPickCardStateArray.class);
                    if (null != cache) {
                        ArrayList<DataPickCardState> pickCardList = cache.getPickCardList();
                        if (pickCardList != null) {
                            for (int i = 0; i < pickCardList.size(); i++) {
                                DataPickCardState dataPickCardStateItem = pickCardList.get(i);
                                if (null != dataPickCardStateItem) {
                                    putPickCount(dataPickCardStateItem.getCardID(), dataPickCardStateItem.getNumber());
                                }
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onLoadFinished();
                    }
                } catch (Exception e) {
                    AppLogger.common(TAG, "loadData exception " + e.toString());
                    if (listener != null) {
                        listener.onLoadFinished();
                    }
                }
            }
        });
    }

    /**
     * The first entry of an access-ordered LinkedHashMap is the least recently put or read key; on
     * an empty map nothing is removed.
     */
    private void evictOldest() {
        Iterator<Map.Entry<Long, Integer>> iterator = pickCounts.entrySet().iterator();
        if (iterator.hasNext()) {
            Long key = iterator.next().getKey();
            pickCounts.remove(key);
        }
    }

    private void saveData() {

        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                ArrayList<DataPickCardState> dataPickCardStates = new ArrayList<>();
                // The entries are copied under the same lock as putPickCount, so the map cannot
                // change during iteration; the slower cache write happens outside the lock. The
                // list keeps access order, and loadData restores that order.
                synchronized (LuckDrawStateManager.this) {
                    Set<Map.Entry<Long, Integer>> entrySet = pickCounts.entrySet();
                    for (Map.Entry<Long, Integer> entry : entrySet) {
                        DataPickCardState dataPickCardState = new DataPickCardState();
                        dataPickCardState.setCardID(entry.getKey());
                        dataPickCardState.setNumber(entry.getValue());
                        dataPickCardStates.add(dataPickCardState);
                    }
                }
                DataPickCardStateArray ret = new DataPickCardStateArray();
                ret.setPickCardList(dataPickCardStates);
                GiftCacheUtil.putCache(store, ret);
            }
        });
    }

    /**
     * Every call writes the whole map to the cache; any exception from the put or from queuing the
     * save is logged and swallowed.
     */
    public void updateCount(final long cardId, final int count) {
        try {
            putPickCount(cardId, count);
            saveData();
        } catch (Exception e) {
            AppLogger.common(TAG, "add() exception msg = " + e.getMessage());
        }
    }

    /**
     * 获取记录的数量，没有记录时返回1
     */
    public synchronized int getPickCount(final long cardId) {
        // get on an access-ordered map also marks the card as recently used, so reading a count
        // protects it from eviction.
        if (hasPickCount(cardId)) {
            if (pickCounts != null) {
                Integer count = pickCounts.get(cardId);
                if (count != null) {
                    return count;
                }
            }
        }
        return 1;
    }


    /**
     * Invoked on the thread-pool thread, not the caller's thread.
     */
    public interface LoadCallback {

        /**
         * 加载完成
         */
        void onLoadFinished();
    }
}
