/*
 * Keeps one shared instance that sends the backpack and gift-panel network requests, passes their
 * results to caller-supplied listeners, and opens the related dialogs and popups. Each request
 * goes through GiftApiModel with an inline ApiResponseCallback. Some results also update shared
 * state: a page cache of goods lists under a single list id, the latest new-gift query result, a
 * flag for the "open success" notice that is also saved in shared preferences, and a timestamp
 * used to ignore rapid repeat taps. getCachedGoodsList and updateBackpackItem only see pages that
 * earlier successful list requests stored, and the new-gift checks read whatever queryHaveNewGift2
 * last saved. Every dialog helper first removes any fragment under its tag, then adds a new
 * instance and commits with state loss allowed.
 */
package com.solrino.gift.manager;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.appinit.AppResources;
import app.event2.MutedHolder;
import app.eventbus.EventBusHelper;
import app.gift.GiftPopupConfig;
import app.gift.model.FlagState;
import app.log.AppLogger;

import account.ServiceHub;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataBackpackListResp;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.gift.bean.data.DataAlreadyClaimedInfo;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataQueryHaveNewGift;
import com.solrino.gift.bean.response.ResponseBackpackGachaHistory;
import com.solrino.gift.bean.response.ResponseClaimedInfo;
import com.solrino.gift.bean.response.ResponseCompoundBackpackGift;
import com.solrino.gift.bean.response.ResponseGoodsNew;
import com.solrino.gift.bean.response.ResponseQueryHaveNewGift;
import com.solrino.gift.gashpon.anim.CompoundAnimFragment;
import com.solrino.gift.gashpon.anim.GashaponAnimFragment;
import com.solrino.gift.gashpon.anim.GashaponAnimNetFragment;
import com.solrino.gift.gashpon.detail.GashaponDetailsFragment;
import com.solrino.gift.gashpon.record.GashaponRecordFragment;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.GoodsListListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.manager.data.DataClaimedInfo;
import com.solrino.gift.manager.data.DataSendBackpackGift;
import com.solrino.gift.manager.data.ResponseBackpackGachaGo;
import com.solrino.gift.manager.data.ResponseSendBackpackGift;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.response.ResponseBarrageText;
import com.solrino.gift.page.drawcard.DrawCardProgressTipPopView;
import com.solrino.gift.page.drawcard.record.DrawCardRecordFragment;
import com.solrino.gift.utils.GiftCacheUtil;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.giftmodule.R;
import com.solrino.happybubble.BubbleLayout;
import com.xujiaji.happybubble.BubbleDialog;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDataPKPropDetail;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.ui.popup.RelativePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 背包管理类
 */
public class BackpackManager {
    /**
     * 点击事件间隔
     */
    public static final int DOUBLE_CLICK_INTERVAL = 1000;
    /**
     * Log tag for the AppLogger calls in this class. It is taken from the runtime class, so it
     * resolves to "BackpackManager".
     */
    private String tag = BackpackManager.this.getClass().getSimpleName();

    /**
     * Lazy holder. INSTANCE is built the first time the holder class is initialized, which happens
     * on the first getSharedInstance call. The JVM's class-initialization rules ensure it is
     * created only once, even if several threads ask for it at the same time.
     */
    private static class SingletonHolder {
        private static final BackpackManager INSTANCE = new BackpackManager();

        static BackpackManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Main accessor for the shared instance. All cached goods pages, new-gift state and the
     * debounce timestamp live on this one object, so every caller shares them.
     */
    public static BackpackManager getSharedInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Second entry point that returns the same object as getSharedInstance.
     */
    public static BackpackManager getInstance() {
        return getSharedInstance();
    }

    /**
     * Private so that only the holder can create the instance.
     */
    private BackpackManager() {

    }

    /**
     * 新礼物
     */
    private DataQueryHaveNewGift newGiftInfo;

    /**
     * goods列表缓存<页码, DataGoodsListNew>
     */
    private SparseArray<DataGoodsListNew> goodsListCache = new SparseArray<>();

    /**
     * 当前缓存对应的列表id
     */
    private long cachedListId;

    /**
     * 是否展示过开通成功提示对话框
     */
    private boolean openPropSuccessDialogShown;

    /**
     * 上一次操作时间
     */
    private long lastActionTime = 0L;

