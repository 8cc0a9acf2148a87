package com.solrino.group.more.fragment;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataHomeGroup;
import com.solrino.group.network.data.DataHomeGroupList;
import com.solrino.group.network.response.ResponseHomeGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupStreamPresenter extends BasePresenter2<GroupStreamView> {
    private static final String TAG = "groupStream";

    public void requestHomeGroups() {
        long startTime = System.currentTimeMillis();
        long uid = LoginInfoManager.getInstance().getUid();
        // The UI is touched only while isActivityExist() holds, because the callback can arrive
        // after the screen is gone.
        GroupRequestManager.getInstance().getHomeGroup(getUI().getPageName(), uid, new ApiResponseCallback<ResponseHomeGroup>() {

            @Override
            public void onSuccess(ResponseHomeGroup response) {
                if (isActivityExist()) {
                    // Skeleton and loading are hidden on both success and failure. A null response
                    // or data shows nothing further and no failure state.
                    getUI().hideSkeleton();
                    getUI().hideLoading();
                    if (response != null) {
                        DataHomeGroup dataHomeGroup = response.getData();
                        if (dataHomeGroup != null) {
                            getUI().showAdvAndSearch(dataHomeGroup.getAdvInfoList(), dataHomeGroup.getSearchText());
                            getUI().showClassifications(filterGroupLists(dataHomeGroup.getClassificationList()));
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().hideLoading();
                    getUI().showLoadFailed();
                }

            }

        });
    }

    // 过滤掉为空或不含群组的分类
    private List<DataHomeGroupList> filterGroupLists(List<DataHomeGroupList> homeGroupLists) {
        // Null or empty input gives null. Otherwise a new list keeps the order and may be empty.
        if (homeGroupLists == null || homeGroupLists.size() <= 0) {
            return null;
        }
        List<DataHomeGroupList> groupLists = new ArrayList<>();

        for (int i = 0, size = homeGroupLists.size(); i < size; i++) {
            DataHomeGroupList dataHomeGroupList = homeGroupLists.get(i);
            if (dataHomeGroupList == null) {
                continue;
            }
            List<DataGroupInfo> groupRespList = dataHomeGroupList.getGroupRespList();
            if (groupRespList == null || groupRespList.size() <= 0) {
                continue;
            }
            groupLists.add(dataHomeGroupList);
        }
        return groupLists;
    }

}
