/*
 * Callback receiving the total balance and its regular and noble parts.
 */
package com.solrino.gift.manager;

public interface UserBalanceListener {
    public void onBalanceUpdated(long totalBalance, long normalBalance, long nobleBalance);
}
