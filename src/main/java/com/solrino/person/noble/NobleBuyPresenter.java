/*
 * Runs the noble purchase page. bindNobleTabs takes the tab data from a host, copies its noble
 * list without the first non-noble entry, settles which login to use, starts a balance fetch and
 * selects a noble. chooseNoble records that selection and shows it to the view as a renewal or an
 * opening. onBuyClick and continueBuy compare the cached gold with the price and either create an
 * order or show the open dialog. The gold field is shared state, written by setGold and by both
 * balance callbacks, so a buy decision uses whichever value arrived last.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataNobleTabs;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseOrder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.network.ApiClient;
import app.eventbus.EventBusHelper;
import app.event2.PollingState;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import api.facade.PersonApiClient;

public class NobleBuyPresenter extends BasePresenter2<NobleListView> {
    private static final String TAG = "NobleBuyPresenter";

    /**
     * Decides renew versus open. It comes from the tab data's user response, or from
     * LoginInfoManager when the tab data has none.
     */
    private DataLogin login;
    private List<DataNoble> nobleList;
    private MemberLevelInfo roomInfo;
    /**
     * Last known gold balance. It stays 0 until a balance fetch succeeds or setGold is called, so
     * until then a buy reaches createOrder only when the price is 0 or less.
     */
    private long gold;
    /**
     * Written only by chooseNoble, including for a lower level it then rejects. continueBuy
     * searches the list by this id.
     */
    private long selectedNobleId;
    private long selectedNobleLevel;
    private String selectedNobleName;

    /**
     * Order types passed to getOrderDetail and to ConsumeReporter. onBuyClick maps an argument of
     * 200 to RENEW_TYPE and any other value to OPEN_TYPE.
     */
    public static final int OPEN_TYPE = 88;
    public static final int RENEW_TYPE = 89;


    /**
     * With orderType 200 the price is the renew price. For example, gold 500 and renewPrice 300
     * create a RENEW_TYPE order, while gold 200 opens the dialog with 300. Any other orderType is
     * an opening: a noble or renew-protected user picking a higher level than their own goes to
     * the view's onNobleClick, and anything else falls through to buyFirstOpen.
     */
    public void onBuyClick(int orderType, DataNoble item) {
        if (item == null) {
            // A missing item is still reported, as pay status 2 with the please-check message,
            // before the toast.
            ConsumeReporter.getInstance()
                    .setOrderType(orderType == 200 ? RENEW_TYPE : OPEN_TYPE)
                    .setError(1, 1, getString(R.string.person_noble_please_check))
                    .setPayStatus(2)
                    .reportGoldConsumeTabs(getContext());
            getUI().showToast(R.string.person_noble_please_check);
            AppLogger.common(TAG, "checked item is null");
            return;
        }
        //200：续费，其余为开通
        if (orderType == 200) {
            long renewPrice = item.getRenewPrice();
            if (gold >= renewPrice) {
                createOrder(item.getNobleId(), RENEW_TYPE);
            } else {
                getUI().showNobleOpenDialog(item, RENEW_TYPE, renewPrice);
            }
        } else {
            // A same- or lower-level pick by a noble user also ends in buyFirstOpen here, because
            // only strictly higher levels are diverted.
            if (login != null && (login.isNobleUser() || login.isNobleRenewProtect()) &&
                    item.getLevel() > login.getUserNobleResp().getLevel()
            ) {
                //点击开通高等级的贵族
                getUI().onNobleClick(item);
            } else {
                buyFirstOpen(item);
            }
        }
    }

    public long getSelectedNobleId() {
        return selectedNobleId;
    }

    public long getSelectedNobleLevel() {
        return selectedNobleLevel;
    }

    public String getSelectedNobleName() {
        return selectedNobleName;
    }

    /**
     * Buys the noble last chosen again, as the buy button does, with the order type chooseNoble
     * gave it: renew (200) for the user's own level, open otherwise. The continue dialog offers
     * this after a login or a recharge. Nothing happens while the chosen noble is not in the list.
     */
    public void continueBuy() {
        if (nobleList == null) {
            return;
        }
        for (DataNoble item : nobleList) {
            if (item != null && item.getNobleId() == selectedNobleId) {
                boolean renew = login != null && (login.isNobleUser() || login.isNobleRenewProtect())
                        && login.getUserNobleResp() != null
                        && login.getUserNobleResp().getLevel() == selectedNobleLevel;
                // 100 stands for any non-200 value, which onBuyClick treats as an opening.
                onBuyClick(renew ? 200 : 100, item);
                return;
            }
        }
    }

    /**
     * 设置金币
     *
     * @param gold 金币
     */
    public void setGold(long gold) {
        this.gold = gold;
    }

    /**
     * 绑定选中的贵族头部
     *
     * @param nobleTabsHost tab数据宿主接口
     */
    public void bindNobleTabs(@NotNull NobleTabsHost nobleTabsHost, long checkedNobleId) {
        // Without tab data nothing is changed: the previous login, list and selection stay, and
        // only a toast is shown.
        if (nobleTabsHost.getNobleTabs() != null) {
            //加载貔貅币
            loadBalance();
            DataNobleTabs tabs = nobleTabsHost.getNobleTabs();
            if (tabs.getUserResp() == null) {
                login = LoginInfoManager.getInstance().getDataLogin();
            } else {
                login = tabs.getUserResp();
            }
            List<DataNoble> nobleRespList = tabs.getNobleRespList();
            //加载贵族各个等级信息
            if (nobleRespList != null) {
                // Copied so that removing the non-noble entry leaves the host's list untouched.
                nobleList = new ArrayList<>(nobleRespList.size());
                nobleList.addAll(nobleRespList);
                //移除第一个非贵族项，只显示贵族
                Iterator<DataNoble> iterator = nobleList.iterator();
                DataNoble item;
                while (iterator.hasNext()) {
                    item = iterator.next();
                    // The break removes only the first non-noble item. For example, [member, A, B]
                    // becomes [A, B], and any later non-noble items stay.
                    if (item != null && !item.isNoble()) {
                        iterator.remove();
                        break;
                    }
                }
            }
            // getLevelId becomes the roomId sent with orders, and getLevelName becomes the tip
            // shown when opening.
            roomInfo = nobleTabsHost.getTabPresenter();
            selectNoble(checkedNobleId);
        } else {
            AppLogger.common(TAG, "getNobleListData is null");
            getUI().showToast(R.string.person_page_data_error);
        }

    }

    /**
     * Failures are ignored, so gold keeps its previous value. A result is applied only while the
     * activity exists.
     */
    public void loadBalance() {
        ApiClient.getInstance().fetchBalanceSimple(getUI().getPageName(), new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance responseBalance) {
                if (isActivityExist()) {
                    DataBalance balance = responseBalance.getData();
                    if (balance != null) {
                        gold = balance.getGold();
                        getUI().onNobleRenewed(gold);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }


    /**
     * showNobleError is called first and then replaced by the list or the no-data state. A nobleId
     * of 0 or less, or an id not in the list, selects position 0. For example, ids [5, 7, 9] with
     * nobleId 9 select position 2 and call showNobleCount(2, 3). The count is shown only when
     * chooseNoble accepts the item.
     */
    private void selectNoble(long nobleId) {
        getUI().showNobleError();

        if (nobleList != null && nobleList.size() > 0) {
            getUI().showNobleList(nobleList, login);
        } else {
            getUI().showNobleNoData();
            return;
        }

        DataNoble indexItem = nobleList.get(0);
        int selectPosition = 0;
        if (nobleId > 0) {
            int size = nobleList.size();
            for (int i = 0; i < size; i++) {
                DataNoble item = nobleList.get(i);
                if (item != null && item.getNobleId() == nobleId) {
                    indexItem = item;
                    selectPosition = i;
                    break;
                }
            }
        }
        boolean result = chooseNoble(indexItem);
        if (result) {
            getUI().showNobleCount(selectPosition, nobleList.size());
        }
    }

    /**
     * Same gold check as the renewal branch, but against the first-open price and with OPEN_TYPE.
     */
    public void buyFirstOpen(DataNoble item) {
        long buyPrice = item.getFirstOpenPrice();
        if (gold >= buyPrice) {
            createOrder(item.getNobleId(), OPEN_TYPE);
        } else {
            getUI().showNobleOpenDialog(item, OPEN_TYPE, buyPrice);
        }
    }

    /**
     * The waiting dialog is shown before the request. roomId falls back to 0 when no roomInfo has
     * been bound.
     */
    private void createOrder(long productId, int goldRechargeType) {
        getUI().showWaitingDialog();
        MemberLevelInfo roomInfo = this.roomInfo;
        long roomId = roomInfo == null ? 0L : roomInfo.getLevelId();
        AppLogger.common(TAG, "createOrder roomId = " + roomId);
        PersonApiClient.getInstance().getOrderDetail(productId,
                goldRechargeType,
                roomId,
                getUI().getPageName(), new ApiResponseCallback<ResponseOrder>() {
                    @Override
                    public void onSuccess(ResponseOrder responseOrder) {
                        if (responseOrder != null && responseOrder.isSuccess()) {
                            // Posted whether or not the page still exists. The view is touched
                            // only inside the isActivityExist check.
                            EventBusHelper.postSticky(new PollingState());

                            if (isActivityExist()) {
                                getUI().dismissWaitingDialogIfShowing();
                                // Reads the field again at callback time instead of the local copy
                                // above, so a bindNobleTabs call made during the request changes
                                // the room id shown.
                                getUI().showNobleUser(productId,
                                        NobleBuyPresenter.this.roomInfo == null ? 0L
                                                : NobleBuyPresenter.this.roomInfo.getLevelId());
                            }
                            // Success is reported as pay status 1, with the order number when the
                            // response carries data.
                            ConsumeReporter.getInstance()
                                    .setProductId(productId)
                                    .setOrderType(goldRechargeType)
                                    .setOrderNo(responseOrder.getData() != null ? responseOrder.getData().getOrderNo() : null)
                                    .setPayStatus(1)
                                    .reportGoldConsumeTabs(getContext());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        // Only NetworkException failures are reported, as pay status 2 with that
                        // exception's code and message.
                        if (throwable instanceof NetworkException) {
                            NetworkException networkException = (NetworkException) throwable;
                            ConsumeReporter.getInstance()
                                    .setProductId(productId)
                                    .setOrderType(goldRechargeType)
                                    .setError(2, networkException.getCode(), networkException.getMessage())
                                    .setPayStatus(2)
                                    .reportGoldConsumeTabs(getContext());
                        }
                    }
                });
    }


    /**
     * 检查是否可以选择
     * <p>
     * 用于点击item是否选中
     *
     * @param noble 当前贵族
     * @return 可以选择返回true，无法选择返回false
     */
    public boolean chooseNoble(@NotNull DataNoble noble) {
        // The selection is stored before the level check, so a rejected lower level still becomes
        // the selection used by continueBuy. For example, a user at level 3 gets a toast and false
        // for level 2, a renew detail (200) for level 3, and an open detail (100) with the tip for
        // level 4.
        selectedNobleId = noble.getNobleId();
        selectedNobleLevel = noble.getLevel();
        selectedNobleName = noble.getName();

        boolean showTip = false;
        //200：续费，100：开通
        if (login != null && (login.isNobleUser() || login.isNobleRenewProtect())) {
            DataNoble userNoble = login.getUserNobleResp();
            if (userNoble.getLevel() > selectedNobleLevel) {
                getUI().showToast(StringResUtil.formatString(R.string.person_noble_unSupport_lower, userNoble.getName()));
                return false;
            } else if (userNoble.getLevel() == selectedNobleLevel) {
                getUI().showNobleDetail(noble, 200);
            } else {
                showTip = true;
                getUI().showNobleDetail(noble, 100);
            }
        } else {
            showTip = true;
            getUI().showNobleDetail(noble, 100);
        }

        // The room level name is shown only for opening paths. For a renewal, or when there is no
        // roomInfo, the tip is cleared with null.
        if (roomInfo != null && showTip) {
            getUI().showNobleTip(roomInfo.getLevelName());
        } else {
            getUI().showNobleTip(null);
        }
        return true;
    }

    /**
     * Same as loadBalance, except it also hides the loading state. That happens only when a
     * balance arrives, so a failure or a null balance leaves the loading state showing.
     */
    public void loadBalanceAndRefresh() {
        ApiClient.getInstance().fetchBalanceSimple(getUI().getPageName(), new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onSuccess(ResponseBalance responseBalance) {
                if (isActivityExist()) {
                    DataBalance balance = responseBalance.getData();
                    if (balance != null) {
                        gold = balance.getGold();
                        getUI().onNobleRenewed(gold);
                        getUI().hideLoading();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }
}