    /**
     * 从网络获取礼物列表
     *
     * @param type
     * @param sceneId
     * @param panelId
     * @param icon
     * @param page
     * @param isRefresh    是否是主动刷新
     * @param listener     请求回调
     * @param giftListener 请求列表回调
     */
    public void requestGoodsList(String type, int sceneId, long panelId,
                                 long icon, int page, final boolean isRefresh,
                                 final BackpackCallback listener, final GoodsListListener giftListener) {
        // Loads one page of the goods list. The icon argument becomes the cache's list id and page
        // becomes the cache key, so pages requested under the same icon build up together, while a
        // different icon discards them. The success path runs only when the response is non-null,
        // reports success and carries data. A response that arrives but reports failure calls
        // neither listener.
        GiftApiModel.getDefault().requestGoodsListNew(sceneId, panelId, icon, page, type, new ApiResponseCallback<ResponseGoodsNew>() {

            @Override
            public void onSuccess(ResponseGoodsNew response) {
                // Both the response and its data are checked for null before use. Every step
                // below, including caching, the two listener calls and GiftPanelManager, depends
                // on a non-null dataGoodsListNew.
                if (response != null && response.isSuccess()) {
                    DataGoodsListNew dataGoodsListNew = response.getData();
                    if (dataGoodsListNew != null) {
                        // 设置当前礼物列表数据的版本。
                        dataGoodsListNew.setVersion(System.currentTimeMillis());

                        // Stores the page before any listener is told, so a listener that calls
                        // getCachedGoodsList(page) inside its callback already finds this result.
                        // Example: icon 7, page 2 stores the data under key 2 for list 7.
                        cacheGoodsList(icon, page, dataGoodsListNew);

                        // Passes isRefresh through unchanged. The three public wrappers below fix
                        // it: false for queryGoodsList and queryGoodsListWithListener, true for
                        // queryGoodsListRefresh.
                        if (listener != null) {
                            listener.queryGiftsSuccess(page, isRefresh, dataGoodsListNew);
                        }

                        if (giftListener != null) {
                            // The second argument is always -1 on this path.
                            giftListener.onGoodsListLoaded(dataGoodsListNew, -1);
                        }
                        // 整理面板商品数据
                        GiftPanelManager.getInstance().putTaskGoods(dataGoodsListNew);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // On a transport or parse failure both listeners get the same throwable. The cache
                // is left as it was, so pages from an earlier success stay readable.
                if (listener != null) {
                    listener.queryGiftsFail(page, throwable);
                }

                if (giftListener != null) {
                    giftListener.onGoodsListFail(throwable);
                }
            }
        });
    }

    /**
     * 从网络获取礼物列表，新的接口
     *
     * @param type
     * @param roomId
     * @param panelId
     * @param groupId
     * @param page         页码
     * @param listener
     */
    public void queryGoodsList(String type, int roomId, long panelId, long groupId, int page,
                               BackpackCallback listener) {
        // Plain page load with no refresh flag and no goods-list listener. roomId fills the
        // sceneId slot and groupId fills the icon slot, so groupId decides which cached list the
        // result joins.
        requestGoodsList(type, roomId, panelId, groupId, page, false, listener, null);
    }

    /**
     * 从网络获取礼物列表，新的接口
     *
     * @param type
     * @param roomId
     * @param panelId
     * @param groupId
     * @param page             页码
     * @param listener
     * @param giftListListener 礼物列表结果监听
     */
    public void queryGoodsListWithListener(String type,
                                           int roomId, long panelId, long groupId, int page,
                                           BackpackCallback listener, GoodsListListener giftListListener) {
        // Same as queryGoodsList but also notifies giftListListener, which gets onGoodsListLoaded
        // or onGoodsListFail from requestGoodsList.
        requestGoodsList(type, roomId, panelId, groupId, page, false, listener, giftListListener);
    }

    //------------------------------礼物列表缓存逻辑-start--------------------------------------//

    /**
     * 刷新礼物列表(主动刷新)
     *
     * @param type
     * @param roomId
     * @param panelId
     * @param groupId
     * @param page     请求数据指定第几页。
     * @param listener 回调监听
     */
    public void queryGoodsListRefresh(String type,
                                      int roomId, long panelId, long groupId, int page, BackpackCallback listener) {
        // Marks the load as a user-initiated refresh by passing isRefresh as true. Caching and
        // listener order match the other two wrappers.
        requestGoodsList(type, roomId, panelId, groupId, page, true, listener, null);
    }

    /**
     * 查询是否有新礼物
     *
     * @param type
     * @param listener 回调监听
     */
    public void queryHaveNewGift2(String type, final BackpackCallback listener) {
        // Asks the server whether new gifts exist and keeps the answer in newGiftInfo.
        // isHasNewGift, isHasBackpackGift, isHasPlayGift and the two red-point setters all read
        // this field. On failure the listener gets null, and newGiftInfo keeps its last value.
        GiftApiModel.getDefault().queryHaveNewGift(type, new ApiResponseCallback<ResponseQueryHaveNewGift>() {

            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.queryHaveNewGift(null);
                }
            }

            @Override
            public void onSuccess(ResponseQueryHaveNewGift response) {
                // The response is used without a null check. Only a successful response with data
                // replaces newGiftInfo, so a failed or empty answer leaves the earlier state in
                // place and nothing is posted.
                if (response.isSuccess() && response.getData() != null) {
                    newGiftInfo = response.getData();
                    if (listener != null) {
                        listener.queryHaveNewGift(newGiftInfo);
                    }
                    // 通知新礼物红点状态
                    EventBusHelper.postSticky(new MutedHolder(newGiftInfo.isHasNewGift()));
                }
            }
        });
    }

