/*
 * Callbacks through which the presenter returns exchange success, fan pages and user lookups to
 * the dialog.
 */
package com.solrino.collect.shell.exchange;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.guard.DataFansBean;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;

public interface ShellExchangeConfirmView extends BaseView {
    void onExchangeSuccess(DataLogin userInfo);

    void showFansList(ArrayList<DataFansBean> fansBeans);

    void updateUserInfo(DataLogin userInfo);
}
