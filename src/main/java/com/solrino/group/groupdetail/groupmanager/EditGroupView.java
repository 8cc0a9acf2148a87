/*
 * Callback contract through which EditGroupPresenter reports the outcome of a group edit.
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.BaseView;

public interface EditGroupView extends BaseView {

    void onEditResult(boolean success);
}
