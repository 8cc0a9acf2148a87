/*
 * Runs a face verification end to end through the ZIM face SDK and reports the outcome to a
 * DoubleHitOrderCallback. getTokenAndAudit installs the SDK if needed, reads device meta info and
 * asks RpVerifyManager for a certifyId; startFaceVerify launches the SDK with that id, and
 * handleVerifyResult turns the SDK code into a callback result. On SDK success, handleAuditRequest
 * either passes at once, submits the result or sends the cancel request, depending on the flags
 * and audit type. The single instance keeps sdkInstalled, metaInfos and the retry counter across
 * calls, so concurrent audits share them.
 */
package com.solrino.collect.audit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.alipay.face.api.ZIMUICustomListener;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseGetRPVerifyToken;
import com.solrino.sharedbox.route.audit.DoubleHitOrderCallback;
import account.ServiceHub;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.List;

/**
 * 人脸识别相关操作
 */
class FaceAuditManager {

    /**
     * Sent as the verify type on every RpVerifyManager request made here.
     */
    public static final int verifyType = 1;
    /**
     * Held as a string because the SDK config map only takes string values.
     */
    public static final String permissionToastDuration = "5000";
    /**
     * Set only from whether metaInfos came back non-empty, so an empty read makes the next call
     * install again.
     */
    private boolean sdkInstalled;
    private final String tag = getClass().getSimpleName();
    // 获取token失败时的重试次数
    private int reAuditTimes = 0;
    /**
     * Maps SDK reason strings to localized messages and is filled once in the constructor;
     * capacity 32 gives a resize threshold of 24 at the default load factor, above the 20 entries
     * added.
     */
    private HashMap<String, String> errorMessages = new HashMap<>(32);
    /**
     * Read again on every getTokenAndAudit call and sent with the token request.
     */
    private String metaInfos;

