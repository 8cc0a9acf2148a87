/*
 * Input screen that renames the group. The group id comes from the arguments bundle, and
 * submitInput sends an edit that sets only the name, passing the response to the callback from
 * createResponseCallback.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.collect.input.CommonInputPresenter;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.EditDataGroup;

public class GroupNameEditFragment extends CommonInputPresenter {

    public static final String GROUP_ID_KEY = "bundle_code_group_id";

    private long groupId;

    @Override
    protected void initWithArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing key makes getLong return 0, and a null bundle also leaves groupId at 0.
            groupId = bundle.getLong(GROUP_ID_KEY);
        }
    }


    @Override
    protected void submitInput(String toString) {
        if(!TextUtils.isEmpty(toString)) {
            EditDataGroup editDataGroup = new EditDataGroup();
            editDataGroup.setName(toString);
            GroupRequestManager.getInstance().editGroup(false,
                    "Android_GroupDataModifyActivity",
                    groupId,
                    editDataGroup,
                    createResponseCallback());
        }
    }
}
