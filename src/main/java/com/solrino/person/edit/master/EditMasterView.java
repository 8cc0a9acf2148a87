/*
 * Callbacks the presenter uses to hand the screen the loaded staff list, the limit and the rules
 * text, and to close it after saving.
 */
package com.solrino.person.edit.master;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.user.DataMasterStaff;

import java.util.List;

public interface EditMasterView extends ListPageView {
    void showLimitInfo(String copyWriting, int limitNum, int selectNum);

    void showMasterList(List<DataMasterStaff> staffs, List<DataMasterStaff> selectedStaffs);

    void closePage();
}
