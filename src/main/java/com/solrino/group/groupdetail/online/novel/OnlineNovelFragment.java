/*
 * Builds the online-novel screen. It has a title bar, a grid of hot novels for the group shown in
 * an embedded OnlineNovelListFragment, and a strip of online-user avatars inserted as that list's
 * header. onCreateView creates the avatar layout and the child list fragment and registers this
 * fragment as the list's user listener. When the list reports online users, onUserListLoaded
 * attaches the strip as the header and then fills or hides it. The "more" action swaps in a member
 * list with page type 4. Avatar taps are sent as analytics events tagged with this page's id.
 */
package com.solrino.group.groupdetail.online.novel;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsUtil;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.data.home.DataTagsFeed;
import com.solrino.dynamic.GroupProvider;
import com.solrino.group.R;
import com.solrino.group.groupdetail.online.OnlineActivity;
import com.solrino.group.groupdetail.online.member.OnlineMemberFragment;
import com.solrino.group.groupdetail.online.video.OnlineUserListener;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.view.AvatarChannelLayout;
import com.solrino.group.view.OnlineTopTitleView;
import com.solrino.gsylibrarysource.utils.DensityUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

public class OnlineNovelFragment extends BaseFragment implements OnlineUserListener,
        AvatarChannelLayout.ReportListener, AvatarChannelLayout.MoreClickListener {

    private AvatarChannelLayout channelLayout;

    private OnlineNovelListFragment listFragment;

    public static OnlineNovelFragment newInstance(Bundle args){
        OnlineNovelFragment fragment = new OnlineNovelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the online video layout, so it relies on that layout providing title_bar and
        // container views.
        View rootView = inflater.inflate(R.layout.group_fragment_online_video, container, false);
        OnlineTopTitleView titleView = rootView.findViewById(R.id.title_bar);
        titleView.setTitle(R.string.group_online_novel_title);
        channelLayout = new AvatarChannelLayout(getContext());
        channelLayout.setBottomLineVisibility(View.VISIBLE);
        channelLayout.setLayoutMargins(DensityUtils.dip2px(getContext(), 12), DensityUtils.dip2px(getContext(), 2),
                DensityUtils.dip2px(getContext(), 12), DensityUtils.dip2px(getContext(), 16));
        // The group_id argument becomes the list's tag_id, and HOT is passed as the new_hot value.
        listFragment = OnlineNovelListFragment.newInstance(DataTagsFeed.Type.HOT.intValue(),
                getArguments().getInt("group_id"));
        listFragment.setEmbedded(true);
        listFragment.setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 is the full-width header, so in the two-column grid positions 1 and 2
                // form the first row of novels. Only those two get a 9dp top gap; every other item
                // keeps the default offsets.
                int index = parent.getChildAdapterPosition(view);
                // first grid row below the header
                if (index == 1 || index == 2) {
                    outRect.top = DensityUtils.dip2px(getContext(), 9);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        // The listener is set before the child is committed, so the list can call back once its
        // online users load.
        listFragment.setUserListListener(this);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.add(R.id.container, listFragment);
        beginTransaction.commit();
        return rootView;
    }

    /**
     * init user head list info view
     */
    @Override
    public void onUserListLoaded(DataOnlineUserListResp dataOnlineUserListResp) {
        // Both fields are assigned in onCreateView. A callback that arrives before that, or after
        // the fragment is gone, is ignored.
        if (listFragment == null || channelLayout == null) {
            return;
        }
        if (isDestoryed() || isDetached() || getContext() == null) {
            return;
        }
        // The header is attached before the data is checked, so an empty result still adds the
        // strip, only with visibility GONE.
        listFragment.addHeaderView(channelLayout);
        if (dataOnlineUserListResp != null && dataOnlineUserListResp.getUserRespList() != null
                && dataOnlineUserListResp.getUserRespList().size() > 0) {
            channelLayout.setVisibility(View.VISIBLE);
            channelLayout.setMoreClickListener(this);
            channelLayout.setReportListener(this);
            // The avatar dimensions are given in dp (44, 44 and 15) and converted to pixels here.
            channelLayout.setData(dataOnlineUserListResp.isMore(), dataOnlineUserListResp.getUserRespList(),
                    DensityUtil.dip2px(getContext(), 44), DensityUtil.dip2px(getContext(), 44),
                    DensityUtil.dip2px(getContext(), 15));
        } else {
            channelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoreClick() {
        // The replacement only happens when the host is OnlineActivity; in any other host the tap
        // does nothing.
        if (getActivity() instanceof OnlineActivity) {
            OnlineMemberFragment fragment = OnlineMemberFragment.newInstance(getArguments());
            // Page type 4 makes the member list's title end with the novel text.
            fragment.setPageType(4);
            ((OnlineActivity) getActivity()).replaceFragment(fragment);
        }
    }

    @Override
    public void reportUserClick(DataLogin dataLogin) {
        if(dataLogin != null){
            String pageId = getCurrentPageId();
            // Without a page id no event is sent. The user id is always included, and the group id
            // is added only when the context provides one.
            if(TextUtils.isEmpty(pageId)){
                return;
            }
            HashMap<String,String> map = new HashMap<>();
            map.put("user",String.valueOf(dataLogin.getUid()));
            if(getContext() instanceof GroupProvider){
                map.put("group", String.valueOf(((GroupProvider)getContext()).getGroupId()));
            }
            // This stays empty unless the context implements PageIdProvider.
            String sourcePageId = "";
            if(getContext() instanceof PageIdProvider){
                sourcePageId = ((PageIdProvider)getContext()).getSourcePageId();
            }
            AnalyticsUtil.reportEvent("consume", "click_online_user",
                    "1", map, pageId ,sourcePageId);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_online_novel";
    }
}
