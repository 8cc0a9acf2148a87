/*
 * Runs the two network calls behind the group brief editing page through GroupRequestManager and
 * reports their results to GroupDesView. loadTags fetches the group's tags and passes the inner
 * list to onTagsLoaded. saveGroup sends an EditDataGroup and reports true or false through
 * onSaveResult.
 */
package com.solrino.group.groupdetail.groupmanager.groupdes;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataGroupTags;
import com.solrino.group.network.data.EditDataGroup;
import com.solrino.group.network.response.ResponseGroupTags;

/**
 * Results are dropped once the activity is gone, and tag request failures are ignored.
 */
public class GroupDesPresenter extends BasePresenter2<GroupDesView> {

    /**
     * 请求标签数据
     *
     * @param pageId
     * @param groupId
     */
    public void loadTags(String pageId, long groupId) {
        GroupRequestManager.getInstance().getGroupTags(pageId, groupId, new ApiCallback<ResponseGroupTags>() {
            @Override
            public void onSuccess(ResponseGroupTags response) {
                // An unsuccessful response is ignored, like a failure. Only a non-null data
                // wrapper reaches the view, and its list may still be null or empty.
                if (response.isSuccess() && isActivityExist()) {
                    DataGroupTags data = response.getData();
                    if (data != null) {
                        getUI().onTagsLoaded(data.getData());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * 请求更新群资料
     * @param pageId
     * @param groupId
     * @param editDataGroup
     */
    public void saveGroup(String pageId, long groupId, EditDataGroup editDataGroup) {
        // A null edit is dropped without any request, so onSaveResult is never called for it.
        if (editDataGroup == null) {
            return;
        }

        GroupRequestManager.getInstance().editGroup(true, pageId, groupId, editDataGroup, new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                // Responses that are not successful report a failed save to the view.
                if (isActivityExist()) {
                    getUI().onSaveResult(response.isSuccess());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // Transport errors are reported the same way as an unsuccessful response.
                if (isActivityExist()) {
                    getUI().onSaveResult(false);
                }
            }
        });
    }
}
