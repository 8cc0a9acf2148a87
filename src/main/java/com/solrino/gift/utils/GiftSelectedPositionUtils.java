/*
 * Keeps process-wide static state that tells the gift panel which tab and item to select next.
 * setGiftPositionWithAnim writes the tab into BaseGiftPanelFragment.defaultCheckId. It writes the
 * item id either into selectedGoodId or into a static field of the gashapon, draw-card or dress-up
 * fragment. release clears this class's own flags.
 */
package com.solrino.gift.utils;

import app.log.AppLogger;
import com.solrino.gift.page.luckdraw.drawcard.DrawCardGiftFragment;
import com.solrino.gift.page.luckdraw.dressup.DressUpGiftFragment;
import com.solrino.gift.page.luckdraw.gasha.GashponGiftFragment;
import com.solrino.gift.panel.BaseGiftPanelFragment;

public class GiftSelectedPositionUtils {
    /**
     * Set only for tabs 1, 2, 3, 10 and 11, together with hasSelectedGood.
     */
    public static long selectedGoodId = 0;

    public static boolean hasSelectedGood = false;

    /**
     * Set for tabs 4, 6 and 9, whose item id is kept in the matching fragment's static field
     * instead of in selectedGoodId.
     */
    public static boolean hasPendingGoodId = false;

    public static boolean needShowFingerGuideAnim = false;

    private static final String TAG = "GiftSelectedPositionUtils";

    /**
     * 释放礼物跳转缓存数据
     */
    public static void release() {
        // Only this class's four fields are reset; defaultCheckId and the fragment content ids
        // keep their last values.
        selectedGoodId = 0;
        hasSelectedGood = false;
        hasPendingGoodId = false;
        needShowFingerGuideAnim = false;
        AppLogger.common(TAG, "release the data of gift location");
    }

    /**
     * 设置礼物位置
     */
    public static void setGiftPosition(int tabId, long goodId) {
        setGiftPositionWithAnim(tabId, goodId, false);
    }

    public static void setGiftPositionWithAnim(int tabId, long goodId, boolean needShowFingerGuideAnim) {
        // Ordinary tabs are accepted only with a positive goodId. Any other tab id, or an ordinary
        // tab with a goodId of zero or below, changes nothing and is only logged. Tabs 4, 6 and 9
        // take goodId without that check.
        if ((tabId == 1
                || tabId == 2
                || tabId == 3
                || tabId == 10
                || tabId == 11) && goodId > 0) {
            //普通礼物
            BaseGiftPanelFragment.defaultCheckId = tabId;
            selectedGoodId = goodId;
            hasSelectedGood = true;
            GiftSelectedPositionUtils.needShowFingerGuideAnim = needShowFingerGuideAnim;
        } else if (tabId == 4) {
            //扭蛋
            BaseGiftPanelFragment.defaultCheckId = tabId;
            GashponGiftFragment.sContentId = goodId;
            hasPendingGoodId = true;
            GiftSelectedPositionUtils.needShowFingerGuideAnim = needShowFingerGuideAnim;
        } else if (tabId == 6) {
            //抽卡
            BaseGiftPanelFragment.defaultCheckId = tabId;
            DrawCardGiftFragment.lastContentId = goodId;
            hasPendingGoodId = true;
            GiftSelectedPositionUtils.needShowFingerGuideAnim = needShowFingerGuideAnim;
        } else if (tabId == 9) {
            //装扮
            BaseGiftPanelFragment.defaultCheckId = tabId;
            DressUpGiftFragment.sContentId = goodId;
            hasPendingGoodId = true;
            GiftSelectedPositionUtils.needShowFingerGuideAnim = needShowFingerGuideAnim;
        }
        AppLogger.common(TAG, "set gift position tabId:" + tabId + ",goodId:" + goodId + "mNeedShowFingerGuideAnim" + GiftSelectedPositionUtils.needShowFingerGuideAnim);

    }
}
