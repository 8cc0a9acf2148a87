/*
 * View contract the medal presenter calls to hand over the loaded medal list, or null when there
 * is none.
 */
package com.solrino.person.sub.usermedal;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.user.DataUserMedal;

import java.util.List;

public interface UserMedalListView extends ListPageView {

    void showMedals(List<DataUserMedal> medalList);
}
