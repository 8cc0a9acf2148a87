/*
 * Drives the advanced-unlock tip dialog from one DataLatestUnlockGoods that loadFromBundle reads
 * out of the arguments Bundle. It must be loaded first; otherwise the display and the dialog
 * callback do nothing and the analytics carry a null goodid. showLatestUnlockGoods passes the
 * newly unlockable goods to the view. onUnlockClick records the pair of item ids, opens the
 * draw-card dialog and reports the click, in that order.
 */
package com.solrino.gift.advanced;

import android.os.Bundle;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.DataLatestUnlockGoods;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.gift.drawcard.DrawCardVersionHelper;

public final class UnlockTipsPresenter extends BasePresenter<UnlockTipsView> {

    @Nullable
    private DataLatestUnlockGoods latestUnlockGoods;

    public final void reportGuideShow() {
        Map<String, String> map = new LinkedHashMap<>();
        DataLatestUnlockGoods unlockGoods = latestUnlockGoods;
        DataGoods goods = unlockGoods != null ? unlockGoods.getLatestUnlockGoodsResp() : null;
        // When nothing was loaded, goodid is sent as a null value, which LinkedHashMap accepts.
        String itemId = goods != null ? Long.valueOf(goods.getItemId()).toString() : null;
        map.put("goodid", itemId);
        Analytics.getInstance().buildEvent(getContext(), "default", "luckcard_guidewindow_show").withType("3").withParams(map).commit();
    }

    private final void reportGuideClick() {
        Map<String, String> map = new LinkedHashMap<>();
        DataLatestUnlockGoods unlockGoods = latestUnlockGoods;
        DataGoods goods = unlockGoods != null ? unlockGoods.getLatestUnlockGoodsResp() : null;
        String itemId = goods != null ? Long.valueOf(goods.getItemId()).toString() : null;
        map.put("goodid", itemId);
        Analytics.getInstance().buildEvent(getContext(), "default", "luckcard_guidewindow_click").withType("1").withParams(map).commit();
    }

    public final void showLatestUnlockGoods() {
        DataLatestUnlockGoods unlockGoods = latestUnlockGoods;
        DataGoods goodsResp = unlockGoods != null ? unlockGoods.getLatestUnlockGoodsResp() : null;
        if (goodsResp != null) {
            // The view may already be detached, so the call is skipped silently when there is no
            // UI.
            UnlockTipsView ui = getUI();
            if (ui != null) {
                ui.showUnlockGoods(goodsResp);
            }
        }
    }

    public final void loadFromBundle(@Nullable Bundle bundle) {
        Serializable serializable = bundle != null ? bundle.getSerializable("extra_key_latest_unlock_goods") : null;
        // The instanceof check also turns a missing key or a null bundle into no change, keeping
        // any value loaded earlier.
        if (serializable instanceof DataLatestUnlockGoods) {
            latestUnlockGoods = (DataLatestUnlockGoods) serializable;
        }
    }

    private final void reportUnlockGoodsItems() {
        DataLatestUnlockGoods unlockGoods = latestUnlockGoods;
        DataGoods nowUnlockGoods = unlockGoods != null ? unlockGoods.getGoodsResp() : null;
        if (nowUnlockGoods != null) {
            unlockGoods = latestUnlockGoods;
            DataGoods latestUnlockGoods = unlockGoods != null ? unlockGoods.getLatestUnlockGoodsResp() : null;
            if (latestUnlockGoods != null) {
                // The version pair is saved only when both the current goods and the newly
                // unlocked goods exist.
                DrawCardVersionHelper.INSTANCE.saveVersionId(nowUnlockGoods.getItemId(), latestUnlockGoods.getItemId());
            }
        }
    }

    public final void onUnlockClick(@Nullable AdvancedUnlockTipsDialog.OnUnlockTipsListener unlockTipsListener) {
        this.reportUnlockGoodsItems();
        DataLatestUnlockGoods unlockGoods = latestUnlockGoods;
        DataBackpackItem goodsResp = unlockGoods != null ? unlockGoods.getGoodsResp() : null;
        if (goodsResp != null && unlockTipsListener != null) {
            // The listener gets the current goods, not the latest unlocked ones; the 3 is passed
            // through to the dialog unchanged.
            unlockTipsListener.showDrawCardDialog(3, goodsResp);
        }
        // The click is reported even when no dialog could be opened.
        this.reportGuideClick();
    }
}
