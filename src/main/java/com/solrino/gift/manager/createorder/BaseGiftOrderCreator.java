/*
 * Validates a gift chosen on a panel and places its order, then reports the result to listeners
 * and analytics. Gift types handled are normal, hidden, gashapon, draw-card, backpack and
 * multi-goods. The chained setters record the selected gift, count, receiver and content ids in
 * shared fields. createOrder reads those fields, and clearRecordGiftParams resets them after a
 * success, failure or cancel. Double-hit sends keep one DoubleHitGiftData per lun in
 * mDoubleHitGiftMap, and a send is reported complete once it has ended and every counted request
 * has had a response. Event-bus subscriptions reopen a "continue sending" dialog after login or
 * recharge.
 */
package com.solrino.gift.manager.createorder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.util.LongSparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.gift.event.SendDrawCardEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.listener.GashaponGoTask;
import com.solrino.gift.listener.GiftLifecycleObserver;
import com.solrino.gift.listener.GiftOrderCreateListener;
import com.solrino.gift.listener.LifecycleCallback;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.manager.UserBalanceListener;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.gift.manager.data.DataGiftOrderResp;
import com.solrino.gift.manager.data.DataMultiGiftOrderResp;
import com.solrino.gift.manager.data.DataSendBackpackGift;
import com.solrino.gift.manager.data.RequestMultiGiftOrderParam;
import com.solrino.gift.manager.data.ResponseBackpackGachaGo;
import com.solrino.gift.manager.data.ResponseGiftOrder;
import com.solrino.gift.manager.data.ResponseMultiGiftOrder;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataGiftLevelAndAwakeInfo;
import com.solrino.gift.network.response.ResponseGiftLevelAndAwake;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.hit.BigGiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.DoubleHitGiftData;
import com.solrino.gift.panel.hit.DoubleHitResultCallback;
import com.solrino.gift.utils.SharedPrefsUtils;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import track.analytics.GiftTrackHelper;
import track.analytics.PkTrackParams;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.eventbus.EventBusHelper;
import model.flag.BoolFlag;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.event2.ShownHolder;
import refresh.RefreshEvent;
import com.solrino.analytics.track.TrackNode;

/**
 * Base for the gift order creators. Subclasses supply screen rotation, the spend-limit check,
 * normal and big double-hit order creation, and the buried-point bean. The class is also its own
 * analytics track node with no parent, so each tracking call passes this to supply the shared
 * parameters from the fill methods.
 */
abstract class BaseGiftOrderCreator implements IGiftOrderCreator, LifecycleCallback, TrackNode {

    private static final String TAG = "BaseGiftOrderCreator";

    public static final int GIFT_FORM_NOT_DOUBLE_CLICK = 0;
    public static final int GIFT_FORM_DOUBLE_CLICK = 1;

    /**
     * Origins stored in mShowContinueSendGifFromType. The value 1 is set when a RefreshEvent
     * reopens the continue dialog, and 2 when a shown ShownHolder does. The origin decides the
     * dialog's windowType ("0" or "1") and the source type 101 or 102.
     */
    public static final int FROM_TYPE_VISITOR_LOGIN = 1;
    public static final int FROM_TYPE_RECHARGE = 2;

    protected Context mContext;
    /**
     * Receiver, content ids, count, order type and goods are written by the chained setters and
     * read by createOrder and the track fill methods. After clearRecordGiftParams, mSubContentId
     * is -1 and the other numbers are 0. createOrderByType refuses to send unless receiver and
     * content id are both positive.
     */
    protected long mReceiverUid;
    protected long mContentId;
    protected long mSubContentId;
    protected int mGiftNum;
    protected int mOrderType;
    protected DataGoods mSelectGoods;
    /**
     * Built lazily on the first showCreateOrderContinueDialog call and reused afterwards, so its
     * click listeners are wired only once.
     */
    protected CommonUseDialog continueCreateOrderDialog;
    protected IGiftUpperBusinessPresenter giftUpperBusinessPresenter;
    protected GiftOrderCreateListener createGiftOrderResultCallback;
    protected OnGiftOperationListener onGiftOperationListener;
    protected BaseView iUi;
    /**
     * Created in the constructor with this as its callback. It is added to the host's lifecycle
     * there and removed again in onDestroy.
     */
    private GiftLifecycleObserver giftLifecycleObserver;
    /**
     * Double-hit state keyed by lun. It is created lazily in createFirstDoubleHitGiftData and
     * stays null until then, so each entrance and response handler checks it for null first.
     */
    protected LongSparseArray<DoubleHitGiftData> mDoubleHitGiftMap;
    protected DoubleHitResultCallback mCreateDoubleHitGiftOrderResultCallback;
    /**
     * One-shot override for the continue dialog's confirm button. It runs instead of
     * createOrderAgain and is cleared after use or on cancel.
     */
    private CommonUseDialog.OnConfirmClickListener onContinueConfirmClickListener;

    /**
     * 上次礼物发送的来源
     */
    private int mShowContinueSendGifFromType;

    /**
     * 是否拦截续送弹窗展示
     */
    private boolean isInterceptContinueSendDialogShow;

    /**
     * Adds the lifecycle observer only when iUi is a Fragment or a BaseActivity. For any other
     * BaseView no observer is added here, so nothing in this class ties onCreate and onDestroy to
     * that view's lifecycle.
     */
    public BaseGiftOrderCreator(
            Context context,
            BaseView iUi,
            OnGiftOperationListener listener
    ) {
        this.mContext = context;
        this.iUi = iUi;
        this.onGiftOperationListener = listener;
        this.giftLifecycleObserver = new GiftLifecycleObserver(this);
        if (iUi instanceof Fragment) {
            ((Fragment)iUi).getLifecycle().addObserver(giftLifecycleObserver);
            AppLogger.common(TAG,"lifecycle add observer==Fragment===");

        } else if (iUi instanceof BaseActivity) {
            ((BaseActivity)iUi).getLifecycle().addObserver(giftLifecycleObserver);
            AppLogger.common(TAG,"lifecycle add observer==activity===");
        }

    }

    /**
     * Called from the gashapon success callback when the activity's requested orientation is not
     * portrait, before the gashapon animation is shown.
     */
    public abstract void rotateScreen();

