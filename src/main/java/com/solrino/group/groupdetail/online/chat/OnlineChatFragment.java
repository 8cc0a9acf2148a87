/*
 * Shows a group's online chat rooms as a paged list, with a title header that shows the
 * online-user line and a bottom button that starts chat-room creation. Loading is left to
 * OnlineChatPresenter, built from the fragment arguments: the fragment asks it to refresh or load
 * more, and it hands results back through the OnlineChatView callbacks. Those callbacks replace or
 * append rows, toggle the empty view and fill an avatar strip of online users. The strip is added
 * once as an adapter header and reused after that. Item taps, avatar taps and the "more" link lead
 * to joining a room, analytics events or the member list.
 */
package com.solrino.group.groupdetail.online.chat;

import com.solrino.video.view.SpaceItemDecoration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsHelper;
import com.solrino.base.LoadView;
import com.solrino.base.MvpPresenter;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.event.MessageEvent;
import com.solrino.base.manage.LimitManager;
import com.solrino.base.module.YouthModuleProvider;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.dynamic.GroupIdProvider;
import com.solrino.group.R;
import com.solrino.group.chatroom.ChatRoomCreator;
import com.solrino.group.groupdetail.online.OnlineActivity;
import com.solrino.group.groupdetail.online.member.OnlineMemberFragment;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.view.AvatarChannelLayout;
import com.solrino.group.view.OnlineTopTitleView;
import com.solrino.gsylibrarysource.utils.ScreenUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

/**
 * 在线，聊天列表界面。
 */