    /**
     * Reloads the user's avatar-frame selection for the signed-in account. It returns at once when
     * there is no account. On success it writes the selected list into the DataLogin object
     * captured before the request. Failures are only logged.
     */
    public void refreshAvatarDecorList(String type, int page, int size) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            return;
        }
        GiftApiModel.getDefault().queryPropWearingList(type, page, size, new ApiResponseCallback<ResponseSaveAvatarDecor>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // throwable.getMessage() may be null; the call just logs whatever it returns.
                AppLogger.common(tag, throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseSaveAvatarDecor response) {
                // The account is changed only when the response, its success flag and its data all
                // check out. Otherwise the account's frame list is left as it was.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    DataSaveAvatarDecor data = response.getData();
                    if (dataLogin != null) {
                        dataLogin.setAvatarFrameList(data.getSelectList());
                    }
                }
            }
        });
    }

    /**
     * 上报礼物tab红点
     *
     * @param type
     * @param tabId
     */
    public void reportTabGiftRedPoint(String type, int tabId) {
        // Fire-and-forget report: the callback is null, so this class ignores any result or error.
        GiftApiModel.getDefault().tabGiftRedPointReport(type, tabId, null);
    }

    /**
     * 清空缓存面板数据
     */
    public void clearGoodsListCache() {
        // Empties the page cache but keeps cachedListId. A later cacheGoodsList with the same list
        // id therefore adds to the empty cache without another clear.
        if (goodsListCache != null) {
            goodsListCache.clear();
        }
    }

    /**
     * 缓存当前礼物面板数据
     *
     * @param mListId      列表id
     * @param sceneId      缓存key
     * @param goodsListNew 礼物列表
     */
    public void cacheGoodsList(long mListId, int sceneId, DataGoodsListNew goodsListNew) {
        // 列表id变化时，清除之前缓存的数据
        if (cachedListId != mListId) {
            // A new list id wipes every page stored under the old one. Example: the cache holds
            // pages 1 and 2 for list 10; caching page 1 of list 11 clears both, leaving only list
            // 11's page 1.
            goodsListCache.clear();
        }

        // The id is updated on every call, including when it is unchanged. Storing to an existing
        // key replaces that page's data.
        cachedListId = mListId;
        goodsListCache.put(sceneId, goodsListNew);

    }

    /**
     * 获取缓存礼物列表
     *
     * @param sceneId 缓存礼物列表的id
     * @return 缓存的礼物列表
     */
    public DataGoodsListNew getCachedGoodsList(int sceneId) {
        // Returns null when the cache is empty or holds no entry for sceneId. The list id is not
        // checked, so the result comes from whichever list was cached last.
        if (goodsListCache != null && goodsListCache.size() > 0) {
            return goodsListCache.get(sceneId);
        }

        return null;
    }

    /**
     * 设置背包红点数据。
     */
    public void setBackpackRedPoint(boolean redPoint) {
        // Only changes the in-memory newGiftInfo. Before the first successful queryHaveNewGift2
        // there is nothing to update, and the call just logs.
        if (newGiftInfo != null) {
            newGiftInfo.setBackpackRedPoint(redPoint);
        }
        AppLogger.common(tag, "setBackpackRedPoint = " + redPoint);
    }

    /**
     * 设置道具彩蛋送礼红点数据。
     */
    public void setPlayRedPoint(boolean redPoint) {
        // Same rule as setBackpackRedPoint: it does nothing until queryHaveNewGift2 has stored
        // data, and it posts no event.
        if (newGiftInfo != null) {
            newGiftInfo.setPlayRedPoint(redPoint);
        }
        AppLogger.common(tag, "setPlayRedPoint = " + redPoint);
    }

    /**
     * 记录"开通成功提示"对话框已经显示
     */
    public void markOpenPropSuccessDialogShown() {
        // Sets the in-memory flag and saves it under the shared-preferences key that
        // isOpenPropSuccessDialogShown reads, so the answer survives the process.
        openPropSuccessDialogShown = true;
        SharedPrefsUtils.put(AppResources.getInstance().getContext(), "is_show_open_prop_success_notice_dialog", Boolean.TRUE);
    }

    /**
     * "开通成功提示"对话框是否显示过
     *
     * @return true：显示过
     */
    public boolean isOpenPropSuccessDialogShown() {
        // Reads preferences only while the in-memory flag is false. Once true, it never goes back
        // to storage. The cast assumes the stored value is a Boolean, and the default FALSE covers
        // a missing key.
        if (!openPropSuccessDialogShown) {
            openPropSuccessDialogShown = (Boolean) SharedPrefsUtils.get(AppResources.getInstance().getContext(), "is_show_open_prop_success_notice_dialog", Boolean.FALSE);
        }
        return openPropSuccessDialogShown;
    }
    //------------------------------礼物列表缓存逻辑-end--------------------------------------//

    //-------------------------------逻辑功能----------------------------------------------//

    /**
     * 背包道具发送
     *
     * @param dataBackpackItem
     * @param giftId
     * @param sendType
     * @param giftNum
     * @param lun
     * @param receiveId
     * @param roomId
     * @param giftSource
     * @param mPanelId
     * @param type
     * @param listener
     */
    public void createGiftOrder(DataBackpackItem dataBackpackItem, long giftId, int sendType, int giftNum, long lun, long receiveId, long roomId,
                                int giftSource, long mPanelId, String type, BackpackCallback listener) {
        // Clears any hidden-gift response left from an earlier createHiddenGiftOrder before this
        // ordinary send, so the item reported on success carries no stale hidden animation data.
        dataBackpackItem.setHiddenLottieGiftResp(null);
        // The order is placed with the item's itemId. The deduct methods below send getId()
        // instead.
        GiftApiModel.getDefault().createBackpackGiftOrder(giftId, sendType, giftNum, lun, dataBackpackItem.getItemId(),
                receiveId, roomId, giftSource, type,
                new ApiResponseCallback<ResponseSendBackpackGift>() {
                    @Override
                    public void onSuccess(ResponseSendBackpackGift responseSendGift) {
                        // The item is changed and the success callback fires only when the
                        // response succeeds and a listener exists. Without a listener nothing is
                        // written to dataBackpackItem.
                        if (responseSendGift.isSuccess() && listener != null) {
                            // 设置批次号
                            dataBackpackItem.setLun(lun);
                            DataSendBackpackGift data = responseSendGift.getData();
                            if (data != null) {
                                dataBackpackItem.setOrderNo(data.getOrderId());
                                if (data.getGoodsExtraResp() != null) {
                                    dataBackpackItem.setGoodsExtraResp(data.getGoodsExtraResp());
                                }
                            }
                            // data may be null here and is passed on as is. The response time
                            // comes from getResponseTime, which gives 0 when the header is
                            // missing.
                            listener.sendBackPackGiftSuccess(data, dataBackpackItem, giftNum, getResponseTime(responseSendGift), sendType, receiveId, roomId, mPanelId);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (listener != null) {
                            listener.sendBackPackGiftFail(throwable, dataBackpackItem, giftNum);
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, @Nullable String message) {
                        // Code 6105 is handled here. The server message is wrapped in a
                        // NetworkException with that code and reported as a send failure. A full
                        // goods-list refresh is requested with true, and the message is shown as a
                        // long toast. Returning true tells the base callback the code is handled;
                        // all other codes go to the superclass.
                        if (code == 6105) {
                            if (null != listener) {
                                NetworkException exception = new NetworkException(message);
                                exception.setCode(code);
                                listener.sendBackPackGiftFail(exception, dataBackpackItem, giftNum);
                                listener.refreshBackAllGoodsListData(true);
                            }
                            ToastUtils.showLong(message);
                            return true;
                        }
                        return super.isCustomErrorCode(code, message);
                    }
                });
    }

    /**
     * 背包道具隐藏礼物发送
     *
     * @param dataBackpackItem
     * @param giftId
     * @param sendType
     * @param giftNum
     * @param lun
     * @param receiveId
     * @param roomId
     * @param giftSource
     * @param mPanelId
     * @param type
     * @param listener
     */
    public void createHiddenGiftOrder(DataBackpackItem dataBackpackItem, long giftId, int sendType, int giftNum, long lun, long receiveId, long roomId,
                                      int giftSource, long mPanelId, String type, BackpackCallback listener) {
        // Unlike createGiftOrder, this does not clear the item's hidden-gift response first, and
        // it has no custom error-code handling.
        GiftApiModel.getDefault().createBackpackHiddenGiftOrder(giftId, sendType, giftNum, lun, dataBackpackItem.getItemId(),
                receiveId, roomId, giftSource, type,
                new ApiResponseCallback<ResponseSendBackpackGift>() {
                    @Override
                    public void onSuccess(ResponseSendBackpackGift responseSendGift) {
                        if (responseSendGift.isSuccess() && listener != null) {
                            DataSendBackpackGift data = responseSendGift.getData();
                            // A successful response without data returns before any listener call,
                            // so neither the success nor the failure callback fires.
                            if (data == null) {
                                return;
                            }
                            DataHiddenGiftOrderResp hiddenResp = data.getHiddenLottieGiftResp();
                            // The hidden response is attached only when GoodsAnimUtil finds a
                            // resource id above zero. Otherwise the item keeps whatever hidden
                            // response it already had.
                            if (hiddenResp != null) {
                                long resourceId = GoodsAnimUtil.getHiddenResourceId(hiddenResp);
                                if (resourceId > 0) {
                                    dataBackpackItem.setHiddenLottieGiftResp(hiddenResp);
                                }
                            }
                            // 设置批次号
                            dataBackpackItem.setLun(lun);
                            dataBackpackItem.setOrderNo(data.getOrderId());
                            if (data.getGoodsExtraResp() != null) {
                                dataBackpackItem.setGoodsExtraResp(data.getGoodsExtraResp());
                            }
                            // Same success call as createGiftOrder, so listeners handle both order
                            // types alike apart from the hidden-gift field on the item.
                            listener.sendBackPackGiftSuccess(data, dataBackpackItem, giftNum, getResponseTime(responseSendGift), sendType, receiveId, roomId, mPanelId);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (listener != null) {
                            listener.sendBackPackGiftFail(throwable, dataBackpackItem, giftNum);
                        }
                    }
                });
    }

    /**
     * 开通配饰道具，成功后回调开通成功提示，并刷新用户装扮列表。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessories(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // Activates an accessory prop. Failures give usePropFail with the throwable's message.
        // Code 2000059 shows the message as a toast, counts as success through usePropSuccess and
        // returns true; every other code returns false instead of calling the superclass. A full
        // success also needs a signed-in account before the two callbacks and the avatar refresh
        // run.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess()) {
                    // With no listener or no account, a successful activation triggers no callback
                    // and no avatar-frame refresh.
                    if (listener != null && ServiceHub.getInstance().getAccountService().getAccount() != null) {
                        listener.usePropSuccess();
                        listener.onShowOpenPropSuccessHint();

                        // 获取一次用户的装扮信息列表
                        refreshAvatarDecorList(type, scentID, sceneType);
                    }
                }
            }
        });
    }

    /**
     * 开通配饰道具，成功后回调开通成功提示。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessoriesBasic(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // Same request and error handling as enableAccessories. On success it only calls
        // usePropSuccess and then onShowOpenPropSuccessHint. It needs no signed-in account and
        // refreshes no avatar frames.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess()) {
                    if (listener != null) {
                        listener.usePropSuccess();
                        listener.onShowOpenPropSuccessHint();
                    }
                }
            }
        });
    }

    /**
     * 开通配饰道具，成功后回调开通成功提示。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessoriesSimple(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // Behaves like enableAccessoriesBasic. Code 2000059 is toasted and reported as success
        // without the hint callback, and any other code returns false.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess()) {
                    if (listener != null) {
                        listener.usePropSuccess();
                        listener.onShowOpenPropSuccessHint();
                    }
                }
            }
        });
    }

    /**
     * 开通配饰道具，成功后发送事件并回调开通成功提示。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessoriesAndNotify(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // On success it first posts a sticky FlagState with selected true, then makes the two
        // callbacks. The event is posted only when a listener is present.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess() && listener != null) {
                    // The FlagState goes out before the listener callbacks, so anything that
                    // reacts to it runs before usePropSuccess.
                    FlagState flagState = new FlagState();
                    flagState.selected = true;
                    EventBusHelper.postSticky(flagState);
                    listener.usePropSuccess();
                    listener.onShowOpenPropSuccessHint();
                }
            }
        });
    }

    /**
     * 开通配饰道具，成功后回调开通成功提示。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessoriesQuiet(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // Success, failure and 2000059 handling match enableAccessoriesBasic; no event is posted
        // and no avatar refresh is made.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess()) {
                    if (listener != null) {
                        listener.usePropSuccess();
                        listener.onShowOpenPropSuccessHint();
                    }
                }
            }
        });
    }

    /**
     * 开通配饰道具，成功后发送事件并回调开通成功提示。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessoriesAndNotifyEvent(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // Same behavior as enableAccessoriesAndNotify: a sticky FlagState with selected true goes
        // out, then usePropSuccess and the hint, and only when a listener is set.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess() && listener != null) {
                    FlagState flagState = new FlagState();
                    flagState.selected = true;
                    EventBusHelper.postSticky(flagState);
                    listener.usePropSuccess();
                    listener.onShowOpenPropSuccessHint();
                }
            }
        });
    }

    /**
     * 开通配饰道具，成功后回调开通成功提示。
     *
     * @param groupId
     * @param scentID
     * @param sceneType
     * @param listener     回调监听
     */
    public void enableAccessoriesWithHint(String type, long groupId, int scentID, int sceneType, final BackpackCallbackAdapter listener) {
        // The success test joins the response check and the listener check in one condition, which
        // gives the same two callbacks as enableAccessoriesBasic.
        GiftApiModel.getDefault().enabledAccessories(type, groupId, scentID, sceneType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                if (code == 2000059) {
                    ToastUtils.show4(message);
                    if (listener != null) {
                        listener.usePropSuccess();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data != null && data.isSuccess() && listener != null) {
                    listener.usePropSuccess();
                    listener.onShowOpenPropSuccessHint();
                }
            }
        });
    }

    /**
     * 扣减背包道具
     *
     * @param dataBackpackItem
     * @param listener
     */
    public void deductBackpackProp(int sceneId, DataBackpackItem dataBackpackItem, int groupId, String type, final BackpackCallback listener) {
        // Uses a backpack prop, identified by the item's getId(), not getItemId(). Any call to
        // onSuccess counts as success; the response's own success flag is not checked.
        GiftApiModel.getDefault().backpackPropDeduct(sceneId, dataBackpackItem.getId(), groupId, type, new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onSuccess(ResponseNoData ResponseNoData) {
                // Only items whose subItemType is 4 post the sticky FlagState, and they post it
                // before the listener hears of success.
                if (dataBackpackItem.getSubItemType() == 4) {
                    FlagState flagState = new FlagState();
                    flagState.selected = true;
                    EventBusHelper.postSticky(flagState);
                }
                if (listener != null) {
                    listener.usePropSuccess();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.usePropFail(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 扣减亲密度推荐道具
     *
     * @param dataBackpackItem
     * @param listener
     */
    public void deductIntimacyRecommendProp(int sceneId, DataBackpackItem dataBackpackItem, long giftSource,
                                            long roomId, String type, final BackpackCallback listener) {
        // Uses an intimacy recommendation prop. On success the response's data goes to the
        // usePropSuccess overload that takes a value, without checking the response's success flag
        // or whether data is null.
        GiftApiModel.getDefault().intimacyRecommendPropDeduct(sceneId, dataBackpackItem.getId(), giftSource, roomId, type,
                new ApiResponseCallback<ResponseBarrageText>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (listener != null) {
                            listener.usePropFail(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBarrageText ResponseBarrageText) {
                        if (listener != null) {
                            listener.usePropSuccess(ResponseBarrageText.getData());
                        }

                    }
                });
    }

    /**
     * 扣减背包PK道具
     *
     * @param dataBackpackItem
     * @param listener
     */
    public void deductBackpackPKProp(int sceneId, DataBackpackItem dataBackpackItem, long groupId, long listType,
                                     String type, final BackpackCallback listener) {
        // Uses a PK prop. Success is reported only when the response succeeds with non-null data.
        // A successful response without data reaches neither listener method.
        GiftApiModel.getDefault().backpackPropPKDeduct(sceneId, dataBackpackItem.getId(), groupId, listType, type,
                new ApiResponseCallback<ResponseDataPKPropDetail>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (listener != null) {
                            listener.usePropFail(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDataPKPropDetail response) {
                        if (response.isSuccess() && response.getData() != null) {
                            if (listener != null) {
                                listener.usePKPropSuccess(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 显示抽卡的进度提示
     *
     * @param context 上下文
     * @param tips    文案
     * @param arrow   箭头
     * @param view    背景
     */
    public void showDrawCardProgressTip(Context context, String tips, View arrow, View view) {
        // Builds the draw-card tip popup. Its width is copied from view's measured width, so a
        // view that has not been measured yet gives a zero-width popup. Its height wraps the
        // content.
        DrawCardProgressTipPopView tipsPopView = new DrawCardProgressTipPopView(context);
        tipsPopView.setData(tips);

        // The tip view is given the arrow view so it can place its own arrow; the same view is
        // then used as the popup's anchor.
        tipsPopView.setArrowViewLocation(arrow);
        RelativePopupWindow popupWindow = new RelativePopupWindow(tipsPopView, view.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The last argument is 2dp converted to pixels for the current screen density.
        popupWindow.showOnAnchor(arrow, 2, 0, 0,
                DensityUtils.dpToPx(context, 2.0F));
    }

    /**
     * 显示抽卡的记录弹窗
     *
     * @param activity
     * @param position
     */
    public void showDrawCardRecord(FragmentActivity activity, int position) {
        // A null activity returns before any fragment work.
        if (activity == null) {
            return;
        }
        FragmentManager mFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // An existing dialog under "draw_card_record_dialog" is removed in the same transaction
        // that adds the new one, so only one copy stays on screen.
        Fragment fragment = mFragmentManager.findFragmentByTag("draw_card_record_dialog");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragmentTransaction.remove(fragment);
        }

        DrawCardRecordFragment gashaponDetailsFragment = DrawCardRecordFragment.newInstance(position);

        mFragmentTransaction.add(gashaponDetailsFragment, "draw_card_record_dialog");
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the change may then be lost if that state is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示扭蛋动画
     *
     * @param activity
     * @param dataGoods         物品数据
     * @param gashaponAnimFragment
     */
    public void showGashaponAnim(FragmentActivity activity, DataGoods dataGoods, GashaponAnimFragment.DismissListener gashaponAnimFragment) {
        // Picks the animation resource id, depending on whether MP4 playback is allowed. Cases:
        // the id is above zero but has no valid local file, so the dismiss listener runs at once
        // and a download starts; the id is zero or less, so it is dismissed only; otherwise the
        // animation fragment is shown. Example: id 55 not yet downloaded plays nothing now, and a
        // later call after the download can show it.
        long giftResourceId = dataGoods.getGiftResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed());
        // This log line uses the fixed tag "BackpackDataManager" rather than the class tag.
        AppLogger.common("BackpackDataManager", giftResourceId + "");

        if (giftResourceId > 0 && !LottieDownloadManager.getInstance().isLottieResourceValid(giftResourceId)) {
            // 异步下载
            gashaponAnimFragment.onDismiss2(activity);
            // The download runs in the background; this call does not wait for it, and nothing
            // here retries the animation once it finishes.
            downloadGashaponAnimRes2(activity, dataGoods, giftResourceId);
            return;
        } else if (giftResourceId <= 0) {
            gashaponAnimFragment.onDismiss2(activity);
            return;
        }
        FragmentManager mFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag("GashaponAnimNetFragment");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragmentTransaction.remove(fragment);
        }

        // The fragment is created only once the resource exists locally. The caller's dismiss
        // listener is handed to it, so dismissal on this path comes from the fragment.
        GashaponAnimNetFragment animFragment = GashaponAnimNetFragment.newInstance(giftResourceId);
        animFragment.setDismissListener(gashaponAnimFragment);
        mFragmentTransaction.add(animFragment, "GashaponAnimNetFragment");
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 扭蛋开盒动画资源不存在时，按资源类型(mp4或lottie)下载
     *
     * @param context
     */
    private void downloadGashaponAnimRes2(FragmentActivity context, DataGoods dataGoods, long animResId) {
        // Starts the download for the chosen resource. The id is compared with the goods item's
        // MP4 id first and its Lottie id second, so if both ids are equal the MP4 route wins. An
        // id that matches neither is logged and nothing is queued.
        if (dataGoods == null) {
            return;
        }
        AppLogger.downloadInfo(tag, "downloadGashaponAnimRes() anim res not exist, donwload giftAnimResourceId = " + animResId);
        // The report object goes along with the queued download, and its animation type is set by
        // the branch below: "1" for MP4, "0" for Lottie.
        DownloadEvent reportDataseq = LottieDownloadManager.getInstance().createReport(context, animResId, String.valueOf(-1), "1", "4");
        if (animResId == dataGoods.getMp4ResourceId()) {
            reportDataseq.setAnimType(String.valueOf(1));
            LottieDownloadManager.getInstance().enqueueGiftDownMp42(animResId, reportDataseq);
        } else if (animResId == dataGoods.getLottieId()) {
            reportDataseq.setAnimType(String.valueOf(0));
            LottieDownloadManager.getInstance().enqueueGiftDownLottie2(animResId, reportDataseq);
        } else {
            AppLogger.playAnimInfo(tag, "downloadGashaponAnimRes() giftAnimResourceId not match lottieId and mp4ResourceId, Unable to download\uff01");
        }
    }

    /**
     * 显示扭蛋详情dialog
     *
     * @param context                   上下文
     * @param data                      选中的礼物
     * @param backpackGachagoList       扭蛋详情
     * @param sourceType                调用来源
     * @param onClickGoGashaponListener
     */
    public void showGashaponDetails(FragmentActivity context, DataGoods data, DataBackpackGachagoList backpackGachagoList, int sourceType,
                                    int isOwner, long roomId, long uid, int giftFrom,
                                    OnClickGoGashaponListener onClickGoGashaponListener, long ownerUid, IGiftOrderCreator giftOrderCreator) {
        // Rapid repeat calls are dropped by isDebounced. Example: taps at 0 ms, 800 ms and 1600 ms
        // open the dialog only on the first, because each rejected tap also moves the timestamp
        // forward.
        if (isDebounced()) {
            return;
        }
        FragmentManager mFragmentManager = context.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag("gashapon_dialog");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragmentTransaction.remove(fragment);
        }

        // The fragment gets the selected goods, the draw details, the room and user ids, and the
        // owner uid. The go listener and the order creator are set on the instance after it is
        // created.
        GashaponDetailsFragment gashaponDetailsFragment = GashaponDetailsFragment.newInstance(data, sourceType,
                backpackGachagoList, isOwner, roomId, uid, giftFrom, ownerUid);

        gashaponDetailsFragment.setGoGashaponListener(onClickGoGashaponListener);
        gashaponDetailsFragment.setGiftOrderCreator(giftOrderCreator);
        mFragmentTransaction.add(gashaponDetailsFragment, "gashapon_dialog");
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 是否是连续快点
     */
    public boolean isDebounced() {
        // The timestamp is shared by every caller of this singleton. It starts at 0, so the first
        // call always passes. A gap of exactly 1000 ms still counts as a repeat because the test
        // uses <=.
        long currentTimeMillis = System.currentTimeMillis();
        boolean isDebounced = currentTimeMillis - lastActionTime <= DOUBLE_CLICK_INTERVAL;
        // The timestamp is updated even when the call is rejected, so taps that keep coming less
        // than a second apart are all rejected.
        lastActionTime = currentTimeMillis;
        return isDebounced;
    }

    /**
     * 显示扭蛋记录dialog
     *
     * @param context    上下文
     * @param recordType 打开的记录类型
     */
    public void showGashaponRecord(FragmentActivity context, int recordType) {
        // Same replace-by-tag pattern as the other dialogs, under "gashapon_record_dialog", with
        // recordType choosing which records open.
        if (context == null) {
            return;
        }
        FragmentManager mFragmentManager = context.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag("gashapon_record_dialog");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragmentTransaction.remove(fragment);
        }

        GashaponRecordFragment gashaponDetailsFragment = GashaponRecordFragment.newInstance(recordType);

        mFragmentTransaction.add(gashaponDetailsFragment, "gashapon_record_dialog");
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 领取礼物
     *
     * @param roomId
     * @param giftSource
     * @param uid
     * @param listener
     */
    public void claimGift(String type, long roomId, int giftSource, long uid, BackpackCallback listener) {
        // Claims a gift. The listener hears only a full success in which the response, its data
        // and the nested claimed info are all non-null. Failures are swallowed: onFailure2 is
        // empty, so the listener gets no callback.
        GiftApiModel.getDefault().claimTheGift(type, roomId, giftSource, uid, new ApiResponseCallback<ResponseClaimedInfo>() {
            @Override
            public void onSuccess(ResponseClaimedInfo response) {
                if (response != null && response.isSuccess()) {
                    DataAlreadyClaimedInfo data = response.getData();
                    if (data != null) {
                        DataClaimedInfo claimedInfo = data.getClaimedInfo();
                        if (claimedInfo != null) {
                            if (listener != null) {
                                listener.claimedGiftSuccess(claimedInfo);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }

        });

    }

    /**
     * 合成礼物
     *
     * @param dataBackpackItem 礼物item
     * @param compoundNum      礼物合成数量
     * @param roomId
     * @param uid
     * @param listener
     */
    public void compoundGift(DataBackpackItem dataBackpackItem, int compoundNum, long roomId, long uid, String type, BackpackCallback listener) {
        // Combines backpack items by itemId and count. Success needs both the success flag and
        // non-null data, and failures are passed on as the throwable.
        GiftApiModel.getDefault().compoundBackpackGift(dataBackpackItem.getItemId(), compoundNum, roomId, uid, type,
                new ApiResponseCallback<ResponseCompoundBackpackGift>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (listener != null) {
                            listener.compoundGiftFail(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseCompoundBackpackGift ResponseClaimedGiftInfo) {
                        if (ResponseClaimedGiftInfo.isSuccess() && ResponseClaimedGiftInfo.getData() != null) {
                            if (listener != null) {
                                listener.compoundGiftSuccess(ResponseClaimedGiftInfo.getData());
                            }
                        }
                    }
                });

    }

    /**
     * 获取抽盒子礼物支付信息
     *
     * @param giftNum    礼物数量
     * @param type
     * @param sceneType
     * @param roomId
     * @param uid
     * @param listener
     */
    public void payGashaponGo(final DataGoods dataGoods, final int giftNum, String type, int sceneType, long roomId, long uid, BackpackCallback listener) {
        // Pays for a capsule draw. Returning true for 2000037 claims that code in this callback.
        // onSuccess then reads the header code and sends 2000037 to gachaGoBalanceNotEnough; any
        // other unsuccessful response gets backpackGachaGoFail with an empty message.
        GiftApiModel.getDefault().backpackGachaponGo(dataGoods.getItemId(), giftNum, sceneType, roomId, uid, type, new ApiResponseCallback<ResponseBackpackGachaGo>() {

            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.backpackGachaGoFail(throwable.getMessage());
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                return code == 2000037;
            }

            @Override
            public void onSuccess(ResponseBackpackGachaGo responseSendGift) {
                // The header code is read before the success check and without a null check on the
                // header.
                int code = responseSendGift.getBaseHeader().getCode();
                if (responseSendGift.isSuccess() && responseSendGift.getData() != null) {
                    if (listener != null) {
                        // The total is giftNum cast to double times the unit price. Example: 3
                        // draws at 50 give 150.0.
                        listener.backpackGachaGoSuccess(responseSendGift.getData(), dataGoods, (double) giftNum * dataGoods.getPrice(), giftNum, roomId, uid);

                    }
                    // After a successful draw the new-gift state is queried again with no
                    // listener, so only newGiftInfo and the posted MutedHolder change.
                    queryHaveNewGift2(type, null);
                } else if (code == 2000037) {
                    // 余额不足
                    if (listener != null) {
                        listener.gachaGoBalanceNotEnough();
                    }

                } else if (listener != null) {
                    listener.backpackGachaGoFail("");
                }
            }
        });
    }

    /**
     * 记录已弹出过的扭蛋礼物
     *
     * @param dataGoods 获得的礼物对象
     */
    public void updateGashaponShowedConfig(DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        try {
            // Saves goods ids that have already popped up, per account, by using the uid as the
            // cache key suffix. Each call appends ",id". Example: empty, then id 12, gives ",12";
            // then id 34 gives ",12,34". Ids are never de-duplicated, and any exception is only
            // logged.
            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            String cache = GiftCacheUtil.getCacheWithSuffix(GiftPopupConfig.GASHPON_POP_SHOW_CONFIG,
                    String.class, String.valueOf(uid));
            if (cache == null) {
                cache = "";
            }
            cache = cache + "," + dataGoods.getId();
            GiftCacheUtil.putCacheWithSuffix(GiftPopupConfig.GASHPON_POP_SHOW_CONFIG, cache, String.valueOf(uid));
        } catch (Exception e) {
            AppLogger.common(tag, "updateGashponShowedConfig: e = " + e.getMessage());
        }

    }

    /**
     * 是否弹出过当前扭蛋礼物
     *
     * @param dataGoods 获得的礼物对象
     * @return 是否弹出过
     */
    public boolean checkGashaponShowed(DataGoods dataGoods) {
        if (dataGoods == null) {
            return false;
        }
        try {
            boolean isExist = false;
            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            String cache = GiftCacheUtil.getCacheWithSuffix(GiftPopupConfig.GASHPON_POP_SHOW_CONFIG,
                    String.class, String.valueOf(uid));
            if (!TextUtils.isEmpty(cache)) {
                // A trailing comma is added and the search looks for ",id,", so only whole ids
                // match. Example: ",12,34" becomes ",12,34,", which contains ",34," but not ",3,".
                isExist = (cache + ",").contains("," + dataGoods.getId() + ",");
            }
            return isExist;
        } catch (Exception e) {
            AppLogger.common(tag, "checkGashponShowed: e = " + e.getMessage());
        }
        // Reached only when the lookup throws, so an error reads as "not shown yet".
        return false;
    }

    /**
     * 查询扭蛋记录
     *
     * @param uid
     * @param page
     * @param size
     * @param type
     * @param listener
     */
    public void queryGachaponHistory(int uid, int page, int size, String type, BackpackCallback listener) {

        // The first argument to the history query is always 0; page, size and type come straight
        // from the caller.
        GiftApiModel.getDefault().queryBackpackGachaponHistory(0, uid, page, size, type, new ApiResponseCallback<ResponseBackpackGachaHistory>() {

            @Override
            public void onFailure2(Throwable throwable) {
                if (listener != null) {
                    listener.queryGachaHistoryFail(throwable);
                }
            }

            @Override
            public void onSuccess(ResponseBackpackGachaHistory response) {
                if (response.isSuccess() && response.getData() != null) {
                    if (listener != null) {
                        listener.queryGachaHistorySuccess(response.getData());
                    }
                }
            }

        });

    }

    /**
     * True if either the backpack flag or the play flag is set. Both are false until a successful
     * queryHaveNewGift2 has stored newGiftInfo.
     */
    public boolean isHasNewGift() {

        return isHasBackpackGift() || isHasPlayGift();
    }

    public boolean isHasBackpackGift() {
        return newGiftInfo != null && newGiftInfo.isHasBackpackGift();
    }

    public boolean isHasPlayGift() {
        return newGiftInfo != null && newGiftInfo.isHasPlayGift();

    }

    /**
     * 合成动画
     */
    public void showCompoundAnim(FragmentActivity context, DataBackpackItem dataBackpackItem, Rect rect, CompoundAnimFragment.CompoundAnimListener listener) {

        // A null activity, or one that is finishing, gets no animation and no listener callback.
        if (context == null || context.isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = context.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("CompoundAnimFragment");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            fragmentTransaction.remove(fragment);
        }

        // The rect is handed to the fragment together with the item; the listener is set after it
        // is created.
        CompoundAnimFragment animFragment = CompoundAnimFragment.newInstance(dataBackpackItem, rect);
        animFragment.setAnimationListener(listener);

        fragmentTransaction.add(animFragment, "CompoundAnimFragment");
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * 显示扭蛋的帮助提示框
     */
    public void showGashaponHelpBubble(Context context, String content, View view) {
        // Null context, null view or empty content returns without showing anything.
        if (null == context || TextUtils.isEmpty(content) || null == view) {
            return;
        }
        // The bubble layout is inflated with no parent, and its tv_content view gets the help
        // text.
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.layout_bubble_backpack_gashpon_help, null);
        TextView tvContent = bubbleLayout.findViewById(R.id.tv_content);
        tvContent.setText(content);
        BubbleDialog happyBubble = new BubbleDialog(context);
        // The position array holds only BOTTOM.
        BubbleDialog.Position direction = BubbleDialog.Position.BOTTOM;
        happyBubble.a(bubbleLayout).a(view).a(new BubbleDialog.Position[]{direction}).a(true).b().show();
    }

    /**
     * 更新背包item
     *
     * @param dataBackpackItem 用来更新背包对应的数据
     */
    public void updateBackpackItem(DataBackpackItem dataBackpackItem) {
        // Changes only the cached goods pages, with no network call. Every cached page's backpack
        // list is searched, and in each page the first entry with a matching itemId is replaced.
        // An item listed on two pages is therefore replaced on both.
        if (null == dataBackpackItem) {
            return;
        }
        // 先检查缓存
        if (goodsListCache != null && goodsListCache.size() != 0) {
            int size = goodsListCache.size();
            for (int i = 0; i < size; i++) {
                DataGoodsListNew goodsList = goodsListCache.valueAt(i);
                if (goodsList != null) {
                    DataBackpackListResp backpackListResp = goodsList.getBackpackListResp();
                    if (backpackListResp != null) {
                        ArrayList<DataBackpackItem> list = backpackListResp.getData();
                        if (list != null && !list.isEmpty()) {
                            updateItemInList(list, dataBackpackItem);
                        }
                    }
                }
            }
        }

    }

    /**
     * The list entry is swapped for newItem itself, not a copy, so pages that hold the same item
     * end up sharing one object. The elements are read as DataGoods, which DataBackpackItem must
     * extend for this to compile.
     */
    private void updateItemInList(List<DataBackpackItem> list, DataBackpackItem newItem) {
        if (list == null || newItem == null) {
            return;
        }
        long targetId = newItem.getItemId();
        for (int i = 0; i < list.size(); i++) {
            DataGoods dataGoods = list.get(i);
            if (dataGoods != null && dataGoods.getItemId() == targetId) {
                // Stops at the first match, so a later duplicate of the same itemId in this list
                // keeps its old object.
                list.set(i, newItem);
                AppLogger.common(tag, "updateGoodsDataById success" + newItem.getName());
                return;
            }
        }
    }

    /**
     * 按钮文本
     *
     * @param type
     * @return 按钮文本
     */
    public String getActionText(int type) {
        // Maps a type code to button text from string resources. 501, 502 and any unlisted code
        // use the send text. 503 uses the compound text, 505 and 506 use the use text, and 504 and
        // 507 to 511 use the start text.
        String actionText;
        switch (type) {
            case 501:
                actionText = StringResUtil.getString(R.string.gift_send);

                break;
            case 502:
                actionText = StringResUtil.getString(R.string.gift_send);

                break;
            case 503:
                actionText = StringResUtil.getString(R.string.gift_backpack_debris_compound);
                break;
            case 504:
                actionText = StringResUtil.getString(R.string.gift_bubble_start);
                break;
            case 505:
                actionText = StringResUtil.getString(R.string.gift_backpack_prop_use);

                break;
            case 506:
                actionText = StringResUtil.getString(R.string.gift_backpack_prop_use);
                break;

            case 507:
            case 508:
            case 509:
            case 510:
            case 511:
                actionText = StringResUtil.getString(R.string.gift_bubble_start);
                break;

            default:
                actionText = StringResUtil.getString(R.string.gift_send);
                break;
        }
        return actionText;
    }

    /**
     * Returns the server time from the response header, or 0 when either the response or its
     * header is null. The order callbacks pass this on to sendBackPackGiftSuccess.
     */
    public static long getResponseTime(BaseResponse responseDaoshenData) {
        if (null != responseDaoshenData) {
            BaseHeader rBaseHeader = responseDaoshenData.getBaseHeader();
            if (null != rBaseHeader) {
                return rBaseHeader.getTime();
            }
        }
        return 0;

    }
}
