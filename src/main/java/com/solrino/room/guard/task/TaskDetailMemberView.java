/*
 * List page contract that also receives the presenter's accumulated member list, with a flag set
 * for page 1.
 */
package com.solrino.room.guard.task;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.guard.DataGuardRanking;

import java.util.List;

public interface TaskDetailMemberView extends ListPageView {

    void showMembers(List<DataGuardRanking> memberList, boolean isRefresh);
}
