/*
 * Drives the guardian fans group join flow for a GuardianGiftReceiveView. It loads the join price,
 * places the join order, claims a guardian gift, sets a gift reminder and reads the user's
 * balance. Order, gift claim and reminder each show a waiting dialog first. Their callbacks close
 * it on both success and failure, unless the activity is already destroyed. Each order outcome
 * that changes the join state posts a JoinFansGroupStateChangedEvent. When the server says the
 * user already joined, the price is also reloaded.
 */
package com.solrino.room.panel.audience.guard;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.user.DataBalance;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseOrder;
import com.solrino.room.event.JoinFansGroupStateChangedEvent;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseGuardGiftReceive;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTip;
import app.eventbus.EventBusHelper;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import app.network.ApiClient;

/**
 * 守护订单presenter
 */
public class GuardianOrderPresenter extends BasePresenter2<GuardianGiftReceiveView> {
    private static final String TAG = "b";


    /**
     * The server code for an already-joined user, checked both in isCustomErrorCode and in the
     * order reply.
     */
    private static final int ALREADY_JOINED_CODE = 6012;

    /**
     * Returns null when there is no view or no live room info. That value is passed as the tag to
     * the price and reminder requests.
     */
    private InterParamTag getTallaLioTag() {
        if (getUI() == null) {
            return null;
        }
        if (getUI().getLiveRoomInfo() != null) {
            return getUI().getLiveRoomInfo().getLiveInterParamTag();
        }
        return null;
    }


    public void loadJoinPrice(long fansGroupId) {
        ApiLiveModel.getDefault().queryFansGroupPrice(fansGroupId, GuardianGroupBeforeFragment.TAG, getTallaLioTag(),new ApiCallback<DataGuardRankingPayTip>() {

            @Override
            public void onSuccess(@Nullable DataGuardRankingPayTip response) {
                if (isActivityDestoryed()) {
                    return;
                }
                // An unsuccessful reply is dropped without changing the error state. A reply
                // missing its data, its tip part or its goods part shows the load error instead.
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataGuardRankingPayBean data = response.getData();
                if (data == null || data.getFansGroupTipResp() == null || data.getGoodsResp() == null) {
                    getUI().showLoadError(true);
                    return;
                }
                // Clears any earlier error before showing the price data.
                getUI().showLoadError(false);
                getUI().showRankingPayBean(response.getData());
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().showLoadError(true);
            }
        });
    }

    /**
     * 直播间礼物列表调用
     *
     * 下单之后 刷新
     */
    public void createGuardianOrder(long fansGroupId, long roomId, long anchorId, final DataGoods mGoods) {
        if (!isActivityDestoryed()) {
            getUI().showWaitingDialog();
        }
        // The goods id is null when no goods item is given. The joined flag is sent inverted, so a
        // user who never joined sends true. 46 and 4 are fixed arguments.
        ApiLiveModel.getDefault().createOrderForGuardianGroup(
                46,
                4,
                fansGroupId,
                roomId,
                anchorId,
                mGoods != null ? mGoods.getId() : null,
                !LoginInfoManager.getInstance().hasJoinFansGroupBefore(),
                getUI().getPageName(),
                new ApiCallback<ResponseOrder>() {
            @Override
            public void onSuccess(@Nullable ResponseOrder data) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (data == null || !data.isSuccess()) {
                    if (data != null && data.getBaseHeader() != null) {
                        BaseHeader baseHeader = data.getBaseHeader();
                        int code = baseHeader.getCode();
                        // Already joined: the local flag is set to true, the price is loaded again
                        // and the event is posted. That flag change also means later orders send
                        // false.
                        if (code == ALREADY_JOINED_CODE) {
                            LoginInfoManager.getInstance().setHasJointFansGroup(true);
                            loadJoinPrice(fansGroupId);
                            EventBusHelper.postSticky(new JoinFansGroupStateChangedEvent());
                        } else if (code == 5613) {
                            // 下单时出现这个错误码,也需要刷新
                            getUI().setRefreshing(!LoginInfoManager.getInstance().hasJoinFansGroupBefore());
                            EventBusHelper.postSticky(new JoinFansGroupStateChangedEvent());
                        }
                    }
                    return;
                }

                DataOrder data1 = data.getData();
                // A successful reply without order data stops here, with no refresh and no event.
                if (data1 == null) {
                    return;
                }
                getUI().setRefreshing(!LoginInfoManager.getInstance().hasJoinFansGroupBefore());
                EventBusHelper.postSticky(new JoinFansGroupStateChangedEvent());

            }

            @Override
            public void onFailure2(@Nullable Throwable e) {
                if (!isActivityDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                    // Shows the throwable's message, or "unknown" when there is no throwable.
                    String message = e != null ? e.getMessage() : "unknown";
                    getUI().showGuardTips(message);
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Both handled codes are claimed as custom, matching the two branches in
                // onSuccess. Other codes defer to the base decision.
                if (code == ALREADY_JOINED_CODE || code == 5613) {
                    return true;
                }
                return super.isCustomErrorCode(code, msg);
            }
        });
    }

