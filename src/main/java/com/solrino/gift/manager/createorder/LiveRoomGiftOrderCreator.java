/*
 * Creates gift orders for the live-room screen by sending GiftApiModel.createGiftOrder requests
 * and routing each response to the result callbacks and completion hooks inherited from
 * BaseGiftOrderCreator. Ordinary orders go through createCommonGiftOrder. Combo hits go through
 * createDoubleHitGiftOrder or createDoubleHitBigGiftOrder, which share success, 8007 and failure
 * handling but differ in the goods fields they set and the enter source they send. Before an
 * order, isSceneCanCreateOrders applies the live-room gates (block state, fan-group membership and
 * level) using the inherited giftUpperBusinessPresenter. Fixed scene values (pay channel 0, panel
 * id 1 and the page name) come from overrides, and the panel id and page name also go into this
 * class's own requests.
 */
package com.solrino.gift.manager.createorder;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.data.DataGiftOrderResp;
import com.solrino.gift.manager.data.ResponseGiftOrder;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import account.UserSession;
import app.log.AppLogger;
import track.analytics.GiftTrackHelper;

public class LiveRoomGiftOrderCreator extends BaseGiftOrderCreator {
    private static final String TAG = "LiveRoomCreateGiftOrder";

    public LiveRoomGiftOrderCreator(Context context, BaseView baseView, OnGiftOperationListener listener) {
        super(context, baseView, listener);
    }

    /**
     * Static factory that only calls the constructor and does no further setup.
     */
    public static LiveRoomGiftOrderCreator newInstance(Context context, BaseView baseView, OnGiftOperationListener listener) {
        return new LiveRoomGiftOrderCreator(context, baseView, listener);
    }

