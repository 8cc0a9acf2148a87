/*
 * Shows a group's online overview: a list of activity categories under a header with a count label
 * and a close button, plus a strip of online-user avatars. OnlinePresenter, built from the
 * fragment arguments, loads pages on load-more and hands results back through the OnlineView
 * callbacks. A tapped category's numeric type picks the detail fragment (chat, live, video, novel,
 * like, comment or browse). The host OnlineActivity swaps that fragment in, and a matching click
 * event is reported. Avatar taps send analytics, and the "more" link opens the member list.
 */
package com.solrino.group.groupdetail.online.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.analytics.page.SourcePageProvider;
import com.solrino.base.LoadView;
import com.solrino.base.MvpPresenter;
import com.solrino.base.bean.data.DataOnline;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.base.log.Logger;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.mvp.ItemClickListener;
import com.solrino.dynamic.GroupIdProvider;
import com.solrino.group.GroupReporter;
import com.solrino.group.R;
import com.solrino.group.groupdetail.online.OnlineActivity;
import com.solrino.group.groupdetail.online.OnlineAdapter;
import com.solrino.group.groupdetail.online.chat.OnlineChatFragment;
import com.solrino.group.groupdetail.online.member.OnlineMemberFragment;
import com.solrino.group.groupdetail.online.novel.OnlineNovelFragment;
import com.solrino.group.groupdetail.online.operation.OnlineBrowserFragment;
import com.solrino.group.groupdetail.online.operation.OnlineCommentFragment;
import com.solrino.group.groupdetail.online.operation.OnlineLikeFragment;
import com.solrino.group.groupdetail.online.operation.OnlineLiveFragment;
import com.solrino.group.groupdetail.online.video.OnlineVideoFragment;
import com.solrino.group.view.AvatarChannelLayout;
import com.solrino.gsylibrarysource.utils.ScreenUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

/**
 * 在线，总览界面。
 */

