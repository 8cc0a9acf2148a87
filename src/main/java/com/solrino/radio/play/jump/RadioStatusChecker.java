/*
 * Gates playback of a drama set behind a server status check and, on most paths, opens
 * RadioStreamActivity afterwards. Both check methods reject non-positive ids, require a network,
 * and skip the request when RadioPlayLimitManager says the set is not new. Otherwise
 * fetchRadioStatus runs, and the returned status is saved through saveSetStatus before it is
 * judged. checkStatusAndPlay only reports the outcome to the PlayCallback, and it also lets
 * offline playback through, or a downloaded copy when there is no network. The private
 * checkSetStatusAndPlay also starts the stream activity on success and records the outcome in
 * PlayStatusMonitor, and most public play methods build or adjust a RadioJumpExtra and feed it
 * into that method.
 */
package com.solrino.radio.play.jump;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.collect.dbdownload.DownloadTask;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataSetCheck;
import com.solrino.radio.R;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRadioStatus;
import com.solrino.radio.network.response.ResponseRadioStatus;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.monitor.PlayMonitor;
import com.solrino.radio.play.monitor.PlayStatusMonitor;
import com.solrino.radio.utils.RadioPlayLimitManager;
import com.solrino.router.jump.extra.RadioJumpExtra;

import app.log.AppLogger;
import app.radio.callback.PlayCallback;
import net.lanvotro.NetworkUtils2;

/**
 * 播放前的剧集状态检查
 */
public class RadioStatusChecker {

    public static final String TAG = "b";

    /**
     * Status values compared with DataRadioStatus.getStatus(): STATUS_OK, STATUS_NORMAL and
     * STATUS_OFFLINE all count as playable, STATUS_ABNORMAL and any other value count as an error,
     * and STATUS_INVALID is what onError receives when the request itself fails.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_INVALID = -1;
    public static final int STATUS_NORMAL = 11100;
    public static final int STATUS_ABNORMAL = 11101;
    public static final int STATUS_OFFLINE = 11172;

    /**
     * 检查后播放
     * @param requestTag 请求标签
     */
    public static void checkStatusAndPlay(final Context context, String requestTag,
                                          final long setId, final long radioDramaId,
                                          final PlayCallback callback) {
        // Invalid ids end the call with only a log line; the callback gets neither onSuccess nor
        // onError in this case.
        if (setId <= 0 || radioDramaId <= 0) {
            AppLogger.radioInfo(TAG, "setId = " + setId + "  bindRadioDramaId = " + radioDramaId);
            return;
        }

        // Playback started from the downloads skips every check, including the network one.
        if (RadioPlayServiceManager.getInstance().isOfflinePlay()) {
            if (callback != null){
                callback.onSuccess();
            }
            return;
        }

        // Without a network, a set that RadioDownloadHelper finds with a non-null local path still
        // plays; otherwise a toast asks the user to connect and the callback is not invoked.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            DownloadTask task = RadioDownloadHelper.getInstance().findDownloadedSet(
                    setId, radioDramaId, DataRadioDramaSet.class);
            if (task != null && task.getLocalPath() != null){
                AppLogger.radioInfo(TAG, "checkRadioStatusAndPlay \u672c\u5730\u5df2\u4e0b\u8f7d");
                if (callback != null){
                    callback.onSuccess();
                }
                return;
            }

