/*
 * Lists the members of one group as a paged, refreshable list in which each row opens that
 * member's account page. start passes the group id and title as extras. onAfterCreate reads them,
 * sets the title bar and triggers the first refresh. GroupMemberPresenter fetches pages using
 * getGroupId and calls back showMembers, appendMembers and updateEmptyView. The list's load-more
 * and refresh hooks route into the presenter's loadMore and refresh.
 */
package com.solrino.group.groupdetail.member;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.guard.DataFansBean;
import com.solrino.group.R;

import java.util.List;

public class GroupMemberActivity extends BaseListMVPActivity<GroupMemberPresenter, GroupMemberAdapter>
        implements GroupMemberView {

    private long groupId;
    private String title;
    public static final String PAGE_ID = "Android_GroupMemberActivity";

    public static void start(Context context, long groupId, String title) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initData.
        bundle.putLong("groupId", groupId);
        bundle.putString("title", title );
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    private void initData(){
        BaseBundle bundle = getData();
        if(bundle != null){
            groupId = bundle.getLong("groupId");
            title = bundle.getString("title");
        }
        // Runs even when the bundle is missing, in which case title is null.
        titleBar.setTiteTextView(title);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // initData must run first so groupId is set before the presenter asks for it during this
        // refresh.
        initData();
        onRefresh();
    }

    @Override
    protected boolean canAutoRefresh() {
        // Automatic refresh is off because onAfterCreate starts the first load itself.
        return false;
    }

    @Override
    public void updateEmptyView() {
        // The empty view shows when the adapter's list is null or has no items, judged from the
        // adapter rather than from the last response.
        if(getAdapter().getItemList() != null && getAdapter().getItemList().size() > 0){
            showOrHideEmptyView(false);
        } else {
            showOrHideEmptyView(true);
        }
    }

    @Override
    protected GroupMemberAdapter createAdapter() {
        GroupMemberAdapter adapter = new GroupMemberAdapter(this);
        adapter.setListener(new GroupMemberAdapter.OnMemberClickListener() {
            @Override
            public void onMemberClick(int position, long uid) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(GroupMemberActivity.this, uid);
            }
        });
        return adapter;
    }

    @Override
    public void showMembers(List<DataFansBean> members) {
        // A null list leaves the current rows as they are; otherwise the rows are replaced, not
        // added to.
        if(members != null) {
            getAdapter().clearItems();
            getAdapter().setItems(members);
        }
    }

    @Override
    public void appendMembers(List<DataFansBean> members) {
        getAdapter().addAllItems(members);
    }

    @Override
    protected GroupMemberPresenter createPresenter() {
        return new GroupMemberPresenter();
    }

    @Override
    public String getCurrentPageId() {
        return "group_members";
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(centerContainer).i(R.layout.group_skeleton_group_member)
                .d();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        // Resets the adapter's more-items flag before the presenter restarts from the first page.
        getAdapter().setHasMore(true);
        getPresenter().refresh();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }
}
