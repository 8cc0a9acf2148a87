/*
 * Shows one paged list of shut-up or blacklisted users for a room and wires it to
 * BlackListPresenter, acting as both the list page view and the row click handler. newInstance
 * stores the list type, room id and from type in the arguments; onBeforeInflate hands them to the
 * presenter, whose values then configure the adapter. Refresh and load-more both go through the
 * presenter, which calls showBlackUsers for page 1 and appendBlackUsers for later pages. Tapping a
 * row's avatar opens a user card or a profile, and tapping its close button asks the presenter to
 * remove that user.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import chat.JumpServiceLocator;
import app.diff.ListUtils;
import app.helper.HelperRegistry;
import app.log.AppLogger;
import hj.UserCardClickListener;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.forbid.adapter.BlackUserListAdapter;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * “禁言” 与 “黑名单”用户列表 Fragment
 */
public class ShutUpAndAdBlackListFragment extends BaseListLazyLoadMVPFragment<BlackListPresenter, BlackUserListAdapter>
        implements BlackListView, OnAdapterItemClickListener {
    private static final String TAG = "ShutUpAndAdBlackListFragment";

    public static final int LIST_TYPE_BLACK     = 1; //黑名单
    public static final int LIST_TYPE_SHUT_UP   = 2; //禁言
    //列表类型
    public static final String KEY_LIST_TYPE    = "list_type";
    //房间ID
    public static final String KEY_ROOM_ID      = "room_id";

    private UserCardClickListener showUserCardListener;

    public static ShutUpAndAdBlackListFragment newInstance(int listType, long roomId, int fromType) {
        ShutUpAndAdBlackListFragment fragment = new ShutUpAndAdBlackListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LIST_TYPE, listType);
        bundle.putLong(KEY_ROOM_ID, roomId);
        bundle.putInt(ShutUpAndAddBlackContainFragment.BUNDLE_FROM_TYPE, fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isTopContainerShown() {
        return false;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected BlackUserListAdapter createAdapter() {
        // Uses presenter values that stay 0 until readArguments has run in onBeforeInflate.
        return new BlackUserListAdapter(getPresenter().getListType(), getPresenter().getFromType());
    }

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
        if (null == adapter || null == view) {
            return;
        }
        if (!(adapter.getItem(position) instanceof DataBlackUserInfo)) {
            return;
        }
        DataBlackUserInfo dataBlackUserInfo = (DataBlackUserInfo) adapter.getItem(position);
        if (null == dataBlackUserInfo) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_avatar) {
            // Users in stealth state only get a toast; neither the card nor the profile opens.
            if (dataBlackUserInfo.isStealthState()) {
                ToastUtils.show4(getString(R.string.invisible_enter_tip));
                return;
            }
            // When no user card listener is set, an avatar tap from fromType 1 does nothing.
            if (getPresenter().getFromType() == 1) {
                // 来自直播间：点击头像后弹出个人卡片
                if (showUserCardListener != null) {
                    showUserCardListener.onShowUserCardClick(dataBlackUserInfo.getId(), dataBlackUserInfo.getNickname());
                }
            }else {
                // 其他入口：点击头像后直接进入个人主页
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), dataBlackUserInfo.getId());
            }
        } else if (i == R.id.btn_close) {
            getPresenter().removeBlackUser(dataBlackUserInfo);
            // The removal event is sent on tap, before the server replies, so it is sent even if
            // the removal later fails.
            getPresenter().trackRemoveEvent();
            AppLogger.liveInfo(TAG, "user click remove shut up :" + dataBlackUserInfo);
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams
                .a_2()
                .j(centerContainer)
                .i(R.layout.skeleton_layout_circle_horizontal_line_three)
                .d();
    }

    @Override
    protected void onListViewCreated(ViewGroup container, Bundle savedInstanceState) {
        super.onListViewCreated(container, savedInstanceState);
        setRefreshEnable(false);
        setPendingRefresh(true);
        getAdapter().setFooterListener(this);
        if (HelperRegistry.getHelper() == null) {
            // skeletonId was set to a transparent color in onBeforeInflate, so with no registered
            // helper the root background becomes transparent.
            rootView.setBackgroundResource(skeletonId);
        }
    }

    @Override
    public void onBlackUserRemoved(DataBlackUserInfo item) {
        int removeResId;
        if (getPresenter().getListType() == LIST_TYPE_SHUT_UP) {
            removeResId = R.string.collect_remove_shut_down_success;
        } else {
            removeResId = R.string.collect_remove_add_black_success;
        }
        // createPageView returns this fragment, so the toast goes through its own ListPageView.
        createPageView().showToast(removeResId);
        List<DataBlackUserInfo> listData = getAdapter().getItems();
        if (listData != null) {
            // indexOf relies on the equals of DataBlackUserInfo to find the row; once the last row
            // is gone, the empty view is shown.
            int index = listData.indexOf(item);
            getAdapter().removeItem(index);
            if (getAdapter().getItemCount() == 0) {
                showOrHideEmptyView(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter's loading flag turns away repeated calls while a request is in flight.
        getPresenter().loadBlackList();
    }

    @Override
    protected void onBeforeInflate(ViewGroup container, Bundle savedInstanceState) {
        super.onBeforeInflate(container, savedInstanceState);
        // Arguments must reach the presenter before createAdapter, which reads its list and from
        // types.
        getPresenter().readArguments(getArguments());
        skeletonId = R.color.transparent;
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void appendBlackUsers(ArrayList<DataBlackUserInfo> blackList) {
        // Only the result of ListUtils.subtractList over the current items and the new page is
        // appended; a null or empty result adds nothing.
        List<DataBlackUserInfo> prepareData = ListUtils.subtractList(getAdapter().getItems(), blackList);
        if (prepareData != null && prepareData.size() > 0) {
            getAdapter().addAllItems(prepareData);
        }
    }

    @Override
    public void showBlackUsers(ArrayList<DataBlackUserInfo> blackList) {
        if (blackList != null) {
            // The adapter gets a copy made by ListUtils.copyList; a null list keeps the rows
            // already shown.
            getAdapter().setItems(ListUtils.copyList(blackList));
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.collect_shut_down_list_no_data_tip;
    }

    public void setShowUserCardClickListener(UserCardClickListener listener) {
        // Read at tap time, so it only affects avatar taps that happen after it is set.
        this.showUserCardListener = listener;
    }
}