    /**
     * Shared callback for gashapon orders and both backpack order paths. Its success, failure and
     * balance-not-enough handlers end by clearing the recorded gift parameters, so the next send
     * starts from fresh setter calls.
     */
    private final BackpackCallbackAdapter backPackCallBack = new BackpackCallbackAdapter() {


        @Override
        public void backpackGachaGoFail(String error) {
            // A failed gashapon request only logs and resets the recorded parameters. No error is
            // shown to the user from here.
            AppLogger.common(TAG, "backpackGachaGoFail() errorMsg: " + error);
            clearRecordGiftParams();
        }

        @Override
        public void backpackGachaGoSuccess(DataBackpackGachagoList gachagoList, DataGoods goods,
                double price, int giftNum, long lun, long responseTime) {
            // If the UI is gone, this returns before the balance update and the reset, so the
            // recorded parameters stay as they were.
            if (!isUIExist()) {
                return;
            }
            // isPortraitOrientation reports landscape for any requested orientation other than
            // portrait or sensor-portrait. The screen is rotated first, and the presenter and UI
            // checks come after the rotation.
            final boolean isLandspace = !isPortraitOrientation();
            if (isLandspace) {
                rotateScreen();
            }
            if (giftUpperBusinessPresenter == null || iUi == null) {
                return;
            }

            AppLogger.common(TAG,
                    "backpackGachaGoSuccess() totalBalance : " + GiftPanelManager.getInstance()
                            .getTotalBalance() + ", totalPrice : " + price);

            // The price argument is subtracted from the cached balance after truncation to long.
            // For example, a balance of 1000 and a price of 300.0 leave 700. The reduced value is
            // also passed into the GashaponGoTask.
            long totalBalance =
                    GiftPanelManager.getInstance().getTotalBalance() - (long) price;
            GiftPanelManager.getInstance().updateTotalBalance(totalBalance);

            final long finalTotalBalance = totalBalance;
            // mContext is cast to FragmentActivity, so this path needs the creator to have been
            // built with an activity context. The task carries the UI hash and the presenter's
            // gashapon listener so the animation can report back.
            BackpackManager.getSharedInstance()
                    .showGashaponAnim((FragmentActivity) mContext, goods,
                            new GashaponGoTask(gachagoList, goods, giftNum, getGiftPanelId(), lun,
                                    responseTime, iUi.hashCode(),
                                    giftUpperBusinessPresenter.getGoGashaponListener(),
                                    finalTotalBalance, BaseGiftOrderCreator.this));

            // The reset happens before the draw-count update. This is fine because goods and
            // giftNum come from the callback arguments, not from the cleared fields.
            clearRecordGiftParams();

            // 更新用户抽卡的次数
            GiftPanelManager.getInstance()
                    .updateDrawCardNumber(goods.getId(), giftNum);
        }

        @Override
        public void gachaGoBalanceNotEnough() {
            if (!isUIExist()) {
                return;
            }
            // Offers the purchase route from a one-off dialog. The recorded parameters are cleared
            // right after show, so buying does not resume this send.
            CommonUseDialog commonDialog = new CommonUseDialog(mContext);
            commonDialog.setConfirmBtnText(getString(R.string.buy));
            commonDialog.setMessge(R.string.gift_member_gacha_notify_msg);
            commonDialog.hideTitleView();

            commonDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    RouteUtils.open(getContext(), SchemeUrls.vipRechargeUrl());
                }
            });
            commonDialog.show();
            BaseGiftOrderCreator.this.clearRecordGiftParams();
        }

        @Override
        public void refreshBackAllGoodsListData(boolean isFreeAddSuccess) {
            // Runs the adapter's own handling first, then forwards the refresh flag to the order
            // result callback if one is set.
            super.refreshBackAllGoodsListData(isFreeAddSuccess);
            if (createGiftOrderResultCallback != null){
                createGiftOrderResultCallback.refreshBackAllGoodsListData(isFreeAddSuccess);
            }
        }

        @Override
        public void sendBackPackGiftFail(Throwable t, DataBackpackItem item, int giftNum) {
            // Reports the throwable's message as the order error, then resets the recorded
            // parameters.
            super.sendBackPackGiftFail(t, item, giftNum);
            if (createGiftOrderResultCallback != null) {
                createGiftOrderResultCallback.onOrderError(t.getMessage());
            }
            clearRecordGiftParams();
        }

        @Override
        public void sendBackPackGiftSuccess(DataSendBackpackGift sendBackpackGift, DataBackpackItem dataBackpackItem, int sendNum, long serviceTime,
                int panelId, long contentId, long subContentId, long curTotalBalance) {
            // 更新背包礼物剩余个数
            int leftSendNum = dataBackpackItem.getNum() - sendNum;
            dataBackpackItem.setNum(leftSendNum);

            // The hook receives the item id of each successful backpack send. It does nothing in
            // this base class.
            uploadSendCatSuccessEventIfNeed(dataBackpackItem.getId());

            if (createGiftOrderResultCallback != null) {
                createGiftOrderResultCallback.onCreateBackPackGiftOrderSuccess(dataBackpackItem, sendNum);
            }
            if (onGiftOperationListener != null) {
                AppLogger.playAnimInfo(TAG, "sendBackPackGiftSuccess() gift name = " + dataBackpackItem.getName() + ", id = " + dataBackpackItem.getId() + ", num = " + sendNum + ", lun = " + dataBackpackItem.getLun());
                // sendNum is passed both as the total and as this batch's count, and the item's
                // own lun identifies the send. The balance passed is the one the backpack callback
                // reported.
                onGiftOperationListener.onGiftOrderSendSuccess(dataBackpackItem, sendNum, sendNum, dataBackpackItem.getLun(), true, false, curTotalBalance, true, false, serviceTime, panelId, contentId, subContentId);
            }
            clearRecordGiftParams();
        }
    };

    /**
     * Subclass hook called after each successful backpack send. It is empty here.
     */
    public void uploadSendCatSuccessEventIfNeed(long id) {
    }

    /**
     * 双击礼物续送，礼物 LifeCycleOwner.lifeCycle() 销毁时，执行此方法
     */
    @Override
    public void onDestroy() {
        // Undoes onCreate's event-bus registration and detaches the observer from whichever host
        // type the constructor attached it to.
        EventBusHelper.unregister(this);
        if (iUi instanceof Fragment){
            ((Fragment)iUi).getLifecycle().removeObserver(giftLifecycleObserver);
        } else if (iUi instanceof BaseActivity){
            ((BaseActivity)iUi).getLifecycle().removeObserver(giftLifecycleObserver);
        }
        AppLogger.common(TAG,"onDestroy=====");
    }

    /**
     * 生命周期 onCreate 时执行此方法，注册事件
     */
    @Override
    public void onCreate() {
        // Event-bus registration starts here. The @Subscribe handlers below only receive events
        // between this call and onDestroy.
        EventBusHelper.register(this);
        AppLogger.common(TAG,"onCreate=====");
    }

    @Override
    public TrackNode parentTrackNode() {
        // Root of the track-node chain. Only this creator's fill methods add parameters.
        return null;
    }

    @Override
    public IGiftUpperBusinessPresenter getGiftUpperBusinessPresenter() {
        return giftUpperBusinessPresenter;
    }

    @Override
    public void onPause() {
        //do nothing
    }

    @Override
    public void onResume() {
        //do nothing
    }

    /**
     * 填充打点对象参数
     */
    @Override
    public void fillTrackObjectParams(Map<String, String> mapParams) {
        // Source type, source id and flag come from the shared GiftTrackHelper. Goods fields are
        // added only while a gift is selected, and uidgrade only when an account is loaded. After
        // clearRecordGiftParams, user reads "0" and the goods keys are absent.
        int fromType = GiftTrackHelper.getInstance().getSourceType();
        String userType = GiftTrackHelper.getInstance().getSourceId();
        boolean isFlag = GiftTrackHelper.getInstance().isFlag();
        mapParams.put("fromType", String.valueOf(fromType));
        mapParams.put("userType", userType);
        mapParams.put("user", String.valueOf(mReceiverUid));
        mapParams.put("watchType", isFlag ? "1" : "0");
        if (mSelectGoods != null) {
            mapParams.put("goodid", String.valueOf(mSelectGoods.getId()));
            mapParams.put("giftnum", String.valueOf(mGiftNum));
            mapParams.put("giftvalue", String.valueOf(mSelectGoods.getPrice()));
            mapParams.put("typeId", String.valueOf(mSelectGoods.getTypeId()));
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if(dataLogin != null){
            mapParams.put("uidgrade",String.valueOf(dataLogin.getLevel()));
        }

    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> mapParams) {
        // content_id is always written. The goods-related keys need a selected gift. The send_id
        // is read from the current account.
        mapParams.put("content_id", String.valueOf(mContentId));
        if (mSelectGoods != null) {
            mapParams.put("goodid", String.valueOf(mSelectGoods.getId()));
            mapParams.put("itemType", GiftTrackHelper.getInstance().getGoodsType(mSelectGoods));
            mapParams.put("giftnum", String.valueOf(mGiftNum));
            mapParams.put("giftvalue", String.valueOf(mSelectGoods.getPrice()));
            mapParams.put("received_id", String.valueOf(mReceiverUid));
            mapParams.put("send_id", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            // A size type of 4 maps to "0" and every other size type maps to "1". The raw size
            // type is also sent separately as sizeType.
            mapParams.put("goodSize", (mSelectGoods.getSizeType() == 4) ? "0" : "1");
            mapParams.put("isCombinationGoods", mSelectGoods.isCombinationGoods()?"1":"0");
            mapParams.put("isDoubleHit", "0");
            mapParams.put("sizeType", String.valueOf(mSelectGoods.getSizeType()));
            // isBackpack depends on the panel's static default tab id: it is "1" only when that id
            // is 5.
            if(BaseGiftPanelFragment.defaultCheckId == 5) {
                mapParams.put("isBackpack", "1");
            }else {
                mapParams.put("isBackpack", "0");
            }
        }
    }

    /**
     * 填充打点扩展参数：余额是否足够
     */
    @Override
    public void fillTrackExtensionParams(Map<String, String> mapParams) {
        // Free gifts add no key. Each operand is cast to long before multiplying so large counts
        // cannot overflow int. For example, 5 × 200 = 1000 against a balance of 800 gives "1",
        // meaning the balance is short.
        if (mSelectGoods != null && mSelectGoods.getPrice() > 0) {
            long totalPrice = (long) mGiftNum * (long) mSelectGoods.getPrice();
            long totalBalance = GiftPanelManager.getInstance().getTotalBalance();
            mapParams.put("sendgiftstate", String.valueOf(totalPrice > totalBalance ? 1 : 0));
        }
    }

    /**
     * 是否限制消费（未成年人）
     */
    protected abstract boolean isLimitSpend();

    /**
     * Each setter stores one field and returns this, so callers can chain them before createOrder
     * or the check methods.
     */
    @Override
    public IGiftOrderCreator setReceiverUid(long receiverUid) {
        this.mReceiverUid = receiverUid;
        return this;
    }

    @Override
    public IGiftOrderCreator setContentId(long contentId) {
        this.mContentId = contentId;
        return this;
    }

    @Override
    public IGiftOrderCreator setSubContentId(long subContentId) {
        this.mSubContentId = subContentId;
        return this;
    }

    @Override
    public IGiftOrderCreator setGiftNum(int giftNum) {
        this.mGiftNum = giftNum;
        return this;
    }

    @Override
    public IGiftOrderCreator setOrderType(int orderType) {
        this.mOrderType = orderType;
        return this;
    }

    @Override
    public IGiftOrderCreator setSelectGoods(DataGoods dataGoods) {
        this.mSelectGoods = dataGoods;
        return this;
    }

    @Override
    public IGiftOrderCreator setGiftUpperBusinessPresenter(IGiftUpperBusinessPresenter giftUpperBusinessPresenter) {
        this.giftUpperBusinessPresenter = giftUpperBusinessPresenter;
        return this;
    }

    @Override
    public IGiftOrderCreator setCreateGiftOrderResultCallback(GiftOrderCreateListener callback) {
        this.createGiftOrderResultCallback = callback;
        return this;
    }

    @Override
    public IGiftOrderCreator setCreateDoubleHitGiftOrderResultCallback(DoubleHitResultCallback callback) {
        this.mCreateDoubleHitGiftOrderResultCallback = callback;
        return this;
    }
    /**
     * Resets only the recorded send fields and the continue-dialog origin. Callbacks, the
     * presenter, the intercept flag and the double-hit map are left unchanged.
     */
    @Override
    public void clearRecordGiftParams() {
        mReceiverUid = 0;
        mContentId = 0;
        mSubContentId = -1;
        mGiftNum = 0;
        mSelectGoods = null;
        mOrderType = 0;
        mShowContinueSendGifFromType = 0;
        AppLogger.common(TAG,"reset arg data");
    }

    /**
     * The lun must already have been seeded by createFirstDoubleHitGiftData, otherwise this logs
     * and returns. The request count is raised just before dispatch so completion waits for this
     * request's response. A backpack send whose stored goods is not a DataBackpackItem is logged
     * and neither counted nor sent.
     */
    @Override
    public void createDoubleHitBigGiftOrderEntrance(long lun, boolean fromBigGiftDoubleHitPanel, int doubleHitGiftNum, long mTotalBalance, boolean selectBackPackGift) {
        if (mDoubleHitGiftMap == null || mDoubleHitGiftMap.get(lun) == null) {
            AppLogger.common(TAG,"createDoubleHitBigGiftOrderEntrance() data is null return, lun:" + lun);
            return;
        }
        DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
        if (doubleHitGiftData == null) {
            AppLogger.common(TAG,"createDoubleHitBigGiftOrderEntrance() doubleHitGiftData is null return, lun : " + lun);
            return;
        }
        if (doubleHitGiftData.getGoods() == null) {
            AppLogger.common(TAG,"createDoubleHitBigGiftOrderEntrance() DataGoods is null return, lun : " + lun);
            return;
        }
        if (selectBackPackGift) {
            if (doubleHitGiftData.getGoods() instanceof DataBackpackItem){
                // The count goes up before the asynchronous call starts, so a fast end signal
                // cannot see requests equal to responses while this order is still in flight.
                doubleHitGiftData.setRequestCount(doubleHitGiftData.getRequestCount() + 1);
                createDoubleHitBackpackBigGiftOrder((DataBackpackItem) doubleHitGiftData.getGoods(), doubleHitGiftData.getReceiveId(), doubleHitGiftData.getOrderType(), doubleHitGiftNum, doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId(), doubleHitGiftData.getRequestPage(), doubleHitGiftData.getLun(), doubleHitGiftData.getPanelId(), fromBigGiftDoubleHitPanel, mTotalBalance);
            } else {
                AppLogger.common(TAG,"createDoubleHitBigGiftOrderEntrance() dataGoods not DataBackpackItem, lun : " + lun);
            }
        } else {
            doubleHitGiftData.setRequestCount(doubleHitGiftData.getRequestCount() + 1);
            createDoubleHitBigGiftOrder(doubleHitGiftData.getGoods(), doubleHitGiftData.getReceiveId(), doubleHitGiftData.getOrderType(), doubleHitGiftNum, doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId(), doubleHitGiftData.getRequestPage(), doubleHitGiftData.getLun(), doubleHitGiftData.getPanelId(), fromBigGiftDoubleHitPanel, mTotalBalance);
        }
    }



    /**
     * Same lookup and counting as the big-gift entrance, but it dispatches to
     * createDoubleHitBackpackGiftOrder or to the subclass's createDoubleHitGiftOrder.
     */
    @Override
    public void createDoubleHitGiftOrderEntrance(long lun, boolean fromBigGiftDoubleHitPanel, int doubleHitGiftNum, long mTotalBalance, boolean selectBackPackGift) {
        if (mDoubleHitGiftMap == null || mDoubleHitGiftMap.get(lun) == null) {
            AppLogger.common(TAG,"createDoubleHitGiftOrder() data is null return, lun:" + lun);
            return;
        }
        DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
        if (doubleHitGiftData == null) {
            AppLogger.common(TAG,"createDoubleHitGiftOrderEntrance() doubleHitGiftData is null return, lun : " + lun);
            return;
        }
        if (doubleHitGiftData.getGoods() == null) {
            AppLogger.common(TAG,"createDoubleHitGiftOrderEntrance() DataGoods is null return, lun : " + lun);
            return;
        }
        if (selectBackPackGift) {
            if (doubleHitGiftData.getGoods() instanceof DataBackpackItem){
                doubleHitGiftData.setRequestCount(doubleHitGiftData.getRequestCount() + 1);
                createDoubleHitBackpackGiftOrder((DataBackpackItem)doubleHitGiftData.getGoods(),doubleHitGiftData.getReceiveId(),doubleHitGiftData.getOrderType(), doubleHitGiftNum, doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId(), doubleHitGiftData.getRequestPage(), doubleHitGiftData.getLun(), doubleHitGiftData.getPanelId(),fromBigGiftDoubleHitPanel, mTotalBalance );
            } else {
                AppLogger.common(TAG,"createDoubleHitGiftOrderEntrance() dataGoods not DataBackpackItem, lun : " + lun);
            }
        } else {
            doubleHitGiftData.setRequestCount(doubleHitGiftData.getRequestCount() + 1);
            createDoubleHitGiftOrder(doubleHitGiftData.getGoods(),doubleHitGiftData.getReceiveId(),doubleHitGiftData.getOrderType(), doubleHitGiftNum, doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId(), doubleHitGiftData.getRequestPage(), doubleHitGiftData.getLun(), doubleHitGiftData.getPanelId(),fromBigGiftDoubleHitPanel, mTotalBalance );
        }
    }

    /**
     * Same lookup and counting as the other entrances. It routes to the hidden backpack order or
     * to createDoubleHitHiddenGiftOrder, which both handle the hidden animation response.
     */
    @Override
    public void createDoubleHitHiddenGiftOrderEntrance(long lun, boolean fromBigGiftDoubleHitPanel, int doubleHitGiftNum, long mTotalBalance, boolean selectBackPackGift) {
        if (mDoubleHitGiftMap == null || mDoubleHitGiftMap.get(lun) == null) {
            AppLogger.common(TAG,"createDoubleHitBigGiftOrderEntrance() data is null return, lun:" + lun);
            return;
        }
        DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
        if (doubleHitGiftData == null) {
            AppLogger.common(TAG,"createDoubleHitHiddenGiftOrderEntrance() doubleHitGiftData is null return, lun : " + lun);
            return;
        }
        if (doubleHitGiftData.getGoods() == null) {
            AppLogger.common(TAG,"createDoubleHitHiddenGiftOrderEntrance() DataGoods is null return, lun : " + lun);
            return;
        }
        if (selectBackPackGift) {
            if (doubleHitGiftData.getGoods() instanceof DataBackpackItem){
                doubleHitGiftData.setRequestCount(doubleHitGiftData.getRequestCount() + 1);
                createDoubleHitBackpackHiddenGiftOrder((DataBackpackItem) doubleHitGiftData.getGoods(), doubleHitGiftData.getReceiveId(), doubleHitGiftData.getOrderType(), doubleHitGiftNum, doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId(), doubleHitGiftData.getRequestPage(), doubleHitGiftData.getLun(), doubleHitGiftData.getPanelId(), fromBigGiftDoubleHitPanel, mTotalBalance);
            } else {
                AppLogger.common(TAG,"createDoubleHitHiddenGiftOrderEntrance() dataGoods not DataBackpackItem, lun : " + lun);
            }
        } else {
            doubleHitGiftData.setRequestCount(doubleHitGiftData.getRequestCount() + 1);
            createDoubleHitHiddenGiftOrder(doubleHitGiftData.getGoods(), doubleHitGiftData.getReceiveId(), doubleHitGiftData.getOrderType(), doubleHitGiftNum, doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId(), doubleHitGiftData.getRequestPage(), doubleHitGiftData.getLun(), doubleHitGiftData.getPanelId(), fromBigGiftDoubleHitPanel, mTotalBalance);
        }
    }

    @Override
    public void endDoubleHitGiftSend(DataGoods dataGoods, int doubleHitGiftCount, long lun, long curTotalBalance, long giftSendTime, int panelType, long freeResponseTimeMillis, long nonFreeResponseTimeMillis) {
        // Marks the combo as ended and tries to complete it. If requests still exceed responses,
        // completion is left to whichever response handler arrives last. For example, with 3
        // requests and 2 responses, the third response reports it.
        if (mDoubleHitGiftMap != null && mDoubleHitGiftMap.size() > 0) {
            DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
            if (doubleHitGiftData == null) {
                AppLogger.common(TAG,"endDoubleHitGiftSend() doubleHitGiftData is null return, lun = " + lun);
                return;
            }
            doubleHitGiftData.setDoubleHitEnd(true);
            notifyDoubleHitGiftComplete(doubleHitGiftData, lun, curTotalBalance);
        } else {
            AppLogger.common(TAG,"endDoubleHitGiftSend() mDoubleHitGiftMap is null return, lun = " + lun);

        }
    }

    /**
     * Seeds the combo under lun with the first send's count as the starting success, single-click
     * and first-lun totals, and with the request and response counters left at the
     * DoubleHitGiftData defaults. dataGoods must be non-null because the log line reads its id.
     */
    @Override
    public void createFirstDoubleHitGiftData(DataGoods dataGoods, long lun, boolean fromBigGiftDoubleHitPanel, long receiveId, int panelType, int doubleHitFirstGiftCount, long freeResponseTimeMillis, int panelId, long contentId, long subContentId, String requestPage) {
        AppLogger.common(TAG,"double hit panel show, init the lun gift data, lun = " + lun + ", giftId = " + dataGoods.getId() + ", receiveId = " + receiveId + ", isFromBigGiftDoubleHitPanel = " + fromBigGiftDoubleHitPanel);
        if (mDoubleHitGiftMap == null) {
            mDoubleHitGiftMap = new LongSparseArray<>();
        }
        DoubleHitGiftData doubleHitGiftData = new DoubleHitGiftData(lun);
        doubleHitGiftData.setFromBigGiftPanel(fromBigGiftDoubleHitPanel);
        doubleHitGiftData.setGoods(dataGoods);
        doubleHitGiftData.setReceiveId(receiveId);
        doubleHitGiftData.setOrderType(panelType);
        doubleHitGiftData.setFirstLunCount(doubleHitFirstGiftCount);
        doubleHitGiftData.setSendSuccessCount(doubleHitFirstGiftCount);
        doubleHitGiftData.setSingleClickCount(doubleHitFirstGiftCount);
        // The free response time is the starting value for the last service time. Later responses
        // only raise it.
        doubleHitGiftData.setLastServiceTime(freeResponseTimeMillis);
        doubleHitGiftData.setPanelId(panelId);
        doubleHitGiftData.setContentId(contentId);
        doubleHitGiftData.setSubContentId(subContentId);
        doubleHitGiftData.setRequestPage(requestPage);
        doubleHitGiftData.setDoubleHitEnd(false);

        // Any combo already stored under the same lun is discarded, so the new send starts from
        // fresh counters.
        if (mDoubleHitGiftMap.get(lun) != null) {
            mDoubleHitGiftMap.remove(lun);
        }
        mDoubleHitGiftMap.put(lun, doubleHitGiftData);

    }

    /**
     * Checks run in this order, each rejecting with an intercept type: visitor redirect (1), minor
     * spend limit (2), subclass scene hook, count cap (9), limit-time count (6), balance (7),
     * downgrade notice (8). The order matters because the notice only appears for gifts the user
     * can afford. A null gift is rejected without calling the listener.
     */
    @Override
    public boolean isCanCreateOrders(DataGoods selectGoods, int mGiftNum, long mReceiverUid, GiftInterceptListener listener) {
        if (selectGoods == null) {
            AppLogger.common(TAG,"gift send intercept select == null, giftNum：" + mGiftNum);
            return false;
        }
        // 检查用户是否登录
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            if (listener != null){
                listener.onIntercept(1, selectGoods, mGiftNum);
            }
            AppLogger.common(TAG,"gift send intercept visitor, selectGoods: " + selectGoods.getName() + ", giftNum：" + mGiftNum);

            return false;
        }

        // Free gifts pass this check even when spending is limited. Paid gifts get a toast,
        // intercept type 2 and a gift_send_status event with erro_type "9".
        if (isLimitSpend() && selectGoods.getPrice() > 0) { // 未成年人限制消费
            ToastUtils.postResource(R.string.underage_ban_consumption);
            if (listener != null){
                listener.onIntercept(2, selectGoods, mGiftNum);
            }
            //礼物赠送异常
            Map<String, String> hashMap = new HashMap<>(2);
            hashMap.put("send_status", "2");
            hashMap.put("erro_type", "9");
            GiftTrackHelper.getInstance()
                    .trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", hashMap);
            AppLogger.common(TAG,"gift send intercept minor, selectGoods: " + selectGoods.getName() + ", giftNum：" + mGiftNum);

            return false;
        }

        if (!isSceneCanCreateOrders(selectGoods, mGiftNum, mReceiverUid, listener)) {
            return false;
        }

        // Draw-card and gashapon gifts skip the cap. A cap of 0 means no cap. For example, with
        // cap 99, a count of 100 is rejected with type 9. With a cap of -1, every count of 0 or
        // more is rejected and the toast shows 0.
        if (!selectGoods.isDrawCardType() && !selectGoods.isGashaponType()) {
            int maxSendCount = selectGoods.getGiftNumLimit();

            if (maxSendCount != 0 && (mGiftNum > maxSendCount)) {
                AppLogger.common(TAG,"select count > max count , send gift " + selectGoods.getName()
                        + "_" + selectGoods.getId() + " return ; maxSendCount:"
                        + maxSendCount + " selectGiftNum:" + mGiftNum);
                ToastUtils.showMessage(String.format(getString(
                        R.string.gift_num_limit_exceeded_toast),
                        selectGoods.getName(),
                        maxSendCount == -1 ? 0 : maxSendCount));
                if (listener != null){
                    listener.onIntercept(9, selectGoods, mGiftNum);
                }
                return false;
            }
        }

        // Runs only when a listener is supplied. The unlock data it fetches is stored on the goods
        // even when null. The send is rejected only when that data exists and its remaining count
        // is below the requested number; for example, 2 left and 3 requested gives type 6.
        if (selectGoods.isSenderLimitTimeGoods() && listener != null) {
            DataUnlockGift limitTimeGoods = listener.getLimitNumGiftData(selectGoods.getId());
            selectGoods.setDataUnlockGift(limitTimeGoods);
            if (limitTimeGoods != null && limitTimeGoods.getCount() < mGiftNum) {
                CommonDialogUtils.showTipDialog(getContext(), R.string.gift_send_limit_time_send_fail_tip, R.string.live_i_know, null);
                listener.onIntercept(6, selectGoods, mGiftNum);
                AppLogger.common(TAG,"gift send times not enough, send times is:" + limitTimeGoods.getCount() + ", selectGoods: " + selectGoods.getName() + ", giftNum：" + mGiftNum);

                return false;
            }
        }

        // The price is truncated to long before multiplying. For example, 520 × 3 = 1560 against a
        // cached balance of 1500 shows the recharge dialog, reports type 7 and logs erro_type "3".
        long price = (long) selectGoods.getPrice();

        long totalPrice = price * mGiftNum;
        AppLogger.playAnimInfo(TAG,"gift send price: " + price + ", gift name" + selectGoods.getName() + ", send num: " + mGiftNum + ", total banlance: " + GiftPanelManager.getInstance().getTotalBalance());

        if (totalPrice > GiftPanelManager.getInstance().getTotalBalance()) {
            showBalanceNotEnoughDialog(totalPrice);
            if (listener != null){
                listener.onIntercept(7, selectGoods, mGiftNum);
            }
            //礼物赠送异常：余额不足
            Map<String, String> hashMap = new HashMap<>(2);
            hashMap.put("send_status", "2");
            hashMap.put("erro_type", "3");
            GiftTrackHelper.getInstance()
                    .trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", hashMap);
            return false;
        }

        // 礼物降级提示，只提示一次
        if (!GoodsAnimUtil.shouldDowngradeGift(selectGoods) && !isShowedGiftNoticeDialog()) {
            showGiftNoticeDialog(selectGoods, mGiftNum, false);
            if (listener != null){
                listener.onIntercept(8, selectGoods, mGiftNum);
            }
            //礼物赠送异常：降级提示
            Map<String, String> hashMap = new HashMap<>(2);
            hashMap.put("send_status", "2");
            hashMap.put("erro_type", "4");
            GiftTrackHelper.getInstance()
                    .trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", hashMap);
            AppLogger.playAnimInfo(TAG,"gift send intercept downgrade, selectGoods: " + selectGoods.getName() + ", giftNum：" + mGiftNum);
            return false;
        }

        return true;
    }

    /**
     *批量发送礼物
     */
    @Override
    public boolean isCanCreateOrdersMultiGoods(List<DataGoods> goodsList, long receiverUid) {
        if (goodsList == null) {
            AppLogger.common(TAG,"gift send intercept goodsList == null ");
            return false;
        }
        if (goodsList.size() == 0) {
            AppLogger.common(TAG,"gift send intercept goodsList size is 0");
            return false;
        }
        int goodsNum = goodsList.size();
        long totalPrice = 0;
        for (int i = 0; i < goodsNum; i++) {
            DataGoods dataGoods = goodsList.get(i);
            if (dataGoods == null) {
                continue;
            }
            if (isLimitSpend() && dataGoods.getPrice() > 0) { // 未成年人限制消费
                ToastUtils.postResource(R.string.underage_ban_consumption);
                AppLogger.common(TAG,"gift send intercept minor, selectGoods: " + dataGoods.getName() + ", giftNum：" + dataGoods.getNum());
                return false;
            }

            if (!isSceneCanCreateOrders(dataGoods, dataGoods.getNum(), receiverUid, null)) {
                return false;
            }
            totalPrice += dataGoods.getPrice() * dataGoods.getNum();
        }
        AppLogger.common(TAG,"gift multi send total price: " + totalPrice + ", total banlance: " + GiftPanelManager.getInstance().getTotalBalance());
        if (totalPrice > GiftPanelManager.getInstance().getTotalBalance()) {
            showBalanceNotEnoughDialog(totalPrice);
            return false;
        }

        return true;
    }

    /**
     * Default scene check accepts every gift. Subclasses override it to add their own rules, which
     * run both before the cap check and for each multi-send item.
     */
    public boolean isSceneCanCreateOrders(DataGoods selectGoods, int mGiftNum, long mReceiverUid, GiftInterceptListener listener){
        return true;
    }

    /**
     * Performs no validation of its own and relies on the recorded fields. Gashapon is tested
     * before draw-card, and any other type goes through createOrderByType. Only that last path
     * updates the tracking source type first.
     */
    public void createOrder() {
        if (mSelectGoods == null) {
            AppLogger.common(TAG,"selectGoods == null");
            return;
        }
        AppLogger.common(TAG,"gift info: " + mSelectGoods + "mGiftNum:" + mGiftNum +
                    " mReceiverUid:" + mReceiverUid + " mContentId:" + mContentId + " mSubContentId:" + mSubContentId + " mTotalBalance:" + GiftPanelManager.getInstance().getTotalBalance() + " mOrderType:" + mOrderType);
        if (mSelectGoods.isGashaponType()) {
            createGashaponOrder();
        } else if (mSelectGoods.isDrawCardType()) {
            createDrawCardOrder();
        } else {
            setBuriedPointData();
            createOrderByType();
        }

    }

    /**
     * 再次创建礼物订单
     */
    public void createOrderAgain() {
        // Refreshes the balance first so the checks use a fresh value, then revalidates the
        // recorded gift. On a type 7 rejection after a visitor login, and on any type 8 notice,
        // the fields are kept: the notice's confirm button calls createOrder and needs them. Every
        // other rejection clears the fields.
        GiftPanelManager.getInstance().queryTotalBalance(getPageName(), new UserBalanceListener() {
            @Override
            public void onBalanceUpdated(long coin, long gem, long diamond) {
                if (isCanCreateOrders(mSelectGoods, mGiftNum, mReceiverUid, new GiftInterceptListener() {
                    @Override
                    public void onIntercept(int type, DataGoods dataGoods, int giftNum) {
                        if (type == 7
                                && mShowContinueSendGifFromType == FROM_TYPE_VISITOR_LOGIN) {
                            return;
                        } else if (type == 8) {
                            return;
                        } else {
                            AppLogger.common(TAG,"clearRecordGiftParams");
                            clearRecordGiftParams();
                        }
                    }

                    @Override
                    public DataUnlockGift getLimitNumGiftData(long id) {
                        // Returning null makes the limit-time check pass, because it rejects only
                        // when unlock data exists.
                        return null;
                    }
                })) {
                    createOrder();
                }
            }
        });
    }

    /**
     * Sends a draw-card request using the recorded fields. A null throwable on failure returns
     * without resetting. Each early return on success also leaves the fields set. Only the full
     * success path ends with clearRecordGiftParams.
     */
    private void createDrawCardOrder(){
        GiftApiModel.getDefault()
                .drawCardGo(mSelectGoods.getItemId(), mGiftNum, getGiftPanelId(), mContentId,
                        mSubContentId, mOrderType, mReceiverUid,
                        getPageName(),
                        new ApiResponseCallback<ResponseBackpackGachaGo>() {
                            @Override
                            public void onFailure2(Throwable t) {
                                if (t == null) {
                                    return;
                                }
                                clearRecordGiftParams();
                                AppLogger.common(TAG,"draw card fail, msg = " + t.getMessage());
                            }

                            @Override
                            public void onSuccess(ResponseBackpackGachaGo response) {
                                if (!isUIExist()){
                                    AppLogger.common(TAG, "ui is not exit");
                                    return;
                                }
                                if (response == null){
                                    return;
                                }

                                if (!response.isSuccess() || response.getData() == null){
                                    return;
                                }
                                DataBackpackGachagoList dataBackpackGachagoList = response.getData();
                                if (giftUpperBusinessPresenter == null){
                                    AppLogger.common(TAG, "giftUpperBusinessPresenter is " +
                                            " null");
                                    return;
                                }
                                if (dataBackpackGachagoList == null){
                                    AppLogger.common(TAG, "send venue gift " +
                                            "isShowDrawCardGiftAnim =  , dataBackpackGachagoList = "+(dataBackpackGachagoList));
                                    return;
                                }
                                if (mSelectGoods == null){
                                    AppLogger.common(TAG, "mSelectGoods is  null");
                                    return;
                                }
                                // Posted as a sticky event before the returned goods list is
                                // checked, so the draw-card event still goes out when the list
                                // turns out to be empty.
                                EventBusHelper.postSticky(new SendDrawCardEvent(mSelectGoods.getItemId(), mReceiverUid,mSelectGoods.getGiftReceiverName(),giftUpperBusinessPresenter.getUIHashCode()));

                                List<DataGoods> dataGoodsList = dataBackpackGachagoList.getVenueGoodsRespList();
                                if (dataGoodsList == null || dataGoodsList.isEmpty()){
                                    AppLogger.common(TAG, "send venue " +
                                            "gift to the live room ，orderId : dataGoodsList is null");
                                    return;
                                }
                                String orderId = dataBackpackGachagoList.getOrderId();
                                AppLogger.common(TAG, "send venue " +
                                        "gift to the live room ，orderId : " + orderId);
                                // 更新礼物的订单号和接收者
                                int size = dataGoodsList.size();
                                DataGoods dataGoods = null;
                                // Each returned gift gets the order id and the recorded receiver
                                // before the event is posted, so the displayed hidden gifts name
                                // the right recipient.
                                for (int i = 0; i < size; i++) {
                                    dataGoods = dataGoodsList.get(i);
                                    if (dataGoods != null){
                                        dataGoods.setOrderNo(orderId);
                                        dataGoods.setGiftReceiverID(mReceiverUid);
                                        dataGoods.setGiftReceiverName(mSelectGoods.getGiftReceiverName());
                                    }
                                }
                                ShowGashaponHiddenGiftEvent showGashaponHiddenGiftEvent = new ShowGashaponHiddenGiftEvent(dataGoodsList);
                                // Setting the presenter's UI hash lets only the matching page act
                                // on this sticky event. The flag marks the gifts as coming from a
                                // draw-card send.
                                showGashaponHiddenGiftEvent.setSyncPageHashCode(giftUpperBusinessPresenter.getUIHashCode());
                                showGashaponHiddenGiftEvent.setFromDrawCardGift(true);
                                showGashaponHiddenGiftEvent.setGoodsExtraRespMap(dataBackpackGachagoList.getGoodsExtraRespMap());
                                EventBusHelper.postSticky(showGashaponHiddenGiftEvent);

                                Map<String, String> map = new HashMap<>(4);
                                map.put("orderno", dataBackpackGachagoList.getOrderId());
                                map.put("userType", GiftTrackHelper.getInstance().getSourceId());
                                map.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(mContentId));

                                GiftTrackHelper.getInstance().trackEvent(BaseGiftOrderCreator.this,
                                        getContext(), "sendGift_success", "pay_gold", "8", map, null);
                                clearRecordGiftParams();
                            }
                        });

    }

    /**
     * Goes through BackpackManager with the shared backPackCallBack, whose handlers deduct the
     * balance, show the animation and reset the fields.
     */
    private void createGashaponOrder() {
        BackpackManager.getSharedInstance().payGashaponGo(mSelectGoods, mGiftNum,
                getPageName(), getGiftPanelId(), mContentId,
                mSubContentId, backPackCallBack);
    }

    /**
     * Returns with the fields still recorded when the receiver or content id is not positive. Any
     * stale hidden response is cleared before eligibility is used. The current time is passed as
     * the order's lun, and the cached balance as its starting balance.
     */
    private void createOrderByType() {
        if (mReceiverUid <= 0) {
            AppLogger.common(TAG,"mReceiverUid<=0");
            return;
        }
        if (mContentId <= 0) {
            AppLogger.common(TAG,"mContentId<=0");
            return;
        }
        boolean isHiddenGift = GoodsAnimUtil.isHiddenLottieEligible(mSelectGoods);
        mSelectGoods.setHiddenLottieGiftResp(null);
        AppLogger.common(TAG,"create order, receive user name: " + mSelectGoods.getGiftReceiverName() + ", receiver UID：" + mReceiverUid + ", is combination goods: " + mSelectGoods.isCombinationGoods() + ", balance: " + GiftPanelManager.getInstance().getTotalBalance());
        if (isHiddenGift) {
            createHiddenGiftOrder(mSelectGoods, mGiftNum, System.currentTimeMillis(), mReceiverUid, mContentId, mSubContentId, GiftPanelManager.getInstance().getTotalBalance(), mOrderType);
        } else {
            createCommonGiftOrder(mSelectGoods, mGiftNum, System.currentTimeMillis(), mReceiverUid, mContentId, mSubContentId, GiftPanelManager.getInstance().getTotalBalance(), mOrderType);
        }
    }

    /**
     * Nothing happens without a selected gift or while intercepting is on. The origin is stored
     * before the dialog is built, because the click handlers read it later. Message text and the
     * show event are produced only when the dialog is not already visible.
     */
    public void showCreateOrderContinueDialog(int from) {
        if (mSelectGoods == null) {
            return;
        }

        if (isInterceptContinueSendDialogShow) {
            AppLogger.common(TAG,"interceptContinueSendDialogShow");
            return;
        }

        mShowContinueSendGifFromType = from;

        AppLogger.common(TAG,"showCreateOrderContinueDialog fromType:" + from);
        if (continueCreateOrderDialog == null) {
            continueCreateOrderDialog = new CommonUseDialog(mContext);
            continueCreateOrderDialog.setConfirmBtnText(R.string.gift_confirm);
            continueCreateOrderDialog.setCancelBtnText(R.string.common_cancel);
            continueCreateOrderDialog.hideTitleView();
            continueCreateOrderDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // Confirm uses the one-shot listener if one was set and then drops it.
                    // Otherwise it revalidates and resends through createOrderAgain. Both paths
                    // report windowType from the stored origin.
                    if (onContinueConfirmClickListener != null) {
                        onContinueConfirmClickListener.onConfirmClick(v);
                        onContinueConfirmClickListener = null;
                    } else {
                        createOrderAgain();
                    }

                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("windowType", (mShowContinueSendGifFromType == FROM_TYPE_VISITOR_LOGIN) ?
                            "0" : "1");
                    AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                            "default", "click_confirm_button")
                            .setEventType("1").setParams(map).report();
                    AppLogger.common(TAG,"user click continue send gift btn");
                }
            });
            continueCreateOrderDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    // Cancel drops the one-shot listener and clears the recorded gift, so a later
                    // event cannot resend it.
                    onContinueConfirmClickListener = null;
                    clearRecordGiftParams();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("windowType", (mShowContinueSendGifFromType == FROM_TYPE_VISITOR_LOGIN) ?
                            "0" : "1");
                    AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                            "default", "click_cancel_button")
                            .setEventType("1").setParams(map).report();
                    AppLogger.common(TAG,"user click cancel connect send gift btn");
                }
            });
        }
        if (!continueCreateOrderDialog.isShowing()) {
            if (mShowContinueSendGifFromType == FROM_TYPE_VISITOR_LOGIN) {
                // After a visitor login, level and awake info are fetched in the background. The
                // result fills the goods' level and awake responses that later tracking reads.
                queryGiftLevelAndAwakeInfo(mSelectGoods);
            }

            // The receiver name is shortened to 15 characters and wrapped in a font tag, so
            // Html.fromHtml renders it in that colour inside the message.
            String receiverName = StringUtils.ellipsize(mSelectGoods.getGiftReceiverName(), 15);
            String color = "#FE8383";
            receiverName = String.format("<font color= '%1$s'>%2$s</font>", color, receiverName);

            String name = mSelectGoods.getName();
            String msgStr;
            // Draw-card and normal gifts name both receiver and gift. The gashapon message uses
            // only the gift name.
            if (mSelectGoods.isDrawCardType()) {
                msgStr = String.format(getString(R.string.gift_draw_card_continue),
                        receiverName, name);
            } else if (mSelectGoods.isGashaponType()) {
                msgStr = String.format(getString(R.string.gift_gashapon_continue),
                        name);
            } else {
                msgStr = String.format(getString(R.string.gift_send_continue),
                        receiverName, name);
            }

            continueCreateOrderDialog.getMsgTv().setText(Html.fromHtml(msgStr));
            continueCreateOrderDialog.show();
            AppLogger.common(TAG,"showCreateOrderContinueDialog  show  fromType:" + from);
            HashMap<String, String> map = new HashMap<>(2);
            // windowType here uses the from argument; it matches the stored origin set a few lines
            // above.
            map.put("windowType", (from == FROM_TYPE_VISITOR_LOGIN) ? "0" : "1");
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "default", "continue_window_show")
                    .setEventType("7").setParams(map).report();
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only SCREEN_ORIENTATION_PORTRAIT and SENSOR_PORTRAIT count as portrait. For example, an
     * activity requesting UNSPECIFIED reports landscape and triggers rotateScreen. A context that
     * is not a FragmentActivity always counts as portrait.
     */
    public boolean isPortraitOrientation() {
        if (mContext instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) mContext;
            boolean isPortraitOrientation =
                    (fa.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            || (fa.getRequestedOrientation()
                            == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            return isPortraitOrientation;
        }
        return true;
    }

    /**
     * Shows the server message as a toast and resets the recorded gift, ending that send.
     */
    protected void showCreateOrderErrorMsg(String msg) {
        ToastUtils.showMessage(msg);
        clearRecordGiftParams();
    }

    /**
     * Strings are resolved through the application-wide context from AppResources, not through
     * mContext.
     */
    public String getString(int resId) {
        return AppResources.getInstance().getContext().getString(resId);
    }

    /**
     * Uses the caller's arguments instead of the recorded fields. The current time serves as lun,
     * and hidden eligibility picks the request type.
     */
    @Override
    public void createGiftOrderMainEntrance(DataGoods selectGoods, int giftNum, long receiverUid, long contentId, long subContentId, long currentTotalBalance, int panelType) {
        if (GoodsAnimUtil.isHiddenLottieEligible(selectGoods)) {
            createHiddenGiftOrder(selectGoods, giftNum, System.currentTimeMillis(), receiverUid, contentId, subContentId, currentTotalBalance, panelType);
        } else {
            createCommonGiftOrder(selectGoods, giftNum, System.currentTimeMillis(), receiverUid, contentId, subContentId, currentTotalBalance, panelType);
        }
    }

    /**
     * On success with a live UI, the result callback is told first, then createGiftOrderComplete
     * updates balance and listeners. Header codes 2115 and 6013–6015 toast the server message and
     * reset. Code 8007 does the same and also signals cancel. Any other unsuccessful response does
     * nothing here. The limit-time flag is sent as 1 or 0.
     */
    @Override
    public void createHiddenGiftOrder(final DataGoods selectGoods,final int giftNum, final long lun, final long receiverUid, final long contentId, final long subContentId, final long currentTotalBalance, final int panelType){
        // 是否限时召唤礼物
        int isLimitTimeCall = 0;
        if (selectGoods != null) {
            isLimitTimeCall = selectGoods.isLimitTimeCallGoods() ? 1:0 ;
        }
        GiftApiModel.getDefault()
                .createHiddenGiftOrder(receiverUid, panelType, giftNum,lun,getPayChannel(),selectGoods.getId(),contentId, subContentId, getGiftPanelId(), getPageName(),isLimitTimeCall,new ApiResponseCallback<ResponseGiftOrder>() {
                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        if (isUIExist()) {
                            if(response == null){
                                AppLogger.playAnimInfo(TAG, "createHiddenGiftOrder response is null, gift id " + selectGoods.getId() + "gift name " + selectGoods.getName());
                                return;
                            }
                            if (response.isSuccess()) {
                                if (createGiftOrderResultCallback != null){
                                    createGiftOrderResultCallback.onCreateGiftOrderSuccess(selectGoods,giftNum);
                                }
                                createGiftOrderComplete(selectGoods, giftNum, lun, response, contentId, subContentId, currentTotalBalance, panelType);
                            } else if (response.getBaseHeader() != null
                                    && (response.getBaseHeader().getCode() == 2115 || response.getBaseHeader().getCode() == 6013
                                    || response.getBaseHeader().getCode() == 6014 || response.getBaseHeader().getCode() == 6015)) {
                                AppLogger.playAnimInfo(TAG, String.format("createHiddenGiftOrder error gift id : %s , gift name : %s ,error code : %s",
                                        selectGoods.getId(), selectGoods.getName(), response.getBaseHeader().getCode()));
                                showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                            } else if (response.getBaseHeader() != null && response.getBaseHeader().getCode() == 8007) {
                                AppLogger.common(TAG, String.format("createHiddenGiftOrder error gift id : %s , gift name : %s ,error code : %s",
                                        selectGoods.getId(), selectGoods.getName(), response.getBaseHeader().getCode()));
                                showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                                if (createGiftOrderResultCallback != null){
                                    createGiftOrderResultCallback.onOrderCancel();
                                }

                            }
                        } else {
                            AppLogger.playAnimInfo(TAG, "UI NOT EXIST");
                        }
                    }

                    @Override
                    public void onFailure2(Throwable t) {
                        // Failures are ignored once the UI is detached. Otherwise the recorded
                        // gift is reset and the failure is forwarded with the throwable's message.
                        if (isUIExist()) {
                            createGiftOrderFail();
                            if (createGiftOrderResultCallback != null) {
                                createGiftOrderResultCallback.onGiftOrderFail(selectGoods,t.getMessage());
                            }
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errorMsg) {
                        // Returns true for exactly the five codes that onSuccess handles by
                        // showing the server message.
                        if (errorCode == 2115 || errorCode == 6013
                                || errorCode == 6014 || errorCode == 6015
                                || errorCode == 8007) {
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * The UI counts as present only while iUi is set and not detached. Every network callback here
     * checks this before touching views.
     */
    public boolean isUIExist(){
        if (iUi != null) {
            if (!iUi.isDetached()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Base failure handling only resets the recorded gift. Subclasses can override it.
     */
    public void createGiftOrderFail() {
        clearRecordGiftParams();
    }

    @Override
    public void createMultiGiftOrderMainEntrance(int panelType, final long lun, final List<DataGoods> multiGoodsList, final DataLogin receiverUser, MultiSendGoodsParams multiSendGoodsParams) {
        // The request is skipped without notice when there are no goods or no receiver.
        if (multiGoodsList == null || multiGoodsList.size() == 0) {
            return;
        }

        if (receiverUser == null) {
            return;
        }

        final MultiSendGoodsParams finalMultiSendGoodsParams = multiSendGoodsParams;
        AppLogger.common(TAG,"multi send goods multi info / receive id:" + receiverUser.getId() + " receive name: " + receiverUser.getNickname());
        int size = multiGoodsList.size();
        DataGoods dataGoods = null;
        List<RequestMultiGiftOrderParam> multiGiftOrderParams = null;
        // Each non-null gift becomes one request entry with its own lun taken from the current
        // time. The loop also clears the gift's old hidden response and stamps it with the
        // receiver's id and nickname so later animations and tracking name them.
        for (int i = 0; i < size; i++) {
            dataGoods = multiGoodsList.get(i);
            if (dataGoods == null) {
                continue;
            }
            RequestMultiGiftOrderParam multiGiftOrderParam = new RequestMultiGiftOrderParam();
            multiGiftOrderParam.goodsId = dataGoods.getId();
            multiGiftOrderParam.num = dataGoods.getNum();
            multiGiftOrderParam.lun = System.currentTimeMillis();
            if (multiGiftOrderParams == null) {
                multiGiftOrderParams = new ArrayList<>();
            }
            multiGiftOrderParams.add(multiGiftOrderParam);
            // 重置隐藏礼物信息
            dataGoods.setHiddenLottieGiftResp(null);
            // 重新赋值 receiverID 和 receiverName
            dataGoods.setGiftReceiverID(receiverUser.getId());
            dataGoods.setGiftReceiverName(receiverUser.getNickname());
            AppLogger.common(TAG,"multi send goods : " + "goodsId " + dataGoods.getId() + " ,goodsName " + dataGoods.getName() + ", goods price " + dataGoods.getPrice() + ", goodsNum " + dataGoods.getNum());
        }
        // Only null entries would leave the list unbuilt. In that case no request is sent.
        if (multiGiftOrderParams == null || multiGiftOrderParams.isEmpty()) {
            AppLogger.common(TAG,"multiGiftOrderParamsList is error,return");
            return;
        }
        String multiGoods = GsonUtil.toJson(multiGiftOrderParams);
        GiftApiModel.getDefault()
                .createMultiGiftOrderCreate(receiverUser.getId(),panelType, lun, multiGoods,
                        getPageName(),
                        new ApiResponseCallback<ResponseMultiGiftOrder>() {
                            @Override
                            public void onSuccess(@Nullable ResponseMultiGiftOrder response) {
                                if (!isUIExist()) {
                                    AppLogger.common(TAG,"createMultiGiftOrderCreate , ui is not exist");
                                    return;
                                }
                                // Only a successful response with data reaches the per-gift
                                // success handling. A failed or empty response, and any onFailure2
                                // call, finish without notifying anyone.
                                if (response != null && response.isSuccess()) {
                                    DataMultiGiftOrderResp dataMultiGiftOrderResp = response.getData();
                                    if (dataMultiGiftOrderResp != null) {
                                        List<DataGiftOrderResp> payRespList = dataMultiGiftOrderResp.payRespList;
                                        sendMultiGiftOrderSuccess(multiGoodsList, payRespList, lun,  panelType, finalMultiSendGoodsParams);
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(@NonNull Throwable t) {

                            }
                });
    }

    /**
     * Reports completion only when the combo has ended and every counted request has a response.
     * For example, ended with 4 requests and 4 responses reports the first-lun total with a batch
     * count of 0. The entry is then removed, so a combo is reported once.
     */
    private void notifyDoubleHitGiftComplete(DoubleHitGiftData doubleHitGiftData, long lun, long curTotalBalance) {
        if (!doubleHitGiftData.isDoubleHitEnd()) {
            return;
        }
        if (doubleHitGiftData.getRequestCount() > doubleHitGiftData.getResponseCount()) {
            return;
        }

        onGiftOperationListener.onGiftOrderSendSuccess(doubleHitGiftData.getGoods(), doubleHitGiftData.getFirstLunCount(),
                0, lun, false, true, curTotalBalance, false, false, doubleHitGiftData.getLastServiceTime(), doubleHitGiftData.getOrderType(), doubleHitGiftData.getContentId(), doubleHitGiftData.getSubContentId());
        mDoubleHitGiftMap.remove(lun);
    }

    protected abstract DownloadEvent getLottieGiftBuriedPointBean(long lun);

    /**
     * 礼物订单创建完成
     */
    protected void createGiftOrderComplete(DataGoods selectGoods, int giftCount, long lun, ResponseGiftOrder response, long contentId, long subContentId, long currentTotalBalance, int panelType) {
        if (selectGoods != null && response != null) {
            GiftPanelManager.getInstance().setPanelType(getGiftPanelId());
            DataGiftOrderResp data = response.getData();
            updateGiftData(selectGoods, data);
            long curTotalBalanceTmp = currentTotalBalance - ((long) selectGoods.getPrice()) * giftCount;
            GiftPanelManager.getInstance().updateTotalBalance(curTotalBalanceTmp);
            AppLogger.playAnimInfo(TAG, "create order complete, curGolds =" + curTotalBalanceTmp + ", gift id :" + selectGoods.getId() + ", gift name :" + selectGoods.getName() + ", receive user name: " + selectGoods.getGiftReceiverName() + ", receive user UID: " + selectGoods.getGiftReceiverID() + ", gift num: " + giftCount + ", gift price: " + selectGoods.getPrice() + ", is combination goods: " + selectGoods.isCombinationGoods());

            if (onGiftOperationListener != null) {
                onGiftOperationListener.onGiftOrderSendSuccess(selectGoods, giftCount, giftCount, lun, true, false, curTotalBalanceTmp, true, false, BackpackManager.getResponseTime(response), panelType, contentId, subContentId);
            }
            clearRecordGiftParams();
            // When custom combos are enabled and the gift has combo info, tracking is skipped
            // here. Only non-combo gifts log sendGift_success and the success status at this
            // point.
            boolean isSupportDoubleHit = GiftPanelManager.getInstance().isCustomComboEnabled() && selectGoods.getComboInfoList() != null && selectGoods.getComboInfoList().size() > 0;
            AppLogger.playAnimInfo(TAG, "gift is support double hit " + isSupportDoubleHit);
            if (!isSupportDoubleHit) {
                Map<String, String> hashMap = new HashMap<>(16);
                hashMap.put("orderno", selectGoods.getOrderNo());
                hashMap.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
                hashMap.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(contentId));
                hashMap.put("giftlevel",String.valueOf(selectGoods.getGoodsLevelResp() != null ? selectGoods.getGoodsLevelResp().getLevel() : 0));
                hashMap.put("gifteffectstatus",String.valueOf(selectGoods.getGoodsAwakeResp() != null ? selectGoods.getGoodsAwakeResp().getFlag() : 0));
                hashMap.put("gifteffectchoose",String.valueOf(selectGoods.getGoodsAwakeResp() != null ? selectGoods.getGoodsAwakeResp().getDisplay() : 0));
                hashMap.put("collectible_type", String.valueOf(selectGoods.getCurrentSelectStyle() != null ? selectGoods.getCurrentSelectStyle().getFirstStyleType():0));
                hashMap.put("collectible_name", String.valueOf(selectGoods.getCurrentSelectStyle() != null ? selectGoods.getCurrentSelectStyle().getStyleName():0));
                hashMap.put("origintype", String.valueOf(selectGoods.isLimitTimeCallGoods() ? 1 : 0));
                hashMap.put("anchorId", String.valueOf(selectGoods.getGiftReceiverID()));
                // PK-related parameters come from the gift's pet response and the presenter before
                // the event is sent.
                PkTrackParams.applyPkParams(hashMap, selectGoods.getPetGoodsResp(), giftUpperBusinessPresenter);
                GiftTrackHelper.getInstance()
                        .trackEvent(this, getContext(), "sendGift_success", "pay_gold", "8", hashMap, null);
                //礼物赠送状态
                Map<String, String> hashMap1 = new HashMap<>(2);
                hashMap1.put("send_status", "1");
                GiftTrackHelper.getInstance()
                        .trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", hashMap1);
            }
        } else {
            AppLogger.playAnimInfo(TAG, "selectGoods == null" + (selectGoods == null) + "response == null" + (response == null));
        }
    }

    /**
     * Works through the gifts in order and deducts each one from the running cached balance. For
     * example, 1000 minus A at 2×100 gives 800, minus B at 1×50 gives 750. Each gift takes the
     * first response entry whose goodsId matches its id. A gift with no match keeps its old order
     * data.
     */
    private void sendMultiGiftOrderSuccess(List<DataGoods> dataGoodsList, List<DataGiftOrderResp> payResponseList, long lun, int panelType, MultiSendGoodsParams mLastMultiSendGoodsParams) {
        if (dataGoodsList == null || dataGoodsList.size() == 0) {
            return;
        }
        int size = dataGoodsList.size();
        for (int i = 0; i < size; i++) {
            DataGoods dataGoods = dataGoodsList.get(i);
            if (dataGoods == null) {
                continue;
            }
            long curTotalBalance = GiftPanelManager.getInstance().getTotalBalance() - (long) dataGoods.getPrice() * dataGoods.getNum();
            GiftPanelManager.getInstance().updateTotalBalance(curTotalBalance);
            if (payResponseList != null) {
                int respSize = payResponseList.size();
                for (int j = 0; j < respSize; j++) {
                    DataGiftOrderResp payResp = payResponseList.get(j);
                    if (payResp != null && dataGoods.getId() == payResp.goodsId) {
                        updateGiftData(dataGoods, payResp);
                        break;
                    }
                }
            }
            AppLogger.playAnimInfo(TAG, "create multi order complete, curGolds =" + curTotalBalance + ", gift id :" + dataGoods.getId() + ", gift name :" + dataGoods.getName() + ", receive user name: " + dataGoods.getGiftReceiverName() + ", receive user UID: " + dataGoods.getGiftReceiverID() + ", gift num: " + dataGoods.getNum() + ", gift price: " + dataGoods.getPrice() + ", is combination goods: " + dataGoods.isCombinationGoods());
            if (onGiftOperationListener != null) {
                // Each gift is reported with the current time as lun, a balance of -1 and a 0
                // service time, and is flagged as part of a multi send.
                onGiftOperationListener.onGiftOrderSendSuccess(dataGoods, dataGoods.getNum(), dataGoods.getNum(), System.currentTimeMillis(), false, false, -1L, false, true, 0L, panelType, lun, 0L);
            }
            Map<String, String> hashMap = new HashMap<>(16);
            hashMap.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
            hashMap.put("userType", GiftTrackHelper.getInstance().getSourceId());
            hashMap.put("orderno", dataGoods.getOrderNo());
            hashMap.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(lun));
            hashMap.put("giftlevel",String.valueOf(dataGoods.getGoodsLevelResp() != null ? dataGoods.getGoodsLevelResp().getLevel() : 0));
            hashMap.put("gifteffectstatus",String.valueOf(dataGoods.getGoodsAwakeResp() != null ? dataGoods.getGoodsAwakeResp().getFlag() : 0));
            hashMap.put("gifteffectchoose",String.valueOf(dataGoods.getGoodsAwakeResp() != null ? dataGoods.getGoodsAwakeResp().getDisplay() : 0));
            hashMap.put("collectible_type", String.valueOf(dataGoods.getCurrentSelectStyle() != null ? dataGoods.getCurrentSelectStyle().getFirstStyleType():0));
            hashMap.put("collectible_name", String.valueOf(dataGoods.getCurrentSelectStyle() != null ? dataGoods.getCurrentSelectStyle().getStyleName():0));
            hashMap.put("origintype", String.valueOf(dataGoods.isLimitTimeCallGoods() ? 1 : 0));
            hashMap.put("anchorId", String.valueOf(dataGoods.getGiftReceiverID()));
            hashMap.put("watchType", GiftTrackHelper.getInstance().isFlag() ? "1" : "0");
            hashMap.put("user", String.valueOf(dataGoods.getGiftReceiverID()));
            hashMap.put("goodid", String.valueOf(dataGoods.getId()));
            hashMap.put("giftnum", String.valueOf(dataGoods.getNum()));
            hashMap.put("giftvalue", String.valueOf(dataGoods.getPrice()));
            hashMap.put("typeId", String.valueOf(dataGoods.getTypeId()));
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                hashMap.put("uidgrade", String.valueOf(dataLogin.getLevel()));
            }
            // The mission id is added only when the multi-send params carry a positive task id.
            if (mLastMultiSendGoodsParams != null && mLastMultiSendGoodsParams.getTaskId() > 0) {
                hashMap.put("missionid", String.valueOf(mLastMultiSendGoodsParams.getTaskId()));
            }
            PkTrackParams.applyPkParams(hashMap, dataGoods.getPetGoodsResp(), giftUpperBusinessPresenter);
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "pay_gold", "sendGift_success")
                    .setParams(hashMap).setEventType("8").report();
        }
    }

    private void trackSendGiftSuccess() {
        if (mSelectGoods == null) {
            return;
        }
        if (!GiftPanelManager.getInstance().isCustomComboEnabled() || mSelectGoods.getComboInfoList() == null || mSelectGoods.getComboInfoList().size() <= 0) {
            Map<String, String> hashMap = new HashMap<>(8);
            hashMap.put("orderno", mSelectGoods.getOrderNo());
            hashMap.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
            hashMap.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(mContentId));
            hashMap.put("collectible_type", String.valueOf(mSelectGoods.getCurrentSelectStyle() != null ? mSelectGoods.getCurrentSelectStyle().getFirstStyleType():0));
            hashMap.put("collectible_name", String.valueOf(mSelectGoods.getCurrentSelectStyle() != null ? mSelectGoods.getCurrentSelectStyle().getStyleName():0));
            GiftTrackHelper.getInstance()
                    .trackEvent(this, getContext(), "sendGift_success", "pay_gold", "8", hashMap, null);
            Map<String, String> hashMap1 = new HashMap<>(2);
            hashMap1.put("send_status", "1");
            GiftTrackHelper.getInstance()
                    .trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", hashMap1);
        }
    }

    /**
     * For collect gifts, the chosen style is cached per receiver and gift id first. An unset or
     * random style is replaced by the server's style and marked random. The resulting style's
     * lottie, mp4 and images then drive the animation. The order number is always copied over.
     * Progress and extra data change only when the response carries them.
     */
    protected void updateGiftData(DataGoods selectGoods, DataGiftOrderResp data) {
        if (data == null || selectGoods == null) {
            return;
        }
        if (selectGoods.isCollectGiftGoods()){
            //收藏礼物类型
            DataGoodsCollectStyle curSelectCollectStyleData = selectGoods.getCurrentSelectStyle();
            //缓存已选择的礼物样式
            GiftPanelManager.getInstance().putCollectStyle(selectGoods.getGiftReceiverID(),
                    selectGoods.getId(), curSelectCollectStyleData);
            if (curSelectCollectStyleData == null || curSelectCollectStyleData.isRandomStyle()) {
                //未选择样式或为随机样式时，使用订单返回的样式并标记随机类型
                DataGoodsCollectStyle respCollectStyleData = data.getCollectibleGiftStyleResp();
                if (respCollectStyleData != null){
                    respCollectStyleData.setRandomTypeForFirst();
                }
                selectGoods.setCurrentSelectStyle(respCollectStyleData);
                AppLogger.common(TAG, "updateGiftData() send random style, collect respCollectStyleData = " + respCollectStyleData);
            }
            DataGoodsCollectStyle dataGoodsCollectStyle = selectGoods.getCurrentSelectStyle();
            //构建礼物动画时需要携带的参数属性
            if (dataGoodsCollectStyle != null) {
                selectGoods.setLottieId(dataGoodsCollectStyle.getLottieId());
                selectGoods.setMp4ResourceId(dataGoodsCollectStyle.getMp4Id());
                selectGoods.setPic(dataGoodsCollectStyle.getStyleImgUrl());
                selectGoods.setDynamicPic(dataGoodsCollectStyle.getStyleImgUrl());
            }else {
                AppLogger.common(TAG, "curSelectCollectStyleData is null");
            }
        }
        DataHiddenGiftOrderResp hiddenLottieGiftResp = data.getHiddenLottieGiftResp();
        // A hidden animation is attached only to eligible gifts whose response has a positive
        // resource id. Otherwise the gift keeps whatever hidden response it already had, which the
        // create paths reset to null beforehand.
        if (GoodsAnimUtil.isHiddenLottieEligible(selectGoods) && hiddenLottieGiftResp != null
                && GoodsAnimUtil.getHiddenResourceId(hiddenLottieGiftResp) > 0){
            AppLogger.common(TAG, "create order complete, after trigger hidden lottie gift");
            selectGoods.setHiddenLottieGiftResp(hiddenLottieGiftResp);
        }

        selectGoods.setOrderNo(data.getOrderNo());
        if (data.getGiftProgressResp() != null){
            selectGoods.setGiftProgressResp(data.getGiftProgressResp());
        }
        if (data.getGoodsExtraResp() != null) {
            selectGoods.setGoodsExtraResp(data.getGoodsExtraResp());
        }


    }


    /**
     * Both backpack paths use the panel id from getGiftPanelId and the shared backPackCallBack.
     * That callback updates the item's count, notifies listeners and resets the recorded gift.
     */
    private void createBackpackOrder(DataBackpackItem dataBackItem,
            long mReceiverUid, int giftNum, int panelType, long lun,
            long contentId, long subContentId,
            long currentTotalBalance) {

        BackpackManager.getSharedInstance().createGiftOrder(dataBackItem, mReceiverUid, giftNum, panelType, lun,
                contentId, subContentId, getGiftPanelId(),
                currentTotalBalance, getPageName(),
                backPackCallBack);
    }

    private void createHiddenBackpackOrder(DataBackpackItem dataBackItem,
            long mReceiverUid, int giftNum, int panelType, long lun,
            long contentId, long subContentId,
            long currentTotalBalance) {

        BackpackManager.getSharedInstance().createHiddenGiftOrder(dataBackItem, mReceiverUid, giftNum, panelType, lun,
                contentId, subContentId, getGiftPanelId(),
                currentTotalBalance, getPageName(),
                backPackCallBack);
    }

    /**
     * The preference flag is set before the dialog shows, so the notice is treated as seen even if
     * the user dismisses it. Confirm calls createOrder on the recorded fields without
     * revalidating. Cancel resets them. Both buttons report a click event with buttonType 9 or 10.
     */
    public void showGiftNoticeDialog(DataGoods selectGoods, final int giftNum, final boolean isFromDoubleHitPanel) {
        if (mContext == null) {
            return;
        }

        AppLogger.common(TAG,"showGiftNoticeDialog()");
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("windowType", "4");
        GiftTrackHelper.getInstance()
                .trackEvent(this, getContext(), "show_window_doublecheck", "default", "3", hashMap, null);
        SharedPrefsUtils.put(mContext, "isShowGiftNoticeDialog", true);
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());
        commonUseDialog.setConfirmBtnText(R.string.gift_continue_send);
        commonUseDialog.setCancelBtnText(R.string.gift_think_again);
        commonUseDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                BaseGiftOrderCreator.this.createOrder();
                Map<String, String> hashMap = new HashMap<>(2);
                hashMap.put("windowType", "4");
                hashMap.put("buttonType", "9");
                GiftTrackHelper.getInstance()
                        .trackEvent(BaseGiftOrderCreator.this, getContext(), "click_button_onwindow", "default", "3", hashMap, null);
            }
        });
        commonUseDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                BaseGiftOrderCreator.this.clearRecordGiftParams();
                Map<String, String> hashMap = new HashMap<>(2);
                hashMap.put("windowType", "4");
                hashMap.put("buttonType", "10");
                GiftTrackHelper.getInstance()
                        .trackEvent(BaseGiftOrderCreator.this, getContext(), "click_button_onwindow", "default", "3", hashMap, null);
            }
        });
        commonUseDialog.setClickConfirmDismiss(true);
        commonUseDialog.setTitle(R.string.gift_tips_title);
        commonUseDialog.setMessge(R.string.gift_send_notice);
        commonUseDialog.show();
    }

    /**
     * 余额不足
     *
     * @param totalPrice
     */
    public void showBalanceNotEnoughDialog(long totalPrice) {
        if (mContext == null) {
            return;
        }

        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("windowType", "3");
        GiftTrackHelper.getInstance()
                .trackEvent(this, getContext(), "show_window_doublecheck", "default", "3", hashMap, null);

        CommonUseDialog balanceNotEnoughDialog = new CommonUseDialog(mContext);
        balanceNotEnoughDialog.setTitle(getString(R.string.gift_tv_balance_low_title));
        balanceNotEnoughDialog.setMessge(R.string.gift_tv_balance_low_content);

        balanceNotEnoughDialog.setConfirmBtnText(R.string.gift_tv_balance_low_confirm);
        balanceNotEnoughDialog.setCancelBtnText(R.string.common_cancel);

        balanceNotEnoughDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                long balance = ServiceHub.getInstance().getAccountService().getAccountGold();
                if (balance < 0) {
                    balance = 0;
                }
                RouteUtils.open(mContext, SchemeUrls.chargeUrl(balance,
                        1));
                //统计属性添加
                int from = GiftTrackHelper.getInstance().getSourceType();
                if (from == 103) {
                    ConsumeReporter.getInstance().setSubScene("200");
                } else if (from == 104) {
                    ConsumeReporter.getInstance().setSubScene("201");
                } else if (from == 107) {
                    ConsumeReporter.getInstance().setSubScene("202");
                } else {
                    ConsumeReporter.getInstance().setSubScene("105");
                }
                ConsumeReporter.getInstance().setTransactionId(totalPrice);

                HashMap<String, String> hashMap1 = new HashMap<>(4);
                hashMap1.put("windowType", "3");
                hashMap1.put("buttonType", "9");
                GiftTrackHelper.getInstance()
                        .trackEvent(BaseGiftOrderCreator.this, getContext(), "click_button_onwindow", "default", "3", hashMap1, null);
            }
        });

        balanceNotEnoughDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                BaseGiftOrderCreator.this.clearRecordGiftParams();
                HashMap<String, String> hashMap = new HashMap<>(2);
                hashMap.put("windowType", "3");
                hashMap.put("buttonType", "10");
                GiftTrackHelper.getInstance()
                        .trackEvent(BaseGiftOrderCreator.this, getContext(), "click_button_onwindow", "default", "3", hashMap, null);
            }
        });

        balanceNotEnoughDialog.show();
    }

    /**
     * A null preference value counts as already shown, which suppresses the downgrade notice.
     */
    public boolean isShowedGiftNoticeDialog() {
        Object isStatus = SharedPrefsUtils.get(getContext(), "isShowGiftNoticeDialog", false);
        if (isStatus == null) {
            return true;
        }
        return (boolean) isStatus;
    }

    /**
     * A RefreshEvent reopens the continue dialog with the visitor-login origin. This keeps the
     * gift the user picked before logging in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        showCreateOrderContinueDialog(FROM_TYPE_VISITOR_LOGIN);
    }

    /**
     * A shown holder offers to resend the recorded gift with the recharge origin. A holder that is
     * not shown clears it instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShownHolder shownHolder) {
        if (shownHolder == null) {
            return;
        }
        if (shownHolder.isShown()) {
            showCreateOrderContinueDialog(FROM_TYPE_RECHARGE);
        } else {
            clearRecordGiftParams();
            AppLogger.common(TAG,"Receive RechargeSuccessEvent,no recharge ,clearParams");
        }
    }

    /**
     * Any BoolFlag event drops the recorded gift without looking at its value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoolFlag boolFlag) {
        clearRecordGiftParams();
        AppLogger.common(TAG,"Receive HasNoLoginEventBus,clearParams");
    }

    /**
     * The cached balance becomes gold plus usable noble gold, each clamped to 0 or more. Noble
     * gold counts only for noble users who are not frozen. For example, 500 gold and 200 noble
     * gold give 700, or 500 when frozen. The account must be loaded because isNobleUser is called
     * on it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent updateUserBalanceEvent) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        long goldBalance = ServiceHub.getInstance().getAccountService().getAccountGold();
        if (goldBalance < 0) {
            goldBalance = 0;
        }
        boolean isFreeze = ServiceHub.getInstance().getAccountService().isNobleGoldFreeze();
        long nobleUsableBalance = 0;
        if (dataLogin.isNobleUser() && !isFreeze){
            long nobleBalance = ServiceHub.getInstance().getAccountService().getAccountNobleGold();
            if (nobleBalance < 0) {
                nobleBalance = 0;
            }
            nobleUsableBalance = nobleBalance;
        }

        GiftPanelManager.getInstance().updateTotalBalance(goldBalance + nobleUsableBalance);
        AppLogger.common(TAG,"UpdateUserBalanceEvent accountGold : " + goldBalance + ", nobleUsableBalance : " + nobleUsableBalance);
    }


    /**
     * 查询当前礼物的等级与觉醒信息
     *
     * @param sender
     */
    @Override
    public void queryGiftLevelAndAwakeInfo(DataGoods sender) {
        if (sender == null) {
            AppLogger.common(TAG,"queryGiftLevelAndAwakeInfo: dataGoods == null");
            return;
        }

        GiftApiModel.getDefault()
                .queryGiftLevelAndAwakeInfo(getPageName(), sender.getId(),
                        new ApiResponseCallback<ResponseGiftLevelAndAwake>() {
                            @Override
                            public void onSuccess(ResponseGiftLevelAndAwake response) {
                                if (response != null && response.isSuccess()) {
                                    DataGiftLevelAndAwakeInfo dataResp = response.getData();
                                    if (dataResp != null) {
                                        sender.setGoodsLevelResp(dataResp.getGoodsLevelResp());
                                        sender.setGoodsAwakeResp(dataResp.getGoodsAwakeResp());
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable t) {

                            }
                        });
    }

    /**
     * 根据续送来源更新打点来源类型
     */
    public void setBuriedPointData() {
        int sourceType = mShowContinueSendGifFromType == FROM_TYPE_VISITOR_LOGIN
                ? 101 : 102;
        GiftTrackHelper.getInstance().setSourceType(sourceType);
    }

    /**
     * Hidden eligibility picks between the two backpack order requests. Both report through
     * backPackCallBack.
     */
    @Override
    public void createBackPackGiftOrderEntrance(DataBackpackItem selectGoods, long receiverUid, int sendCount, int panelType, long lun, long contentId, long subContentId, long currentTotalBalance) {
        if (GoodsAnimUtil.isHiddenLottieEligible(selectGoods)){
            createHiddenBackpackOrder(selectGoods, receiverUid, sendCount, panelType, lun, contentId, subContentId, currentTotalBalance);
        }else {
            createBackpackOrder(selectGoods, receiverUid, sendCount, panelType, lun, contentId, subContentId, currentTotalBalance);
        }
    }

    /**
     * Only 8007 is declared custom here. On success with data, a hidden response with a positive
     * resource id is attached and may switch the double-hit UI before the combo counters are
     * updated. On 8007 the message is toasted, the recorded gift reset and the panel dismissed.
     * Every unsuccessful outcome still counts a response.
     */
    public void createDoubleHitHiddenGiftOrder(final DataGoods selectGoods,final  long receiverUid, final int orderType, final int giftNum, final long contentId, final long subContentId, final String requestPage, final long lun, final int panelId, final boolean isFromBigGiftDoubleHitPanel, final long giftSendTime){
        // 是否限时召唤礼物
        int isLimitTimeCall = 0;
        if (selectGoods != null) {
            isLimitTimeCall = selectGoods.isLimitTimeCallGoods() ? 1 : 0;
        }
        selectGoods.setGiftReceiverID(receiverUid);
        selectGoods.setGiftReceiverName(selectGoods.getGiftReceiverName());
        selectGoods.setHiddenLottieGiftResp(null);
        GiftApiModel.getDefault()
                .createHiddenGiftOrder(receiverUid, orderType, giftNum,lun,getPayChannel(),selectGoods.getId(),contentId,subContentId, panelId, requestPage, isLimitTimeCall,new ApiResponseCallback<ResponseGiftOrder>() {
                    @Override
                    public boolean isCustomErrorCode(int errorCode, @Nullable String errorMsg) {
                        return errorCode == 8007;
                    }

                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        // The callback's onCreateGiftOrderSuccess is called after the combo
                        // bookkeeping, so listeners see the updated counts.
                        if (response != null && response.isSuccess() && null != response.getData()) {
                            DataHiddenGiftOrderResp hiddenLottieGiftResp = response.getData().getHiddenLottieGiftResp();
                            if (hiddenLottieGiftResp != null
                                    && GoodsAnimUtil.getHiddenResourceId(hiddenLottieGiftResp) > 0){
                                selectGoods.setHiddenLottieGiftResp(hiddenLottieGiftResp);
                                if(BigGiftDoubleHitBaseFragment.isChangeUi(selectGoods) && mCreateDoubleHitGiftOrderResultCallback != null){
                                    mCreateDoubleHitGiftOrderResultCallback.changeDoubleHitUi();
                                }
                            }
                            onCreateDoubleHitGiftOrderSuccess(response, selectGoods, lun, giftNum, isFromBigGiftDoubleHitPanel, orderType, contentId, subContentId, giftSendTime);

                            if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderSuccess(selectGoods, giftNum);
                            }
                        } else if (response != null && response.getBaseHeader() != null && response.getBaseHeader().getCode() == 8007) {
                            AppLogger.common(TAG, String.format("create doubleHit HiddenGiftOrder error gift id : %s , gift name : %s ,error code : %s",
                                    selectGoods.getId(), selectGoods.getName(), response.getBaseHeader().getCode()));
                            showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                            if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                mCreateDoubleHitGiftOrderResultCallback.onDismissDoubleHitPanel();
                            }
                            // Failed responses are counted too, so the combo can still complete
                            // once the end signal has arrived.
                            onCreateDoubleHitGiftOrderFail(lun, giftSendTime);
                        } else {
                            onCreateDoubleHitGiftOrderFail(lun, giftSendTime);

                        }
                    }

                    @Override
                    public void onFailure2(Throwable t) {
                        // Network failures count a response and forward the throwable's message to
                        // the double-hit callback.
                        onCreateDoubleHitGiftOrderFail(lun, giftSendTime);
                        if (mCreateDoubleHitGiftOrderResultCallback != null) {
                            mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * 双击大礼物创建背包礼物订单
     * */
    public void createDoubleHitBackpackBigGiftOrder(final DataBackpackItem dataBackpackItem,final long receiverUid, final int mOrderType, final int doubleHitGiftCount, final long contentId, final long subContentId, final String mRequestPage, final long lun, final int panelId, final boolean isFromBigGiftDoubleHitPanel, final long mTotalBalance){
        dataBackpackItem.setGiftReceiverID(receiverUid);
        dataBackpackItem.setGiftReceiverName(dataBackpackItem.getGiftReceiverName());
        BackpackManager.getSharedInstance().createGiftOrder(dataBackpackItem, receiverUid, mOrderType, doubleHitGiftCount, lun, contentId, subContentId,
                panelId, mTotalBalance, mRequestPage,
                new BackpackCallbackAdapter() {
                    @Override
                    public void sendBackPackGiftSuccess(DataSendBackpackGift sendBackpackGift, DataBackpackItem bakepackItem, int sendNum, long serviceTime, int panelid, long sendTimeMillis, long freeTime, long nonFreeTime) {
                        super.sendBackPackGiftSuccess(sendBackpackGift, bakepackItem, sendNum, serviceTime, panelid, sendTimeMillis, freeTime, nonFreeTime);
                        onCreateDoubleHitBackPackGiftOrderSuccess(lun, dataBackpackItem, doubleHitGiftCount, isFromBigGiftDoubleHitPanel, bakepackItem, serviceTime, mTotalBalance, panelid, sendTimeMillis, freeTime);
                        if(mCreateDoubleHitGiftOrderResultCallback != null){
                            mCreateDoubleHitGiftOrderResultCallback.onCreateBackPackGiftOrderSuccess(dataBackpackItem, doubleHitGiftCount);
                        }
                    }

                    @Override
                    public void sendBackPackGiftFail(Throwable t, DataBackpackItem bakepackItem, int giftNum) {
                        super.sendBackPackGiftFail(t, bakepackItem, giftNum);
                        onCreateDoubleHitGiftOrderFail( lun, mTotalBalance);
                        if (mCreateDoubleHitGiftOrderResultCallback != null) {
                            mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * 双击礼物创建背包礼物订单
     * */
    public void createDoubleHitBackpackGiftOrder(final DataBackpackItem dataBackpackItem,final long receiverUid, final int mOrderType, final int doubleHitGiftCount, final long contentId, final long subContentId, final String mRequestPage, final long lun, final int panelId, final boolean isFromBigGiftDoubleHitPanel, final long mTotalBalance){
        BackpackManager.getSharedInstance().createGiftOrder(dataBackpackItem, receiverUid, mOrderType, doubleHitGiftCount, lun, contentId, subContentId,
                panelId, mTotalBalance, mRequestPage,
                new BackpackCallbackAdapter() {
                    @Override
                    public void sendBackPackGiftSuccess(DataSendBackpackGift sendBackpackGift, DataBackpackItem bakepackItem, int sendNum, long serviceTime, int panelid, long sendTimeMillis, long freeTime, long nonFreeTime) {
                        super.sendBackPackGiftSuccess(sendBackpackGift, bakepackItem, sendNum, serviceTime, panelid, sendTimeMillis, freeTime, nonFreeTime);
                        onCreateDoubleHitBackPackGiftOrderSuccess(lun, dataBackpackItem, doubleHitGiftCount, isFromBigGiftDoubleHitPanel, bakepackItem, serviceTime, mTotalBalance, panelid, sendTimeMillis, freeTime);
                        if(mCreateDoubleHitGiftOrderResultCallback != null){
                            mCreateDoubleHitGiftOrderResultCallback.onCreateBackPackGiftOrderSuccess(dataBackpackItem, doubleHitGiftCount);
                        }
                    }

                    @Override
                    public void sendBackPackGiftFail(Throwable t, DataBackpackItem bakepackItem, int giftNum) {
                        super.sendBackPackGiftFail(t, bakepackItem, giftNum);
                        onCreateDoubleHitGiftOrderFail( lun, mTotalBalance);
                        if (mCreateDoubleHitGiftOrderResultCallback != null) {
                            mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Uses the hidden backpack request. After the adapter's own success handling, it may ask the
     * double-hit UI to change when BigGiftDoubleHitBaseFragment reports the item needs it, then it
     * updates the combo counters.
     */
    public void createDoubleHitBackpackHiddenGiftOrder(final DataBackpackItem dataBackpackItem, final long receiverUid, final int orderType, final int doubleHitGiftCount, final long contentId, final long subContentId, final String requestPage, final long lun, final int panelId, final boolean isFromBigGiftDoubleHitPanel, final long mTotalBalance){
        BackpackManager.getSharedInstance().createHiddenGiftOrder(dataBackpackItem, receiverUid, orderType, doubleHitGiftCount, lun, contentId, subContentId,
                panelId, mTotalBalance, requestPage,
                new BackpackCallbackAdapter() {
                    @Override
                    public void sendBackPackGiftSuccess(DataSendBackpackGift sendBackpackGift, DataBackpackItem bakepackItem, int sendNum, long serviceTime, int panelid, long sendTimeMillis, long freeTime, long nonFreeTime) {
                        super.sendBackPackGiftSuccess(sendBackpackGift, bakepackItem, sendNum, serviceTime, panelid, sendTimeMillis, freeTime, nonFreeTime);
                        if (bakepackItem == null){
                            return;
                        }
                        if(BigGiftDoubleHitBaseFragment.isChangeUi(dataBackpackItem) && mCreateDoubleHitGiftOrderResultCallback != null){
                            mCreateDoubleHitGiftOrderResultCallback.changeDoubleHitUi();
                        }
                        onCreateDoubleHitBackPackGiftOrderSuccess(lun, dataBackpackItem, doubleHitGiftCount, isFromBigGiftDoubleHitPanel, bakepackItem, serviceTime, mTotalBalance, panelid, sendTimeMillis, freeTime);
                        if(mCreateDoubleHitGiftOrderResultCallback != null){
                            mCreateDoubleHitGiftOrderResultCallback.onCreateBackPackGiftOrderSuccess(dataBackpackItem, doubleHitGiftCount);
                        }
                    }

                    @Override
                    public void sendBackPackGiftFail(Throwable t, DataBackpackItem bakepackItem, int giftNum) {
                        super.sendBackPackGiftFail(t, bakepackItem, giftNum);
                        onCreateDoubleHitGiftOrderFail(lun, mTotalBalance);
                        if (mCreateDoubleHitGiftOrderResultCallback != null) {
                            mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderFail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Subclass implementations must end each counted request with one call to
     * onCreateDoubleHitGiftOrderSuccess or onCreateDoubleHitGiftOrderFail. Completion waits until
     * responses catch up with requests.
     */
    public abstract void createDoubleHitBigGiftOrder(final DataGoods selectGoods,final  long receiverUid, final int orderType, final int giftNum, final long contentId, final long subContentId, final String requestPage, final long lun, final int panelId, final boolean isFromBigGiftDoubleHitPanel, final long giftSendTime);
    /**
     * 双击礼物创建礼物订单
     */
    public abstract void createDoubleHitGiftOrder(final DataGoods selectGoods,final  long receiverUid, final int orderType, final int giftNum, final long contentId, final long subContentId, final String requestPage, final long lun, final int panelId, final boolean isFromBigGiftDoubleHitPanel, final long giftSendTime);

    /**
     * Counts the failed request as answered and tries to complete the combo. Calls for a lun that
     * is unknown or already completed are logged and ignored.
     */
    public void onCreateDoubleHitGiftOrderFail(long lun, long giftSendTime) {
        if (mDoubleHitGiftMap == null) {
            AppLogger.common(TAG,"onCreateDoubleHitGiftOrderFail(), mDoubleHitGiftMap is null, return");
            return;
        }
        DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
        if (doubleHitGiftData == null) {
            AppLogger.common(TAG,"onCreateDoubleHitGiftOrderFail(), doubleHitGiftData is null, return");

            return;
        }

        doubleHitGiftData.setResponseCount(doubleHitGiftData.getResponseCount() + 1);
        notifyDoubleHitGiftComplete(doubleHitGiftData, lun, giftSendTime);
    }

    /**
     * Copies progress, order number and extra data onto the goods and counts one response, adding
     * the batch to the success and first-lun totals. A combo started from the big-gift panel
     * reports the running success total. A normal click reports the running single-click total. A
     * click on the big double-hit panel reports just this batch under the current time.
     */
    public void onCreateDoubleHitGiftOrderSuccess(ResponseGiftOrder response, DataGoods selectGoods, long lun, int giftNum, boolean isFromBigGiftDoubleHitPanel, int panelType, long contentId, long subContentId, long curTotalBalance) {
        if (response == null || response.getData() == null) {
            AppLogger.common(TAG,"onCreateDoubleHitGiftOrderSuccess(), response is null, return");
            return;
        }
        if (onGiftOperationListener == null || mDoubleHitGiftMap == null) {
            AppLogger.common(TAG,"onCreateDoubleHitGiftOrderSuccess(), mDoubleHitGiftMap or listener is null, return");
            return;
        }
        DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
        if (doubleHitGiftData == null) {
            AppLogger.common(TAG,"onCreateDoubleHitGiftOrderSuccess(), doubleHitGiftData is null, return");
            return;
        } else {
            // 更新连击数据中的礼物与订单号
            DataGiftOrderResp data = response.getData();
            if (data.getGiftProgressResp() != null){
                selectGoods.setGiftProgressResp(data.getGiftProgressResp());
            }
            selectGoods.setOrderNo(data.getOrderNo());
            if (response.getData().getGoodsExtraResp() != null) {
                selectGoods.setGoodsExtraResp(response.getData().getGoodsExtraResp());
            }
            doubleHitGiftData.setGoods(selectGoods);
            doubleHitGiftData.setResponseCount(doubleHitGiftData.getResponseCount() + 1);
            doubleHitGiftData.setSendSuccessCount(doubleHitGiftData.getSendSuccessCount() + giftNum);
            // Keeps the latest server response time seen in this combo. That value is passed along
            // when completion is reported.
            if (doubleHitGiftData.getLastServiceTime() < BackpackManager.getResponseTime(response)) {
                doubleHitGiftData.setLastServiceTime(BackpackManager.getResponseTime(response));
            }
            int firstLunCount = doubleHitGiftData.getFirstLunCount() + giftNum;
            doubleHitGiftData.setFirstLunCount(firstLunCount);
            if (doubleHitGiftData.isFromBigGiftPanel()) {
                onGiftOperationListener.onGiftOrderSendSuccess(selectGoods, doubleHitGiftData.getSendSuccessCount(), giftNum, lun, true, false, curTotalBalance, false, false, BackpackManager.getResponseTime(response), panelType, contentId, subContentId);
            } else if (!isFromBigGiftDoubleHitPanel) {
                // Example: with a single-click total of 1 and a batch of 3, listeners receive 4
                // and the stored total becomes 4.
                int mNumCount = doubleHitGiftData.getSingleClickCount() + giftNum;
                doubleHitGiftData.setSingleClickCount(mNumCount);
                onGiftOperationListener.onGiftOrderSendSuccess(selectGoods, mNumCount, giftNum, lun, true, false, curTotalBalance, false, false, BackpackManager.getResponseTime(response), panelType, contentId, subContentId);
            } else {
                onGiftOperationListener.onGiftOrderSendSuccess(selectGoods, giftNum, giftNum, System.currentTimeMillis(), true, false, curTotalBalance, false, false, BackpackManager.getResponseTime(response), panelType, contentId, subContentId);
            }
            // The entry is stored again under the same lun before the completion check. Completion
            // may remove it.
            mDoubleHitGiftMap.put(lun, doubleHitGiftData);
            notifyDoubleHitGiftComplete(doubleHitGiftData, lun, curTotalBalance);
        }
    }

    /**
     * The backpack version of the success bookkeeping. The order number comes from the returned
     * item, and the free response time feeds the last service time. The same three reporting
     * branches pass the panel id and send time through.
     */
    public void onCreateDoubleHitBackPackGiftOrderSuccess(long lun, DataBackpackItem dataGoods, int giftNum, boolean isFromBigGiftDoubleHitPanel, DataBackpackItem backPackItem, long freeResponseTimeMillis, long mTotalBalance, int panelId, long sendTimeMillis, long nonFreeResponseTimeMillis) {
        if (dataGoods == null || backPackItem == null) {
            AppLogger.common(TAG,"onCreateDoubleHitBackPackGiftOrderSuccess(), response is null, return");
            return;
        }

        if (onGiftOperationListener == null || mDoubleHitGiftMap == null) {
            AppLogger.common(TAG,"onCreateDoubleHitBackPackGiftOrderSuccess(), mDoubleHitGiftMap or listener is null, return");
            return;
        }


        DoubleHitGiftData doubleHitGiftData = mDoubleHitGiftMap.get(lun);
        if (doubleHitGiftData == null) {
            AppLogger.common(TAG,"onCreateDoubleHitBackPackGiftOrderSuccess(), doubleHitGiftData is null, return");
            return;
        } else {
            // 更新连击数据中的礼物与订单号
            dataGoods.setOrderNo(backPackItem.getOrderNo());
            doubleHitGiftData.setGoods(dataGoods);
            doubleHitGiftData.setResponseCount(doubleHitGiftData.getResponseCount() + 1);
            doubleHitGiftData.setSendSuccessCount(doubleHitGiftData.getSendSuccessCount() + giftNum);
            if (doubleHitGiftData.getLastServiceTime() < freeResponseTimeMillis) {
                doubleHitGiftData.setLastServiceTime(freeResponseTimeMillis);
            }
            int firstLunCount = doubleHitGiftData.getFirstLunCount() + giftNum;
            doubleHitGiftData.setFirstLunCount(firstLunCount);
            if (doubleHitGiftData.isFromBigGiftPanel()) {
                onGiftOperationListener.onGiftOrderSendSuccess(dataGoods, doubleHitGiftData.getSendSuccessCount(), giftNum, lun, true, false, mTotalBalance, false, false, freeResponseTimeMillis, panelId, sendTimeMillis, nonFreeResponseTimeMillis);
            } else if (!isFromBigGiftDoubleHitPanel) {
                int mNumCount = doubleHitGiftData.getSingleClickCount() + giftNum;
                doubleHitGiftData.setSingleClickCount(mNumCount);
                onGiftOperationListener.onGiftOrderSendSuccess(dataGoods, mNumCount, giftNum, lun, true, false, mTotalBalance, false, false, freeResponseTimeMillis, panelId, sendTimeMillis, nonFreeResponseTimeMillis);
            } else {
                onGiftOperationListener.onGiftOrderSendSuccess(dataGoods, giftNum, giftNum, System.currentTimeMillis(), true, false, mTotalBalance, false, false, freeResponseTimeMillis, panelId, sendTimeMillis, nonFreeResponseTimeMillis);
            }

            notifyDoubleHitGiftComplete(doubleHitGiftData, lun, mTotalBalance);
        }
    }

    /**
     * The listener is kept until the continue dialog's next confirm or cancel, whichever comes
     * first.
     */
    @Override
    public IGiftOrderCreator setOnContinueConfirmClickListener(CommonUseDialog.OnConfirmClickListener listener) {
        this.onContinueConfirmClickListener = listener;
        return this;
    }

    /**
     * While true, showCreateOrderContinueDialog returns before storing the origin or showing
     * anything.
     */
    @Override
    public IGiftOrderCreator setInterceptContinueSendDialogShow(boolean value) {
        isInterceptContinueSendDialogShow = value;
        return this;
    }
}
