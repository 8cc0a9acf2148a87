/*
 * Input screen that saves its text as the group's friend title, using the group id that
 * initWithArguments reads from the arguments bundle.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.os.Bundle;

import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.EditDataGroup;

public class GroupFriendTitleEditFragment extends CommonInputPresenter {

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
        // Unlike the name and description screens there is no empty check here, so an empty string
        // is sent as the new title.
        EditDataGroup editDataGroup = new EditDataGroup();
        editDataGroup.setFriendTitle(toString);
        GroupRequestManager.getInstance().editGroup(false,
                "Android_GroupDataModifyActivity",
                groupId,
                editDataGroup,
                createResponseCallback());
    }
}
