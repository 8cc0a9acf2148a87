/*
 * Shows a staggered video list for the group, run as a child fragment, with this fragment's own
 * row of online-user avatars inserted as a list header. onCreateView builds the title and avatar
 * row, reuses or adds the child, and registers itself as the child's online-user listener before
 * returning. onUserListLoaded inserts and fills the header; the more and report callbacks,
 * implemented on this class, open the member list or send a click event.
 */
package com.solrino.group.groupdetail.online.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.analytics.AnalyticsUtil;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.data.home.DataTagsFeed;
import com.solrino.dynamic.GroupIdProvider;
import com.solrino.group.R;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.decoration.SpacingItemDecoration;
import com.solrino.group.groupdetail.online.OnlineActivity;
import com.solrino.group.groupdetail.online.member.OnlineMemberFragment;
import com.solrino.group.groupdetail.video.StaggeredVideoListFragment;
import com.solrino.group.view.AvatarChannelLayout;
import com.solrino.group.view.OnlineTopTitleView;
import com.solrino.gsylibrarysource.utils.DensityUtils;
import com.solrino.library.utils.display.DisplayUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

/**
 * @Desc 在看录播
 */
public class OnlineVideoFragment extends BaseFragment implements OnlineUserListener,
        AvatarChannelLayout.MoreClickListener, AvatarChannelLayout.ReportListener {

    private AvatarChannelLayout avatarLayout;
    private StaggeredVideoListFragment videoListFragment;

    public static OnlineVideoFragment newInstance(Bundle bundle) {
        OnlineVideoFragment onlineVideoFragment = new OnlineVideoFragment();
        onlineVideoFragment.setArguments(bundle);
        return onlineVideoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.group_fragment_online_video, container, false);
        OnlineTopTitleView titleView = rootView.findViewById(R.id.title_bar);
        titleView.setTitle(R.string.group_online_video_title);
        avatarLayout = new AvatarChannelLayout(getContext());
        avatarLayout.setBottomLineVisibility(View.VISIBLE);
        avatarLayout.setLayoutMargins(DisplayUtils.dip2px(getContext(), 12), DisplayUtils.dip2px(getContext(), 2),
                DisplayUtils.dip2px(getContext(), 12), DisplayUtils.dip2px(getContext(), 16));

        // After recreation the child manager may already hold the list; reusing it avoids a second
        // list, and the settings below apply to either instance.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.container);
        // A new list gets the HOT type, the group_id argument and the value 1.
        videoListFragment = existing instanceof StaggeredVideoListFragment ? (StaggeredVideoListFragment) existing
                : StaggeredVideoListFragment.newInstanceWithOnlineList(DataTagsFeed.Type.HOT.intValue(), getArguments().getInt("group_id"),1).setParticipantViews(null, null, null);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext(), 1, 2, 12, 20);
        itemDecoration.setType(2);
        videoListFragment.setItemDecoration(itemDecoration);
        videoListFragment.setPullRefreshEnabled(true);
        videoListFragment.setScrollToTop(true);
        // The child list calls back onUserListLoaded, which adds and fills the avatar header.
        videoListFragment.setOnlineUserListener(this);
        // Only a newly created list is added; a reused one is already attached.
        if (videoListFragment != existing) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.container, videoListFragment);
            transaction.commit();
        }
        return rootView;
    }

    @Override
    public void onUserListLoaded(DataOnlineUserListResp dataOnlineUserListResp) {
        // Returns early if the avatar row, the child list or its recycler view is missing, or the
        // fragment is detached from its context.
        if (avatarLayout == null) {
            return;
        }
        if (videoListFragment == null || videoListFragment.getRecyclerView() == null || getContext() == null) {
            return;
        }
        // The avatar row is added only while the recycler view reports exactly one header; with
        // any other count it is not added here.
        if (videoListFragment.getRecyclerView().getAllHeaderCount() == 1) {
            videoListFragment.getRecyclerView().addHeaderView(avatarLayout);
        }

        // A null or empty user list hides the row; otherwise it is shown and this fragment becomes
        // its more and report listener.
        if (getContext() == null || dataOnlineUserListResp == null || dataOnlineUserListResp.getUserRespList() == null
                || dataOnlineUserListResp.getUserRespList().size() <= 0) {
            avatarLayout.setVisibility(View.GONE);
        } else {
            avatarLayout.setVisibility(View.VISIBLE);
            avatarLayout.setMoreClickListener(this);
            avatarLayout.setReportListener(this);
            // Sizes 44, 44 and 15 dp are converted to pixels, as on the operation screens.
            avatarLayout.setData(dataOnlineUserListResp.isMore(), dataOnlineUserListResp.getUserRespList(), DensityUtils.dp2px(getContext(), 44),
                    DensityUtils.dp2px(getContext(), 44), DensityUtils.dp2px(getContext(), 15));
        }
    }

    @Override
    public void onMoreClick() {
        // Only inside an OnlineActivity does the member list, given the same arguments, replace
        // this screen.
        if (getActivity() instanceof OnlineActivity) {
            OnlineMemberFragment onlineMemberFragment = OnlineMemberFragment.newInstance(getArguments());
            // Page type is fixed at 3 here, while the operation screens pass their operation_type.
            onlineMemberFragment.setPageType(3);
            ((OnlineActivity) getActivity()).replaceFragment(onlineMemberFragment);
        }
    }

    @Override
    public void onReport(DataLogin user) {
        if (user != null) {
            // The event carries the user id, the group id when the context provides one, and the
            // context's source page id or an empty string.
            String currentPageId = getCurrentPageId();
            if (TextUtils.isEmpty(currentPageId)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("user", String.valueOf(user.getUid()));
            if (getContext() instanceof GroupIdProvider) {
                map.put("group",String.valueOf(((GroupIdProvider)getContext()).getGroupId()));
            }
            AnalyticsUtil.onEvent("consume", "click_online_user", "1", map,
                    currentPageId, getContext() instanceof PageIdProvider ? ((PageIdProvider) getContext()).getSourcePageId() : "");
        }
    }

    @Override
    public String getCurrentPageId() {
        // A fixed page id, unlike the operation screens, which append their feed type's value.
        return "group_online_video";
    }
}
