/*
 * Shows a two-column grid of novels driven by OnlineNovelPresenter, with a full-width header at
 * position 0. newInstance packs new_hot and tag_id into the arguments, and initView hands those
 * arguments to the presenter after base setup. The presenter delivers novels through setNovelList
 * and online users through showOnlineUsers, which forwards them to the registered
 * OnlineUserListener. A host sets the item decoration and that listener from outside. Clicking a
 * novel reports a click and then either opens an activity URL or asks the presenter to open the
 * detail.
 */
package com.solrino.group.groupdetail.online.novel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsUtil;
import com.solrino.base.BaseUI;
import com.solrino.base.MvpPresenter;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.JumpUtil;
import com.solrino.group.GroupReporter;
import com.solrino.group.groupdetail.novel.NovelAdapter;
import com.solrino.group.groupdetail.online.video.OnlineUserListener;
import com.solrino.group.contract.PageIdProvider;

import java.util.List;

public class OnlineNovelListFragment extends BaseListMVPFragment<OnlineNovelPresenter, NovelAdapter>
        implements NovelAdapter.NovelDataListener, OnlineNovelView {
    private RecyclerView.ItemDecoration itemDecoration;
    private OnlineUserListener userListListener;

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    protected MvpPresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseUI getUI() {
        // This goes through getViewCallback, so a subclass can supply a different OnlineNovelView.
        return getViewCallback();
    }

    public static OnlineNovelListFragment newInstance(int newHot, int tagId){
        OnlineNovelListFragment fragment = new OnlineNovelListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("new_hot", newHot);
        bundle.putInt("tag_id", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(ViewGroup container, Bundle args) {
        // The arguments reach the presenter only after the base class has finished its own view
        // setup.
        super.initView(container, args);
        ((OnlineNovelPresenter)getPresenter()).initData(getArguments());
    }

    @Override
    protected void addHeaderView(View headerView) {
        getAdapter().addHeaderView(headerView, 1);
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Position 0 takes both spans and every other position takes one. With a header, positions
        // 1 and 2 therefore share the first row, matching the decoration set in
        // OnlineNovelFragment.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // the header at position 0 fills the whole row
                return (i == 0) ? manager.getSpanCount() : 1;
            }
        });
        return manager;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off; onRefresh still forwards to the presenter if it is
        // invoked.
        return false;
    }

    protected NovelAdapter createAdapter() {
        NovelAdapter adapter = new NovelAdapter(getContext());
        adapter.setNovelDataListener(this);
        return adapter;
    }

    protected OnlineNovelPresenter createPresenter() {
        return new OnlineNovelPresenter();
    }

    protected OnlineNovelView getViewCallback() {
        return this;
    }


    @Override
    public void setNovelList(List<DataNovelDetailWithUserInfo> list) {
        // A null or empty list keeps the current rows, but exposure tracking is bound to the list
        // either way.
        if(list!=null&&list.size()>0){
            getAdapter().setData(list);
        }
        bindExposureTarget(recyclerView,getAdapter());
    }

    @Override
    public void showOnlineUsers(DataOnlineUserListResp dataOnlineUserListResp) {
        // Without a registered listener, the loaded online users are dropped.
        if(userListListener != null){
            userListListener.onUserListLoaded(dataOnlineUserListResp);
        }
    }

    @Override
    public void onRefresh() {
        ((OnlineNovelPresenter)getPresenter()).refresh();
    }

    @Override
    public void onLoadMore() {
        ((OnlineNovelPresenter)getPresenter()).loadMore();
    }

    @Override
    public void onNovelClick(DataNovelDetailWithUserInfo bean) {
        // The click is reported before navigating, whichever branch is taken below.
        reportNovelExposure(bean);
        // Only a novel of type 2 that has a non-empty activity URL opens that URL. Everything
        // else, including type 2 without a URL, goes to the presenter's detail page.
        if(bean.getNovelType() == 2 &&
                !TextUtils.isEmpty(bean.getActivityJumpUrl())){
            JumpUtil.jumpToUrl(getContext(),bean.getActivityJumpUrl());
        } else {
            ((OnlineNovelPresenter)getPresenter()).jumpToNovelDetail(bean);
        }
    }

    private void reportNovelExposure(DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo){
        if(dataNovelDetailWithUserInfo != null){
            // The source page id comes from the host when it implements PageIdProvider; otherwise
            // it comes from AnalyticsUtil.
            if(getContext() instanceof PageIdProvider){
                GroupReporter.reportNovelClick(GroupReporter.getGroupId(getContext()),dataNovelDetailWithUserInfo.getNovelId(),AnalyticsUtil.getPageId(getContext()),((PageIdProvider)getContext()).getSourcePageId());
            } else {
                GroupReporter.reportNovelClick(GroupReporter.getGroupId(getContext()),dataNovelDetailWithUserInfo.getNovelId(),AnalyticsUtil.getPageId(getContext()),AnalyticsUtil.getSourcePageId(getContext()));
            }
        }
    }

    public void selectTab(int pos){
        // If the presenter does not exist yet, the tab change is ignored and not stored.
        if (getPresenter() != null){
            ((OnlineNovelPresenter)getPresenter()).selectTab(pos);
        }
    }

    /**
     * This only clears the rows and does not request new data.
     */
    public void refreshAdapter(){
        if(getAdapter() != null){
            getAdapter().clearData();
        }
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void setUserListListener(OnlineUserListener userListListener) {
        this.userListListener = userListListener;
    }
}
