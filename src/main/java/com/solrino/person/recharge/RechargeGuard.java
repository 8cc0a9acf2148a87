/*
 * Lets a recharge screen report whether it may start a recharge request.
 */
package com.solrino.person.recharge;

public interface RechargeGuard {
    /**
     * 是否允许当前充值页面发起充值请求
     */
    boolean isRechargeAllowed();

}
