/*
 * Turns an H5 jump URL into an in-app action. The five-argument handleActivityPanelOpen tests the
 * URL against a fixed chain of substrings. For a matching native panel, it reads query parameters
 * into a typed event and posts it through EventBusHelper.postSticky. If no branch matches, or a
 * matched branch declines because isPanel is not 1 or a number fails to parse, control falls to
 * the four-argument overload. The pet branch is the one exception: it returns when isPanel is not
 * 1. The overload either posts an activity-panel event from the nested activity_url or routes the
 * URL by its webType through RouteUtils. Absent or empty values keep per-branch defaults, mostly 0
 * or -1.
 */
package com.solrino.gift.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.solrino.common.utils.RouteUtils;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.event.ShowActivityPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.event.ShowWinCrownEvent;

import app.eventbus.EventBusHelper;
import app.gift.model.CodeHolder;
import giftevent.SuitMallEvent;
import app.gift.model.GridRange;
import app.gift.model.LevelExpiry;
import app.gift.model.OrderDetail;
import giftevent.ShellMallEvent;
import giftevent.ShoppingCartEvent;
import giftevent.TarotEvent;
import app.gift.model.TaskState;
import app.gift.model.TypedTimestamp;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.util.HashMap;

public class WebTypeH5JumpUtil {
    /**
     * webType类型
     */
    public static final String SCHEME_PARAMETER_WEB_TYPE = "webType";

    /**
     * 直播间活动面板
     */
    public static final String TYPE_ACTION_PANEL = "livingRoomActivityPanel";
    /**
     * Guard seal links post a TypedTimestamp carrying anchorUid, but only when isPanel is 1.
     */
    public static final String TYPE_ACTION_GUARD_SEAL_PANEL = "guardSeal";
    /**
     * PK info links post a LevelExpiry with anchorUid and do not check isPanel.
     */
    public static final String TYPE_ACTION_PK_INFO_PANEL = "synthesizePKInfoDialog";
    /**
     * 直播间精炼面板
     */
    public static final String TYPE_ACTION_GIFT_REFINING_PANEL = "livingRoomGiftRefiningPanel";
    /**
     * Decoration links need isPanel=1 and read tabId as an int and packageId as a long.
     */
    public static final String TYPE_ACTION_DECORATION_PANEL = "decorPage";//直播间装扮面板
    public static final String DECORATION_PANEL_ISPANEL = "isPanel";//面板参数
    public static final String DECORATION_PANEL_TABID = "tabId";//tabid参数
    public static final String DECORATION_PANEL_PACKAGE_ID = "packageId";//packageId参数
    public static final String DECORATION_PANEL_SUIT_ID = "packageId";
    /**
     * Shell mall links read tabId as a long. The decoration branch reads the same key as an int.
     */
    public static final String TYPE_ACTION_SHELL_MALL = "shellmall";//贝壳商城
    public static final String TYPE_ACTION_SHELL_MALL_TAB_ID = "tabId";
    public static final String TYPE_ACTION_WIN_CROWN_PANEL = "winCrownPanel";//获得贵族中奖
    /**
     * This is the only panel whose branch reads no query parameters: any match posts CodeHolder
     * and returns.
     */
    public static final String TYPE_ACTION_TRAFFIC_CARD_PANEL = "trafficCardDialog";//上架卡面板

    /**
     * The tarot branch reads tarotCatalogtId into the TarotEvent and defaults it to 0.
     */
    public static final String TYPE_ACTION_TAROT =  "tarotBookPage";//占卜面板
    /**
     * 塔罗牌扭蛋的ID参数
     */
    public static final String TAROT_CATALOGT_ID = "tarotCatalogtId";//塔罗牌扭蛋的ID参数

