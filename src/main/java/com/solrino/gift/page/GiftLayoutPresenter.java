/*
 * Holds the state of one gift panel page and turns it into network calls and analytics events for
 * its GiftLayoutView. readArguments fills the panel, tab, theme and layout fields from the page's
 * argument Bundle. The view then reads them back through the getters and calls the report methods,
 * which tag each event with those values. The receiver is either set explicitly or looked up from
 * the view's login list, and the selected goods only feeds isNotGashaponGoods. Card info is
 * fetched asynchronously and shown on the view only while the activity still exists.
 */
package com.solrino.gift.page;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.response.ResponseGiftCardInfo;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

import app.log.AppLogger;
import track.analytics.GiftTrackHelper;
import com.solrino.analytics.track.TrackNode;

public class GiftLayoutPresenter extends BasePresenter2<GiftLayoutView> {
    private int tabId;
    private int panelId;
    /**
     * Public so the page can read or clear it directly; set from the
     * "isHandleGiftSelectedWhenPageInit" argument and false when that key is absent.
     */
    public boolean handleGiftSelectedWhenPageInit;
    private int rootFromPageHashcode;
    private DataLogin receiver;
    private int themeColorId;
    private boolean landscape;
    private DataGoods selectedGoods;
    private boolean showReceiverNotice;
    private String feedTips;

    /**
     * Must run before the getters are used, since every field keeps its Java default until then. A
     * null bundle changes nothing, and a missing key yields 0, false or null through the Bundle
     * defaults, so a page without "gift_panel_id" reports panelId "0".
     */
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            panelId = bundle.getInt("gift_panel_id");
            tabId = bundle.getInt("gift_tab_id");
            themeColorId = bundle.getInt("theme_color_id");
            landscape = bundle.getBoolean("is_landscape", false);
            rootFromPageHashcode = bundle.getInt("root_from_page_hashcode");
            showReceiverNotice = bundle.getBoolean("is_show_receiver_notice", false);
            feedTips = bundle.getString("feed_tips");
            handleGiftSelectedWhenPageInit = bundle.getBoolean("isHandleGiftSelectedWhenPageInit", false);
        }
    }

    public String getFeedTips() {
        return feedTips;
    }
    /**
     * Fire-and-forget: failures are swallowed and an unsuccessful response shows nothing, so the
     * view changes only on a successful reply.
     */
    public void requestGiftCardInfo(long object) {
        if (!isActivityExist()) {
            return;
        }
        GiftApiModel.getDefault().getGiftCardInfo(object, getUI().getPageName(),
                new ApiResponseCallback<ResponseGiftCardInfo>() {

                    @Override
                    public void onSuccess(ResponseGiftCardInfo response) {
                        // The callback arrives after the request returns, when the page may
                        // already be gone; checking again keeps getUI() from being used on a
                        // torn-down screen.
                        if(!isActivityExist()) {
                            return;
                        }

                        if (response != null && response.isSuccess()) {
                            getUI().showGiftCardInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                    }
                });
    }
    public int getPanelId() {
        return this.panelId;
    }
    public int getTabId() {
        return this.tabId;
    }

    /**
     * An explicitly set receiver always wins. Otherwise this returns the first non-null login
     * whose uid equals the shared BaseGiftPresenter.receiverUid, or null when the list is null,
     * empty or has no match.
     */
    public DataLogin getReceiver() {
        if (receiver != null) {
            return receiver;
        }
        // No explicit receiver: pick the login whose uid matches the panel's current receiver
        List<DataLogin> userList = getUI().getLoginList();

        if (userList == null || userList.isEmpty()) return null;

        for (DataLogin guest : userList) {
            if (guest != null && BaseGiftPresenter.receiverUid == guest.getUid()) {
                return guest;
            }
        }
        return null;
    }
    public int getRootFromPageHashcode() {
        return rootFromPageHashcode;
    }

    public int getThemeColorId() {
        return themeColorId;
    }

    /**
     * True when nothing is selected, so callers treat "no selection" the same as ordinary goods.
     */
    public boolean isNotGashaponGoods() {
        return (this.selectedGoods == null || !this.selectedGoods.isGashaponType());
    }

    public boolean isLandscape() {
        return landscape;
    }
    public boolean isShowReceiverNotice() {
        return showReceiverNotice;
    }
    /**
     * The tabId parameter, not the stored field, goes into the event, so a caller can report a tab
     * other than the page's own. A null context or response only logs and drops the event. The
     * cast requires the view to implement TrackNode, or it throws ClassCastException.
     */
    public void reportPanelLabClick(int tabId, DataGiftJumpUrlResp resp) {
        Context context = getContext();
        if (context == null) {
            AppLogger.common("GiftLayoutFragment", "setGiftPanelLabClickEventWithObject : context == null return");
            return;
        }
        if (resp == null) {
            AppLogger.common("GiftLayoutFragment", "setGiftPanelLabClickEventWithObject : resp == null return");
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("type", String.valueOf(resp.getType()));
        map.put("link", resp.getJumpUrl());
        map.put("tabId", String.valueOf(tabId));
        map.put("panelId", String.valueOf(getPanelId()));
        // watchType is 1 for landscape and 0 for portrait.
        map.put("watchType", String.valueOf(landscape ? 1 : 0));

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "gift_panel_operate_click", "default", "1", map, null);
    }

    /**
     * Unlike the click report, this one uses the stored tabId and puts link as given, without a
     * null check.
     */
    public void reportPanelLabShow(int type, String link, String showResult) {
        Context context = getContext();
        if (context == null) {
            AppLogger.common("GiftLayoutFragment", "setGiftPanelLabShowEventWithObject : context == null return");
            return;
        }

        HashMap<String, String> map = new HashMap<>(8);
        map.put("type", String.valueOf(type));
        map.put("link", link);
        map.put("tabId", String.valueOf(tabId));
        map.put("panelId", String.valueOf(getPanelId()));
        map.put("displayResult", showResult);

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "gift_panel_operate_show_result", "default", "3", map, null);
    }

    public void reportGoodsCollectStyleClick(DataGoodsCollectStyle resp) {
        Context context = getContext();
        if (context == null) {
            AppLogger.common("GiftLayoutFragment", "setGoodsCollectStyleClickReport : context == null return");
            return;
        }
        if (resp == null) {
            AppLogger.common("GiftLayoutFragment", "setGoodsCollectStyleClickReport : resp == null return");
            return;
        }

        // 1 = unlocked, 2 = locked
        int unlockType = resp.isUnlock() ? 1 : 2;
        HashMap<String, String> map = new HashMap<>(8);
        map.put("tabId", String.valueOf(tabId));
        map.put("panelId", String.valueOf(getPanelId()));
        map.put("watchType", String.valueOf(landscape ? 1 : 0));
        map.put("collectible_unlocktype", String.valueOf(unlockType));
        map.put("collectible_type", String.valueOf(resp.getType()));
        map.put("collectible_name", resp.getStyleName());
        // Resolved through getReceiver, so the anchor comes from the explicit receiver or the uid
        // match, and the key is left out when neither yields a login. The value is getId, not the
        // uid used for matching.
        DataLogin anchor = getReceiver();
        if (anchor != null) {
            map.put("anchorId", String.valueOf(anchor.getId()));
        }

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "collectible_giftpanel_click", "default", "1", map, null);
    }

    public void setReceiver(DataLogin receiver) {
        this.receiver = receiver;
    }

    /**
     * Read only by isNotGashaponGoods; passing null makes that return true.
     */
    public void setSelectedGoods(DataGoods selectedGoods) {
        this.selectedGoods = selectedGoods;
    }
}
