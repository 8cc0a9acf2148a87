/*
 * Callbacks from EditHonorPresenter and HonorListAdapter to the honor edit screen, added to
 * ListPageView's shared list page operations.
 */
package com.solrino.person.edit.honor;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.network.data.DataHonorList;

import java.util.List;

public interface EditHonorView extends ListPageView {

    void showHonors(List<UserHonorResp> list);

    void showHonorSummary(DataHonorList honorList);

    void onCheckedCountChanged(int count);

    void appendHonors(List<UserHonorResp> list);

    void showNoticeDialog();

    void onSaveSuccess();
}
