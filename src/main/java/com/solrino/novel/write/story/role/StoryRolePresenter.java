/*
 * Loads a story's role list and submits edited roles, passing each result to the StoryRoleView it
 * presents. Each request goes through the shared NovelApiClient and reports back through one view
 * callback. On success the response data is forwarded. On a failed request or a response that is
 * not a success, the callback receives null. Submitting turns each kept role into a request entry
 * and sends it together with the story, activity and room ids.
 */
package com.solrino.novel.write.story.role;

import android.text.TextUtils;

import analytics3.AnalyticsUtil;
import app.novel.request.NovelApiClient;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataRequestStoryRoleBean;
import com.solrino.data.novel.DataRequestStoryRoleListBean;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.data.novel.DataStoryRoleListBean;
import com.solrino.novel.network.response.ResponseStoryInfoAndRoleList;
import com.solrino.novel.network.response.ResponseStoryRoleList;

import java.util.ArrayList;

public class StoryRolePresenter extends BasePresenter2<StoryRoleView> {

    private int pageIndex = 1;
    private final int pageSize = 20;

    private int lastPosition = Integer.MIN_VALUE;

    /**
     * 加载角色列表
     *
     * @param storyId 故事id
     */
    public void loadRoleList(long storyId) {
        NovelApiClient.getInstance()
                .fetchStoryRoleList(storyId, 2, "Android_StoryRoleManagerActivity", new ApiResponseCallback<ResponseStoryRoleList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A transport failure and a rejected response both end in the same null,
                        // so the view cannot tell them apart.
                        getUI().onRoleListLoaded(null);
                    }

                    @Override
                    public void onSuccess(ResponseStoryRoleList response) {
                        if( response != null && response.isSuccess() ){
                            getUI().onRoleListLoaded(response.getData());
                        } else {
                            getUI().onRoleListLoaded(null);
                        }
                    }
                });
    }

    /**
     * 提交故事角色列表
     *
     * @param storyId          小说 id
     * @param activityTagId    活动 id
     * @param storyRoleListBean 角色数据
     * @param storyType        故事类型
     */
    public void submitStoryRoles(long storyId, long activityTagId, DataStoryRoleListBean storyRoleListBean, int storyType) {
        // A null list returns before any request, so onNovelInfoAndRolesLoaded is not called at
        // all in this case.
        if (storyRoleListBean == null) {
            return;
        }
        DataRequestStoryRoleListBean dataRequestStoryRoleListBean = new DataRequestStoryRoleListBean();

        ArrayList<DataRequestStoryRoleBean> roles = new ArrayList<>();
        dataRequestStoryRoleListBean.setRoles(roles);
        dataRequestStoryRoleListBean.setNovelId(storyId);
        dataRequestStoryRoleListBean.setActivityTagId(activityTagId);
        dataRequestStoryRoleListBean.setNovelType(storyType);
        // The group activity id is taken from the common service's current room id, not from the
        // caller.
        dataRequestStoryRoleListBean.setGroupActivityId(ServiceHub.getInstance().getCommonService().getRoomId());

        ArrayList<DataStoryRoleBean> rolesTemp = storyRoleListBean.getRoles();
        for (int i = 0; i < rolesTemp.size(); i++) {
            DataStoryRoleBean bean = rolesTemp.get(i);
            // Entries whose temp id is -1 are left out of the request. For example, three roles
            // with one at -1 produce a request with two roles.
            if (bean.getTempID() != -1L) {
                DataRequestStoryRoleBean roleTemp = new DataRequestStoryRoleBean();
                // TextUtils.isEmpty is true for both null and "", so an unset edited name falls
                // back to the original name.
                if (!TextUtils.isEmpty(bean.getEditName())) {
                    roleTemp.setName(bean.getEditName());
                } else {
                    roleTemp.setName(bean.getName());
                }
                // An uploaded image URL takes precedence, and the existing cover URL is used only
                // when no upload URL is set.
                if (!TextUtils.isEmpty(bean.getOssUrl())) {
                    roleTemp.setCoverPic(bean.getOssUrl());
                } else {
                    roleTemp.setCoverPic(bean.getCoverPicUrl());
                }
                // The delete flag is sent rather than dropping the role, so the request still
                // carries roles marked for deletion.
                roleTemp.setDelete(bean.isDelete());
                roleTemp.setIsLeader(bean.getIsLeader());
                roleTemp.setRoleId(bean.getRoleId());
                roles.add(roleTemp);
            }
        }
        NovelApiClient.getInstance()
                .fetchStoryInfoAndRoleList(dataRequestStoryRoleListBean,"Android_StoryRoleManagerActivity",new ApiResponseCallback<ResponseStoryInfoAndRoleList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        getUI().onNovelInfoAndRolesLoaded(null);
                    }

                    @Override
                    public void onSuccess(ResponseStoryInfoAndRoleList response) {
                        if( response != null && response.isSuccess() ){
                            getUI().onNovelInfoAndRolesLoaded(response.getData());
                            // The analytics event is logged only after a successful submit whose
                            // storyId is zero or negative.
                            if (storyId <= 0L) {
                                AnalyticsUtil.logPageStart(getContext(), "click_jscjwc_success");
                            }
                        } else {
                            getUI().onNovelInfoAndRolesLoaded(null);
                        }
                    }
                });
    }

}