public class OnlineChatFragment extends BaseListMVPFragment
        implements View.OnClickListener, OnlineChatView,
        OnlineChatAdapter.OnChatItemClickListener, AvatarChannelLayout.ReportListener,
        AvatarChannelLayout.MoreClickListener {

    private OnlineTopTitleView titleView;
    private AvatarChannelLayout avatarLayout;

    /**
     * The base class takes the list adapter from here, so the chat adapter is built through an
     * overridable factory.
     */
    @Override
    protected BaseListAdapter createPresenter() {
        return createChatPresenter();
    }

    /**
     * The base class takes the presenter from here, built from this fragment's arguments.
     */
    @Override
    protected MvpPresenter createModel() {
        return createChatModel();
    }

    public static OnlineChatFragment newInstance(Bundle args) {
        OnlineChatFragment chatFragment = new OnlineChatFragment();
        chatFragment.setArguments(args);
        return chatFragment;
    }

    /**
     * The title goes through the fragment's own header slot and the create button through its
     * bottom slot. This fragment is the click listener, so onClick must handle the create_chat_tv
     * id.
     */
    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        titleView = new OnlineTopTitleView(getContext());
        titleView.setTitle(R.string.group_online_chat_title);
        addHeaderView(titleView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        View bottomView = LayoutInflater.from(getContext())
                .inflate(R.layout.group_online_chat_bottom_layout, null);
        View createChatTv = bottomView.findViewById(R.id.create_chat_tv);
        createChatTv.setOnClickListener(this);

        addBottomView(bottomView);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration(1, 12, 12);
    }

    /**
     * The adapter gets the page name and this fragment as its item-click listener, so row taps
     * come back to onChatItemClick.
     */
    protected OnlineChatAdapter createChatPresenter() {
        return new OnlineChatAdapter(getContext(), getPageName(), this);
    }

    protected OnlineChatPresenter createChatModel() {
        return new OnlineChatPresenter(getArguments());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Turning on bus binding is what lets onEventMainThread receive MessageEvent posts.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        ((OnlineChatPresenter) getPresenter()).refresh();
    }

    @Override
    public void onLoadMore() {
        ((OnlineChatPresenter) getPresenter()).loadMore();
    }

    @Override
    protected LoadView getLoadView() {
        return this;
    }

    /**
     * A null list leaves the current rows as they are. A non-null list, even an empty one, clears
     * the adapter before setting the new rows, so the list is replaced, not merged.
     */
    @Override
    public void showChatList(List<TimelineItemResp> list) {
        if (list != null) {
            ((OnlineChatAdapter) getAdapter()).clear();
            ((OnlineChatAdapter) getAdapter()).setData(list);
        }
    }

    @Override
    public void appendChatList(List<TimelineItemResp> list) {
        ((OnlineChatAdapter) getAdapter()).appendData(list);
    }

    /**
     * The empty view shows when the adapter data is null or has no rows. For example, refreshing
     * with an empty list after clear gives size 0, so the empty view appears.
     */
    @Override
    public void updateEmptyState() {
        if (((OnlineChatAdapter) getAdapter()).getData() != null
                && ((OnlineChatAdapter) getAdapter()).getData().size() > 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    /**
     * The avatar strip is added only while the adapter has no header, so repeated calls do not
     * stack it, and the instance is created once and then reused. A null response, a missing user
     * list or an empty user list hides the strip instead of removing it, so the header stays in
     * place for later updates.
     */
    @Override
    public void updateOnlineUsers(String title, DataOnlineUserListResp resp) {
        titleView.setSubtitle(title);
        if (((OnlineChatAdapter) getAdapter()).getHeaderCount() <= 0) {
            if (avatarLayout == null) {
                avatarLayout = new AvatarChannelLayout(getContext());
                avatarLayout.setLayoutMargins(DensityUtils.dp2px(getContext(), 12.0F),
                        DensityUtils.dp2px(getContext(), 2.0F), DensityUtils.dp2px(getContext(), 12.0F), DensityUtils.dp2px(getContext(), 16.0F));
                avatarLayout.setBottomLineVisibility(View.VISIBLE);
            }
            ((OnlineChatAdapter) getAdapter()).addHeaderView(avatarLayout);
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
     * Creation runs through ChatRoomCreator with the presenter's group id and room info. The
     * success callback drops out if the view is gone. Otherwise it sets the presenter's creating
     * flag before the limit check, so the flag stays set even when LimitManager returns false and
     * the group module is never asked to create the room.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.create_chat_tv) {
            new ChatRoomCreator().create(getContext(), ((OnlineChatPresenter) getPresenter()).getGroupId(), getPageName(),
                    ((OnlineChatPresenter) getPresenter()).getChatRoomInfo(), new ChatRoomCreator.CreateCallback() {
                        @Override
                        public void onSuccess() {
                            if (getLoadView() == null || getLoadView().isDestoryed()) {
                                return;
                            }
                            ((OnlineChatPresenter) getPresenter()).setCreatingRoom(true);
                            if (!LimitManager.checkLimit(getActivity(), getString(R.string.group_create_chat_room_limit), 11, getContext().getResources().getString(R.string.dialog_per_msg_limit_first_btn), getContext().getResources().getString(R.string.dialog_per_msg_limit_second_btn))) {
                                return;
                            }
                            YouthModuleProvider.getInstance().getGroupModule().createChatRoom(getContext(),
                                    ((OnlineChatPresenter) getPresenter()).getChatRoomInfo());
                        }
                    });

        }
    }

    /**
     * The member list opens only when the host is an OnlineActivity. It gets the same arguments,
     * so it sees the same group, and page type 1 is set on it before it replaces this screen.
     */
    @Override
    public void openMemberList() {
        if (getActivity() instanceof OnlineActivity) {
            OnlineMemberFragment fragment
                    = OnlineMemberFragment.newInstance(getArguments());
            fragment.setPageType(Integer.valueOf(1));
            ((OnlineActivity)getActivity()).replaceFragment(fragment);
        }
    }

    /**
     * Only events of type 1 do anything: they make the presenter load the next page. The null
     * check covers events that arrive before the presenter exists.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event.type == 1) {
            if (getPresenter() != null) {
                ((OnlineChatPresenter) getPresenter()).loadMore();
            }
        }
    }

    /**
     * The simple class name is used as the page name for the adapter, the room creator and
     * openChatRoom, so a subclass reports its own name.
     */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getCurrentPageId() {
        return "group_online_chatroom";
    }

    /**
     * The position is looked up in the adapter, and a null item is ignored. Otherwise the row's
     * chat-room data goes to the presenter, which decides how joining proceeds.
     */
    @Override
    public void onChatItemClick(int position) {
        TimelineItemResp item = ((OnlineChatAdapter) getAdapter()).getItem(position);
        if (item != null) {
            ((OnlineChatPresenter) getPresenter()).joinChatRoom(item.getChatRoomResp());
        }
    }

    /**
     * The two-button dialog sets a listener only on the confirm side, which joins the group by id,
     * so the left button just closes it. It is shown only while the fragment is attached, not
     * destroyed or hidden, and its activity is not finishing, so it never opens on a window that
     * is going away.
     */
    @Override
    public void showJoinGuardDialog(long groupId) {
        if (getContext() == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.useTwoButtons()
                .setContent(getContext().getString(R.string.user_no_join_guard_tips))
                .setLeftText(getContext().getString(R.string.abandon_chat))
                .setRightText(getContext().getString(R.string.join_guard))
                .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        YouthModuleProvider.getInstance().getGroupModule().joinGroup(getContext(), groupId, true);
                    }
                });
        if (!isDetached() && !isDestoryed() && !isHidden()
                && getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void enterChatRoom(DataChatRoomInfo info) {
        YouthModuleProvider.getInstance().getChatModule()
                .openChatRoom(getContext(), info, getPageName(), -1);
    }

    /**
     * A null user, or an empty page id, sends no event. The group id is added only when the
     * context can supply one. The source page falls back to an empty string when the context does
     * not provide it.
     */
    @Override
    public void onUserClick(DataLogin data) {
        if (data == null) {
            return;
        }
        String pageId = getCurrentPageId();
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("user", String.valueOf(data.getUid()));
        if (getContext() instanceof GroupIdProvider) {
            param.put("group", String.valueOf(((GroupIdProvider) getContext()).getGroupId()));
        }
        AnalyticsHelper.onEvent("consume", "click_online_user", "1", param,
                pageId, getContext() instanceof PageIdProvider
                ? ((PageIdProvider) getContext()).getSourcePage() : "");
    }
}
