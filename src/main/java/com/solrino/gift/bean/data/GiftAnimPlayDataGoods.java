/*
 * Groups the DataGoods items of one gift animation batch and tracks which item should drive
 * playback. Each add or update asks GoodsAnimUtil for the item's animation type and keeps the
 * highest-level type, with its item, as the main one; getPlayGiftAnimData falls back to the first
 * item when no item outranked the starting type. Most identity getters (id, receiver, timestamp,
 * scene resource) read the first list element and return 0 when the list is null, empty or starts
 * with null. isCanCombineInThisGift decides whether a new item may join this batch. The list is
 * created on the first add, so it is null until then.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class GiftAnimPlayDataGoods implements BaseData {
    // 礼物可播放的动画类型
    private GiftAnimType mainGiftAnimType = GiftAnimType.NORMAL;
    private List<DataGoods> giftDataGoodsList;
    private DataGoods mainGiftDataGoods;
    public Map<Integer, GiftAnimType> lastGiftAnimTypeMap = new HashMap<>();

    private void updateMainGiftAnimType(DataGoods giftGoods, GiftAnimType giftAnimType) {
        //一定要是最高优先级的才播放
        if (null == giftAnimType) {
            return;
        }
        // The comparison is strict, so on a tie the earlier item stays main; for example, two
        // items of the same raised type leave the first one as main.
        if (mainGiftAnimType.level >= giftAnimType.level) {
            return;
        }
        mainGiftAnimType = giftAnimType;
        // A null item can still raise the main type while the previous main item is kept.
        if (null != giftGoods) {
            this.mainGiftDataGoods = giftGoods;
        }
    }

    public boolean addGiftDataGoodsToList(DataGoods giftGoods) {
        if (null == giftDataGoodsList) {
            giftDataGoodsList = new ArrayList<>();
        }
        // Null items are accepted; the other methods check elements for null before use. The
        // method returns true in every case.
        giftDataGoodsList.add(giftGoods);
        GiftAnimType giftAnimType = GoodsAnimUtil.getGiftAnimType(giftGoods);
        updateMainGiftAnimType(giftGoods, giftAnimType);
        return true;
    }

    public long getCurrentSceneResourceId() {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > 0 && null != giftDataGoodsList.get(0)) {
            // The resource id depends on whether the switch manager currently allows MP4 playback.
            return giftDataGoodsList.get(0).getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed());
        }
        return 0;
    }

    public long getDataTimestamp() {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > 0 && null != giftDataGoodsList.get(0)) {
            return giftDataGoodsList.get(0).getDataTimestamp();
        }
        return 0;
    }

    public GiftAnimType getGiftAnimType(int index) {
        // The type is worked out here from the item itself: a hidden resource id above 0 wins over
        // the awake style, and the awake style wins over NORMAL. An index past the end or a null
        // element gives NORMAL.
        if (null != giftDataGoodsList && giftDataGoodsList.size() > index && null != giftDataGoodsList.get(index)) {
            DataGoods giftGoods = giftDataGoodsList.get(index);
            if (null != giftGoods) {
                if (null != giftGoods.getHiddenLottieGiftResp()
                        && GoodsAnimUtil.getHiddenResourceId(giftGoods.getHiddenLottieGiftResp()) > 0) {
                    return GiftAnimType.HIDDEN;
                } else if (giftGoods.isGoodsEnableAwakeStyle()) {
                    return GiftAnimType.AWAKE;
                } else {
                    return GiftAnimType.NORMAL;
                }
            }
        }
        return GiftAnimType.NORMAL;
    }

    public DataGoods getGiftDataGoods(int index) {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > index && null != giftDataGoodsList.get(index)) {
            return giftDataGoodsList.get(index);
        }
        return null;
    }

    public List<DataGoods> getGiftDataGoodsList() {
        // Returns the field itself, so callers see and can change the same list; it is null before
        // the first add.
        return giftDataGoodsList;
    }

    public int getGiftGoodsSize() {
        return null != giftDataGoodsList ? giftDataGoodsList.size() : 0;
    }

    public long getGiftId() {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > 0 && null != giftDataGoodsList.get(0)) {
            return giftDataGoodsList.get(0).getId();
        }
        return 0;
    }

    public long getGiftReceiverID() {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > 0 && null != giftDataGoodsList.get(0)) {
            return giftDataGoodsList.get(0).getGiftReceiverID();
        }
        return 0;
    }

    public int getGiftTotalNum() {
        int giftTotalNum = 0;
        if (null != giftDataGoodsList) {
            for (DataGoods giftGoods : giftDataGoodsList) {
                if (null != giftGoods) {
                    giftTotalNum += giftGoods.getCount();
                }
            }
        }
        // Null items are skipped and the total has a floor of 1: counts 0 and 0 give 1, while
        // counts 3 and 2 give 5.
        return giftTotalNum <= 0 ? 1 : giftTotalNum;
    }

    public GiftAnimType getMainGiftAnimType() {
        return mainGiftAnimType;
    }

    public DataGoods getPlayGiftAnimData() {
        if (getGiftGoodsSize() > 0) {
            // When no item outranked NORMAL, the first element is taken as main and kept in the
            // field for later calls.
            if (null == mainGiftDataGoods) {
                mainGiftDataGoods = giftDataGoodsList.get(0);
            }
            return mainGiftDataGoods;
        }
        return null;
    }

    public boolean isCanCombineInThisGift(@NotNull DataGoods giftGoods, int countLimit) {
        // When the batch's first item reports differing data time, only an item with the same
        // timestamp may join.
        if (isDiffDataTime() && giftGoods.getDataTimestamp() != getDataTimestamp()) {
            return false;
        }
        // The list must exist and hold fewer than countLimit items: with a limit of 3 and two
        // items present, one more may join.
        if (null != giftDataGoodsList && giftDataGoodsList.size() < countLimit) {
            //判断是否可以与之前礼物进行combine
            if (giftGoods.getId() == getGiftId() && giftGoods.getGiftReceiverID() == getGiftReceiverID()) {
                //同礼物同接收者，需要判断唯一性
                for (DataGoods circleGoods : giftDataGoodsList) {
                    // An oid already in the batch blocks the merge, so the same entry is never
                    // combined twice.
                    if (giftGoods.getOid() == circleGoods.getOid()) {
                        //有不可合并的连击
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public boolean isDiffDataTime() {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > 0 && null != giftDataGoodsList.get(0)) {
            return giftDataGoodsList.get(0).isDiffDataTime();
        }
        return false;
    }

    public void updateGiftGoods(int index, DataGoods giftGoods) {
        if (null != giftDataGoodsList && giftDataGoodsList.size() > index && null != giftDataGoodsList.get(index)) {
            // Replacement only happens at an index that holds a non-null element. The main type
            // can only rise here, even when the replaced item was the main one.
            giftDataGoodsList.set(index, giftGoods);
            GiftAnimType giftAnimType = GoodsAnimUtil.getGiftAnimType(giftGoods);
            updateMainGiftAnimType(giftGoods, giftAnimType);
        }
    }
}