    /**
     * 创建礼物订单
     */
    @Override
    public void createCommonGiftOrder(DataGoods giftInfo,
                                      int giftNum,
                                      long sourceId,
                                      long receiverUid,
                                      long contentId,
                                      long subContentId,
                                      long content_id,
                                      int orderType) {
        AppLogger.playAnimInfo(TAG, "createGiftOrder listener == null？" + (onGiftOperationListener == null));
        long giftId = giftInfo.getId();
        String enterSource = getPageName();
        // Combination goods send 0 instead of sourceId in the renewal slot. For example, sourceId
        // 42 becomes 0 for a combination gift and stays 42 otherwise.
        long renewalIds = giftInfo.isCombinationGoods() ? 0 : sourceId;
        boolean isLimitWings = giftInfo.isLimitTimeCallGoods();
        // The argument layout matches the combo requests below. orderType fills the slot where
        // they pass payChannel, contentId fills the sceneId slot and renewalIds fills the comboId
        // slot. The ninth argument is 0 here and 1 in both combo calls, and the limit-time flag
        // goes out as 1 or 0.
        GiftApiModel.getDefault().createGiftOrder(receiverUid, orderType, giftNum, giftId, contentId,
                enterSource, renewalIds, getGiftPanelId(), 0, giftInfo.getCollectGiftStyleId(),
                isLimitWings ? 1 : 0, new ApiCallback<ResponseGiftOrder>() {
                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        // When isUIExist() is false the response is only logged, so no callback
                        // and no createGiftOrderComplete run.
                        if (isUIExist()) {
                            if (response == null) {
                                AppLogger.playAnimInfo(TAG, String.format("response is null gift id : %s,gift name :%s",
                                        giftId, giftInfo.getName()));
                                return;
                            }
                            // The server order number is copied onto giftInfo before the listener
                            // and createGiftOrderComplete run, so both see it. If the success
                            // response carries null data, giftInfo keeps whatever order number it
                            // already had.
                            if (response.isSuccess()) {
                                DataGiftOrderResp orderResp = response.getData();
                                if (orderResp != null) {
                                    giftInfo.setOrderNo(orderResp.getOrderNo());
                                }
                                if (null != createGiftOrderResultCallback) {
                                    createGiftOrderResultCallback.onCreateGiftOrderSuccess(giftInfo, giftNum);
                                }
                                // Completion receives the raw response together with every
                                // original argument, including both contentId and content_id.
                                createGiftOrderComplete(giftInfo, giftNum, sourceId, response, contentId, subContentId, content_id, orderType);
                            } else if (response.getBaseHeader() != null &&
                                    (response.getBaseHeader().getCode() == 2115 ||
                                            response.getBaseHeader().getCode() == 6013 ||
                                            response.getBaseHeader().getCode() == 6014 ||
                                            response.getBaseHeader().getCode() == 6015)) {
                                // For these four codes the method only logs and toasts the server
                                // message. The result callback is not told, unlike the 8007 branch
                                // below.
                                AppLogger.playAnimInfo(TAG, String.format("create gift order error gift id : %s , gift name : %s ,error code : %s"
                                        , giftId, giftInfo.getName(), response.getBaseHeader().getCode()));
                                showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                            } else if (response.getBaseHeader() != null &&
                                    response.getBaseHeader().getCode() == 8007) {
                                AppLogger.common(TAG, String.format("createCommonGiftOrder error gift id : %s , gift name : %s ,error code : %s"
                                        , giftId, giftInfo.getName(), response.getBaseHeader().getCode()));
                                showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                                // Code 8007 also fires onOrderCancel after the toast. Unsuccessful
                                // responses with any other code, or with a null header, match no
                                // branch and cause no toast or callback in this method.
                                if (null != createGiftOrderResultCallback) {
                                    createGiftOrderResultCallback.onOrderCancel();
                                }
                            }
                        } else {
                            AppLogger.playAnimInfo(TAG, "UI NOT EXIST");
                        }
                    }

                    // 这些错误码由本类自行提示
                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        // The set is exactly the codes branched on in onSuccess, so a code added
                        // to one list should be added to the other as well.
                        return code == 2115
                                || code == 6013
                                || code == 6014
                                || code == 6015
                                || code == 8007;
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        // The failure path also checks isUIExist. createGiftOrderFail runs before
                        // the listener, which receives the throwable's message, and that message
                        // can be null.
                        if (isUIExist()) {
                            LiveRoomGiftOrderCreator.this.createGiftOrderFail();
                            if (null != createGiftOrderResultCallback) {
                                createGiftOrderResultCallback.onGiftOrderFail(giftInfo, e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void createDoubleHitBigGiftOrder(DataGoods currentGiftInfo, long recvUid, int payChannel, int giftNum, long sceneId, long liveRoomId, String pageEnterSource, long comboId, int panelId, boolean needCheckOrder, long videoId) {
        // The receiver id is written onto the goods before the request, and any hidden lottie
        // response left from an earlier order is cleared.
        currentGiftInfo.setGiftReceiverID(recvUid);
        currentGiftInfo.setGiftReceiverName(currentGiftInfo.getGiftReceiverName());
        currentGiftInfo.setHiddenLottieGiftResp(null);
        boolean isLimitWings = currentGiftInfo.isLimitTimeCallGoods();
        // Unlike createDoubleHitGiftOrder, this request sends getPageName() rather than the
        // pageEnterSource argument. comboId fills the renewal slot and the ninth argument is 1.
        // Neither callback checks isUIExist.
        GiftApiModel.getDefault().createGiftOrder(recvUid,
                payChannel,
                giftNum,
                currentGiftInfo.getId(),
                sceneId,
                getPageName(),
                comboId,
                panelId,
                1,
                currentGiftInfo.getCollectGiftStyleId(),
                isLimitWings ? 1 : 0,
                new ApiCallback<ResponseGiftOrder>() {
                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        // Only 8007 is reported as custom here, matching the single error branch
                        // in onSuccess.
                        return code == 8007;
                    }

                    @Override
                    public void onSuccess(ResponseGiftOrder response) {
                        // On success, onCreateDoubleHitGiftOrderSuccess runs first, then the combo
                        // callback, then the combo_click event.
                        if (response != null && response.isSuccess()) {
                            onCreateDoubleHitGiftOrderSuccess(response, currentGiftInfo, comboId, giftNum, needCheckOrder, payChannel, sceneId, liveRoomId, videoId);
                            if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderSuccess(currentGiftInfo, giftNum);
                            }
                            trackComboClick(currentGiftInfo);
                        } else if (response != null && response.getBaseHeader() != null &&
                                response.getBaseHeader().getCode() == 8007) {
                            // Every non-success outcome (code 8007, any other code or a null
                            // response) ends in onCreateDoubleHitGiftOrderFail with the combo and
                            // video ids. Only 8007 also toasts the server message and dismisses
                            // the combo panel.
                            AppLogger.common(TAG, String.format("create double hit big gift order error gift id : %s , gift name : %s ,error code : %s"
                                    , currentGiftInfo.getId(), currentGiftInfo.getName(), response.getBaseHeader().getCode()));
                            showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                            if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                mCreateDoubleHitGiftOrderResultCallback.onDismissDoubleHitPanel();//连送异常，直接退出面板
                            }
                            onCreateDoubleHitGiftOrderFail(comboId, videoId);
                        } else {
                            onCreateDoubleHitGiftOrderFail(comboId, videoId);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        // Transport failures call onCreateDoubleHitGiftOrderFail first and then
                        // pass the throwable's message to onCreateGiftOrderFail; the panel is not
                        // dismissed on this path.
                        onCreateDoubleHitGiftOrderFail(comboId, videoId);
                        if (mCreateDoubleHitGiftOrderResultCallback != null) {
                            mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderFail(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Records a combo_click page event with the gift id under goodid, and a null gift records
     * nothing. Within this class it is called only from the two combo success branches.
     */
    private void trackComboClick(DataGoods giftInfo) {
        if (giftInfo == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("goodid", String.valueOf(giftInfo.getId()));
        Analytics.getInstance().createEventBuilderForPage(
                getContext(), "default", "combo_click")
                .setEventType("1")
                .setExtraParams(hashMap)
                .commit();
    }

    @Override
    public void createDoubleHitGiftOrder(DataGoods currentGiftInfo, long recvUid, int payChannel, int giftNum, long sceneId, long liveRoomId, String pageEnterSource, long comboId, int panelId, boolean needCheckOrder, long videoId) {
        boolean isLimitWings = false;
        if (currentGiftInfo != null) {
            isLimitWings = currentGiftInfo.isLimitTimeCallGoods();
        }
        // Sends the caller's pageEnterSource as the enter source and otherwise uses the same
        // argument layout as the big-gift request. The response branches below mirror the big-gift
        // version and differ only in the log text.
        GiftApiModel.getDefault()
                .createGiftOrder(recvUid,
                        payChannel,
                        giftNum,
                        currentGiftInfo.getId(),
                        sceneId,
                        pageEnterSource,
                        comboId,
                        panelId,
                        1,
                        currentGiftInfo.getCollectGiftStyleId(),
                        isLimitWings ? 1 : 0,
                        new ApiCallback<ResponseGiftOrder>() {
                            @Override
                            public boolean isCustomErrorCode(int code, String message) {
                                return code == 8007;
                            }

                            @Override
                            public void onSuccess(ResponseGiftOrder response) {
                                if (response != null && response.isSuccess()) {
                                    onCreateDoubleHitGiftOrderSuccess(response, currentGiftInfo, comboId, giftNum, needCheckOrder, payChannel, sceneId, liveRoomId, videoId);
                                    if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                        mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderSuccess(currentGiftInfo, giftNum);
                                    }
                                    trackComboClick(currentGiftInfo);
                                } else if (response != null && response.getBaseHeader() != null &&
                                        response.getBaseHeader().getCode() == 8007) {
                                    AppLogger.common(TAG, String.format("create DoubleHit common Gift Order error gift id : %s , gift name : %s ,error code : %s"
                                            , currentGiftInfo.getId(), currentGiftInfo.getName(), response.getBaseHeader().getCode()));
                                    showCreateOrderErrorMsg(response.getBaseHeader().getMsg());
                                    if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                        mCreateDoubleHitGiftOrderResultCallback.onDismissDoubleHitPanel();//连送异常，直接退出面板
                                    }
                                    onCreateDoubleHitGiftOrderFail(comboId, videoId);
                                } else {
                                    onCreateDoubleHitGiftOrderFail(comboId, videoId);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {
                                onCreateDoubleHitGiftOrderFail(comboId, videoId);
                                if (mCreateDoubleHitGiftOrderResultCallback != null) {
                                    mCreateDoubleHitGiftOrderResultCallback.onCreateGiftOrderFail(e.getMessage());
                                }
                            }
                        });
    }

    @Override
    public void uploadSendCatSuccessEventIfNeed(long giftId) {
        // 仅猫咪礼物上报
        if (giftId != 61651L) {
            return;
        }
        // The event carries the current account id as uid and is pinned to the live_room_living
        // page regardless of where the call comes from.
        Map<String, String> uploadMap = new HashMap<>(2);
        uploadMap.put("uid", "" + ServiceHub.getInstance().getAccountService().getAccountId());
        Analytics.getInstance().createEventBuilderForPage(
                getContext(), "default", "click_sendGift")
                .setCurrentPage("live_room_living")
                .setExtraParams(uploadMap)
                .setEventType("1")
                .commit();
    }

    @Override
    public void rotateScreen() {
        // The portrait check needs a support FragmentManager, so it runs only when the context is
        // a FragmentActivity; other contexts skip it silently.
        if (mContext instanceof FragmentActivity) {
            ServiceHub.getInstance().getLiveModuleService().checkRotatePortrait(((FragmentActivity) mContext).getSupportFragmentManager());
        }
    }

    @Override
    protected boolean isLimitSpend() {
        // True only when an account service exists and reports a minor; a null service counts as
        // not limited.
        boolean isLimitSpend = false;
        UserSession mUserSession = ServiceHub.getInstance().getAccountService();
        if (mUserSession != null && mUserSession.checkIsMinor()) {
            isLimitSpend = true;
        }
        return isLimitSpend;
    }

    @Override
    public int getPayChannel() {
        // Fixed for the live room: 0 is returned regardless of state.
        return 0;
    }

    @Override
    public int getGiftPanelId() {
        // Fixed panel id 1, which createCommonGiftOrder sends with every ordinary order.
        return 1;
    }

    @Override
    protected DownloadEvent getLottieGiftBuriedPointBean(long goodsId) {
        // The enter source stays empty when no presenter is set. The report carries mContentId as
        // a string together with the constant "1".
        String pageEnterSource = "";
        if (giftUpperBusinessPresenter != null) {
            pageEnterSource = giftUpperBusinessPresenter.getEnterSource();
        }
        DownloadEvent downloadEvent = LottieDownloadManager.getInstance().createReport(getContext(), goodsId,
                String.valueOf(mContentId), "1", pageEnterSource);
        return downloadEvent;
    }

    @Override
    public boolean isSceneCanCreateOrders(DataGoods selectGoods, int giftNum, long receiverUid,
                                          GiftInterceptListener interceptListener) {
        // Gates run in order: null selection, then block state, then fan-group rules. The first
        // failing gate stops the send with false, and a null selection is rejected with only a log
        // line.
        if (selectGoods == null) {
            AppLogger.common(TAG, "gift send intercept select == null, giftNum：" + giftNum);
            return false;
        }
        // 拉黑状态
        if (giftUpperBusinessPresenter != null && giftUpperBusinessPresenter.isAddBlack()
                && !selectGoods.isDrawCardType() // 抽卡按钮无论是否被拉黑都可以送
                && !selectGoods.isGashaponType()) { // 扭蛋按钮无论是否被拉黑都可以送
            // Blocked users get a toast here, and interceptListener, when set, receives code 3
            // with the goods and count.
            ToastUtils.showLong(getString(R.string.user_be_forbided_gift));
            if (interceptListener != null) {
                interceptListener.onIntercept(3, selectGoods, giftNum);
            }
            AppLogger.common(TAG, "gift send intercept pulled black, " +
                    "selectGoods: " + selectGoods.getName() + ", giftNum：" + giftNum);
            return false;
        }
        // 粉丝团礼物特殊处理
        if (selectGoods.isFansGroupGift()) {
            // With no presenter, fan-group gifts skip both checks and the method returns true.
            if (giftUpperBusinessPresenter != null) {
                int mFansGroupLevel = giftUpperBusinessPresenter.getFansGroupLevel(receiverUid);
                boolean isBuyFansGroup = giftUpperBusinessPresenter.isJoinFansGroup(receiverUid);
                AppLogger.common(TAG, "send fans group gift: mReceiverUid = " + receiverUid + ", mFansGroupLevel = " + mFansGroupLevel + ", isBuyFansGroup = " + isBuyFansGroup);
                // Non-members get a toast, intercept code 4 and a gift_send_status event, and the
                // level check is never reached.
                if (!isBuyFansGroup) {
                    AppLogger.common(TAG, "send fans group gift, cur user add this fans group");
                    ToastUtils.showLong(getString(R.string.gift_fans_group_not_buy_error));
                    if (interceptListener != null) {
                        interceptListener.onIntercept(4, selectGoods, giftNum);
                    }
                    Map<String, String> map = new HashMap<>(2);
                    map.put("send_status", "2");//发送失败
                    map.put("erro_type", "10");//未加入粉丝团
                    GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status",
                            "default", "1", map);
                    return false;
                }
                int level = selectGoods.getLevel();
                // The gift level must not exceed the user's fan-group level. For example, gift
                // level 5 with fan level 3 is blocked with code 5 and a toast formatted with 3
                // then 5, while equal levels pass.
                if (level > mFansGroupLevel) {
                    AppLogger.common(TAG, "send fans group gift, cur user fans leve fall short of the requirement");
                    ToastUtils.showLong(String.format(getString(R.string.gift_fans_group_level_error), mFansGroupLevel, level));
                    if (interceptListener != null) {
                        interceptListener.onIntercept(5, selectGoods, giftNum);
                    }
                    Map<String, String> map = new HashMap<>(2);
                    map.put("send_status", "2");//发送失败
                    map.put("erro_type", "11");//亲密度不足
                    GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status",
                            "default", "1", map);
                    return false;
                }
            }
        }
        // Goods that are not fan-group gifts and passed the earlier gates reach here unchanged.
        return true;
    }

    @Override
    public String getPageName() {
        // Fixed name sent as the enter source by createCommonGiftOrder and
        // createDoubleHitBigGiftOrder.
        return "Android_LiveGiftFragment";
    }

}
