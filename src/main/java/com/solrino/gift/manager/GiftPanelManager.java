/*
 * Fetches and caches gift-panel data: panel tabs per panel type, goods lists for one anchor at a
 * time, re-gift users for one key at a time, task goods types, guard group info, collect styles,
 * draw-card counts and the user's gold balance. loadPanelData is the entry point. It clears the
 * per-panel caches and requests the tabs, and once they arrive it prefetches the first tab's
 * goods, one uncached sub-tab and, for panel type 3, the re-gift users. The balance request is
 * issued without waiting for the tabs. Network results arrive through ApiResponseCallback and are
 * written into the caches before any optional listener is called. All state lives in one lazily
 * created shared instance, so the panelType set by setPanelType or selectPanelType steers
 * isCustomComboEnabled and getPayType for every caller.
 */
package com.solrino.gift.manager;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;

import account.ServiceHub;
import app.network.ApiClient;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataLockDrawCardList;
import com.solrino.data.gift.DataPetUnlockGiftInfo;
import com.solrino.data.gift.DataPetUnlockGiftList;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.user.DataBalance;
import com.solrino.gift.bean.data.DataAnchorUnlockGiftList;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataPanelTab;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.bean.data.DataSubPanelTab;
import com.solrino.gift.bean.data.DataTaskGoodsResp;
import com.solrino.gift.bean.data.DataUnlockGiftRequest;
import com.solrino.gift.bean.data.DataUnlockGiftResp;
import com.solrino.gift.bean.response.ResponseGoodsNew;
import com.solrino.gift.bean.response.ResponsePanelTab;
import com.solrino.gift.bean.response.ResponseUnlockGift;
import com.solrino.gift.listener.GoodsListListener;
import com.solrino.gift.listener.PanelTabListener;
import com.solrino.gift.listener.ReGiftUsersListener;
import com.solrino.gift.listener.UnlockGiftListener;
import com.solrino.gift.manager.data.DataUserGuardGroupList;
import com.solrino.gift.manager.data.ResponseUserGuardGroupList;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.page.drawcard.LuckDrawStateManager;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseReGiftUsers;
import com.solrino.room.utils.RoomPageManager;

