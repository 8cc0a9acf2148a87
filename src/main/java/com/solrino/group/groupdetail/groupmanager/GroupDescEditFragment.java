/*
 * Input screen that saves its text as the group description. initWithArguments reads the group id
 * from the arguments. submitInput sends an edit that carries only the description and hands the
 * response to the callback from createResponseCallback.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.EditDataGroup;

public class GroupDescEditFragment extends CommonInputPresenter {

    public static final String GROUP_ID_KEY = "bundle_code_group_id";

    private long groupId;

    @Override
    protected void initWithArguments(Bundle bundle) {
        if (bundle != null) {
            groupId = bundle.getLong(GROUP_ID_KEY);
        }
    }

    @Override
    protected void submitInput(String toString) {
        // Empty input sends nothing, so the description cannot be cleared from this screen.
        if(!TextUtils.isEmpty(toString)) {
            EditDataGroup editDataGroup = new EditDataGroup();
            editDataGroup.setGroupDesc(toString);
            GroupRequestManager.getInstance().editGroup(false,
                    "Android_GroupDataModifyActivity",
                    groupId,
                    editDataGroup,
                    createResponseCallback());
        }
    }
}
