/*
 * Presenter for a tarot detail list. It reads a tarot id from fragment arguments, fetches the
 * detail through GiftApiModel, flattens the response into typed list rows and pushes them to the
 * TarotTaskListView. It also submits task reward claims. readArguments has to run before
 * loadDetail, because loadDetail sends whatever tarotId holds at that moment. Two claim outcomes
 * trigger loadDetail again so the task rows show the new state: a successful claim with a
 * non-empty reward list, and the server's already-rewarded code. The receiving flag is shared
 * between receiveReward and its callbacks, and it blocks a new claim while one is pending.
 */
package com.solrino.gift.tarot;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.gift.bean.data.DataTarotDetail;
import com.solrino.gift.bean.data.DataTarotListItem;
import com.solrino.gift.bean.data.DataTarotTask;
import com.solrino.gift.bean.data.DataTarotTaskResult;
import com.solrino.gift.bean.response.ResponseTarotDetail;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.response.ResponseTarotTaskReward;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class TarotDetailPresenter extends BasePresenter2<TarotTaskListView> {
    /**
     * Bundle key read by readArguments; callers store the tarot id under it as a long.
     */
    public static final String KEY_TAROT_ID = "key_tarotId";

    /**
     * Server error code for a reward that was already claimed. On this code the detail is
     * reloaded, and the code still goes on to the base error handling.
     */
    private static final int CODE_ALREADY_REWARDED = 10001;

    /**
     * Stays 0 until readArguments finds the key, since Bundle.getLong returns 0 for a missing key.
     * loadDetail sends it unchanged.
     */
    private long tarotId;

    /**
     * True while a reward claim is outstanding, and receiveReward returns early while it holds. It
     * is cleared in onFailure2 and at the end of onSuccess, whatever the response contains.
     */
    private boolean receiving;

    /**
     * 领取任务奖励
     */
    public void receiveReward(long redeemId) {
        // Non-positive ids are rejected outright, and a second request during a pending claim is
        // dropped.
        if (redeemId <= 0 || receiving) {
            return;
        }
        receiving = true;
        GiftApiModel
                .getDefault()
                .tarotReceiveReward(
                        getUI().getPageName(),
                        redeemId,
                        new ApiResponseCallback<ResponseTarotTaskReward>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                receiving = false;
                            }

                            @Override
                            public boolean isCustomErrorCode(
                                    int code, String errorMsg) {
                                // The reload only happens while the host activity exists, because
                                // loadDetail calls into the UI at once.
                                if (code == CODE_ALREADY_REWARDED
                                        && isActivityExist()) {
                                    loadDetail();
                                }
                                return super.isCustomErrorCode(
                                        code, errorMsg);
                            }

                            @Override
                            public void onSuccess(
                                    ResponseTarotTaskReward tarotTaskReward) {
                                // All four checks must pass before the data is read. Otherwise
                                // nothing is shown, but receiving is still reset below.
                                if (isActivityExist()
                                        && tarotTaskReward != null
                                        && tarotTaskReward.isSuccess()
                                        && tarotTaskReward.getData() != null) {
                                    DataTarotTaskResult data =
                                            tarotTaskReward.getData();
                                    // A null or empty reward list means neither the list reload
                                    // nor showTaskResult runs.
                                    if (data.getRewardList() != null
                                            && data.getRewardList().size() > 0) {
                                        // 刷新列表
                                        loadDetail();
                                        getUI().showTaskResult(
                                                data, redeemId);
                                    }
                                }
                                // This sits outside the checks so the flag is cleared on every
                                // success callback, including one for a gone activity or an
                                // unsuccessful body.
                                receiving = false;
                            }
                        });
    }

    /**
     * Row order is one 1001 card-detail row, then, only if the redeem list is non-empty, one 1002
     * title row and one 1003 row per non-null task. It returns null only for null input. For
     * example, three tasks with the second null give 1001, 1002, then two task rows with index 1
     * and 3, each with task count 3.
     */
    private List<DataTarotListItem> buildListItems(DataTarotDetail data) {
        if (data == null) {
            return null;
        }
        List<DataTarotListItem> itemList = new ArrayList<>();

        // 抽卡详情
        DataTarotListItem cardDetailItem = new DataTarotListItem();
        cardDetailItem.setViewType(1001);
        cardDetailItem.setGiftData(data);
        itemList.add(cardDetailItem);

        List<DataTarotTask> taskList = data.getRedeemList();
        // With no tasks only the card row is returned, so non-null data never yields an empty
        // list.
        if (taskList == null || taskList.size() == 0) {
            return itemList;
        }
        // 任务布局标题
        DataTarotListItem titleItem = new DataTarotListItem();
        titleItem.setViewType(1002);
        titleItem.setGiftData(data);
        itemList.add(titleItem);

        // 具体任务布局
        int taskCount = taskList.size();
        for (int i = 0; i < taskCount; i++) {
            DataTarotTask dataTarotTask = taskList.get(i);
            if (dataTarotTask == null) {
                continue;
            }
            DataTarotListItem taskItem = new DataTarotListItem();
            taskItem.setViewType(1003);
            taskItem.setTaskData(dataTarotTask);
            // taskCount includes null entries, and the index keeps the original 1-based position,
            // so skipped nulls leave gaps in the numbering.
            taskItem.setTaskCount(taskCount);
            taskItem.setTaskIndex(i + 1);
            itemList.add(taskItem);
        }
        return itemList;
    }

    public long getTarotId() {
        return tarotId;
    }

    /**
     * Null arguments leave tarotId as it was.
     */
    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        tarotId = arguments.getLong(KEY_TAROT_ID);
    }

    /**
     * Fetches the detail for tarotId. Each callback hides the skeleton and sets the empty view,
     * unless the activity is destroyed by the time it runs.
     */
    public void loadDetail() {
        GiftApiModel.getDefault()
                .queryTarotDetail(
                        getUI().getPageName(),
                        tarotId,
                        new ApiResponseCallback<ResponseTarotDetail>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                AppLogger.common(
                                        "loadDrawCardDetailData failure throwable = "
                                                + throwable.toString());
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                getUI().hideSkeleton();
                                getUI().showOrHideEmptyView(true);
                            }

                            @Override
                            public void onSuccess(
                                    ResponseTarotDetail drawCardDetailResp) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                getUI().hideSkeleton();
                                // A null or unsuccessful response is logged and shows the empty
                                // view, the same as a network failure.
                                if (drawCardDetailResp != null && drawCardDetailResp.isSuccess()) {
                                    DataTarotDetail data = drawCardDetailResp.getData();
                                    if (data == null) {
                                        getUI().showOrHideEmptyView(true);
                                        return;
                                    }
                                    List<DataTarotListItem> itemList = buildListItems(data);
                                    // For non-null data buildListItems returns at least the card
                                    // row, so this always hides the empty view here.
                                    getUI().showOrHideEmptyView(
                                            itemList == null || itemList.size() == 0);
                                    getUI().updateData(itemList);
                                } else {
                                    AppLogger.common(
                                            "loadDrawCardDetailData failure response = "
                                                    + drawCardDetailResp);
                                    getUI().showOrHideEmptyView(true);
                                }
                            }
                        });
    }

    /**
     * Reads the current login state from the shared login utility.
     */
    public boolean isLogin2() {
        return LoginFactory.getInstance().getLoginUtil().isLogin();
    }
}