    /**
     * Shopping cart links post ShoppingCartEvent without an isPanel check. anchorName is passed on
     * as the decoded query string, or null when absent.
     */
    public static final  String TYPE_ACTION_SHOPPING_CART = "shoppingCartPage";//购物车
    public static final  String SCHEME_PARAM_ROOM_ID = "roomId";//主持人房间ID
    public static final  String SCHEME_PARAM_ANCHOR_UID = "anchorUid";//主持人ID
    public static final  String SCHEME_PARAM_ANCHOR_NAME  = "anchorName";//主持人名称
    public static final String FROM_SOURCE = "fromSource";//来源
    /**
     * Value the isPanel query parameter must equal. The test uses equals on this constant, so a
     * missing parameter (null) or any other text such as "true" does not qualify.
     */
    public static final String TYPE_PANEL = "1";//panel 跳本地面板
    public static final String TYPE_PET = "livePet";//直播间宠物
    /**
     * Wish list links post a GridRange with anchorUid, roomId and a fixed trailing 1, without an
     * isPanel check.
     */
    public static String TYPE_ACTION_WISH_LIST_PANEL = "giftWishList";//接收已经点亮的愿望单

    /**
     * 集星面板
     */
    public static final String TYPE_COLLECTION_GIFT = "collectionGift";

    /**
     * 收星面板，详细礼物信息
     */
    public static final String TYPE_GIFT_INFO_OPERATE_PANEL = "giftInfoOperatePanel";

    /**
     * 珍藏图册面板
     */
    public static final String TYPE_ACTION_GIFT_ATLAS_PANEL = "giftAtlasPanel";

    /**
     * 组团助力面板
     */
    public static final String TYPE_ACTION_HELP_GROUP_PANEL = "helpGroupPanel";

    /**
     * 起源之地
     */
    public static final String TYPE_ACTION_ORIGIN_PLACE_PANEL = "originPlacePanel";

    /**
     * 图册任务
     */
    public static final String TYPE_ACTION_ATLAS_TASK_PANEL = "collectionTaskPanel";

    /**
     * 饰品穿戴面板
     */
    public static String TYPE_ACTION_DRESS_SUIT_MALL_PANEL = "dressSuitMall"; //饰品穿戴面板

    //公共的参数：
    public static final String SCHEME_PARAM_USER_ID = "userId";
    /**
     * Camel-case sourceType, read by the gift atlas, help group, origin place and atlas task
     * branches; the group gift branch writes the same literal inline.
     */
    public static final String SCHEME_SOURCE_TYPE = "sourceType";
    public static final String SCHEME_PARAM_GOODS_ID = "goodsId";
    public static final String SCHEME_PARAM_TYPE = "type";
    /**
     * Lower-case sourcetype is a different key from SCHEME_SOURCE_TYPE, because query names are
     * case-sensitive. It is read by the gift rank and win crown branches; the refining branch uses
     * the same literal inline.
     */
    public static final String SCHEME_PARAM_SOURCE_TYPE= "sourcetype";

    public static final String SCHEME_PARAM_RECEIVE_ID= "receiveId";

    /**
     * Parsed as a long by the group gift branch, defaulting to 0 when absent.
     */
    public static final String SHIP_NO= "shipNo";

    /**
     * 拼团：拼团身份标识
     */
    public static final String GROUP_ACTIVITY_ID= "groupActivityId";


    /**使用routerurl的加载页面**/
    public static final String ACTIVITY_URL = "activity_url";


    /**
     * The pet branch reads this into a nullable Long, so an absent value stays null instead of
     * taking a numeric default.
     */
    public static final String SCHEME_PARAM_ACTIVITY_ID = "activityId";