import app.gift.GiftPopupConfig;
import guard.GuardGroupView2;
import app.tallalio.InterParamTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GiftPanelManager {

    /**
     * Log tag passed to every AppLogger.common call in this class.
     */
    private static final String TAG = "e";

    // 最大重试次数
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 允许的最大连击数
     */
    public static final int MAX_COMBO_COUNT = 9999;
    // 缓存守护团信息查询的结果
    private LongSparseArray<List<DataUserGuardGroupInfo>> guardGroupMap;

    // 礼物页面类型
    private int panelType;

    // 缓存赠送页面信息
    private SparseArray<DataPanelTabList> panelTabs;
    // 缓存跟赠列表
    private LongSparseArray<DataReGiftUsers> reGiftUsers;
    // 缓存礼物列表（key: 主播Id）
    private LongSparseArray<SparseArray<DataGoodsListNew>> goodsListMap;
    // 当前主播各页签的礼物列表
    private SparseArray<DataGoodsListNew> goodsList;
    // key: 礼物id, value: 任务类型
    private LongSparseArray<Integer> taskGoodsTypes;

    // 用户余额
    private long totalBalance;
    // 存储抽卡数据
    private ArrayMap<Long, DataGiftCardResp> giftCards;
    /**
     * In-memory copy of the shared-prefs value, loaded lazily by getGuideTime.
     */
    private String guideTime;
    // 标志获取余额失败次数
    protected int retryCount;

    // 收集样式配置
    private HashMap<String, DataGoodsCollectStyle> collectStyles;

    /**
     * Returns false only for subType 3.
     */
    public boolean isNotGashponType(int subType) {
        return subType != 3;
    }

    /**
     * Created once by initDrawCard; its counts are used only after its ready callback has set
     * drawCardReady.
     */
    private LuckDrawStateManager drawCardController;
    private boolean drawCardReady;

    /**
     * Runs from the LuckDrawStateManager callback; until then getDrawCardCount returns 1 and
     * updateDrawCardNumber does nothing.
     */
    private void enableDrawCard(){
        drawCardReady = true;
    }

    private void initDrawCard(){
        // The null check keeps repeated loadPanelData calls from replacing an existing controller
        // and its ready state.
        if (drawCardController == null){
            drawCardController = new LuckDrawStateManager(GiftPopupConfig.GASHPON_POP_SELECT_NUMBER,() -> enableDrawCard());
        }
    }

    private static GiftPanelManager instance;

    /**
     * Creates the single shared instance on the first call and returns the same one afterwards.
     */
    public static GiftPanelManager getInstance() {
        if (instance == null) {
            instance = new GiftPanelManager();
        }
        return instance;
    }

    public void showPanel(String tag, int panelType, int subType, long roomAuthId, long anchorUserId, long tabKey) {
        // Always passes needSource 0.
        loadPanelData(tag, panelType, subType, roomAuthId, anchorUserId, tabKey, 0);
    }

    /**
     * 清空缓存并预加载页签、礼物列表、跟赠用户和用户余额
     */
    public void loadPanelData(String tag, int panelType, int subType,
                                 long roomAuthId, long anchorUserId, long tabKey, int needSource) {
        // 清理下缓存
        clearCache();
        // 获取背包新库存信息
        BackpackManager.getSharedInstance().queryHaveNewGift2(tag, null);
        // 刷新 tab 信息
        requestPanelTabs(tag, panelType, needSource, new PanelTabListener() {
            @Override
            public void onPanelTabsLoaded(DataPanelTabList resp) {
                // The value from selectPayAmount serves both as the cache key checked by
                // getReGiftUsers and as the room argument of requestFeedUsers, so a cache hit
                // skips the request.
                if (panelType == 3) {
                    // 提前获取一下可跟赠的用户列表
                    long payAmount = selectPayAmount(subType, roomAuthId, anchorUserId, tabKey);
                    if (getReGiftUsers(payAmount) == null) {
                        requestFeedUsers(tag, panelType, subType, payAmount, needSource, null);
                    }
                }
                List<DataPanelTab> tabs = resp.getTabs();
                // An empty or null tab list skips every goods prefetch.
                if (tabs != null && tabs.size() > 0) {
                    // 提前请求第一个页签的数据
                    if (getGoodsList(anchorUserId, tabs.get(0).getId()) == null) {
                        requestGoodsList(tag, panelType, roomAuthId, anchorUserId, tabs.get(0).getId(), -1, null);
                    }
                    for (DataPanelTab tab : tabs) {
                        List<DataSubPanelTab> subTabs = tab.getSubTabs();
                        if (subTabs == null || subTabs.size() <= 0) {
                            continue;
                        }
                        // 提前请求子页签中第一个没有缓存的数据
                        for (DataSubPanelTab subPanelTab : subTabs) {
                            if (getGoodsList(anchorUserId, subPanelTab.getId()) == null) {
                                BackpackManager.getSharedInstance()
                                        .queryGoodsList(tag, panelType, roomAuthId, anchorUserId, subPanelTab.getId(), null);
                                return;
                            }
                        }
                    }
                }
            }

            // Tab failures are ignored here, so no goods or re-gift prefetch happens in that case.
            @Override
            public void onPanelTabsFail(Throwable error) {

            }
        });

        // 最后请求用户金豆余额
        queryTotalBalance(tag, null);

        // Runs after the requests are issued, not after they complete.
        initDrawCard();
    }

    /**
     * Fetches one tab's goods, caches them under anchor and tab, passes position back to the
     * listener unchanged and records task goods types; an unsuccessful response calls no listener
     * method.
     */
    public void requestGoodsList(String tag, int panelType, long roomAuthId,
                                 long anchorUserId, int tabId, int position, GoodsListListener listener) {
        GiftApiModel.getDefault().requestGoodsListNew(panelType, roomAuthId, anchorUserId, tabId, tag, new ApiResponseCallback<ResponseGoodsNew>() {
            @Override
            public void onSuccess(ResponseGoodsNew responseGoodsNew) {
                if (responseGoodsNew != null && responseGoodsNew.isSuccess()) {
                    DataGoodsListNew listData = responseGoodsNew.getData();
                    if (listData != null) {
                        // Stamps the list with the load time in milliseconds so holders can tell a
                        // fresh list from an older copy.
                        listData.setVersion(System.currentTimeMillis());
                    }
                    // Stores the result even when the data is null, which makes getGoodsList
                    // report that tab as uncached.
                    putGoodsList(anchorUserId, tabId, responseGoodsNew.getData());
                    if (listener != null) {
                        listener.onGoodsListLoaded(responseGoodsNew.getData(), position);
                    }

                    putTaskGoods(responseGoodsNew.getData());
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (listener != null) {
                    listener.onGoodsListFail(error);
                }
            }
        });
    }

    // 添加任务目标
    public void putTaskGoods(DataGoodsListNew listData) {
        // Null or empty task lists leave the map untouched and do not create it.
        if (listData == null || listData.getTaskGoodsList() == null || listData.getTaskGoodsList().size() <= 0) {
            return;
        }
        if (taskGoodsTypes == null) {
            taskGoodsTypes = new LongSparseArray<>();
        }

        for (DataTaskGoodsResp dataTaskGoodsResp : listData.getTaskGoodsList()) {
            if (dataTaskGoodsResp == null) {
                continue;
            }

            int type = dataTaskGoodsResp.getType();
            List<Long> goodsIds = dataTaskGoodsResp.getGoodsIds();
            if (goodsIds == null) {
                continue;
            }
            // A goods id listed under several tasks keeps the type of the last task processed.
            for (long goodsId : goodsIds) {
                taskGoodsTypes.put(goodsId, type);
            }
        }

    }

    /**
     * On success the tab list goes to the listener even when it is empty, but it is cached only
     * when it has tabs; a null or unsuccessful response calls neither listener method.
     */
    public void requestPanelTabs(String tag, int needResource, int roomId, PanelTabListener listener) {
        GiftApiModel.getDefault().getGiftPanelTabList(needResource, roomId, tag, new ApiResponseCallback<ResponsePanelTab>() {
            @Override
            public void onSuccess(ResponsePanelTab responseInfo) {
                if (responseInfo == null || !responseInfo.isSuccess() || responseInfo.getData() == null) {
                    return;
                }
                DataPanelTabList tabList = responseInfo.getData();
                if (tabList != null) {
                    if (tabList.getTabs() != null && tabList.getTabs().size() > 0) {
                        putPanelTabs(needResource, tabList);
                    }
                    if (listener != null) {
                        listener.onPanelTabsLoaded(tabList);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (listener != null) {
                    listener.onPanelTabsFail(error);
                }
            }
        });
    }

    /**
     * Replaces any earlier list stored for the same panel type.
     */
    public void putPanelTabs(int panelType, DataPanelTabList tabList) {
        if (panelTabs == null) {
            panelTabs = new SparseArray<>();
        }
        panelTabs.put(panelType, tabList);
    }

    /**
     * Caches the users under roomAuthId, evicting any other key, before notifying the listener; an
     * unsuccessful response calls neither listener method.
     */
    public void requestFeedUsers(String tag, int subType, int panelType, long roomAuthId, int needSource, ReGiftUsersListener listener) {
        GiftApiModel.getDefault().getPanelFeedUserList(tag, subType, panelType, roomAuthId, needSource, new ApiResponseCallback<ResponseReGiftUsers>() {
            @Override
            public void onSuccess(ResponseReGiftUsers responseInfo) {
                if (responseInfo != null && responseInfo.isSuccess() && responseInfo.getData() != null) {
                    putReGiftUsers(roomAuthId, responseInfo.getData());
                    if (listener != null) {
                        listener.onReGiftUsersLoaded(responseInfo.getData());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (listener != null) {
                    listener.onReGiftUsersFail(error);
                }
            }
        });
    }

    public void putReGiftUsers(long key, DataReGiftUsers users) {
        if (reGiftUsers == null) {
            reGiftUsers = new LongSparseArray<>();
        }
        reGiftUsers.clear();
        reGiftUsers.put(key, users);
    }

    // 查询解锁礼物列表
    public void requestUnlockGiftList(String tagPage, DataUnlockGiftRequest dataUnlockGiftRequest, UnlockGiftListener requestListener) {
        GiftApiModel.getDefault().queryUnlockGiftList(tagPage, dataUnlockGiftRequest, new ApiResponseCallback<ResponseUnlockGift>() {
            @Override
            public void onSuccess(ResponseUnlockGift responseInfo) {
                if (responseInfo == null || !responseInfo.isSuccess() || responseInfo.getData() == null) {
                    return;
                }
                DataUnlockGiftResp data = responseInfo.getData();
                if (data != null) {
                    // 主播解锁数据
                    List<DataAnchorUnlockGiftList> anchorUnlockRespList = data.getAnchorUnlockRespList();
                    // This map is always passed non-null, even when empty; the pet and tarot maps
                    // below stay null when they get no entries.
                    LongSparseArray<List<DataUnlockGift>> mapAnchorUnlockRespList = new LongSparseArray<>();
                    if (anchorUnlockRespList != null && anchorUnlockRespList.size() > 0) {
                        for (DataAnchorUnlockGiftList list : anchorUnlockRespList) {
                            if (list != null) {
                                // When the same uid appears twice, the later list replaces the
                                // earlier one.
                                mapAnchorUnlockRespList.put(list.getUid(), list.getUnlockRespList());
                            }
                        }

                    }

                    // 萌宠解锁数据
                    List<DataPetUnlockGiftList> petGoodsRespList = data.getPetGoodsRespList();
                    LongSparseArray<List<DataPetUnlockGiftInfo>> mapPetGoodsRespList = null;
                    if (petGoodsRespList != null) {
                        for (DataPetUnlockGiftList dataPetUnlockGiftList : petGoodsRespList) {
                            if (dataPetUnlockGiftList != null) {
                                // Entries with a null uid are skipped, since the key must be
                                // unboxed to a long.
                                if (dataPetUnlockGiftList.getUid() != null) {
                                    if (mapPetGoodsRespList == null) {
                                        mapPetGoodsRespList = new LongSparseArray<>();
                                    }
                                    mapPetGoodsRespList.put(dataPetUnlockGiftList.getUid(), dataPetUnlockGiftList.getPetResp());
                                }
                            }
                        }
                    }

                    // 塔罗牌解锁数据
                    List<DataLockDrawCardList> lockTarotRespList = data.getLockTarotRespList();
                    LongSparseArray<LongSparseArray<DataLockDrawCard>> mapLockTarotRespList = null;
                    if (lockTarotRespList != null && lockTarotRespList.size() > 0) {
                        mapLockTarotRespList = new LongSparseArray<>();
                        for (DataLockDrawCardList dataLockDrawCardList : lockTarotRespList) {
                            // Only uids above zero with a non-empty card list get an inner map
                            // keyed by tarot id.
                            if (dataLockDrawCardList != null && dataLockDrawCardList.getUid() > 0) {
                                List<DataLockDrawCard> lockTarotResp = dataLockDrawCardList.getLockTarotResp();
                                if (lockTarotResp != null && lockTarotResp.size() != 0) {
                                    LongSparseArray<DataLockDrawCard> map = new LongSparseArray<>();
                                    for (DataLockDrawCard dataLockDrawCard : lockTarotResp) {
                                        if (dataLockDrawCard != null) {
                                            map.put(dataLockDrawCard.getTarotId(), dataLockDrawCard);
                                        }
                                    }
                                    mapLockTarotRespList.put(dataLockDrawCardList.getUid(), map);
                                }
                            }
                        }
                    }
                    if (requestListener != null) {
                        requestListener.onUnlockGiftsLoaded(data.getUserUnlockRespList(),
                                mapAnchorUnlockRespList,
                                data.getLimitNumGiftRespList(),
                                mapPetGoodsRespList,
                                mapLockTarotRespList);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {

            }
        });
    }

    /**
     * Unlike putTaskGoods, this takes a single id; ids of zero or below are logged and rejected.
     */
    public void addTaskGoodsType(long goodsId, int goodsType) {
        if (goodsId <= 0) {
            AppLogger.common(TAG, " when add group task data, goodsId <= 0");
            return;
        }
        if (taskGoodsTypes == null) {
            taskGoodsTypes = new LongSparseArray<>();
        }
        taskGoodsTypes.put(goodsId, goodsType);
    }

    /**
     * Picks one of three amounts by source code: 105 or 106 give group, 108 or 109 give
     * userGuardFree, 58 gives normal, and any other code also gives group. Example: source 108
     * with group 20 and userGuardFree 5 returns 5.
     */
    public long selectPayAmount(long source, long normal, long group, long userGuardFree) {
        if (source == 105
                || source == 106) {
            return group;
        } else if (source == 108 ||
                source == 109) {
            return userGuardFree;
        } else if (source == 58) {
            return normal;
        } else {
            return group;
        }
    }

    /**
     * True only when comboCount appears exactly in the goods' combo list; a null goods or null
     * list gives false.
     */
    public boolean hasCombo(DataGoods goodsBean, int comboCount) {
        if (goodsBean == null) {
            return false;
        }
        List<Integer> combos = goodsBean.getComboList();
        if (combos == null) {
            return false;
        }
        for (int i = 0; i < combos.size(); i++) {
            int combo = combos.get(i);
            if (combo == comboCount) {
                return true;
            }
        }
        return false;
    }

    public DataGiftCardResp getGiftCard(long userId) {
        // A userId of 0 is never stored by putGiftCard, so it returns null directly.
        if (userId == 0 || giftCards == null) {
            return null;
        }
        DataGiftCardResp resp = giftCards.get(userId);
        return resp;
    }

    /**
     * Ignores a userId of 0 and a null response; otherwise replaces any card stored for that user.
     */
    public void putGiftCard(long userId, DataGiftCardResp cardResp) {
        if (userId == 0) {
            return;
        }
        if (cardResp == null) {
            return;
        }
        if (giftCards == null) {
            giftCards = new ArrayMap<>();
        }
        giftCards.put(userId, cardResp);
    }

    /**
     * Looks up the tabs cached for the current panelType; false when that type has no cached tabs.
     */
    public boolean isCustomComboEnabled() {
        if (panelTabs == null || panelTabs.get(panelType) == null) {
            return false;
        }
        return panelTabs.get(panelType).isCustomComboSwitcher();
    }


    /**
     * Null when nothing is cached under keyId, which loadPanelData uses to decide whether to
     * request the users.
     */
    public DataReGiftUsers getReGiftUsers(long keyId) {
        if (reGiftUsers == null || reGiftUsers.get(keyId) == null) {
            return null;
        }
        return reGiftUsers.get(keyId);
    }

    /**
     * 缓存的要送的礼物列表信息
     */
    public void putGoodsList(long anchorId, int tabId, DataGoodsListNew goodsListData) {
        if (goodsListMap == null) {
            goodsListMap = new LongSparseArray<>();
        }
        goodsList = goodsListMap.get(anchorId);
        if (goodsList == null) {
            goodsListMap.clear();
            goodsList = new SparseArray<>();
        }
        goodsList.put(tabId, goodsListData);
        goodsListMap.put(anchorId, goodsList);
    }

    /**
     * Clears the per-panel caches and the backpack goods cache; task goods types, guard groups,
     * gift cards and the balance are kept.
     */
    public void clearCache() {
        if (panelTabs != null) {
            panelTabs.clear();
        }
        if (reGiftUsers != null) {
            reGiftUsers.clear();
        }
        if (goodsListMap != null) {
            goodsListMap.clear();
        }
        if (goodsList != null) {
            goodsList.clear();
        }
        BackpackManager.getSharedInstance().clearGoodsListCache();
        collectStyles = null;
    }

    /**
     * Also clears the guard group map, since both hold per-session task state.
     */
    public void clearTaskGoodsTypes() {
        if (taskGoodsTypes != null) {
            taskGoodsTypes.clear();
        }
        clearGuardGroupMap();
    }

    /**
     * Besides returning the tab's list, this points the goodsList field at the looked-up anchor's
     * tabs, or sets it to null.
     */
    public DataGoodsListNew getGoodsList(long anchorId, int tabId) {
        if (goodsListMap == null) {
            return null;
        }
        goodsList = goodsListMap.get(anchorId);
        if (goodsList == null) {
            return null;
        }
        return goodsList.get(tabId);
    }

    /**
     * 查看tab是否存在（有效）
     *
     * @param sourceType （直播/全屏直播间）
     * @param tabId      需要查看的tab id
     */
    public boolean hasTab(int sourceType, int tabId) {
        // Checks only tabs already cached by requestPanelTabs; before they load, every tab reads
        // as missing.
        if (panelTabs == null) {
            return false;
        }
        DataPanelTabList tabList = panelTabs.get(sourceType);
        if (tabList == null) {
            return false;
        }
        List<DataPanelTab> tabs = tabList.getTabs();
        if (tabs == null) {
            return false;
        }
        for (DataPanelTab tab : tabs) {
            if (tab == null) {
                continue;
            }
            if (tab.getId() == tabId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects negative authIds, anchorIds of zero or below, and null styles; the key joins both
     * ids, e.g. 12 and 34 give "12_34".
     */
    public void putCollectStyle(long authId, long anchorId, DataGoodsCollectStyle collectStyle) {
        if (authId < 0) {
            return;
        }
        if (anchorId <= 0) {
            return;
        }
        if (collectStyle == null) {
            return;
        }
        if (collectStyles == null) {
            collectStyles = new HashMap<>(2);
        }
        // Only the most recent style is kept.
        collectStyles.clear();
        collectStyles.put(authId + "_" + anchorId, collectStyle);
    }

    public void setPanelType(int panelType) {
        this.panelType = panelType;
    }

    /**
     * Builds the same "authId_anchorId" key as putCollectStyle, so both ids must match exactly.
     */
    public DataGoodsCollectStyle getCollectStyle(long authId, long anchorUserId) {
        if (collectStyles == null) {
            return null;
        }
        DataGoodsCollectStyle style = collectStyles.get(authId + "_" + anchorUserId);
        return style;
    }

    /**
     * Sets the current panel type even when no tabs are cached, then returns that type's cached
     * tab list or null.
     */
    public DataPanelTabList selectPanelType(int panelType) {
        this.panelType = panelType;

        if (panelTabs == null) {
            return null;
        }
        DataPanelTabList panelData = panelTabs.get(panelType);
        return panelData;
    }

    /**
     * 查询勋章组信息
     */
    public void checkBatchBuyFans(String tag, long roomId, long anchorId,
                                  GuardGroupView2 view) {
        // 构建anchorIds
        String anchorIds = null;
        // The id string is built only when more than one user is cached under roomId; with none or
        // one, nothing is requested.
        if (reGiftUsers != null && reGiftUsers.get(roomId) != null
                && reGiftUsers.get(roomId).getUsers() != null && reGiftUsers.get(roomId).getUsers().size() > 1) {
            List<DataLogin> userList = reGiftUsers.get(roomId).getUsers();
            int count = userList.size();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                // Example: users with ids 11, 22 and 33 give "11,22,33", with no comma after the
                // last.
                stringBuilder.append(userList.get(i).getId());
                if (i < count - 1) {
                    stringBuilder.append(",");
                }
            }

            anchorIds = stringBuilder.toString();
        }

        if (TextUtils.isEmpty(anchorIds)) {
            AppLogger.common(TAG, "checkUserBatchBuyFans anchorIds is null");
            return;
        }

        // 数据request
        GiftApiModel.getDefault().checkUserBatchBuyFans(tag, roomId, anchorIds, anchorId, new ApiResponseCallback<ResponseUserGuardGroupList>() {
            @Override
            public void onFailure2(Throwable error) {
                // On failure the view's groups are cleared; the cached map is left unchanged.
                if (view != null) {
                    view.clearGroups();
                }
                AppLogger.common(TAG, "checkUserBatchBuyFans failure");
            }

            @Override
            public void onSuccess(ResponseUserGuardGroupList responseUserGuardGroupList) {
                // The list is shown and cached under roomId even when it is null.
                if (responseUserGuardGroupList.isSuccess() && responseUserGuardGroupList.getData() != null) {
                    List<DataUserGuardGroupInfo> list = responseUserGuardGroupList.getData().getData();
                    if (view != null) {
                        view.showGroups(list);
                    }
                    if (guardGroupMap == null) {
                        guardGroupMap = new LongSparseArray<>();
                    }
                    guardGroupMap.put(roomId, list);
                    AppLogger.common(TAG, "checkUserBatchBuyFans completed");
                }
            }
        });
    }

    /**
     * 查询用户余额，失败时最多重试 MAX_RETRY_COUNT 次
     */
    public void queryTotalBalance(String tagPage, UserBalanceListener listener) {
        // The pay type depends on the current panelType, so it should be set before calling.
        ApiClient.getInstance().fetchBalance(tagPage, getPayType(), new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance responseBalance) {
                if (responseBalance == null || !responseBalance.isSuccess() || responseBalance.getData() == null) {
                    // Example: three failures in a row raise retryCount to 3, giving four attempts
                    // in all; any further failure stops without retrying.
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                        queryTotalBalance(tagPage, listener);
                    }
                    return;
                }
                // Resets the shared counter so the next failure may retry again.
                retryCount = 0;
                DataBalance dataBalance = responseBalance.getData();

                DataLogin loginData = ServiceHub.getInstance().getAccountService().getAccount();
                if (loginData == null) {
                    // Without an account the balance is not updated and the listener is not
                    // called, although retryCount was already reset.
                    return;
                }
                long normalBalance = dataBalance.getGold();
                // Noble gold counts only for a noble user whose noble balance is not frozen.
                // Example: gold 100 and noble gold 50 give 150, or 100 when frozen.
                long nobleUsableBalance = loginData.isNobleUser() && !dataBalance.isNobleFreeze() ? dataBalance.getNobleGold() : 0;
                totalBalance = normalBalance + nobleUsableBalance;
                if (listener != null) {
                    listener.onBalanceUpdated(totalBalance,normalBalance,nobleUsableBalance);
                }
                AppLogger.common(TAG, "queryUserTotalBalance() complete , normalBalance = " + normalBalance + ", nobleUsableBalance = " + nobleUsableBalance + ", userTotalBalance = " + totalBalance);
            }

            @Override
            public void onFailure2(Throwable error) {
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    queryTotalBalance(tagPage, listener);
                }
                AppLogger.common(TAG, "queryUserTotalBalance() request balance fail");
            }
        });
    }

    public long getTotalBalance() {
        return totalBalance;
    }

    /**
     * Clamps negative values to 0; e.g. -5 is stored as 0. The listener is not called.
     */
    public void updateTotalBalance(long gold) {
        totalBalance = gold < 0 ? 0 : gold;
        AppLogger.common(TAG, "updateUserTotalBalance() totalBalance : " + totalBalance);
    }

    public LongSparseArray<List<DataUserGuardGroupInfo>> getGuardGroupMap() {
        return guardGroupMap;
    }

    public void setGuardGroupMap(LongSparseArray<List<DataUserGuardGroupInfo>> guardGroupMap) {
        this.guardGroupMap = guardGroupMap;
    }

    /**
     * The first argument is the key under which checkBatchBuyFans stored the list; returns the
     * first entry whose anchor id matches, or null.
     */
    public DataUserGuardGroupInfo getGuardGroupInfo(long userId, long authorId) {
        if (guardGroupMap == null || guardGroupMap.get(userId) == null) {
            return null;
        }
        if (guardGroupMap.get(userId).size() > 0) {
            for (DataUserGuardGroupInfo info : guardGroupMap.get(userId)) {
                if (info.getAnchorId() == authorId) {
                    return info;
                }
            }
        }
        return null;
    }

    public void clearGuardGroupMap() {
        if (guardGroupMap != null) {
            guardGroupMap.clear();
        }
    }

    // 在缓存的礼物列表和背包列表里更新对应的道具
    public void updateBackpackItemInCaches(DataBackpackItem item) {
        if (item == null){
            return;
        }
        if (goodsListMap == null || goodsListMap.size() == 0){
            return;
        }
        int length = goodsListMap.size();
        for (int i = 0; i < length; i++) {
            SparseArray<DataGoodsListNew> article = goodsListMap.valueAt(i);
            if (article == null || article.size() == 0){
                continue;
            }
            for (int j = 0; j < article.size(); j++) {
                DataGoodsListNew goodsBox = article.valueAt(j);
                if (goodsBox == null){
                    continue;
                }
                List<DataGoods> goodsList = goodsBox.getGoodsResps();
                if (goodsList != null && !goodsList.isEmpty()){
                    if (updateGoodsItem(goodsList,item)){
                        continue;
                    }
                }
                DataBackpackListResp inBackpack = goodsBox.getBackpackListResp();
                if (inBackpack != null){
                    ArrayList<DataBackpackItem> backpack = inBackpack.getData();
                    if (backpack != null && !backpack.isEmpty()){
                        updateBackpackItem(backpack, item);
                    }
                }
            }
        }
    }

    /**
     * Replaces only the first goods entry with the same item id and reports whether one was found.
     */
    private boolean updateGoodsItem(List<DataGoods> goodsList, DataBackpackItem item){
        boolean isUpdated = false;
        if (goodsList == null || item == null){
            return isUpdated;
        }
        long resourceId = item.getItemId();
        int length = goodsList.size();
        for (int i = 0; i < length; i++) {
            DataGoods goods = goodsList.get(i);
            if (goods == null){
                continue;
            }
            if (goods.getItemId() == resourceId){
                goodsList.set(i,item);
                isUpdated = true;
                AppLogger.common(TAG, "updateGoodsDataById success" + item.getName());
                break;
            }
        }
        return isUpdated;
    }

    /**
     * Same first-match replacement as updateGoodsItem, applied to the backpack list, with no
     * result reported.
     */
    private void updateBackpackItem(List<DataBackpackItem> goodsList, DataBackpackItem item){
        if (goodsList == null || item == null){
            return;
        }
        long resourceId = item.getItemId();
        int length = goodsList.size();
        for (int i = 0; i < length; i++) {
            DataGoods goods = goodsList.get(i);
            if (goods == null){
                continue;
            }
            if (goods.getItemId() == resourceId){
                goodsList.set(i,item);
                AppLogger.common(TAG, "updateGoodsDataById success" + item.getName());
                break;
            }
        }
    }

    /**
     * Returns a tag only for panelType 1; any other type gives null.
     */
    public InterParamTag getPayType() {
        if (panelType == 1) {
            return RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        return null;
    }

    /**
     * Returns 1 until the controller reports ready, and also when the controller's count is 0 or
     * below.
     */
    public int getDrawCardCount(long drawCardId) {
        // 默认为1
        int defaultCount = 1;
        if (drawCardController == null || !drawCardReady) {
            return defaultCount;
        }
        int controllerCount = drawCardController.getPickCount(drawCardId);
        return controllerCount > 0 ? controllerCount : defaultCount;
    }

    public void updateDrawCardNumber(long drawCardId, int number) {
        if (drawCardController == null || !drawCardReady) {
            return;
        }
        // Skips the update when the stored count already matches.
        if (drawCardController.getPickCount(drawCardId) == number){
            return;
        }
        drawCardController.updateCount(drawCardId, number);
    }

    public String getGuideTime() {
        // While the stored value is empty, each call reads shared prefs again.
        if (TextUtils.isEmpty(guideTime)) {
            guideTime = (String) SharedPrefsUtils.get(AppResources.getInstance().getContext(), "last_show_drawcardandgashaponguide_time", "");
        }
        return guideTime;
    }

    /**
     * Updates the in-memory copy and persists it under the same key that getGuideTime reads.
     */
    public void saveGuideTime(String guideTime) {
        this.guideTime = guideTime;
        SharedPrefsUtils.put(AppResources.getInstance().getContext(), "last_show_drawcardandgashaponguide_time", guideTime);
    }

    /**
     * Returns the cached list's max combo count when a tab list is cached under tabId, otherwise
     * MAX_COMBO_COUNT (9999).
     */
    public int getMaxComboCount(int tabId) {
        if (panelTabs != null) {
            DataPanelTabList panelData = panelTabs.get(tabId);
            if (panelData != null) {
                return panelData.getMaxComboCount();
            }
        }
        return MAX_COMBO_COUNT;
    }

    public LongSparseArray<Integer> getTaskGoodsTypes() {
        if (taskGoodsTypes != null && taskGoodsTypes.size() > 0) {
            AppLogger.common(TAG, "mTaskGoodsListMap " + taskGoodsTypes.toString());
        }
        return taskGoodsTypes;
    }

    /**
     * Replaces the task list of the first entry whose anchor id matches; a null list or missing
     * key leaves everything unchanged.
     */
    public void updateGuardTasks(long userId, long anchorId, List<DataFansGroupDailyTask> taskResps) {
        if (taskResps == null) {
            return;
        }
        if (guardGroupMap == null || guardGroupMap.get(userId) == null) {
            return;
        }
        if (guardGroupMap.get(userId).size() > 0) {
            for (DataUserGuardGroupInfo info : guardGroupMap.get(userId)) {
                if (info.getAnchorId() == anchorId) {
                    info.setTaskRespList(taskResps);
                    break;
                }
            }
        }
    }

}