    /**
     * 调用刷脸SDK进行认证
     *
     * @param context               上下文
     * @param certifyId             认证id
     * @param callback              回调
     * @param predictResultAfterAli 为true时SDK认证成功后直接回调通过，不再请求后台
     */
    private void startFaceVerify(int auditType, Context context, String bizId, String certifyId,
                                    DoubleHitOrderCallback callback, int reAuditLevel, boolean predictResultAfterAli) {
        AppLogger.common(tag,"audit");
        // Returns without touching the callback, so the caller gets no result in this case.
        if (context == null) {
            AppLogger.common(tag,"audit context is null ");
            return;
        }
        // An empty certifyId fails with code -1001 and the third flag false, before any SDK object
        // is created.
        if (TextUtils.isEmpty(certifyId)) {
            AppLogger.common(tag,"audit certifyId = null");
            if (callback != null) {
                callback.onFailure(String.valueOf(-1001), "emptyCertifyId", false);
            }
            return;
        }
        // A new facade is built for each verification; only the meta info and install state
        // outlive it.
        ZIMFacade instance = ZIMFacadeBuilder.create(context);

        // Asks the SDK to show a permission toast for permissionToastDuration.
        HashMap<String, String> zimConfigMap = new HashMap<>(1);
        zimConfigMap.put("params_key_need_permission_toast", "true");
        zimConfigMap.put("params_key_need_permission_toast_duration", permissionToastDuration);
        // Every hook returns null, false or 0, so no custom button text, titles, images or
        // permission handling are supplied.
        instance.setCustomUIListener(new ZIMUICustomListener() {
            @Override
            public String onAlertOKButton(String text) {
                return null;
            }

            @Override
            public String onAlertCancelButton(String text) {
                return null;
            }

            @Override
            public boolean onIsPageScanCloseImageLeft() {
                return false;
            }

            @Override
            public int onPageScanCloseImage() {
                return 0;
            }

            @Override
            public String onAlertMessage(String text) {
                return null;
            }

            @Override
            public String onAlertTitle(String text) {
                return null;
            }

            @Override
            public boolean onPermissionRequest(Activity activity, List<String> permission, String message) {
                return false;
            }
        });
        // Both branches return true; a null response is only logged, so the callback is never
        // called for it.
        instance.verify(certifyId, false, zimConfigMap, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                if (response == null) {
                    AppLogger.common(tag,"ZIMResponse is null");
                    return true;
                }
                AppLogger.common(tag,
                        "ZIMResponse: " + response + " code: " + response.code + " msg: " + response.msg + " reason: " + response.reason);
                handleVerifyResult(auditType, context, bizId, response, callback, reAuditLevel, certifyId, predictResultAfterAli);
                return true;
            }
        });
    }

    /**
     * Submits a passed verification to the backend; the auditType parameter receives reAuditLevel
     * from handleAuditRequest, not the original audit type.
     */
    private void reportAudit(Context context,
                             String bizId,
                             final String code,
                             String certifyId,
                             final DoubleHitOrderCallback callback,
                             int auditType) {
        RpVerifyManager.get().requestAuditSubmit(bizId, auditType, verifyType, certifyId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (callback != null) {
                    callback.onSuccess(code, certifyId, context.getString(R.string.ali_audit_pass));
                }
            }

            // Submit failure reports the fail text with the third flag true, while the cancel path
            // in handleAuditRequest passes false.
            @Override
            public void onFailure2(Throwable e) {
                if (callback != null) {
                    // 上传网络失败
                    callback.onFailure(code, context.getString(R.string.ali_audit_fail), true);
                }
            }
        });
    }

    /**
     * The holder class is loaded on first call, so the instance and its message table are built
     * then, using the resources current at that moment.
     */
    public static FaceAuditManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // 处理认证返回结果
    private void handleVerifyResult(int auditType, Context context, String bizId, ZIMResponse response,
                                    DoubleHitOrderCallback callback, int reAuditLevel, String certifyId, boolean predictResultAfterAli) {
        // Null context, callback or response all end silently, with no callback.
        if (context == null) {
            return;
        }

        if (callback == null) {
            return;
        }
        if (response == null) {
            AppLogger.common(tag,"handleAliRPAUDITResult response null");
            return;
        }
        // The numeric code is passed on as a string; for example an SDK code 2002 reaches the
        // callback as "2002" with the network-error text.
        String code = String.valueOf(response.code);
        String reason = response.reason;
        int codeNumber = response.code;
        if (codeNumber == 1000) {
            // 认证SDK操作成功
            handleAuditRequest(context, bizId, code, auditType, certifyId, callback, reAuditLevel, predictResultAfterAli);
        } else if (codeNumber == 1003) {
            // 用户主动退出
            callback.onFailure(code, context.getString(R.string.ali_audit_user_cancel), false);
        } else if (codeNumber == 2002) {
            // 网络不可用
            callback.onFailure(code, context.getString(R.string.ali_audit_network_error), true);
        } else if (codeNumber == 2003) {
            // 手机系统时间与网络时间不同步
            callback.onFailure(code, context.getString(R.string.ali_audit_phone_network_time_out_of_sync), true);
        } else if (codeNumber == 2006) {
            // 认证失败
            callback.onFailure(code, context.getString(R.string.ali_audit_fail), true);
        } else if (errorMessages.containsKey(reason)) {
            // Reached only for codes other than 1000, 1003, 2002, 2003 and 2006; for example a
            // reason "Z1019" yields the no-camera-permission message, and an unknown reason falls
            // to the equipment-problem text.
            callback.onFailure(code, errorMessages.get(reason), true);
        } else {
            // 设备环境问题
            callback.onFailure(code, ResourceUtils.getString(R.string.ali_audit_equipment_problem), true);
        }
    }

    private void handleAuditRequest(Context context,
                                    String bizId,
                                    final String code,
                                    int auditType,
                                    String certifyId,
                                    final DoubleHitOrderCallback callback,
                                    int reAuditLevel,
                                    boolean predictResultAfterAli) {
        // With predictResultAfterAli the SDK pass is final and no backend request is made.
        if (predictResultAfterAli) { // 用阿里的审核结果
            if (callback != null) {
                callback.onSuccess(code, certifyId, context.getString(R.string.ali_audit_pass));
            }
        } else {
            // Only audit type 2 with a positive level submits through reportAudit; every other
            // type or level goes through requestAuditCancel.
            if (auditType == 2 && reAuditLevel > 0) {
                reportAudit(context, bizId, code, certifyId, callback, reAuditLevel);
            } else {
                RpVerifyManager.get().requestAuditCancel(bizId, auditType, verifyType, certifyId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        // 审核类型为0时将当前账号标记为主播
                        if (auditType == 0) {
                            // The account comes from ServiceHub and may be null, in which case
                            // only the callback runs.
                            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                            if (account != null) {
                                account.setIsAnchor(1);
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(code, certifyId, context.getString(R.string.ali_audit_pass));
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(code, context.getString(R.string.ali_audit_fail), false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Installs only when no earlier call read non-empty meta info, but reads the meta info again
     * every time.
     */
    public void getTokenAndAudit(int auditType, Context context, String bizId, int reAuditLevel, DoubleHitOrderCallback callback, boolean predictResultAfterAli, boolean loopGetToken) {
        if (!sdkInstalled) {
            ZIMFacade.install(context);
        }
        metaInfos = ZIMFacade.getMetaInfos(context);
        sdkInstalled = !TextUtils.isEmpty(metaInfos);
        // Empty meta info returns without a callback, so the caller hears nothing.
        if (TextUtils.isEmpty(metaInfos)) {
            AppLogger.common(tag,"metaInfos is null");
            return;
        }

        AppLogger.common(tag,"realGetTokenAndAudit reAuditTimes=" + reAuditTimes);

        RpVerifyManager.get().requestRpVerifyToken(bizId, auditType, verifyType, metaInfos,
                new ApiResponseCallback<ResponseGetRPVerifyToken>() {
                    @Override
                    public boolean isCustomErrorCode(int code, String error) {
                        // Marks 10000 as a custom code for the network callback; onSuccess treats
                        // a 10000 header as a pass with an empty certifyId.
                        return code == 10000;
                    }

                    @Override
                    public void onSuccess(ResponseGetRPVerifyToken data) {
                        // A response that is neither successful with data nor 10000 reaches no
                        // callback.
                        if (data.isSuccess() && data.getData() != null) {
                            // Clears the retry count so the next failure sequence starts from
                            // zero.
                            reAuditTimes = 0;
                            String certifyId = data.getData().getCertifyId();
                            AppLogger.common(tag,"realGetTokenAndAudit success certifyId = " + certifyId);
                            startFaceVerify(auditType, context, bizId, certifyId, callback, reAuditLevel, predictResultAfterAli);
                        } else if (data.getBaseHeader().getCode() == 10000) {
                            if (callback != null) {
                                callback.onSuccess("" + data.getBaseHeader().getCode(), "", context.getString(R.string.ali_audit_pass));
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        AppLogger.common(tag,"realGetTokenAndAudit fail: " + e.getMessage() + " reAuditTimes : " + reAuditTimes);
                        // Failures that are not NetworkException are only logged; the callback is
                        // not called.
                        if (e instanceof NetworkException) {
                            NetworkException exception = (NetworkException) e;
                            // Code 1504 never retries. Otherwise the post-increment check allows
                            // two retries: failures one and two see 0 and 1, both below 2; the
                            // third sees 2, goes on to the reset, and reports the failure.
                            if (loopGetToken && exception.getCode() != 1504) {
                                if (reAuditTimes++ < 2) {
                                    // Retries go through startAudit, so they run with reAuditLevel
                                    // 0 and loopGetToken true whatever the first call used.
                                    startAudit(auditType, context, bizId, callback, predictResultAfterAli, true);
                                    return;
                                }
                            }
                            reAuditTimes = 0;
                            if (callback == null) {
                                return;
                            }
                            // For 1504 the code and message are passed as is with the flag false;
                            // any other code becomes "-1000" with "emptyCertifyId" appended to the
                            // message, and the flag true.
                            callback.onFailure(exception.getCode() == 1504 ? String.valueOf(1504) : String.valueOf(-1000),
                                    exception.getCode() == 1504 ? e.getMessage() : e.getMessage() + "emptyCertifyId",
                                    exception.getCode() == 1504 ? false : true);
                        }
                    }
                });
    }

    public void startAudit(int auditType, Context context, String bizId, DoubleHitOrderCallback callback,
                           boolean resultAfterAli, boolean loopGetToken) {
        // Always uses reAuditLevel 0, so the reportAudit branch in handleAuditRequest is never
        // taken from here.
        getTokenAndAudit(auditType, context, bizId, 0, callback, resultAfterAli, loopGetToken);
    }

    /**
     * Z1005 and Z1006 share the timeout text; the strings are read once here, so later locale
     * changes do not reach this table.
     */
    private FaceAuditManager() {
        errorMessages.put("Z1000", ResourceUtils.getString(R.string.ali_audit_equipment_problem));
        errorMessages.put("Z1001", ResourceUtils.getString(R.string.ali_audit_living_algorithm_anomaly));
        errorMessages.put("Z1003", ResourceUtils.getString(R.string.ali_audit_un_cpu_architecture));
        errorMessages.put("Z1004", ResourceUtils.getString(R.string.ali_audit_sys_underversion));
        errorMessages.put("Z1005", ResourceUtils.getString(R.string.ali_audit_face_brushing_timeout));
        errorMessages.put("Z1006", ResourceUtils.getString(R.string.ali_audit_face_brushing_timeout));
        errorMessages.put("Z1018", ResourceUtils.getString(R.string.ali_audit_no_front_camera));
        errorMessages.put("Z1019", ResourceUtils.getString(R.string.ali_audit_no_camera_permission));
        errorMessages.put("Z1020", ResourceUtils.getString(R.string.ali_audit_open_camera_fail));
        errorMessages.put("Z1024", ResourceUtils.getString(R.string.ali_audit_the_process_is_ongoing));
        errorMessages.put("Z1029", ResourceUtils.getString(R.string.ali_audit_screen_recording_not_supported));
        errorMessages.put("Z1030", ResourceUtils.getString(R.string.ali_audit_no_record_permission));
        errorMessages.put("Z1031", ResourceUtils.getString(R.string.ali_audit_no_screen_permission));
        errorMessages.put("Z1032", ResourceUtils.getString(R.string.ali_audit_open_microphone_fail));
        errorMessages.put("Z1033", ResourceUtils.getString(R.string.ali_audit_open_screen_fail));
        errorMessages.put("Z1034", ResourceUtils.getString(R.string.ali_audit_user_storage_space));
        errorMessages.put("Z6001", ResourceUtils.getString(R.string.ali_audit_time_overrun));
        errorMessages.put("Z6002", ResourceUtils.getString(R.string.ali_audit_uploading_network_timeout));
        errorMessages.put("Z6003", ResourceUtils.getString(R.string.ali_audit_user_invalid_token));
        errorMessages.put("Z6004", ResourceUtils.getString(R.string.ali_audit_user_processing_failure));
    }

    /**
     * Holder idiom: the JVM builds the instance when this class first loads, which getInstance
     * triggers.
     */
    private static class SingletonHolder {
        private final static FaceAuditManager instance = new FaceAuditManager();

        static FaceAuditManager getInstance() {
            return instance;
        }
    }
}