            ToastUtils.show4(context.getString(R.string.radio_toast_connect_network));
            return;
        }

        // A set that RadioPlayLimitManager does not treat as new goes straight to onSuccess
        // without a server request.
        if (!RadioPlayLimitManager.getInstance().isNewSet(setId)) {
            if (callback != null){
                callback.onSuccess();
            }
            return;
        }

        RadioRequests.getInstance().fetchRadioStatus(requestTag, setId, radioDramaId, 0,
                new ApiResponseCallback<ResponseRadioStatus>() {
                    @Override
                    public void onSuccess(ResponseRadioStatus data) {
                        // An unsuccessful response or a null data body ends here with no callback
                        // and no toast.
                        if (data != null && data.isSuccess()) {
                            DataRadioStatus radioStatusData = data.getData();
                            if (radioStatusData != null) {
                                int status = radioStatusData.getStatus();
                                // The status is stored before it is judged, so an error status is
                                // recorded for the set as well.
                                saveSetStatus(setId, status);
                                String message = radioStatusData.getMessage();
                                // For example, a status of 11172 (STATUS_OFFLINE) takes this
                                // branch and plays, 11101 goes to the abnormal branch, and an
                                // unlisted value such as 5 goes to the last branch.
                                if (status == STATUS_OK || status == STATUS_OFFLINE
                                        || status == STATUS_NORMAL) {
                                    if (callback != null){
                                        callback.onSuccess();
                                    }
                                } else if (status == STATUS_ABNORMAL) {
                                    if (callback != null){
                                        callback.onError(status);
                                    }
                                    AppLogger.radioInfo(TAG, "radio drama resource abnormality message = " + message);
                                    ToastUtils.show4(message);
                                } else {
                                    // Unlisted statuses are handled like the abnormal one, but
                                    // without the log line.
                                    if (callback != null){
                                        callback.onError(status);
                                    }
                                    ToastUtils.show4(message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // When the request fails, a fixed toast resource is shown and
                        // STATUS_INVALID is reported, a value distinct from every listed server
                        // code.
                        ToastUtils.postResource(R.string.radio_check_error_toast);
                        if (callback != null){
                            callback.onError(STATUS_INVALID);
                        }
                    }
                });
    }

    /**
     * 保存setId 对应的状态数据
     */
    public static void saveSetStatus(long setId, int status) {
        // Wraps the pair in a DataSetCheck and hands it to RadioPlayLimitManager; both check
        // methods call this with each status they receive, before acting on it.
        DataSetCheck dataSetCheck = new DataSetCheck(setId, status);
        RadioPlayLimitManager.getInstance().saveCheckData(dataSetCheck);
    }


    /**
     * Works like checkStatusAndPlay but without the offline and downloaded shortcuts; it also
     * opens RadioStreamActivity itself on success and fills a PlayStatusMonitor record. The extra
     * is passed on unchanged and may be null here.
     */
    private static void checkSetStatusAndPlay(final Context context, String requestTag, final long setId,
                                              final long radioDramaId, final RadioJumpExtra extra,
                                              final PlayCallback callback) {
        if (setId <= 0 || radioDramaId <= 0) {
            AppLogger.radioInfo(TAG, "setId = " + setId + "  bindRadioDramaId = " + radioDramaId);
            return;
        }

        // There is no downloaded-copy fallback here: without a network only the toast is shown,
        // and neither the callback nor the activity is reached.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.show4(context.getString(R.string.radio_toast_connect_network));
            return;
        }

        // A set that is not new opens the stream activity right after onSuccess, and no monitor
        // record is taken.
        if (!RadioPlayLimitManager.getInstance().isNewSet(setId)) {
            if (callback != null){
                callback.onSuccess();
            }
            RadioStreamActivity.start(context, radioDramaId, setId, extra);
            return;
        }

        // The record is taken from the monitor before the request and changed later from the
        // response callback; its statusType starts at 0, becomes 1 on success and 2 on an error.
        final PlayMonitor.MonitorRecord param = PlayStatusMonitor.getInstance().getParamBuilder();
        param.setDramaInfo(radioDramaId, setId)
                .setStatusType(0);
        if (extra != null) {
            param.setComeFrom(extra.getComeFrom());
        }
        RadioRequests.getInstance().fetchRadioStatus(requestTag, setId, radioDramaId, 0,
                new ApiResponseCallback<ResponseRadioStatus>() {
                    @Override
                    public void onSuccess(ResponseRadioStatus data) {
                        if (data != null && data.isSuccess()) {
                            DataRadioStatus radioStatusData = data.getData();
                            if (radioStatusData != null) {
                                int status = radioStatusData.getStatus();
                                saveSetStatus(setId, status);
                                String message = radioStatusData.getMessage();
                                if (status == STATUS_OK || status == STATUS_OFFLINE
                                        || status == STATUS_NORMAL) {
                                    if (callback != null){
                                        callback.onSuccess();
                                    }
                                    // Success only marks the record with status type 1 and sends
                                    // no report, while each error branch and failure case below
                                    // calls reportPlayEvent.
                                    param.setStatusType(1);
                                    RadioStreamActivity.start(context, radioDramaId, setId, extra);
                                } else if (status == STATUS_ABNORMAL) {
                                    if (callback != null){
                                        callback.onError(status);
                                    }
                                    AppLogger.radioInfo(TAG, "radio drama resource abnormality message = " + message);
                                    ToastUtils.show4(message);
                                    // Both server error branches use the same error code 100 and
                                    // differ only in the message prefix.
                                    param.setStatusType(2).setErrorCode(String.valueOf(100))
                                            .setErrorMessage("radio drama resource abnormality message = " + message);
                                    PlayStatusMonitor.getInstance().reportPlayEvent();
                                } else {
                                    if (callback != null){
                                        callback.onError(status);
                                    }
                                    ToastUtils.show4(message);
                                    param.setStatusType(2).setErrorCode(String.valueOf(100))
                                            .setErrorMessage("radio resource error message = " + message);
                                    PlayStatusMonitor.getInstance().reportPlayEvent();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        ToastUtils.postResource(R.string.radio_check_error_toast);
                        if (callback != null){
                            callback.onError(STATUS_INVALID);
                        }
                        param.setStatusType(2);
                        // The failure report depends on the throwable: a null throwable or an
                        // empty message gets a fixed text, and only a non-empty message is also
                        // shown as a second toast and logged.
                        if (throwable == null) {
                            param.setErrorMessage("throwable == null").setErrorCode(String.valueOf(100));
                            PlayStatusMonitor.getInstance().reportPlayEvent();
                            return;
                        }
                        String message = throwable.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            param.setErrorMessage("throwable message == null").setErrorCode(String.valueOf(100));
                            PlayStatusMonitor.getInstance().reportPlayEvent();
                            return;
                        }
                        ToastUtils.show4(message);
                        AppLogger.radioInfo(TAG, "checkRadioSetStatus error = " + message);
                        param.setErrorMessage(message).setErrorCode(String.valueOf(100));
                        PlayStatusMonitor.getInstance().reportPlayEvent();
                    }
                });
    }

    /**
     * Marks the extra as a restored scene; without a network it opens the stream activity directly
     * with no status check, and with one it goes through checkSetStatusAndPlay. extra must not be
     * null, since setRestoreScene is called on it on both paths.
     */
    public static void playRestoringScene(Context context, String requestTag, final long setId,
                                          final long radioDramaId, final RadioJumpExtra extra,
                                          final PlayCallback callback) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            RadioStreamActivity.start(context, radioDramaId, setId, extra.setRestoreScene(true));
            return;
        }

        checkSetStatusAndPlay(context, requestTag, setId, radioDramaId,
                extra.setRestoreScene(true), callback);
    }


    /**
     * 播放来源
     * @param source 来源
     */
    public static void playFromSource(Context context, String requestTag, final long setId,
                                      final long radioDramaId, int source,
                                      final PlayCallback callback) {
        // A fresh extra carries the given source as comeFrom and allows the list to be shuffled.
        checkSetStatusAndPlay(context, requestTag, setId, radioDramaId,
                RadioJumpExtra.build().setComeFrom(source).setCanShuffleList(true), callback);
    }

    /**
     * Skips every check and starts the stream with comeFrom 1.
     */
    public static void playDirectly(Context context, final long setId, final long radioDramaId) {
        RadioStreamActivity.start(context, radioDramaId, setId,
                RadioJumpExtra.build().setComeFrom(1));
    }



    public static void playListenList(Context context, String requestTag, final long setId,
                                      final long radioDramaId, RadioJumpExtra extra, PlayCallback playCallback) {
        // comeFrom is overwritten from isListenList(): 4 for a listen list, 0 otherwise; a null
        // extra is passed on as it is.
        if (extra != null) {
            extra.setComeFrom(extra.isListenList() ? 4 : 0);
        }

        checkSetStatusAndPlay(context, requestTag, setId, radioDramaId, extra, playCallback);
    }

    public static void startStreamActivity(Context context, long setId, long radioDramaId, RadioJumpExtra extra) {
        // Opens the stream with no check, passing radioDramaId before setId as
        // RadioStreamActivity.start receives them elsewhere in this class.
        RadioStreamActivity.start(context, radioDramaId, setId, extra);
    }

    public static void startStreamActivityOrdered(Context context, long setId, long radioDramaId, RadioJumpExtra extra) {
        // Unlike startStreamActivity, this passes setId and radioDramaId to
        // RadioStreamActivity.start in the opposite order.
        RadioStreamActivity.start(context, setId, radioDramaId, extra);
    }
}
