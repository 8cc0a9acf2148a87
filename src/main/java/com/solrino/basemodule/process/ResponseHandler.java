/*
 * Turns the transport callbacks into at most one onSuccess or onError per response, choosing
 * between them by the code in the response's BaseHeader. statusCode and message are stored before
 * dispatch, so subclass callbacks can read them. Subclasses override the hooks to ignore chosen
 * codes or to handle code 1125, and errors raised here go through showError, which may show a
 * toast and then calls onError.
 */
package com.solrino.basemodule.process;

import android.text.TextUtils;

import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.NetworkException;
import com.solrino.base.network.RequestCallback;
import com.solrino.base.network.UxinHeaders;
import com.solrino.base.utils.toast.ToastUtils;
import app.log.AppLogger;

/**
 * 响应处理器基类，提供通用的错误处理逻辑。
 */
public abstract class ResponseHandler<T> extends RequestCallback<T> {

    protected int statusCode;
    protected String message;

    @Override
    public final void onSuccess(T response, UxinHeaders headers, int code, String msg, String errorBody) {
        super.onSuccess(response, headers, code, msg, errorBody);
        this.statusCode = code;
        this.message = msg;

        // A null body becomes an error with isAlert true and no toast text, so its message is
        // toasted before onError runs.
        if (response == null) {
            AppLogger.http("response == null");
            NetworkException exception = new NetworkException("[" + code + "]" + msg);
            exception.setCode(code);
            showError(exception, true, null);
            return;
        }

        if (response instanceof BaseResponse) {
            BaseHeader header = ((BaseResponse) response).getBaseHeader();
            // A BaseResponse with no header counts as success, as does any response that is not a
            // BaseResponse.
            if (header == null) {
                onSuccess(response);
                return;
            }

            int resultCode = header.getCode();
            // Code 200 succeeds. Code 10 is dropped with no callback at all when isIgnoredHeader
            // returns true. Code 1125 goes only to onSpecialCode, whose default does nothing, so
            // neither onSuccess nor onError fires. Any other code is an error unless
            // isIgnoredError accepts it.
            switch (resultCode) {
                case 200:
                    onSuccess(response);
                    break;
                case 10:
                    if (!isIgnoredHeader(header)) {
                        handleHeaderError(response, header, resultCode);
                    }
                    break;
                case 1125:
                    onSpecialCode(header.getMsg(), errorBody);
                    break;
                default:
                    handleHeaderError(response, header, resultCode);
                    break;
            }
        } else {
            onSuccess(response);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        super.onFailure(error);
        onError(error);
    }

    /**
     * 成功回调，子类实现业务数据处理。
     */
    protected abstract void onSuccess(T response);

    /**
     * 失败回调。
     */
    protected abstract void onError(Throwable error);

    /**
     * 特殊错误码处理（如 1125），子类可按需重写。
     * 默认无操作。
     */
    protected void onSpecialCode(String message, String errorBody) {
        // no-op
    }

    /**
     * 是否忽略特定 header（错误码 10），子类可按需重写。
     * 默认不忽略。
     */
    protected boolean isIgnoredHeader(BaseHeader header) {
        return false;
    }

    /**
     * 是否忽略特定错误码，子类可按需重写。
     * 默认不忽略。
     */
    protected boolean isIgnoredError(int errorCode, String msg) {
        return false;
    }

    /**
     * 统一处理 header 中的错误信息。
     */
    private void handleHeaderError(T response, BaseHeader header, int resultCode) {
        // An accepted code is delivered as success, with the same response object.
        if (isIgnoredError(resultCode, header.getMsg())) {
            onSuccess(response);
            return;
        }
        String headerMsg = header.getMsg();
        boolean isAlert = header.isAlert();
        String toastAlert = header.getToastAlert();
        // Example: code 500 with message busy gives a NetworkException whose message is
        // "[500]busy" and whose code is 500.
        NetworkException exception = new NetworkException("[" + resultCode + "]" + headerMsg);
        exception.setCode(resultCode);
        showError(exception, isAlert, toastAlert);
    }

    private void showError(NetworkException exception, boolean isAlert, String toastAlert) {
        // The generic toast appears only for alert errors that carry no toast text of their own;
        // onError runs in every case.
        if (isAlert && TextUtils.isEmpty(toastAlert)) {
            ToastUtils.show(exception.getMessage());
        }
        onError(exception);
    }
}
