/*
 * Two callbacks for NobleRadioPrivilegePresenter: one receives the list to show, the other every
 * kind of failure.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

public interface NobleRadioPrivilegeView extends BaseView {
    void showRadioPrivilege(DataRadioAndPrivilegeList data);

    void showRadioPrivilegeError();
}
