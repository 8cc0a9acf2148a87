package com.solrino.group.groupdetail.dynamic.operation;

/**
 * Must be implemented by the Context given to DynamicOperator. Only setTopStatus notifies it.
 */
public interface OperationCompleteListener {
    /**
     * 操作完成
     *
     * @param positionOption 操作类型
     */
    void onComplete(int positionOption);
}