public class OnlineFragment extends BaseListMVPFragment
        implements View.OnClickListener, OnlineView, AvatarChannelLayout.ReportListener, AvatarChannelLayout.MoreClickListener {

    /**
     * Tag for the log line written when an item has an unknown type.
     */
    private static final String TAG = "OnlineFragment";
    private TextView numberView;
    private AvatarChannelLayout avatarLayout;

    /**
     * The base class takes the list adapter from here through an overridable factory.
     */
    @Override
    protected BaseListAdapter createPresenter() {
        return createListPresenter();
    }

    /**
     * The base class takes the presenter from here, built from this fragment's arguments.
     */
    @Override
    protected MvpPresenter createModel() {
        return createListModel();
    }

    public static OnlineFragment newInstance(Bundle data) {
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Short taps on rows go to onItemClick, and long taps are ignored. The header is inflated
     * without a parent, keeps a handle on the count label for updateOnlineUsers, and is added at
     * wrap-content height.
     */
    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        ((OnlineAdapter) getAdapter()).setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                OnlineFragment.this.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        View heardView = LayoutInflater.from(getContext())
                .inflate(R.layout.group_online_top_layout, null, false);
        numberView = heardView.findViewById(R.id.number_tv);
        View closeTv = heardView.findViewById(R.id.close_iv);
        closeTv.setOnClickListener(this);
        addHeaderView(heardView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    protected OnlineAdapter createListPresenter() {
        return new OnlineAdapter();
    }

    protected OnlinePresenter createListModel() {
        return new OnlinePresenter(getArguments());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Left empty, so a refresh gesture does not reload anything; data arrives only through
     * loadMore.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        ((OnlinePresenter) getPresenter()).loadMore();
    }

    @Override
    protected LoadView getLoadView() {
        return this;
    }

    /**
     * A null list is ignored. Otherwise setData replaces the rows without an explicit clear.
     */
    @Override
    public void showOnlineList(List<DataOnline> list) {
        if (list != null) {
            ((OnlineAdapter) getAdapter()).setData(list);
        }
    }

    /**
     * The empty view shows when the adapter data is null or holds no rows.
     */
    @Override
    public void updateEmptyState() {
        if (((OnlineAdapter) getAdapter()).getData() != null
                && ((OnlineAdapter) getAdapter()).getData().size() > 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    /**
     * Same header logic as the chat screen: the avatar strip is created once and added only while
     * the adapter has no header. This version also sets a 6 dp bottom margin on the bottom line
     * and hides the top line. An empty or missing user list hides the strip rather than removing
     * it.
     */
    @Override
    public void updateOnlineUsers(String title, DataOnlineUserListResp resp) {
        numberView.setText(title);
        if (((OnlineAdapter) getAdapter()).getHeaderCount() <= 0) {
            if (avatarLayout == null) {
                avatarLayout = new AvatarChannelLayout(getContext());
                avatarLayout.setLayoutMargins(DensityUtils.dp2px(getContext(), 12.0F),
                        DensityUtils.dp2px(getContext(), 2.0F), DensityUtils.dp2px(getContext(), 12.0F), DensityUtils.dp2px(getContext(), 16.0F));
                avatarLayout.setBottomLineVisibility(View.VISIBLE);
                avatarLayout.setBottomLineBottomMargins(0, 0, 0,
                        DensityUtils.dp2px(getContext(), 6.0F));
                avatarLayout.setTopLineVisibility(View.GONE);
            }
            ((OnlineAdapter) getAdapter()).addHeaderView(avatarLayout);
        }
        if (resp == null || resp.getUserRespList() == null || resp.getUserRespList().size() <= 0) {
            avatarLayout.setVisibility(View.GONE);
        } else {
            avatarLayout.setVisibility(View.VISIBLE);
            avatarLayout.setMoreClickListener(this);
            avatarLayout.setReportListener(this);
            avatarLayout.setData(resp.isMore(), resp.getUserRespList(),
                    ScreenUtil.dp2px(getContext(), 44.0F),
                    ScreenUtil.dp2px(getContext(), 44.0F),
                    ScreenUtil.dp2px(getContext(), 15.0F));
        }
    }

    /**
     * Each type from 1 to 7 opens its own fragment with the same arguments, so the group context
     * carries over, and reports one event. For example, type 3 opens OnlineVideoFragment and
     * reports "click_online_consume_video". If the context is not an OnlineActivity, the tap does
     * nothing and reports nothing. Any other type is only logged.
     */
    private void onItemClick(int position) {
        if (getAdapter() == null) {
            return;
        }
        DataOnline item = ((OnlineAdapter) getAdapter()).getItem(position);
        if (item != null) {
            int type = item.getType();
            switch (type) {
                case 1:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineChatFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_chatting");
                    }
                    break;
                case 2:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineLiveFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_consume_live");
                    }
                    break;
                case 3:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineVideoFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_consume_video");
                    }
                    break;
                case 4:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineNovelFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_consume_novel");
                    }
                    break;
                case 5:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineLikeFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_like");
                    }
                    break;
                case 6:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineCommentFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_comment");
                    }
                    break;
                case 7:
                    if (getContext() instanceof OnlineActivity) {
                        ((OnlineActivity) getContext()).replaceFragment(OnlineBrowserFragment.newInstance(getArguments()));
                        GroupReporter.report(getContext(), "click_online_scan");
                    }
                    break;
                default:
                    Logger.log(TAG, "online item type = " + type);
                    break;
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_online_list";
    }

    /**
     * The close icon in the header ends the host screen, and only when it is an OnlineActivity.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close_iv) {
            if (getActivity() instanceof OnlineActivity) {
                ((OnlineActivity) getActivity()).closeActivity();
            }
        }
    }

    /**
     * Opens the member list with the same arguments. Unlike the chat screen, no page type is set
     * here.
     */
    @Override
    public void openMemberList() {
        if (getActivity() instanceof OnlineActivity) {
            OnlineMemberFragment fragment
                    = OnlineMemberFragment.newInstance(getArguments());
            ((OnlineActivity)getActivity()).replaceFragment(fragment);
        }
    }

    /**
     * The source page id is read before the page-id check, but the event is sent only for a
     * non-null user and a non-empty page id. The group id is added only when the context provides
     * one.
     */
    @Override
    public void onUserClick(DataLogin data) {
        if (data != null) {
            String pageId = getCurrentPageId();
            String sourceId = getContext() instanceof SourcePageProvider
                    ? ((SourcePageProvider) getContext()).getSourcePageId() : "";
            if (TextUtils.isEmpty(pageId)) {
                return;
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("user", String.valueOf(data.getUid()));
            if (getContext() instanceof GroupIdProvider) {
                param.put("group", String.valueOf(((GroupIdProvider) getContext()).getGroupId()));
            }
            AnalyticsHelper.onEvent("consume", "click_online_user", "1", param,
                    pageId, sourceId);
        }
    }
}
