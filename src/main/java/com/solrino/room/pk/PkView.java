/*
 * View contract that PkPresenter drives with user lists, apply success, errors and heartbeat
 * confirmation.
 */
package com.solrino.room.pk;

import com.solrino.room.pk.data.DataPkUserInfo;

import java.util.List;

import com.solrino.base.baseclass.BaseView;

public interface PkView extends BaseView {

    void showPkUserList(List<DataPkUserInfo> list);

    void onPkError();

    void onApplyPkSuccess();

    void onPkCancelled();

    void onPkHeartConfirmed();
}
