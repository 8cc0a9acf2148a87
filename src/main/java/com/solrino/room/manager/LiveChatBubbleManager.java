/*
 * Maps a chat message's goods id to one of three bubble types ("5", "6", "7"). For that type it
 * supplies either a layout config (background drawable, content margins, four corner decorations)
 * or an animated background view, caching both by type. The constructor builds the goods-id table
 * from the account configuration's dynamic bubble list, or from a built-in three-entry list when
 * that list is absent or empty. hasDynamicBubble decides whether a message qualifies.
 * createBubbleBgView then attachBubble place the view inside a chat list item and start its
 * animation. Both caches are recreated on demand if nulled.
 */
package com.solrino.room.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.config.BubbleConfigData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.live.bubble.DataBubbleChild;
import com.solrino.data.live.bubble.DataDynamicBubbleInfoConfig;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.view.bubble.LiveChatBubbleBgView;
import com.solrino.room.core.view.bubble.LiveChatBubbleNobel5BgView;
import com.solrino.room.core.view.bubble.LiveChatBubbleNobel6BgView;
import com.solrino.room.core.view.bubble.LiveChatBubbleNobel7BgView;
import com.solrino.room.network.data.LiveChatBean;
import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveChatBubbleManager {
    private static final String TAG = "c";

    /**
     * These are compile-time constants so they can serve as switch labels. They are matched
     * against DataDynamicBubbleInfoConfig.getType().
     */
    private final String noble5Type = "5";
    private final String noble6Type = "6";
    private final String noble7Type = "7";

    private String resPrefix;

    /**
     * childList and the four corner fields are replaced with new objects on every config build. A
     * config already cached keeps its own list and children, so a later build does not alter it.
     */
    private List<DataBubbleChild> childList;
    private DataBubbleChild leftTopChild;
    private DataBubbleChild leftBottomChild;
    private DataBubbleChild rightTopChild;
    private DataBubbleChild rightBottomChild;

    private List<DataDynamicBubbleInfoConfig> dynamicBubbleInfos;
    /**
     * The config and view caches are keyed by type, not goods id. Goods ids that share a type
     * therefore share one config and one cached view.
     */
    private HashMap<String, BubbleConfigData> bubbleConfigCache;
    private HashMap<String, LiveChatBubbleBgView> bgViewCache;
    /**
     * Filled by loadDynamicBubbleInfos. It is the only lookup the public methods use to accept or
     * reject a goods id.
     */
    private HashMap<String, DataDynamicBubbleInfoConfig> goodsIdToConfig;

    public LiveChatBubbleManager() {
        resPrefix = "res://" +
                AppResources.getInstance().getContext().getPackageName() +"/";
        // The maps must exist before loadDynamicBubbleInfos runs, because it writes into
        // goodsIdToConfig.
        bubbleConfigCache = new HashMap<>(4);
        bgViewCache = new HashMap<>(4);
        goodsIdToConfig = new HashMap<>(4);

        dynamicBubbleInfos = loadDynamicBubbleInfos();
    }

    /**
     * Takes the configured list when it has entries. Otherwise it builds one entry per type using
     * goods ids from LiveSwitchConfigData. Either way it indexes the result by goods id.
     */
    private List<DataDynamicBubbleInfoConfig> loadDynamicBubbleInfos() {
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();

        List<DataDynamicBubbleInfoConfig> tempBubbleInfo =
                configuration != null ? configuration.getDynamicBubbleInfo() : null;
        // Both a missing configuration and an empty list lead to the built-in fallback.
        if (tempBubbleInfo == null || tempBubbleInfo.size() <= 0) {
            tempBubbleInfo = new ArrayList<>();
            //5
            DataDynamicBubbleInfoConfig type5 = new DataDynamicBubbleInfoConfig();
            type5.setType(noble5Type);
            type5.setGoodsId(LiveSwitchConfigData.DYNAMIC_BUBBLE_NOBLE5_GOODS_ID);
            tempBubbleInfo.add(type5);
            //6
            DataDynamicBubbleInfoConfig type6 = new DataDynamicBubbleInfoConfig();
            type6.setType(noble6Type);
            type6.setGoodsId(LiveSwitchConfigData.DYNAMIC_BUBBLE_NOBLE6_GOODS_ID);
            tempBubbleInfo.add(type6);
            //7
            DataDynamicBubbleInfoConfig type7 = new DataDynamicBubbleInfoConfig();
            type7.setType(noble7Type);
            type7.setGoodsId(LiveSwitchConfigData.DYNAMIC_BUBBLE_NOBLE7_GOODS_ID);
            tempBubbleInfo.add(type7);
        }

        //构建 goodsId -> DataDynamicBubbleInfoConfig 映射
        for (DataDynamicBubbleInfoConfig temp : tempBubbleInfo) {
            // Null entries are skipped. If two entries share a goods id, the later one wins.
            if (temp == null) continue;
            goodsIdToConfig.put(temp.getGoodsId(), temp);
        }
        return tempBubbleInfo;
    }

    /**
     * 获取气泡背景以及内容的配置
     */
    public BubbleConfigData getBubbleConfigData(String goodsId) {

        // Goods ids absent from the table yield null, so callers must handle a null config.
        if (goodsIdToConfig == null || !goodsIdToConfig.containsKey(goodsId)) {
            AppLogger.liveInfo(TAG, "getBubbleConfigData dynamicBubbleIds is null");
            return null;
        }
        String type = goodsIdToConfig.get(goodsId).getType();
        // A cached config is returned as the same instance on every call for that type.
        if (bubbleConfigCache != null) {
            BubbleConfigData bubbleConfigData = bubbleConfigCache.get(type);
            if (bubbleConfigData != null) return bubbleConfigData;
        } else {
            bubbleConfigCache = new HashMap<>(4);
        }

        BubbleConfigData bubbleConfigData = new BubbleConfigData();

        // Each type sets a background drawable, content margins and four corner children. Each
        // child carries an image name, a drawable id, offsets from two edges and a size. Negative
        // offsets, such as left -4 and top -5 for type 5's top-left child, place the decoration
        // partly outside the bubble.
        switch (type) {
            case noble5Type:
                bubbleConfigData.setDrawableId(R.drawable.live_nobel5_bg);
                bubbleConfigData.setContentLeftMargin(8);
                bubbleConfigData.setContentRightMargin(12);
                bubbleConfigData.setContentTopMargin(3);
                bubbleConfigData.setContentBottomMargin(3);

                childList = new ArrayList<>();

                leftTopChild = new DataBubbleChild();
                this.leftTopChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel5_wp_left_top);
                this.leftTopChild.setDrawableId(R.drawable.live_icon_nobel5_left_top);
                this.leftTopChild.setLeft(-4);
                this.leftTopChild.setTop(-5);
                this.leftTopChild.setWidth(35);
                this.leftTopChild.setHeight(25);
                childList.add(leftTopChild);

                leftBottomChild = new DataBubbleChild();
                this.leftBottomChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel5_wp_left_bottom);
                this.leftBottomChild.setDrawableId(R.drawable.live_icon_nobel5_left_bottom);
                this.leftBottomChild.setLeft(-2);
                this.leftBottomChild.setBottom(6);
                this.leftBottomChild.setWidth(38);
                this.leftBottomChild.setHeight(18);
                childList.add(leftBottomChild);

                rightTopChild = new DataBubbleChild();
                this.rightTopChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel5_wp_right_top);
                this.rightTopChild.setDrawableId(R.drawable.live_icon_nobel5_right_top);
                this.rightTopChild.setRight(2);
                this.rightTopChild.setTop(-6);
                this.rightTopChild.setWidth(35);
                this.rightTopChild.setHeight(22);
                childList.add(rightTopChild);

                rightBottomChild = new DataBubbleChild();
                this.rightBottomChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel5_wp_right_bottom);
                this.rightBottomChild.setDrawableId(R.drawable.live_icon_nobel5_right_bottom);
                rightBottomChild.setRight(11);
                rightBottomChild.setBottom(12);
                rightBottomChild.setWidth(55);
                rightBottomChild.setHeight(39);
                childList.add(rightBottomChild);
                bubbleConfigData.setChildList(childList);
                break;
            // Type 6 widens the content margins to 12 left and 20 right, against 8 and 12 for
            // types 5 and 7.
            case noble6Type:
                bubbleConfigData.setDrawableId(R.drawable.live_nobel6_bg);
                bubbleConfigData.setContentLeftMargin(12);
                bubbleConfigData.setContentRightMargin(20);
                bubbleConfigData.setContentTopMargin(3);
                bubbleConfigData.setContentBottomMargin(3);

                childList = new ArrayList<>();

                leftTopChild = new DataBubbleChild();
                this.leftTopChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel6_wp_left_top);
                this.leftTopChild.setDrawableId(R.drawable.live_icon_nobel6_left_top);
                this.leftTopChild.setLeft(4);
                this.leftTopChild.setTop(-2);
                this.leftTopChild.setWidth(32);
                this.leftTopChild.setHeight(28);
                childList.add(leftTopChild);

                leftBottomChild = new DataBubbleChild();
                this.leftBottomChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel6_wp_left_bottom);
                this.leftBottomChild.setDrawableId(R.drawable.live_icon_nobel6_left_bottom);
                this.leftBottomChild.setLeft(5);
                this.leftBottomChild.setBottom(3);
                this.leftBottomChild.setWidth(33);
                this.leftBottomChild.setHeight(18);
                childList.add(leftBottomChild);

                rightTopChild = new DataBubbleChild();
                this.rightTopChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel6_wp_right_top);
                this.rightTopChild.setDrawableId(R.drawable.live_icon_nobel6_right_top);
                this.rightTopChild.setRight(-8);
                this.rightTopChild.setTop(-5);
                this.rightTopChild.setWidth(34);
                this.rightTopChild.setHeight(23);
                childList.add(rightTopChild);

                rightBottomChild = new DataBubbleChild();
                this.rightBottomChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel6_wp_right_bottom);
                this.rightBottomChild.setDrawableId(R.drawable.live_icon_nobel6_right_bottom);
                rightBottomChild.setRight(2);
                rightBottomChild.setBottom(6);
                rightBottomChild.setWidth(36);
                rightBottomChild.setHeight(32);
                childList.add(rightBottomChild);
                bubbleConfigData.setChildList(childList);
                break;
            case noble7Type:
                bubbleConfigData.setDrawableId(R.drawable.live_nobel7_bg);
                bubbleConfigData.setContentLeftMargin(8);
                bubbleConfigData.setContentRightMargin(12);
                bubbleConfigData.setContentTopMargin(3);
                bubbleConfigData.setContentBottomMargin(3);

                childList = new ArrayList<>();

                leftTopChild = new DataBubbleChild();
                this.leftTopChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel7_wp_left_top);
                this.leftTopChild.setDrawableId(R.drawable.live_icon_nobel7_left_top);
                this.leftTopChild.setLeft(-5);
                this.leftTopChild.setTop(-7);
                this.leftTopChild.setWidth(40);
                this.leftTopChild.setHeight(20);
                childList.add(leftTopChild);

                leftBottomChild = new DataBubbleChild();
                this.leftBottomChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel7_wp_left_bottom);
                this.leftBottomChild.setDrawableId(R.drawable.live_icon_nobel7_left_bottom);
                this.leftBottomChild.setLeft(-3);
                this.leftBottomChild.setBottom(4);
                this.leftBottomChild.setWidth(30);
                this.leftBottomChild.setHeight(22);
                childList.add(leftBottomChild);

                rightTopChild = new DataBubbleChild();
                this.rightTopChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel7_wp_right_top);
                this.rightTopChild.setDrawableId(R.drawable.live_icon_nobel7_right_top);
                this.rightTopChild.setRight(-2);
                this.rightTopChild.setTop(-6);
                this.rightTopChild.setWidth(40);
                this.rightTopChild.setHeight(20);
                childList.add(rightTopChild);

                rightBottomChild = new DataBubbleChild();
                this.rightBottomChild.setImageName(resPrefix
                        + R.drawable.live_icon_nobel7_wp_right_bottom);
                this.rightBottomChild.setDrawableId(R.drawable.live_icon_nobel7_right_bottom);
                rightBottomChild.setRight(2);
                rightBottomChild.setBottom(12);
                rightBottomChild.setWidth(43);
                rightBottomChild.setHeight(33);
                childList.add(rightBottomChild);
                bubbleConfigData.setChildList(childList);
                break;
            // An unrecognized type gets a BubbleConfigData with nothing set. It is still cached
            // and returned below when the type is non-empty.
            default:

                break;
        }

        if (!TextUtils.isEmpty(type)) {
            bubbleConfigCache.put(type, bubbleConfigData);
        }

        AppLogger.liveInfo(TAG, "getBubbleConfigData bubbleConfigData is false type = " + type);

        return bubbleConfigData;
    }

    /**
     * 获取动态气泡配置列表
     */
    public List<DataDynamicBubbleInfoConfig> getDynamicBubbleInfos() {
        // Returns the stored list itself, either the configured one or the fallback.
        return dynamicBubbleInfos;
    }

    /**
     * 获取气泡背景
     */
    public LiveChatBubbleBgView createBubbleBgView(Context context, String goodsId, boolean forceNew) {
        // This uses the same goods-id gate as getBubbleConfigData. Unknown ids return null before
        // any cache work.
        if (goodsIdToConfig == null || !goodsIdToConfig.containsKey(goodsId)) {
            AppLogger.liveInfo(TAG, "getLiveChatBubbleBgView dynamicBubbleIds is null");
            return null;
        }

        LiveChatBubbleBgView liveChatBubbleBgView = null;
        String type = goodsIdToConfig.get(goodsId).getType();

        // One cached view per type is shared. stopAnimation resets it so attachBubble can start it
        // again. Attaching it elsewhere pulls it out of its previous parent.
        if (bgViewCache != null && !forceNew) {
            liveChatBubbleBgView = bgViewCache.get(type);
            if (liveChatBubbleBgView != null) {
                liveChatBubbleBgView.stopAnimation();
                return liveChatBubbleBgView;
            }
        } else if (bgViewCache == null) {
            bgViewCache = new HashMap<>(4);
        }

        switch (type) {
            case noble5Type:
                liveChatBubbleBgView = new LiveChatBubbleNobel5BgView(context);
                break;
            case noble6Type:
                liveChatBubbleBgView = new LiveChatBubbleNobel6BgView(context);
                break;
            case noble7Type:
                liveChatBubbleBgView = new LiveChatBubbleNobel7BgView(context);
                break;
            default:
                break;
        }

        // Views made with forceNew are never cached, so each such caller owns its instance.
        // Unknown types produce null.
        if (liveChatBubbleBgView != null && !TextUtils.isEmpty(type) && !forceNew) {
            bgViewCache.put(type, liveChatBubbleBgView);
        }

        AppLogger.liveInfo(TAG,
                "getLiveChatBubbleBgView liveChatBubbleBgView is " + (liveChatBubbleBgView == null) + " type = " + type);

        return liveChatBubbleBgView;
    }

    /**
     * 绑定气泡View
     */
    public void attachBubble(Context context, RelativeLayout chatListItemView,
                             LiveChatBubbleBgView liveChatBubbleBgView) {
        if (chatListItemView == null || liveChatBubbleBgView == null) {
            AppLogger.liveInfo(TAG, "handleBubble is null");
            return;
        }

        // A view may have only one parent, and addView throws if it already has one. The shared
        // cached view therefore moves from its old item to this one.
        if (liveChatBubbleBgView.getParent() != null) {
            ((ViewGroup) liveChatBubbleBgView.getParent()).removeView(liveChatBubbleBgView);
        }

        // The view is aligned to all four parent edges so it stretches over the item. Top and
        // bottom margins are negated, so positive getBubbleTop/getBubbleBottom values push the
        // bubble past the item's edges. Example: getBubbleTop of 5 at density 2 gives a topMargin
        // of about -10 px. Left and right margins are used as given.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.bottomMargin = -DensityUtils.dip2px(context, liveChatBubbleBgView.getBubbleBottom());
        layoutParams.topMargin = -DensityUtils.dip2px(context, liveChatBubbleBgView.getBubbleTop());
        layoutParams.leftMargin = DensityUtils.dip2px(context, liveChatBubbleBgView.getBubbleLeft());
        layoutParams.rightMargin = DensityUtils.dip2px(context, liveChatBubbleBgView.getBubbleRight());
        liveChatBubbleBgView.setLayoutParams(layoutParams);
        chatListItemView.addView(liveChatBubbleBgView);
        // Animation starts only after the view is in the hierarchy.
        liveChatBubbleBgView.startAnimation();
    }

    /**
     * 是否包含动态气泡信息
     *
     * @param bean 气泡信息
     * @return true：是, false：不是
     */
    public boolean hasDynamicBubble(LiveChatBean bean) {
        // The message's goods id is turned into its string form before the lookup, because the
        // table is keyed by strings. An empty table counts as no dynamic bubble.
        return bean != null
                && bean.bubble != null
                && bean.bubble.getDynamicInfo() != null
                && goodsIdToConfig != null
                && goodsIdToConfig.size() != 0
                && goodsIdToConfig.containsKey(String.valueOf(bean.bubble.getDynamicInfo().getGoodsId()));
    }

    /**
     * 清理 bgView
     */
    public void clearBgViewCache(){
        // After clearing, the map is set to null. The next createBubbleBgView call builds a fresh
        // one.
        if(bgViewCache != null) {
            this.bgViewCache.clear();
            bgViewCache = null;
        }
    }
}
