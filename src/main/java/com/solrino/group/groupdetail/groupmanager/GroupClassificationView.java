/*
 * View contract for the group data screen: it receives the loaded classification list and the
 * outcome of saving a group edit.
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.UGCClassificationResp;

import java.util.List;

public interface GroupClassificationView extends BaseView {

    void showClassifications(List<UGCClassificationResp> classifications);

    void onGroupEdited(boolean success);
}
