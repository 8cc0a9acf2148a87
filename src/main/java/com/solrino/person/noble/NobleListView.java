/*
 * Contract that a noble list screen implements. A presenter uses it to push the tier list with the
 * logged-in user, a tier detail, error, empty and loading states, an open dialog, tips and counts,
 * and to pass clicks and renewals back.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NobleListView extends BaseView {
    int REQUEST_CODE_LIST = 100;
    int REQUEST_CODE_DETAIL = 200;

    void showNobleDetail(@NotNull DataNoble noble, int position);

    void showNobleList(List<DataNoble> nobleList, DataLogin dataLogin);

    void showNobleError();

    void hideLoading();

    void showNobleNoData();

    void onNobleClick(@NotNull DataNoble dataNoble);

    void onNobleRenewed(long oldNobleId);

    void showNobleOpenDialog(DataNoble dataNoble, int position, long roomId);

    void showNobleTip(String tip);

    void showNobleUser(long userVipRespId, long userNobleRespId);

    void showNobleCount(int nobleUserFree1, int nobleUserFree2);
}
