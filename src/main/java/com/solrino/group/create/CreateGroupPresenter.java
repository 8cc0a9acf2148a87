/*
 * Sends the create-group request through GroupRequestManager and hands a successful response's
 * data back to the view. A response that is null, is unsuccessful, or arrives after the activity
 * is gone is dropped, and a failure produces no callback.
 */
package com.solrino.group.create;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.response.ResponseDataGroup;

/**
 * 创建圈子的presenter
 */
public class CreateGroupPresenter extends BasePresenter2<CreateGroupView> {

    /**
     * source tags the calling screen and uid is the creator's account id. logoUrl and wallpaperUrl
     * carry the uploaded file names the activity passes.
     */
    public void createGroup(
            String source,
            long uid,
            String logoUrl,
            String title,
            String desc,
            String wallpaperUrl) {
        GroupRequestManager.getInstance().getDataGroup(
                source,
                uid,
                logoUrl,
                title,
                desc,
                wallpaperUrl,
                new ApiCallback<ResponseDataGroup>() {
                    @Override
                    public void onSuccess(ResponseDataGroup response) {
                        if (response != null && response.isSuccess() && isActivityExist()) {
                            getUI().onCreateGroupSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }
}