    /**
     * 领取守护礼物
     */
    public void receiveGuardianGift(final int position, long roomId, final long anchorId, final Long goodsId, int fromType) {
        if (!isActivityDestoryed()) {
            getUI().showWaitingDialog();
        }
        ApiLiveModel.getDefault().guardianGiftReceive(getUI().getPageName(), roomId, anchorId, goodsId, fromType, new ApiCallback<ResponseGuardGiftReceive>() {
            @Override
            public void onSuccess(ResponseGuardGiftReceive responseLiveGiftReceive) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (responseLiveGiftReceive == null || !responseLiveGiftReceive.isSuccess()) {
                    return;
                }
                // position, anchorId and goodsId come back unchanged from the call, so the view
                // can match the result to the item that started it.
                getUI().showGuardGiftReceive(position, anchorId, goodsId, responseLiveGiftReceive.getData());

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    /**
     * 设置守护礼物提醒
     */
    public void setGiftRemind(long groupId) {
        if (!isActivityDestoryed()) {
            getUI().showWaitingDialog();
        }
        ApiLiveModel.getDefault().setGuardianGiftRemind(getUI().getPageName(), groupId, getTallaLioTag(), new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseResult) {
                if(isActivityDestoryed()){
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (responseResult == null || !responseResult.isSuccess()) {
                    return;
                }

                getUI().onGuardGiftRemindSet();

            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
                if (!isActivityDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    public interface BalanceCallback {
        void onBalance(DataBalance data);

        void onError(Throwable throwable);
    }

    /**
     * Results are reported only through onBalance. Both failure paths just log, and cb may be
     * null. The check uses isActivityExist rather than isActivityDestoryed.
     */
    public void loadUserBalance(final BalanceCallback cb) {
        ApiClient.getInstance().fetchBalanceSimple(GuardianGroupBeforeFragment.TAG, new ApiCallback<ResponseBalance>() {
            @Override
            public void onSuccess(@Nullable ResponseBalance response) {
                if (!isActivityExist() || response == null || !response.isSuccess()) {
                    AppLogger.liveInfo(TAG, "queryUserBalance() fail, response is null");
                    return;
                }

                DataBalance data = response.getData();

                if (data == null) {
                    AppLogger.liveInfo(TAG, "queryUserBalance() fail, dataBalance is null");
                    return;
                }

                if (cb != null) {
                    cb.onBalance(data);
                }

                long normalBalance = data.getGold();

                AppLogger.liveInfo(TAG, "queryUserBalance() completed, mNormalBalance = " + normalBalance);
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
                AppLogger.liveInfo(TAG, "queryUserBalance() failure()");
            }
        });
    }
}
