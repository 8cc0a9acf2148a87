package com.solrino.group.groupdetail.dynamic.operation;

/**
 * Results of a DynamicOperator request. position and positionOption are echoed back from the call.
 */
public interface OperationCallback {

    /**
     * 请求成功
     *
     * @param position       索引
     * @param positionOption 操作类型
     */
    void onSuccess(int position,int positionOption);

    /**
     * 请求失败
     *
     * @param position       索引
     * @param code           请求错误码
     * @param positionOption 操作类型
     */
    void onError(int position, int code,int positionOption);

}
