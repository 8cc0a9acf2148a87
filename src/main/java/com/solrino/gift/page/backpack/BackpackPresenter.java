/*
 * Presenter for the backpack page of the gift panel; it holds the page arguments, the receiver and
 * the selected item for a BackpackView. Like the gift layout presenter, it reads arguments,
 * fetches card info and reports panel-operation events, and it also reads anchor_id. It adds an
 * animation step: showItemFlyAnimation maps an item's grid position to a screen rectangle, using
 * the view's GridLayoutManager, and hands it to BackpackManager's compound animation. The view
 * must implement TrackNode for the casts in the report methods to succeed.
 */
package com.solrino.gift.page.backpack;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.response.ResponseGiftCardInfo;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.panel.BaseGiftPresenter;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

import app.log.AppLogger;
import track.analytics.GiftTrackHelper;
import com.solrino.analytics.track.TrackNode;

public class BackpackPresenter extends BasePresenter2<BackpackView> {
    private int tabId;
    private int panelId;
    private int rootFromPageHashcode;
    private DataLogin receiver;
    private int themeColorId;
    private boolean landscape;
    private DataBackpackItem selectedItem;
    private boolean showReceiverNotice;
    private DataGiftJumpUrlResp jumpUrlResp;
    private List<DataLogin> userList;
    private String feedTips;
    /**
     * From the "anchor_id" argument; 0 when the key is absent, and unchanged when readArguments
     * got a null bundle.
     */
    private long anchorId;
    public long getAnchorId() {
        return anchorId;
    }

    /**
     * A null bundle leaves every field unchanged, and missing keys fall back to 0, false or null.
     */
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            panelId = bundle.getInt("gift_panel_id");
            tabId = bundle.getInt("gift_tab_id");
            themeColorId = bundle.getInt("theme_color_id");
            landscape = bundle.getBoolean("is_landscape", false);
            rootFromPageHashcode = bundle.getInt("root_from_page_hashcode");
            showReceiverNotice = bundle.getBoolean("is_show_receiver_notice", false);
            anchorId =  bundle.getLong("anchor_id");
            feedTips = bundle.getString("feed_tips");
        }
    }

    public String getFeedTips() {
        return feedTips;
    }
    public void requestGiftCardInfo(long object) {
        if (!isActivityExist()) {
            return;
        }
        GiftApiModel.getDefault().getGiftCardInfo(object, getUI().getPageName(),
                new ApiResponseCallback<ResponseGiftCardInfo>() {

                    @Override
                    public void onSuccess(ResponseGiftCardInfo response) {
                        // The reply may arrive after the page is gone, so the activity is checked
                        // again before the view is touched.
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
     * Explicit receiver first; otherwise the first non-null login whose uid matches
     * BaseGiftPresenter.receiverUid; otherwise null.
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

    public DataBackpackItem getSelectedItem() {
        return selectedItem;
    }

    public int getThemeColorId() {
        return themeColorId;
    }

    public boolean isLandscape() {
        return landscape;
    }
    public boolean isShowReceiverNotice() {
        return showReceiverNotice;
    }

    /**
     * Reports the passed tabId rather than the stored one, and watchType is 1 in landscape and 0
     * otherwise. A null context or response only logs.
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
        map.put("watchType", String.valueOf(landscape ? 1 : 0));

        GiftTrackHelper.getInstance().trackEvent((TrackNode) getUI(), context, "gift_panel_operate_click", "default", "1", map, null);
    }

    /**
     * Uses the stored tabId; link and showResult are put without checks.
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

    public void setReceiver(DataLogin receiver) {
        this.receiver = receiver;
    }

    public void setSelectedItem(DataBackpackItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Does nothing unless the view, its layout manager, a first child with non-zero measured size,
     * a non-negative position and a non-null item are all present. The first attached child's
     * on-screen position serves as the grid origin and its size as the cell size, so all cells are
     * taken to be equal.
     */
    public void showItemFlyAnimation(int position, DataBackpackItem item, FragmentActivity activity) {
        if (getUI() == null) {
            return;
        }
        GridLayoutManager lm = getUI().getGiftGridLayoutManager();
        if (lm == null) {
            return;
        }

        if (position >= 0 && item != null) {
            View view = lm.getChildAt(0);
            if (view == null) {
                return;
            }

            int[] local = new int[2];
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view.getLocationOnScreen(local);
            if (width == 0 || height == 0) {
                return;
            }
            // Overwritten below whenever the line size is positive, so the row is counted from the
            // first visible item rather than from the start of the list.
            int LineSize = position / GiftConfig.GIFT_lIST_LINE_SIZE;
            int first = lm.findFirstVisibleItemPosition();
            int last = lm.findLastVisibleItemPosition();
            int lineItemCount = GiftConfig.GIFT_lIST_LINE_SIZE;
            int lastLineSize = 0;
            if (lineItemCount > 0) {
                // Example with a line size of 4, first 8, last 19 and position 17: lastLineSize =
                // 11/4 = 2, LineSize = 9/4 = 2, columnSize = 17%4 = 1. The rect spans one cell
                // width starting at local[0] + width, with its top at local[1] + 2*height.
                lastLineSize = (last - first) / lineItemCount;
                LineSize = (position - first) / lineItemCount;
            }
            // Clamping example with line size 4, first 8 and last 19: position 23 gives LineSize
            // 15/4 = 3, which is above lastLineSize 2, so the rect is drawn on row 2 at column
            // 23%4 = 3.
            int columnSize = position % GiftConfig.GIFT_lIST_LINE_SIZE;

            // Row is clamped to the last visible row so the rect stays on screen
            Rect rectScreen = new Rect(local[0] + columnSize * width, local[1] + height * (LineSize > lastLineSize ? lastLineSize : LineSize),
                    local[0] + width * (columnSize + 1), local[1] + height * ((LineSize > lastLineSize ? lastLineSize : LineSize) + 1));

            // The rect is in screen coordinates, matching getLocationOnScreen, and is passed with
            // a null final argument.
            BackpackManager bpm = BackpackManager.getSharedInstance();
            bpm.showCompoundAnim(activity, item, rectScreen, null);
        }
    }
}
