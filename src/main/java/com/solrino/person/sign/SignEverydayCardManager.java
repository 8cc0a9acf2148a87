/*
 * Runs the daily check-in flow as one process-wide instance. start7 stores the context, host view
 * and listener, then checkSignStatus throttles the call and compares a locally cached GMT+8 date
 * with the given time. querySignInfo sends the device time zone ID to the server, and goSignToday
 * sends it again to check in. Once that succeeds, the gift dialog is shown, the server time is
 * cached as today's date and the listener is told the state finished. The record dialog and
 * supplementSign depend on the token and fragmentManager set through their setters, and release
 * and releaseViews drop the held references.
 */
package com.solrino.person.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.person.DataSignEverydayInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataSignHistoryList;
import com.solrino.person.network.data.DataSignRecord;
import com.solrino.person.network.response.ResponseSignHistory;
import com.solrino.response.ResponseSignEverydayInfo;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import api.facade.PersonApiClient;
import app.log.AppLogger;

/**
 * Both dialogs receive this instance as their record callback, so they call back into
 * reloadSignRecords and supplementSign.
 */
public class SignEverydayCardManager implements RecordClickCallback {

    private static final String TAG = "SignEverydayCardSingleton";
    /**
     * Copied from the latest server info in showSignDialog and passed to the record dialog only
     * when that dialog is first created.
     */
    private boolean showFoxGiftStyle;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation makes that thread-safe. The lint suppression is there because the instance
     * keeps a Context and views in fields.
     */
    private static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final SignEverydayCardManager INSTANCE = new SignEverydayCardManager();
    }

    public static SignEverydayCardManager getInstance() {
        return SignEverydayCardManager.SingletonHolder.INSTANCE;
    }

    /**
     * Sent as the analytics "fromType" value: 0 for a first-install launch, 1 otherwise.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * These references are set by start7, setFragmentManager and the dialog code, and stay held
     * until release or releaseViews clears them.
     */
    private SignStateListener stateListener;
    private BaseView hostFragment;
    private Context context;
    private SignEverydayDialog giftDialog;
    private SignRecordDialog recordDialog;
    private FragmentManager fragmentManager;
    private boolean firstInstall;

    /**
     * Time of the last call that isRapidClick accepted. Starting at 0 makes the first call's
     * difference huge, so that call is accepted.
     */
    private long lastRequestTime = 0L;

    /**
     * 快速点击事件间隔
     */
    public static final int MIN_CLICK_INTERVAL = 1000;
    /**
     * Holds only the timer from the most recent first-install dialog show, and release cancels
     * that one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sent with every PersonApiClient request. It stays empty until setToken is called, and each
     * request uses the value held when it is sent.
     */
    private String token = "";

    private SignEverydayCardManager() {
    }

    /**
     * Fields are assigned before checkSignStatus because every async callback reads hostFragment,
     * context and firstInstall from them.
     */
    public void start7(Context context, BaseView hostFragment, boolean firstInstall, long signTime, SignStateListener listener) {
        this.stateListener = listener;
        this.firstInstall = firstInstall;
        this.hostFragment = hostFragment;
        this.context = context;
        checkSignStatus(signTime);
    }

    /**
     * Example: with lastRequestTime 10000 and a call at 10500, diff 500 is under 1000, so the call
     * counts as rapid and the stamp stays. A call at 11000 gives diff 1000, which is accepted and
     * stored. A zero or negative diff, such as after a clock change, is also accepted.
     */
    public boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long diff = time - lastRequestTime;
        if (0 < diff && diff < MIN_CLICK_INTERVAL) {
            return true;
        } else {
            lastRequestTime = time;
            return false;
        }
    }

    /**
     * 判断当天是否已签到
     */
    public boolean isAlreadySignedOn(long timestamp) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            String date = DataCacheUtils.getSignEverydayStringDate(dataLogin.getUid());
            if (!TextUtils.isEmpty(date)){
                String signTimeStr = formatSignDate(timestamp);
                return TextUtils.equals(date, signTimeStr);
            }
        }
        return false;
    }

    /**
     * A timestamp of 0 always triggers the query. Any other value triggers it only when the cached
     * date differs. Rapid repeat calls are dropped before either case.
     */
    private void checkSignStatus(long timestamp) {
        if (isRapidClick()) {
            return;
        }
        if (timestamp == 0) {
            querySignInfo();
        } else if (!isAlreadySignedOn(timestamp)) {
            querySignInfo();
        }
    }

    /**
     * 埋点，报告用户打开了签到弹窗
     */
    private void trackDialogShown() {
        HashMap<String, String> map = new HashMap<>(2);
        if (firstInstall) {
            map.put("fromType", String.valueOf(TYPE_FIRST));
        } else {
            map.put("fromType", String.valueOf(TYPE_NORMAL));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "sighView_show")
                .setType("3").setParams(map).commit();

        if (firstInstall) {
            AnalyticsUtil.logPageStart(context, "click_checkin_first_0");
        } else {
            AnalyticsUtil.logPageStart(context, "click_checkin_place_2");
        }
    }

    /**
     * 埋点，报告用户补签成功
     * @param day 补签日期
     */
    private void trackSupplementSuccess(int day) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("date", String.valueOf(day));
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "default", "supplementary_signature_success").setType("1").setParams(map).commit();
    }

    @Override
    public void reloadSignRecords() {
        if (null != fragmentManager && null != giftDialog) {
            loadSignHistory();
        }
    }

    @Override
    public void supplementSign(int date) {
        PersonApiClient.getInstance().deleteRecord(token, String.valueOf(date),
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (null != hostFragment && !hostFragment.isDetached()
                                && recordDialog != null) {
                            if (responseNoData != null && responseNoData.isSuccess()) {
                                AppLogger.common(TAG, "supplement sign date:" + date);
                                loadSignHistory();
                                trackSupplementSuccess(date);
                            }
                        }

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    /**
                     * 截获状态码和message string
                     */
                    @Override
                    public boolean isCustomErrorCode(int errorCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            AppLogger.common(TAG, "sign supplement failure,errMsg is:" + errMsg
                                    + ",errorCode:" + errorCode);
                            ToastUtils.show4(errMsg);
                        }
                        return true;
                    }

                });
    }

    /**
     * 从服务端查询补签记录
     */
    private void loadSignHistory() {
        PersonApiClient.getInstance().getSignHistory(token, new ApiCallback<ResponseSignHistory>() {
            @Override
            public void onSuccess(ResponseSignHistory result) {
                if (null != hostFragment && !hostFragment.isDetached()
                        && fragmentManager != null) {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        DataSignHistoryList dataSignHistoryList = result.getData();
                        List<DataSignRecord> signRecords = dataSignHistoryList.getCheckInRecords();
                        if (signRecords != null && signRecords.size() > 0) {
                            // While this is false, release leaves hostFragment set, and
                            // supplementSign's callback needs that to stay non-null to refresh the
                            // open list.
                            keepHostOnDestroy = false;
                            if (recordDialog == null) {
                                recordDialog =
                                        SignRecordDialog.Factory.newInstance(dataSignHistoryList, showFoxGiftStyle);
                                recordDialog.showDialog(fragmentManager);
                                // The callback is attached after showDialog, so the dialog
                                // receives no record callbacks before this point.
                                recordDialog.setCallback(SignEverydayCardManager.this);
                                if (giftDialog != null && giftDialog.isShowing()){
                                    giftDialog.dismiss();
                                }

                            } else {
                                recordDialog.bindData(dataSignHistoryList);
                                AppLogger.common(TAG, "supplement success and update sign record list");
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
     * Writes the saveFirstShowSign flag for the current uid, which hasLocalSignCache later reads.
     * With no account it does nothing.
     */
    private void clearSignCache() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            DataCacheUtils.saveFirstShowSign(dataLogin.getUid());
        }
    }

    /**
     * 用于缓存签到时间戳
     * @param timestamp 时间戳
     */
    private void cacheSignDate(long timestamp) {
        if (timestamp <= 0) {
            return;
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            String timeStr = formatSignDate(timestamp);
            DataCacheUtils.saveSignEverydayStringDate(dataLogin.getUid(), timeStr);
        }
    }

    /**
     * Starts true and is set false once a non-empty record list has been shown.
     */
    private boolean keepHostOnDestroy = true;

    /**
     * 显示签到成功后的签到记录和弹层
     * @param dataSignEverydayInfo 服务端返回的是否已签到信息
     */
    private void showSignDialog(DataSignEverydayInfo dataSignEverydayInfo) {
        if (dataSignEverydayInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }

        if (null == hostFragment || hostFragment.isDetached()) {
            return;
        }

        // Updated on every call, so a record dialog created afterwards follows the latest server
        // flag.
        showFoxGiftStyle = dataSignEverydayInfo.isShowFoxGiftStyle();

        if (null == giftDialog) {
            giftDialog = new SignEverydayDialog(context, dataSignEverydayInfo);
            giftDialog.setRecordCallback(this);
        }
        if (giftDialog.getContentView() != null) {
            // The entry animation starts on each call that passes the guards, even when the dialog
            // is already showing.
            Animation bottom_in = AnimationUtils.loadAnimation(context, R.anim.anim_dialog_enlarge_full_in);
            giftDialog.getContentView().startAnimation(bottom_in);
        }
        try {
            // Showing and tracking happen only when the dialog is not already visible, which keeps
            // repeat calls from logging twice.
            if (!giftDialog.isShowing()) {
                giftDialog.show();
                trackDialogShown();
            }

            // Outside first install the dialog stays open until the user closes it.
            if (!firstInstall){
                return;
            }
            // A one-shot 5-second timer with an empty onTick. On finish it dismisses the gift
            // dialog if the host is still attached, and any error from dismiss is swallowed.
            countDownTimer = new CountDownTimer(5000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (null == hostFragment || hostFragment.isDetached()) {
                        return;
                    }
                    if (null != giftDialog && giftDialog.isShowing()) {
                        try {
                            giftDialog.dismiss();
                        } catch (Throwable e) {
                        }
                    }
                }
            }.start();

        } catch (Exception e) {
            AppLogger.common(TAG, "show sign dialog exception:" + e);
        }
    }

    /**
     * 检查并同步签到状态
     */
    private void doSyncTimeZone(String timeZone) {
        if (DensityUtils.isNetworkConnected(context)) {
            if (!TextUtils.isEmpty(timeZone)) {
                PersonApiClient.getInstance().cancelOrder(timeZone, token, null);
            } else {
                return;
            }
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Sends the device time zone ID with the token. The code treats a successful response as
     * today's check-in: it shows the dialog, caches the server time, writes the local flag and
     * then notifies the listener.
     */
    private void goSignToday(final DataSignEverydayInfo dataSignEverydayInfo) {

        if (dataSignEverydayInfo == null) {
            return;
        }

        if (null == hostFragment || hostFragment.isDetached()) {
            return;
        }

        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            hostFragment.dismissWaitingDialogIfShowing();
            AppLogger.common(TAG, "goSignToday localTimeZone is null");
            return;
        }
        final String signDate = timeZone.getID();

        PersonApiClient.getInstance().cancelOrder(signDate, token, new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (null == hostFragment || hostFragment.isDetached()) {
                    return;
                }

                if (responseNoData != null && responseNoData.isSuccess()) {
                    AppLogger.common(TAG, "go Sign Today success");
                    showSignDialog(dataSignEverydayInfo);
                    if (responseNoData.getBaseHeader() != null){
                        long time = responseNoData.getBaseHeader().getTime();
                        cacheSignDate(time);
                    }
                    // The order matters because onSignFinished dismisses the waiting dialog only
                    // after the gift dialog has been shown.
                    clearSignCache();
                    onSignFinished();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (null != hostFragment && !hostFragment.isDetached()) {
                    if (throwable instanceof NetworkException) {
                        NetworkException networkException =
                                (NetworkException) throwable;
                        // Code 1201 still shows the gift dialog, but the date is not cached and
                        // the listener is not notified. Any other failure only dismisses the
                        // waiting dialog.
                        if (networkException.getCode() == 1201) {
                            showSignDialog(dataSignEverydayInfo);
                        }
                        AppLogger.common(TAG, "goSignToday failure,code:" + networkException.getCode());
                    }
                    hostFragment.dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    /**
     * The listener is always called with true, even when the host is gone.
     */
    private void onSignFinished() {
        if (stateListener != null){
            stateListener.onStateChanged(true);
        }
        if (null != hostFragment && !hostFragment.isDetached()) {
            hostFragment.dismissWaitingDialogIfShowing();
        }
    }

    /**
     * 将时间戳格式化为[yyyy-MM-dd]格式的字符串
     * @param timestamp 时间戳
     */
    private String formatSignDate(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return formatter.format(date);
    }

    /**
     * 是否有本地签到记录
     */
    private boolean hasLocalSignCache() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            return DataCacheUtils.isFirstShowSign(dataLogin.getUid());
        }
        return true;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 签到前置查询，确认本次登录时间或本地缓存中是否已有签到记录
     */
    private void querySignInfo() {
        if (null == context) {
            AppLogger.common(TAG, "mContext is null");
            return;
        }

        // Offline, the method returns only when an attached host exists. With no host or a
        // detached host it still goes on to send the request.
        if (!DensityUtils.isNetworkConnected(context)) {
            if (null != hostFragment && !hostFragment.isDetached()) {
                hostFragment.dismissWaitingDialogIfShowing();
                ToastUtils.show4(context.getString(R.string.publish_live_net_disconnect));
                return;
            }
        }

        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            hostFragment.dismissWaitingDialogIfShowing();
            AppLogger.common(TAG, "querySignEverydayInfo localTimeZone is null");
            return;
        }
        final String signDate = timeZone.getID();

        PersonApiClient.getInstance().getSignEverydayInfo(signDate, token, new ApiCallback<ResponseSignEverydayInfo>() {
            @Override
            public void onSuccess(final ResponseSignEverydayInfo response) {
                if (null == hostFragment || hostFragment.isDetached()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataSignEverydayInfo dataSignEverydayInfo = response.getData();
                    if (dataSignEverydayInfo != null) {
                        AppLogger.common(TAG, "get sign info success," + dataSignEverydayInfo.toString());
                        // On first install when the server reports a check-in, the date is cached
                        // first. The flow stops if the flag reads true; otherwise it writes the
                        // flag and carries on to goSignToday. Non-first-install runs always go
                        // straight to goSignToday.
                        if (firstInstall) {
                            if (dataSignEverydayInfo.isAlreadyCheckIn()) {
                                if (response.getBaseHeader() != null){
                                    long time = response.getBaseHeader().getTime();
                                    cacheSignDate(time);
                                }
                                if (hasLocalSignCache()) {
                                    AppLogger.common(TAG, "is back request sign but is already signed and do nothing");
                                    hostFragment.dismissWaitingDialogIfShowing();
                                    return;
                                } else {
                                    AppLogger.common(TAG, "first install app, already signed but need continue show sign dialog");
                                    clearSignCache();
                                }
                            }
                        }
                        goSignToday(dataSignEverydayInfo);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // The toast is shown only outside first install, but the waiting dialog is always
                // dismissed and the zone ID is resent when the host is attached.
                AppLogger.common(TAG, throwable.getMessage());
                if (null != hostFragment && !hostFragment.isDetached()) {
                    if (!firstInstall) {
                        ToastUtils.show4(throwable.getMessage());
                    }
                    hostFragment.dismissWaitingDialogIfShowing();
                    AppLogger.common(TAG, "get sign info failure but need check in sign");
                    doSyncTimeZone(signDate);
                }
            }
        });

    }

    /**
     * 单例复原
     */
    public void release() {
        if (null != giftDialog) {
            giftDialog = null;
        }
        if (keepHostOnDestroy) {
            hostFragment = null;
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != context) {
            context = null;
        }
        stateListener=null;
    }

    /**
     * Fragment复原
     */
    public void releaseViews() {
        fragmentManager = null;
        recordDialog = null;
        hostFragment = null;
    }

    /**
     * Receives true from onSignFinished after a successful check-in.
     */
    public interface SignStateListener {
        void onStateChanged(boolean finished);
    }
}