    /**
     * Adds a from parameter set to click_advertisement and a pageName parameter through
     * RouteUtils.addParam. The caller applies it to the nested activity_url for activity-panel
     * links and to the whole URL otherwise.
     */
    private static String addAdvertisementParams(String url, String pageName) {
        url = RouteUtils.addParam(url, "from", "click_advertisement");
        url = RouteUtils.addParam(url, "pageName", pageName);
        return url;
    }
    /**
     * 礼物面板打开事件
     */
    public static void handleActivityPanelOpen(Context context, String url, boolean isAdvertisement, String pageName, int panelSource) {
        // Null or empty URLs stop here, before any substring test. The four-argument overload has
        // no such guard and calls contains directly.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Branches are tried in this order, and the first token found anywhere in the URL wins,
        // query values included. For example, a URL containing both shellmall and tarotBookPage
        // goes to the shell mall branch.
        if (url.contains(TYPE_ACTION_GIFT_REFINING_PANEL)) {
            int pageType = 0;
            long raceType = 0;
            int sourceType = 0;
            try {
                // Each contains pre-check skips the parse when the key text is absent, and each
                // lookup parses the URL again.
                if (url.contains("pageType")) {
                    String pageTypeStr = Uri.parse(url).getQueryParameter("pageType");
                    if (!TextUtils.isEmpty(pageTypeStr)) {
                        // For ?pageType=x&raceType=7, this throws and the catch logs the URL.
                        // raceType and sourceType stay 0 because their parses are skipped, and the
                        // event is still posted below.
                        pageType = Integer.parseInt(pageTypeStr);
                    }
                }
                if (url.contains("raceType")) {
                    String raceTypeStr = Uri.parse(url).getQueryParameter("raceType");
                    if (!TextUtils.isEmpty(raceTypeStr)) {
                        raceType = Long.parseLong(raceTypeStr);
                    }
                }
                if (url.contains("sourcetype")) {
                    String sourceTypeStr = Uri.parse(url).getQueryParameter("sourcetype");
                    if (!TextUtils.isEmpty(sourceTypeStr)) {
                        sourceType = Integer.parseInt(sourceTypeStr);
                    }
                }
            } catch (Exception e) {
                AppLogger.common(WebTypeH5JumpUtil.class.getSimpleName(), "handleActivityPanelOpen：url = " + url);
            }
            // Posted even after a parse failure, with whatever fields were read. This branch
            // always returns, so it never reaches the generic opener.
            EventBusHelper.postSticky(new ShowGiftRefiningPanelEvent(panelSource, pageType, raceType, sourceType));
            return;
        } else if (url.contains(TYPE_ACTION_DECORATION_PANEL)) {
            // Requires isPanel=1. Otherwise, or when a number fails to parse and the empty catch
            // swallows it, control leaves the chain and the four-argument overload opens the URL.
            try {
                Uri uri = Uri.parse(url);
                String tabId = uri.getQueryParameter(DECORATION_PANEL_TABID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                String packageId = uri.getQueryParameter(DECORATION_PANEL_PACKAGE_ID);
                if (TYPE_PANEL.equals(ispanel)) {
                    int tabIds = 0;
                    if (!TextUtils.isEmpty(tabId)) {
                        tabIds = Integer.parseInt(tabId);
                    }
                    // -1 marks an absent packageId here, whereas the suit mall branch defaults the
                    // same key to 0.
                    long packageIds = -1;
                    if (!TextUtils.isEmpty(packageId)) {
                        packageIds = Long.parseLong(packageId);
                    }
                    EventBusHelper.postSticky(
                            new ShowDecorationPanelEvent(panelSource, tabIds,packageIds));
                    return;
                }
            } catch (Exception e) {

            }
        } else if (url.contains(TYPE_ACTION_DRESS_SUIT_MALL_PANEL)) {
            // The dress suit mall panel reads only packageId, defaulting to 0, and is gated on
            // isPanel=1 like the decoration branch.
            try {
                Uri uri = Uri.parse(url);
                String packageId = uri.getQueryParameter(DECORATION_PANEL_PACKAGE_ID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                if (TYPE_PANEL.equals(ispanel)) {
                    long packageIds = 0;
                    if (!TextUtils.isEmpty(packageId)) {
                        packageIds = Long.parseLong(packageId);
                    }
                    EventBusHelper.postSticky(new SuitMallEvent(panelSource, packageIds));
                    return;
                }
            } catch (Exception e) {

            }
        } else if (url.contains(TYPE_ACTION_SHELL_MALL)) {
            // Gated on isPanel=1; the tab id becomes a long in ShellMallEvent.
            try {
                Uri uri = Uri.parse(url);
                String tabId = uri.getQueryParameter(TYPE_ACTION_SHELL_MALL_TAB_ID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                if (TYPE_PANEL.equals(ispanel)) {
                    long tabIds = 0;
                    if (!TextUtils.isEmpty(tabId)) {
                        tabIds = Long.parseLong(tabId);
                    }
                    EventBusHelper.postSticky(new ShellMallEvent(panelSource, tabIds));
                    return;
                }
            } catch (Exception e) {

            }
        } else if(url.contains(TYPE_ACTION_TAROT)){
            // The catalog id is read as a long into TarotEvent; without isPanel=1 the link falls
            // through to the generic opener.
            try {
                Uri uri = Uri.parse(url);
                String goodsId = uri.getQueryParameter(TAROT_CATALOGT_ID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                if (TYPE_PANEL.equals(ispanel)) {
                    long goodsL = 0;
                    if (!TextUtils.isEmpty(goodsId)) {
                        goodsL = Long.parseLong(goodsId);
                    }
                    EventBusHelper.postSticky(new TarotEvent(panelSource, goodsL));
                    return;
                }
            } catch (Exception e) {

            }
        } else if(url.contains("giftRankPage")) {// 礼物排行榜面板
            // Defaults are goodsId 0, type 0, receiveId -1 and sourcetype 1. For
            // ?isPanel=1&goodsId=5, the event gets (panelSource, 5, 0, -1, 1).
            try {
                Uri uri = Uri.parse(url);
                String goodsId = uri.getQueryParameter(SCHEME_PARAM_GOODS_ID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                String type = uri.getQueryParameter(SCHEME_PARAM_TYPE);
                String receiveId = uri.getQueryParameter(SCHEME_PARAM_RECEIVE_ID);
                String sourteType = uri.getQueryParameter(SCHEME_PARAM_SOURCE_TYPE);
                if (TYPE_PANEL.equals(ispanel)) {
                    long goodsLong = 0;
                    if (!TextUtils.isEmpty(goodsId)) {
                        goodsLong = Long.parseLong(goodsId);
                    }
                    int typeInt = 0;
                    if (!TextUtils.isEmpty(type)) {
                        typeInt = Integer.parseInt(type);
                    }
                    long receiveIds = -1;
                    if (!TextUtils.isEmpty(receiveId)) {
                        receiveIds = Long.parseLong(receiveId);
                    }
                    int sourceType = 1;
                    if (!TextUtils.isEmpty(sourteType)) {
                        sourceType = Integer.parseInt(sourteType);
                    }
                    EventBusHelper.postSticky(new ShowGiftRankPanelEvent(panelSource, goodsLong, typeInt, receiveIds, sourceType));
                    return;
                }
            } catch (Exception e) {

            }
        }else if(url.contains(TYPE_ACTION_WIN_CROWN_PANEL)) {// 获得贵族中奖
            // This branch returns whatever happens. If sourcetype fails to parse, nothing is
            // posted and the URL is not opened elsewhere. pageName is passed into the event, and
            // an absent sourcetype gives -1.
            try {
                Uri uri = Uri.parse(url);
                String sourceType = uri.getQueryParameter(SCHEME_PARAM_SOURCE_TYPE);
                int sourceCode = -1;
                if (sourceType != null && !sourceType.isEmpty()) {
                    sourceCode = Integer.parseInt(sourceType);
                }
                EventBusHelper.postSticky(new ShowWinCrownEvent(panelSource, pageName, sourceCode));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }else if (url.contains(TYPE_ACTION_WISH_LIST_PANEL)){
            // No isPanel check: a match posts unless a number fails to parse, in which case the
            // URL falls through to the generic opener.
            try {
                Uri uri = Uri.parse(url);
                String anchorUid = uri.getQueryParameter(SCHEME_PARAM_ANCHOR_UID);
                String roomId = uri.getQueryParameter(SCHEME_PARAM_ROOM_ID);
                long anchorUidlong = 0;
                if (!TextUtils.isEmpty(anchorUid)) {
                    anchorUidlong = Long.parseLong(anchorUid);
                }
                long roomIdLong = 0;
                if (!TextUtils.isEmpty(roomId)) {
                    roomIdLong = Long.parseLong(roomId);
                }
                EventBusHelper.postSticky(new GridRange(panelSource, anchorUidlong, roomIdLong,1));
                return;
            } catch (Exception e) {
            }
        }else if(url.contains(TYPE_ACTION_SHOPPING_CART)){
            // Same parsing as the wish list branch, plus anchorName; ids default to 0.
            try {
                Uri uri = Uri.parse(url);
                String anchorUid = uri.getQueryParameter(SCHEME_PARAM_ANCHOR_UID);
                String roomId = uri.getQueryParameter(SCHEME_PARAM_ROOM_ID);
                String anchorName = uri.getQueryParameter(SCHEME_PARAM_ANCHOR_NAME);
                long anchorUidlong = 0;
                if (!TextUtils.isEmpty(anchorUid)) {
                    anchorUidlong = Long.parseLong(anchorUid);
                }
                long roomIdLong = 0;
                if (!TextUtils.isEmpty(roomId)) {
                    roomIdLong = Long.parseLong(roomId);
                }
                EventBusHelper.postSticky(new ShoppingCartEvent(panelSource, anchorUidlong, roomIdLong,anchorName));
                return;
            } catch (Exception e) {

            }
        }else if(url.contains(TYPE_ACTION_GUARD_SEAL_PANEL)){
            // anchorUid defaults to 0; the event is posted only when isPanel is 1.
            try {
                Uri uri = Uri.parse(url);
                String anchorUid = uri.getQueryParameter(SCHEME_PARAM_ANCHOR_UID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                if (TYPE_PANEL.equals(ispanel)) {
                    long anchorUidValue = 0;
                    if (!TextUtils.isEmpty(anchorUid)) {
                        anchorUidValue = Long.parseLong(anchorUid);
                    }
                    EventBusHelper.postSticky(new TypedTimestamp(panelSource, anchorUidValue));
                    return;
                }
            } catch (Exception e) {

            }
        }else if(url.contains(TYPE_ACTION_TRAFFIC_CARD_PANEL)){
            // No parsing and no isPanel check, so a match always posts and returns.
            EventBusHelper.postSticky(new CodeHolder(panelSource));
            return;
        }else if(url.contains(TYPE_ACTION_PK_INFO_PANEL)){
            // Posts without an isPanel check; a bad anchorUid falls through to the generic opener.
            try {
                Uri uri = Uri.parse(url);
                String anchorUid = uri.getQueryParameter(SCHEME_PARAM_ANCHOR_UID);
                long anchorUidValue = 0;
                if (!TextUtils.isEmpty(anchorUid)) {
                    anchorUidValue = Long.parseLong(anchorUid);
                }
                EventBusHelper.postSticky(new LevelExpiry(panelSource, anchorUidValue));
                return;
            } catch (Exception e) {

            }
        }else if (url.contains("groupGiftBook")||url.contains("groupGiftBookDetails")
                || url.contains("myGroupGiftBook") || url.contains("groupGiftBookShipList") ) {
            // The four page names share one event, and uri.getHost() is the only value passed that
            // differs between them. groupGiftBook already matches URLs containing
            // groupGiftBookDetails or groupGiftBookShipList. It does not match myGroupGiftBook,
            // whose G is upper-case.
            try {
                Uri uri = Uri.parse(url);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                String shipNo = uri.getQueryParameter(SHIP_NO);
                String groupActivityId = uri.getQueryParameter(GROUP_ACTIVITY_ID);
                String sourceType = uri.getQueryParameter("sourceType");
                if (TYPE_PANEL.equals(ispanel)) {
                    long shipNoInt1 = 0;
                    if (!TextUtils.isEmpty(shipNo)) {
                        shipNoInt1 = Long.parseLong(shipNo);
                    }
                    long groupActivityIdInt2 = 0;
                    if (!TextUtils.isEmpty(groupActivityId)) {
                        groupActivityIdInt2 = Long.parseLong(groupActivityId);
                    }
                    // This sourceType is camel-case and defaults to -1.
                    int sourceType0 = -1;
                    if (!TextUtils.isEmpty(sourceType)) {
                        sourceType0 = Integer.parseInt(sourceType);
                    }
                    EventBusHelper.postSticky(new ShowGroupGiftEvent(panelSource, shipNoInt1, groupActivityIdInt2, uri.getHost(),sourceType0));
                    return;
                }
            } catch (Exception e) {

            }
        } else if (url.contains(TYPE_COLLECTION_GIFT)) { // 集星面板
            // userId and goodsId are parsed before the isPanel test, so a bad number skips the
            // panel even when isPanel is 1. The catch then falls through to the generic opener.
            try {
                Uri uri = Uri.parse(url);
                String userId = uri.getQueryParameter(SCHEME_PARAM_USER_ID);
                String goodsId = uri.getQueryParameter(SCHEME_PARAM_GOODS_ID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                long userIdLong = 0;
                if (!TextUtils.isEmpty(userId)) {
                    userIdLong = Long.parseLong(userId);
                }

                long goodsLong = 0;
                if (!TextUtils.isEmpty(goodsId)) {
                    goodsLong = Long.parseLong(goodsId);
                }

                if (TYPE_PANEL.equals(ispanel)) {
                    // TaskState serves five panels, told apart by the second constructor argument:
                    // 1 here, 2 pet, 4 gift atlas, 3 origin place and 5 atlas task. Here the goods
                    // id goes into endTime and the user id into startTime.
                    TaskState taskState = new TaskState(panelSource, 1);
                    taskState.setEndTime(goodsLong);
                    taskState.setStartTime(userIdLong);
                    EventBusHelper.postSticky(taskState);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains(TYPE_PET)){ // 宠物面板
            try {
                Uri uri = Uri.parse(url);
                String userId = uri.getQueryParameter(SCHEME_PARAM_USER_ID);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
                String activityId = uri.getQueryParameter(SCHEME_PARAM_ACTIVITY_ID);
                String type = uri.getQueryParameter(FROM_SOURCE);
                // Unlike the other branches, a missing or different isPanel returns here without
                // opening the URL at all.
                if (!TYPE_PANEL.equals(ispanel)){
                    return;
                }

                long userIdLong = 0;
                if (!TextUtils.isEmpty(userId)) {
                    userIdLong = Long.parseLong(userId);
                }

                int typeLong = -1;
                if (!TextUtils.isEmpty(type)) {
                    typeLong = Integer.parseInt(type);
                }
                // Long.valueOf keeps null for an absent activityId instead of a primitive default.
                Long activityIdLong = null;
                if (!TextUtils.isEmpty(activityId)) {
                    activityIdLong = Long.valueOf(activityId);
                }

                // The user id goes in startTime, the activity id in pendingId, and fromSource in
                // retries, defaulting to -1.
                TaskState taskState = new TaskState(panelSource, 2);
                taskState.setStartTime(userIdLong);
                taskState.setPendingId(activityIdLong);
                taskState.setRetries(typeLong);
                EventBusHelper.postSticky(taskState);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains(TYPE_ACTION_GIFT_ATLAS_PANEL)) { // 珍藏图册面板
            // Posts without an isPanel check. Only sourceType is read, defaulting to -1, and kind
            // 4 carries it in retries.
            try {
                Uri uri = Uri.parse(url);
                String sourceType = uri.getQueryParameter(SCHEME_SOURCE_TYPE);
                int sourceTypeValue = -1;
                if (!TextUtils.isEmpty(sourceType)) {
                    sourceTypeValue = Integer.parseInt(sourceType);
                }

                TaskState taskState = new TaskState(panelSource, 4);
                taskState.setRetries(sourceTypeValue);
                EventBusHelper.postSticky(taskState);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains(TYPE_ACTION_HELP_GROUP_PANEL)) { // 助力团面板
            // tabId, userId and goodsId are parsed before the isPanel test. anchorName and
            // sourceType go into OrderDetail as strings, or null when absent.
            try {
                Uri uri = Uri.parse(url);
                String userId = uri.getQueryParameter(SCHEME_PARAM_USER_ID);
                String anchorName = uri.getQueryParameter(SCHEME_PARAM_ANCHOR_NAME);
                String goodsId = uri.getQueryParameter(SCHEME_PARAM_GOODS_ID);
                String tabId = uri.getQueryParameter(TYPE_ACTION_SHELL_MALL_TAB_ID);
                String sourceType = uri.getQueryParameter(SCHEME_SOURCE_TYPE);
                String ispanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);

                long userIdValue = 0;
                if (!TextUtils.isEmpty(userId)) {
                    userIdValue = Long.parseLong(userId);
                }
                long goodsIdValue = 0;
                if (!TextUtils.isEmpty(goodsId)) {
                    goodsIdValue = Long.parseLong(goodsId);
                }
                int tabIdValue = 0;
                if (!TextUtils.isEmpty(tabId)) {
                    tabIdValue = Integer.parseInt(tabId);
                }

                if (TYPE_PANEL.equals(ispanel)) {
                    EventBusHelper.postSticky(new OrderDetail(panelSource,userIdValue,goodsIdValue,anchorName,tabIdValue,sourceType));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains(TYPE_ACTION_ORIGIN_PLACE_PANEL)) { // 起源之地
            // Each number has its own try, so a bad value is logged through AppLogger.crash and
            // keeps -1. The event is still posted, with no isPanel check.
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter(SCHEME_SOURCE_TYPE);
            String user_id = uri.getQueryParameter(SCHEME_PARAM_USER_ID);
            int typeInt = -1;
            if (!TextUtils.isEmpty(type)) {
                try {
                    typeInt = Integer.parseInt(type);
                } catch (Exception e) {
                    AppLogger.crash("handle scheme fail: scheme" + url, e);
                }
            }

            long user_idLong = -1;
            if (!TextUtils.isEmpty(user_id)) {
                try {
                    user_idLong = Long.parseLong(user_id);
                } catch (Exception e) {
                    AppLogger.crash("handle scheme fail: scheme" + url, e);
                }
            }
            TaskState taskState = new TaskState(panelSource, 3);
            taskState.setStartTime(user_idLong);
            taskState.setRetries(typeInt);
            EventBusHelper.postSticky(taskState);
            return;
        } else if (url.contains(TYPE_ACTION_ATLAS_TASK_PANEL)) { // 图册任务
            // Same parsing as the origin place branch, but gated on isPanel=1; without it control
            // falls through to the generic opener.
            Uri uri = Uri.parse(url);
            String isPanel = uri.getQueryParameter(DECORATION_PANEL_ISPANEL);
            if (TYPE_PANEL.equals(isPanel)) {
                String type = uri.getQueryParameter(SCHEME_SOURCE_TYPE);
                String user_id = uri.getQueryParameter(SCHEME_PARAM_USER_ID);
                int typeInt = -1;
                if (!TextUtils.isEmpty(type)) {
                    try {
                        typeInt = Integer.parseInt(type);
                    } catch (Exception e) {
                        AppLogger.crash("handle scheme fail: scheme" + url, e);
                    }
                }

                long user_idLong = -1;
                if (!TextUtils.isEmpty(user_id)) {
                    try {
                        user_idLong = Long.parseLong(user_id);
                    } catch (Exception e) {
                        AppLogger.crash("handle scheme fail: scheme" + url, e);
                    }
                }
                TaskState taskState = new TaskState(panelSource, 5);
                taskState.setStartTime(user_idLong);
                taskState.setRetries(typeInt);
                EventBusHelper.postSticky(taskState);
                return;
            }
        }

        // Reached when no branch matched or a branch declined without returning. isAdvertisement
        // and pageName are passed on; panelSource is not.
        handleActivityPanelOpen(context, url, isAdvertisement, pageName);
    }


    /**
     * Opens without advertisement parameters. url must be non-null, because the overload calls
     * contains on it first.
     */
    public static void handleActivityPanelOpen(Context context, String url) {
        handleActivityPanelOpen(context, url, false, "");
    }


    /**
     * Generic opener. livingRoomActivityPanel links become a panel event for their nested
     * activity_url, and every other URL is routed by webType.
     */
    public static void handleActivityPanelOpen(Context context, String url, boolean isAdvertisement, String pageName) {
        if (url.contains(TYPE_ACTION_PANEL)) {
            try {
                Uri uri = Uri.parse(url);
                // The nested URL is the decoded activity_url query value, or null when the
                // parameter is absent.
                String divine_url_panel = uri.getQueryParameter(ACTIVITY_URL);

                /**针对广告位点击添加广告参数**/
                if (isAdvertisement) {
                    // Advertisement parameters go on the nested URL, not on the outer link.
                    divine_url_panel = addAdvertisementParams(divine_url_panel, pageName);
                }

                EventBusHelper.postSticky(new ShowActivityPanelEvent(divine_url_panel));
            } catch (Exception ex) {
                AppLogger.common(WebTypeH5JumpUtil.class.getSimpleName(), "Illegal url，not get activity_url");
            }
            // Returns even when parsing failed, so a malformed activity-panel link opens nothing.
            return;
        }
        /**针对广告位点击添加广告参数**/
        if (isAdvertisement) {
            // Added before webType is read, so both the routed URL and the panel event for webType
            // 2 carry them.
            url = addAdvertisementParams(url, pageName);
        }

        String webType = null;
        try {
            Uri uri = Uri.parse(url);
            webType = uri.getQueryParameter(SCHEME_PARAMETER_WEB_TYPE);
        } catch (Exception ex) {
            webType = null;
            AppLogger.common(WebTypeH5JumpUtil.class.getSimpleName(), "Illegal url，not get webType");
        }


        HashMap<String, String> dataMap = null;
        String UXAid = "";
        // Only a context implementing UxaPageProvider supplies source page data and an id. Any
        // other context passes a null map and an empty id to openUrl.
        if (context instanceof UxaPageProvider){
            dataMap = ((UxaPageProvider) context).getSourcePageData();
            UXAid = ((UxaPageProvider) context).getSourcePageId();
        }

        // With no webType, for example ?foo=1, the URL is opened through RouteUtils and the switch
        // below is skipped.
        if (TextUtils.isEmpty(webType)) {
            /**没有webType默认走urlrouter,广告带from*/
            RouteUtils.openUrl(context, url, UXAid, dataMap);
            return;
        }
        // An unparsable webType such as abc is logged and stays 0, which the switch sends to the
        // default route.
        int webTypeCode = 0;
        try {
            webTypeCode = Integer.parseInt(webType);
        } catch (NumberFormatException e) {
            AppLogger.common(WebTypeH5JumpUtil.class.getSimpleName(), "banner jump to webType transition fail");
        }

        switch (webTypeCode) {
            case 1:
                RouteUtils.openUrl(context, url, UXAid, dataMap);
                // Set only for webType 1, after openUrl; nothing in this class resets it.
                GiftConstant.SHOW_FULLSCREEN_WEBVIEW = true;
                break;
            case 2:
                // For webType 2, the whole URL, advertisement parameters included, is shown in the
                // activity panel instead of being routed.
                EventBusHelper.postSticky(new ShowActivityPanelEvent(url));
                break;
            default:
                RouteUtils.openUrl(context, url, UXAid, dataMap);
                break;
        }

    }
}
