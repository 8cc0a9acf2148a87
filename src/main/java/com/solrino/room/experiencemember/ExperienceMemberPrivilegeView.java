/*
 * Callbacks that the privilege presenter invokes: one draws a loaded privilege list, the other
 * reacts after the experience membership is claimed.
 */
package com.solrino.room.experiencemember;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataExperienceMemberPrivilegeList;

public interface ExperienceMemberPrivilegeView extends BaseView {
    void showPrivileges(DataExperienceMemberPrivilegeList privilegeList);
    void onReceiveSuccess();
}
