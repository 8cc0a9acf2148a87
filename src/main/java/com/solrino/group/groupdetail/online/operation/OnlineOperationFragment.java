/*
 * Base screen for the like, comment, browse and live feeds: a feed loaded by an
 * OnlineOperationPresenter built from the fragment arguments, under a title bar and a header row
 * of online-user avatars. Subclasses supply the title, feed type and list type, and their
 * factories put operation_type into the arguments, which this class reads when the header's more
 * button opens the member list. The page id derives from the feed type, and the biz type and id
 * value from the arguments.
 */
package com.solrino.group.groupdetail.online.operation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.analytics.AnalyticsUtil;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.dynamic.BaseAutoPlayFeedFragment;
import com.solrino.dynamic.BaseAutoPlayFeedPresenter;
import com.solrino.dynamic.GroupIdProvider;
import com.solrino.group.R;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.groupdetail.online.OnlineActivity;
import com.solrino.group.groupdetail.online.member.OnlineMemberFragment;
import com.solrino.group.view.AvatarChannelLayout;
import com.solrino.group.view.OnlineTopTitleView;
import com.solrino.gsylibrarysource.utils.DensityUtils;
import com.solrino.library.utils.display.DisplayUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

/**
 * @Desc 在线点赞、评论、浏览、直播操作基础界面
 */
public abstract class OnlineOperationFragment extends BaseAutoPlayFeedFragment {

    private OnlineTopTitleView titleView;
    private AvatarChannelLayout avatarLayout;

    /**
     * Delegates to createFeedPresenter, so the base class gets the OnlineOperationPresenter built
     * from the arguments.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createFeedPresenter();
    }

    @Override
    protected BaseAutoPlayFeedPresenter createFeedPresenter() {
        return new OnlineOperationPresenter(getArguments());
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Pull-to-refresh is turned off and paging on, so more items come only by loading further
        // pages.
        setRefreshEnable(false);
        setLoadMoreEnable(true);
        initRecyclerView(contentView);
        initHeader();
        initData();
    }

    @Override
    public void onDataRefreshed() {
        super.onDataRefreshed();
        getAdapter().setFooterVisible(false);
    }

    @Override
    public View createTitleView() {
        titleView = new OnlineTopTitleView(getContext());
        titleView.setTitle(getTitleRes());
        return titleView;
    }

    @Override
    public View createHeaderView() {
        // Created on the first call only, so later calls return the same instance; showOnlineUsers
        // does nothing until it exists.
        if (null == avatarLayout) {
            avatarLayout = new AvatarChannelLayout(getContext());
            avatarLayout.setBottomLineVisibility(View.VISIBLE);
            avatarLayout.setLayoutMargins(DisplayUtils.dip2px(getContext(), 12), DisplayUtils.dip2px(getContext(), 2),
                    DisplayUtils.dip2px(getContext(), 12), DisplayUtils.dip2px(getContext(), 16));
        }
        return avatarLayout;
    }

    @Override
    public View createEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_empty_view, null);
        // Sized to the screen height minus 110 dp; on a 2000 px screen at density 3 that is 2000 −
        // 330 = 1670 px.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenHeight(getContext()) - DisplayUtils.dip2px(getContext(), 110)));
        return emptyView;
    }

    @Override
    public void showOnlineUsers(DataOnlineUserListResp dataOnlineUserListResp) {
        if (null == avatarLayout) {
            return;
        }
        // A null response, a null user list or an empty one hides the header row.
        if (dataOnlineUserListResp == null || dataOnlineUserListResp.getUserRespList() == null
                || dataOnlineUserListResp.getUserRespList().size() <= 0) {
            avatarLayout.setVisibility(View.GONE);
        } else {
            // Read once here and captured by the listener below, so tapping more on the browse
            // screen opens the member list with page type 7.
            final int operationType = getArguments().getInt("operation_type");
            avatarLayout.setVisibility(View.VISIBLE);
            avatarLayout.setMoreClickListener(new AvatarChannelLayout.MoreClickListener() {
                @Override
                public void onMoreClick() {
                    // Outside an OnlineActivity the tap does nothing; inside, the member list
                    // replaces this screen and gets the same arguments.
                    if (getActivity() instanceof OnlineActivity) {
                        OnlineMemberFragment onlineMemberFragment = OnlineMemberFragment.newInstance(getArguments());
                        onlineMemberFragment.setPageType(operationType);
                        ((OnlineActivity) getActivity()).replaceFragment(onlineMemberFragment);
                    }
                }
            });
            avatarLayout.setReportListener(new AvatarChannelLayout.ReportListener() {
                @Override
                public void onReport(DataLogin user) {
                    if (user != null) {
                        // Stops on an empty page id; the event carries the user id, the group id
                        // when the context provides one, and the source page id or an empty
                        // string.
                        String currentPageId = getCurrentPageId();
                        if (TextUtils.isEmpty(currentPageId)) {
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user", String.valueOf(user.getUid()));
                        if (getContext() instanceof GroupIdProvider) {
                            map.put("group", String.valueOf(((GroupIdProvider) getContext()).getGroupId()));
                        }
                        AnalyticsUtil.onEvent("consume", "click_online_user", "1", map,
                                currentPageId, getContext() instanceof PageIdProvider ? ((PageIdProvider) getContext()).getSourcePageId() : "");
                    }
                }
            });
            // The two 44 dp values and the 15 dp value are converted to pixels before being passed
            // with the more flag and user list.
            avatarLayout.setData(dataOnlineUserListResp.isMore(), dataOnlineUserListResp.getUserRespList(), DensityUtils.dp2px(getContext(), 44),
                    DensityUtils.dp2px(getContext(), 44), DensityUtils.dp2px(getContext(), 15));
        }
    }

    @Override
    public String getCurrentPageId() {
        // Joins a fixed prefix and the feed type's value, so each variant reports under its own
        // id.
        return "group_online_operation_" + getFeedType().getValue();
    }

    protected abstract int getTitleRes();

    @Override
    public long getBizType() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing is_fans_group key reads as false, so only an explicit true gives 17006; no
            // arguments at all also yield 17004.
            boolean extra = bundle.getBoolean("is_fans_group");
            return extra ? 17006 : 17004;
        } else {
            return 17004L;
        }
    }

    @Override
    public long getIdouId() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getLong("idou_id");
        }
        return 0;
    }

    @Override
    public boolean isOnlinePage() {
        return true;
    }
}
