/*
 * Fetches the user's balance for the share dialog and reports it back. queryBalance keeps one
 * request in flight at a time and retries on failure or on an unusable reply while retryCount is
 * below MAX_RETRY_COUNT. On success it adds gold to noble gold when the user is a noble whose
 * noble balance is not frozen. It stores that total in the gift module service and calls the
 * view's onGiftSent.
 */
package com.solrino.room.redpacket;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseBalance;
import com.solrino.room.utils.RoomPageManager;

import account.ServiceHub;
import app.log.AppLogger;
import app.network.ApiClient;

public class RedPacketSharePresenter extends BasePresenter2<RedPacketShareView> {

    private static final String TAG = "n";

    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Counts retries and is reset to 0 after a usable reply, so a later call again gets up to
     * three retries.
     */
    protected int retryCount;

    /**
     * 是否正在查询用户余额.
     */
    private boolean isQuerying = false;
    /**
     * 用户总余额.
     */
    private long totalBalance;


    public void queryBalance() {
        // The flag drops overlapping calls, such as repeated taps, while a request is running;
        // each callback clears it before retrying, so the retry itself is not dropped.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        ApiClient.getInstance().fetchBalance(getUI().getPageName(), RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onFailure2(Throwable throwable) {
                isQuerying = false;
                // After a failure, it retries only while the activity still exists.
                if (isActivityExist() && retryCount < MAX_RETRY_COUNT) {
                    retryCount += 1;
                    queryBalance();
                }
                if (throwable == null) {
                    return;
                }

                AppLogger.liveInfo(TAG, "queryBalance  retryCount = " + retryCount + " error = " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseBalance response) {
                isQuerying = false;
                if (!isActivityExist()) {
                    return;
                }

                if (response == null || !response.isSuccess() || response.getData() == null) {
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount += 1;
                        queryBalance();
                    }
                    return;
                }
                retryCount = 0;
                DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
                if (userInfo == null) {
                    return;
                }
                DataBalance dataBalance = response.getData();
                if (dataBalance == null) {
                    return;
                }
                long normalBalance = dataBalance.getGold();
                long nobleBalance = 0;
                // Gold 500 and noble gold 200 give 700 for a noble user whose noble balance is not
                // frozen, and 500 otherwise.
                if (userInfo.isNobleUser() && !dataBalance.isNobleFreeze()) {
                    nobleBalance = dataBalance.getNobleGold();
                }
                totalBalance = normalBalance + nobleBalance;
                //更新总余额
                ServiceHub.getInstance().getGiftModuleService().updateUserTotalBalance(totalBalance);
                getUI().onGiftSent(totalBalance);
                AppLogger.liveInfo(TAG, "queryUserBalance() completed , mNormalBalance = " + normalBalance
                        + ", mNobleBalance = " + nobleBalance + ", mTotalBalance = " + totalBalance);
            }
        });

    }

}
