package com.solrino.base.network;

/**
 * All hooks are empty by default. A subclass overrides only the ones it needs, and the rest stay
 * silent no-ops.
 */
public class RequestCallback<T> {
    public void onResult(ApiResponse response){
    }

    /**
     * @param header
     * @param code      message中的状态码
     * @param message   json格式$.data.message
     * @param toastMsg  统一异常 $.data.toastMsg
     */
    public void onSuccess(T data, UxinHeaders header, int code,String message,String toastMsg) {

    }

    public void onFailure(Throwable throwable) {
    }

}
