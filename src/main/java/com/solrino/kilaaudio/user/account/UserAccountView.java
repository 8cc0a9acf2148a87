/*
 * Callbacks that UserAccountPresenter uses to hand the account screen its balance and total-income
 * results, or to report that a request failed.
 */
package com.solrino.kilaaudio.user.account;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataBalance;
import com.solrino.data.user.DataProfitDetailInfo;

public interface UserAccountView extends BaseView {
    void showProfitDetail(DataProfitDetailInfo info);

    void showProfitError();

    void showBalance(DataBalance balance);

    void showBalanceError();
}
