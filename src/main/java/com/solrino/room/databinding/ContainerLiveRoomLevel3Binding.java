/*
 * Holds typed references to the named views of the Level 3 live-room layout: host info and rank
 * views, the top entrance strip, the chat container and list, gift and prompt areas, a notice
 * text, and eight ViewStubs left for later inflation. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The root must be a RelativeLayout, and it is exposed a
 * second time as rootRelativeLayout. The included system-message view is wrapped in its own nested
 * binding.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.room.core.view.LiveTopEntranceHorizontalScrollView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.ui.layout.NoOuterScrollRelativeLayout;

public final class ContainerLiveRoomLevel3Binding implements ViewBinding {
    /**
     * Same object as rootRelativeLayout, because bind casts the same root view into both fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NoOuterScrollRelativeLayout liveChatContainer;

    @NonNull
    public final RelativeLayout liveChatLayout;

    @NonNull
    public final RelativeLayout noneLevelLayout;

    @NonNull
    public final UxinRecyclerView liveChatList;

    /**
     * Not found by id. bind casts the root view itself into this field, so it always equals
     * rootView.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final LinearLayout giftContainer;

    @NonNull
    public final LinearLayout msgPrompt;

    @NonNull
    public final TextView msgPromptText;

    @NonNull
    public final LiveTopEntranceHorizontalScrollView topEntranceScrollView;

    @NonNull
    public final RelativeLayout topEntranceRootLayout;

    @NonNull
    public final TextView syncWeiboText;

    @NonNull
    public final RoomHostInfoView hostInfoView;

    @NonNull
    public final RoomHostRankView hostRankView;

    /**
     * Declared as a plain View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View hostRankAnchor;

    @NonNull
    public final LiveRoomGuardRankView guardRankView;

    @NonNull
    public final ConstraintLayout hostInfoLayout;

    @NonNull
    public final TextView noticeText;

    /**
     * Nested binding over the view with id ll_chat_msg_of_system, built by
     * IncludeLiveStreamingSystemMsgBinding.bind while this class binds.
     */
    @NonNull
    public final IncludeLiveStreamingSystemMsgBinding systemMsgBinding;

    /**
     * This and the following stub fields hold the stubs as found at bind time. Inflating a
     * ViewStub removes it from the hierarchy, so after inflation these fields still point at the
     * detached stub rather than the inflated content.
     */
    @NonNull
    public final ViewStub downloadLoadingStub;

    @NonNull
    public final ViewStub guestClearStub;

    @NonNull
    public final ViewStub guestBottomControlStub;

    @NonNull
    public final ViewStub hostBottomControlStub;

    @NonNull
    public final ViewStub chatMsgOfNobleAddStub;

    @NonNull
    public final ViewStub chatMsgOfNoblePictureStub;

    @NonNull
    public final ViewStub chatMsgOfPrivateAddStub;

    @NonNull
    public final ViewStub chatMsgOfSystemEnterStub;

    /**
     * Parameter order differs from field declaration order, and bind passes arguments by position.
     * Any reordering here must be mirrored in the call at the end of bind. Otherwise views of the
     * same type, such as the eight ViewStubs, three TextViews or several RelativeLayouts, could be
     * swapped with no compile error.
     */
    private ContainerLiveRoomLevel3Binding(@NonNull RelativeLayout rootView,
            @NonNull RoomHostInfoView hostInfoView,
            @NonNull RoomHostRankView hostRankView,
            @NonNull LiveTopEntranceHorizontalScrollView topEntranceScrollView,
            @NonNull NoOuterScrollRelativeLayout liveChatContainer,
            @NonNull RelativeLayout liveChatLayout,
            @NonNull IncludeLiveStreamingSystemMsgBinding systemMsgBinding,
            @NonNull LinearLayout giftContainer,
            @NonNull LinearLayout msgPrompt,
            @NonNull TextView msgPromptText,
            @NonNull RelativeLayout rootRelativeLayout,
            @NonNull RelativeLayout noneLevelLayout,
            @NonNull UxinRecyclerView liveChatList,
            @NonNull RelativeLayout topEntranceRootLayout,
            @NonNull TextView syncWeiboText,
            @NonNull View hostRankAnchor,
            @NonNull LiveRoomGuardRankView guardRankView,
            @NonNull ConstraintLayout hostInfoLayout,
            @NonNull TextView noticeText,
            @NonNull ViewStub chatMsgOfNobleAddStub,
            @NonNull ViewStub chatMsgOfNoblePictureStub,
            @NonNull ViewStub chatMsgOfPrivateAddStub,
            @NonNull ViewStub chatMsgOfSystemEnterStub,
            @NonNull ViewStub downloadLoadingStub,
            @NonNull ViewStub guestBottomControlStub,
            @NonNull ViewStub guestClearStub,
            @NonNull ViewStub hostBottomControlStub) {
        this.rootView = rootView;
        this.liveChatContainer = liveChatContainer;
        this.liveChatLayout = liveChatLayout;
        this.noneLevelLayout = noneLevelLayout;
        this.liveChatList = liveChatList;
        this.rootRelativeLayout = rootRelativeLayout;
        this.giftContainer = giftContainer;
        this.msgPrompt = msgPrompt;
        this.msgPromptText = msgPromptText;
        this.topEntranceScrollView = topEntranceScrollView;
        this.topEntranceRootLayout = topEntranceRootLayout;
        this.syncWeiboText = syncWeiboText;
        this.hostInfoView = hostInfoView;
        this.hostRankView = hostRankView;
        this.hostRankAnchor = hostRankAnchor;
        this.guardRankView = guardRankView;
        this.hostInfoLayout = hostInfoLayout;
        this.noticeText = noticeText;
        this.systemMsgBinding = systemMsgBinding;
        this.downloadLoadingStub = downloadLoadingStub;
        this.guestClearStub = guestClearStub;
        this.guestBottomControlStub = guestBottomControlStub;
        this.hostBottomControlStub = hostBottomControlStub;
        this.chatMsgOfNobleAddStub = chatMsgOfNobleAddStub;
        this.chatMsgOfNoblePictureStub = chatMsgOfNoblePictureStub;
        this.chatMsgOfPrivateAddStub = chatMsgOfPrivateAddStub;
        this.chatMsgOfSystemEnterStub = chatMsgOfSystemEnterStub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerLiveRoomLevel3Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no LayoutParams from the root's XML layout
        // attributes until the view is later added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerLiveRoomLevel3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to
        // the parent's type without attaching. Attaching happens below only when asked for, and
        // then parent must not be null.
        View root = inflater.inflate(R.layout.container_live_room_level_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerLiveRoomLevel3Binding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. When a lookup fails and control breaks
        // out of the block, id still names the missing view for the error message at the end.
        int id;
        // Any failed lookup breaks out of this labeled block. Reaching its end means every
        // required view was found, and the method returns from inside the block.
        missingId: {
        // Lookups run in this order, so if several ids are absent only the first one in this
        // sequence is reported.
        id = R.id.host_info_room_level_3;
        // ViewBindings.findChildViewById searches the descendants of rootView and returns null
        // when nothing carries the id. The root's own id is never matched.
        RoomHostInfoView hostInfoView = ViewBindings.findChildViewById(rootView, id);
        if (hostInfoView == null) {
            break missingId;
        }

        id = R.id.host_rank_view_level_3;
        RoomHostRankView hostRankView = ViewBindings.findChildViewById(rootView, id);
        if (hostRankView == null) {
            break missingId;
        }

        // 顶部入口列表
        id = R.id.hsv_top_entrance_view;
        LiveTopEntranceHorizontalScrollView topEntranceScrollView = ViewBindings.findChildViewById(rootView, id);
        if (topEntranceScrollView == null) {
            break missingId;
        }

        id = R.id.live_chat_container;
        NoOuterScrollRelativeLayout liveChatContainer = ViewBindings.findChildViewById(rootView, id);
        if (liveChatContainer == null) {
            break missingId;
        }

        id = R.id.live_chat_layout;
        RelativeLayout liveChatLayout = ViewBindings.findChildViewById(rootView, id);
        if (liveChatLayout == null) {
            break missingId;
        }

        View ll_chat_msg_of_system;
        id = R.id.ll_chat_msg_of_system;
        ll_chat_msg_of_system = ViewBindings.findChildViewById(rootView, id);
        if (ll_chat_msg_of_system == null) {
            break missingId;
        }

        // Reached only once the included view has been found. The nested bind then resolves that
        // view's own children under its own rules.
        IncludeLiveStreamingSystemMsgBinding systemMsgBinding = IncludeLiveStreamingSystemMsgBinding.bind(ll_chat_msg_of_system);

        id = R.id.llayout_gift_container;
        LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
        if (giftContainer == null) {
            break missingId;
        }

        id = R.id.msg_prompt;
        LinearLayout msgPrompt = ViewBindings.findChildViewById(rootView, id);
        if (msgPrompt == null) {
            break missingId;
        }

        id = R.id.msg_prompt_tv;
        TextView msgPromptText = ViewBindings.findChildViewById(rootView, id);
        if (msgPromptText == null) {
            break missingId;
        }

        // A cast, not a lookup. A root that is not a RelativeLayout fails here with a
        // ClassCastException instead of the missing-id error, but only after the nine lookups
        // above have succeeded.
        RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

        id = R.id.rl_none_level_3;
        RelativeLayout noneLevelLayout = ViewBindings.findChildViewById(rootView, id);
        if (noneLevelLayout == null) {
            break missingId;
        }

        // 聊天列表
        id = R.id.rv_live_chat;
        UxinRecyclerView liveChatList = ViewBindings.findChildViewById(rootView, id);
        if (liveChatList == null) {
            break missingId;
        }

        id = R.id.top_entrance_root_view;
        RelativeLayout topEntranceRootLayout = ViewBindings.findChildViewById(rootView, id);
        if (topEntranceRootLayout == null) {
            break missingId;
        }

        id = R.id.tv_sync_weibo;
        TextView syncWeiboText = ViewBindings.findChildViewById(rootView, id);
        if (syncWeiboText == null) {
            break missingId;
        }

        View view_host_rank_anchor;
        id = R.id.view_host_rank_anchor;
        view_host_rank_anchor = ViewBindings.findChildViewById(rootView, id);
        if (view_host_rank_anchor == null) {
            break missingId;
        }

        id = R.id.view_live_room_guard_rank;
        LiveRoomGuardRankView view_live_room_guard_rank = ViewBindings.findChildViewById(rootView, id);
        if (view_live_room_guard_rank == null) {
            break missingId;
        }
        // 主播信息容器
        id = R.id.view_live_room_info_host;
        ConstraintLayout view_live_room_info_host = ViewBindings.findChildViewById(rootView, id);
        if (view_live_room_info_host == null) {
            break missingId;
        }
        // 直播公告
        id = R.id.view_live_room_notice;
        TextView view_live_room_notice = ViewBindings.findChildViewById(rootView, id);
        if (view_live_room_notice == null) {
            break missingId;
        }
        // The four chat-message stubs and the four stubs after them are all required at bind time,
        // even though none of them is inflated by this class.
        id = R.id.view_stub_chat_msg_of_noble_add;
        ViewStub view_stub_chat_msg_of_noble_add = ViewBindings.findChildViewById(rootView, id);
        if (view_stub_chat_msg_of_noble_add == null) {
            break missingId;
        }
        id = R.id.view_stub_chat_msg_of_noble_picture;
        ViewStub view_stub_chat_msg_of_noble_picture = ViewBindings.findChildViewById(rootView, id);
        if (view_stub_chat_msg_of_noble_picture == null) {
            break missingId;
        }
        id = R.id.view_stub_chat_msg_of_private_add;
        ViewStub view_stub_chat_msg_of_private_add = ViewBindings.findChildViewById(rootView, id);
        if (view_stub_chat_msg_of_private_add == null) {
            break missingId;
        }
        id = R.id.view_stub_chat_msg_of_system_enter;
        ViewStub view_stub_chat_msg_of_system_enter = ViewBindings.findChildViewById(rootView, id);
        if (view_stub_chat_msg_of_system_enter == null) {
            break missingId;
        }
        id = R.id.vs_download_loading;
        ViewStub vs_download_loading = ViewBindings.findChildViewById(rootView, id);
        if (vs_download_loading == null) {
            break missingId;
        }
        // guest底部按钮
        id = R.id.vs_guest_bottom_control;
        ViewStub vs_guest_bottom_control = ViewBindings.findChildViewById(rootView, id);
        if (vs_guest_bottom_control == null) {
            break missingId;
        }
        id = R.id.vs_guest_clear;
        ViewStub vs_guest_clear = ViewBindings.findChildViewById(rootView, id);
        if (vs_guest_clear == null) {
            break missingId;
        }
        // 主播底部按钮
        id = R.id.vs_host_bottom_control;
        ViewStub vs_host_bottom_control = ViewBindings.findChildViewById(rootView, id);
        if (vs_host_bottom_control == null) {
            break missingId;
        }

        // The root goes in twice, once as rootView and again through rootRelativeLayout. Each
        // argument must sit in the constructor's parameter position, not the field order.
        return new ContainerLiveRoomLevel3Binding((RelativeLayout) rootView,
            hostInfoView,
            hostRankView,
            topEntranceScrollView,
            liveChatContainer,
            liveChatLayout,
            systemMsgBinding,
            giftContainer,
            msgPrompt,
            msgPromptText,
            rootRelativeLayout,
            noneLevelLayout,
            liveChatList,
            topEntranceRootLayout,
            syncWeiboText,
            view_host_rank_anchor,
            view_live_room_guard_rank,
            view_live_room_info_host,
            view_live_room_notice,
            view_stub_chat_msg_of_noble_add,
            view_stub_chat_msg_of_noble_picture,
            view_stub_chat_msg_of_private_add,
            view_stub_chat_msg_of_system_enter,
            vs_download_loading,
            vs_guest_bottom_control,
            vs_guest_clear,
            vs_host_bottom_control);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:id/name, which makes the error readable instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, so callers that want to catch
        // this case must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
