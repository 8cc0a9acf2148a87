/*
 * Collects the views of the level-3 live room container layout behind typed final fields: host
 * info and rank, top entrance, chat list and containers, notice, guard rank and eight ViewStub
 * placeholders. Both inflate overloads inflate the layout, optionally add it to a parent and hand
 * it to bind. bind resolves each required id in a fixed sequence and throws through throwMissing
 * on the first one that is missing. Partway through, it casts the root to RelativeLayout and wraps
 * the system message subtree in a nested LiveStreamingSystemMsgBinding, then passes everything to
 * the private constructor. The root is passed twice, so root and rootRelative are the same view.
 */
package room.binding;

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

/**
 * 直播间（level3）主界面布局绑定类，用于视图绑定。
 * 对应布局文件 R.layout.container_live_room_level_3。
 *
 * 根视图为 RelativeLayout，包含：
 * - 主播信息区域：主播信息、主播榜、顶部入口
 * - 弹幕、聊天区域：rv_live_chat、live_chat_container、live_chat_layout
 * - 各类 ViewStub 占位（view_stub_*、vs_*）
 */
public final class LiveRoomContainerBinding implements ViewBinding {

    /** 根视图，即 container_live_room_level_3.xml 根节点 RelativeLayout */
    @NonNull
    private final RelativeLayout root;

    // ---------- 主播信息区域 ----------

    /** 主播信息视图（host_info_room_level_3） */
    @NonNull
    public final RoomHostInfoView hostInfoView;

    /** 主播榜视图（host_rank_view_level_3） */
    @NonNull
    public final RoomHostRankView hostRankView;

    /** 顶部入口横向滚动视图（hsv_top_entrance_view） */
    @NonNull
    public final LiveTopEntranceHorizontalScrollView topEntranceScrollView;

    // ---------- 弹幕、聊天区域 ----------

    /** 聊天容器（live_chat_container） */
    @NonNull
    public final NoOuterScrollRelativeLayout chatContainer;

    /** 聊天布局（live_chat_layout） */
    @NonNull
    public final RelativeLayout chatLayout;

    /** 系统消息布局绑定（ll_chat_msg_of_system） */
    @NonNull
    public final LiveStreamingSystemMsgBinding systemChatBinding;

    /** 礼物容器（llayout_gift_container） */
    @NonNull
    public final LinearLayout giftContainer;

    /** 消息提示（msg_prompt） */
    @NonNull
    public final LinearLayout msgPrompt;
    /**
     * Text view with id msg_prompt_tv; bind looks it up from the root, not from inside msgPrompt,
     * so the binding itself does not require it to be nested there.
     */
    @NonNull
    public final TextView msgPromptText;

    // ---------- 根容器与其它 ----------

    /** 根布局 RelativeLayout，与 root 为同一视图 */
    @NonNull
    public final RelativeLayout rootRelative;

    /** rl_none_level_3 布局（RelativeLayout） */
    @NonNull
    public final RelativeLayout noneLevelLayout;

    /** 聊天列表 RecyclerView（rv_live_chat / UxinRecyclerView） */
    @NonNull
    public final UxinRecyclerView liveChatList;

    /** 顶部入口根布局（top_entrance_root_view / RelativeLayout） */
    @NonNull
    public final RelativeLayout topEntranceRoot;

    /** 同步微博文案（tv_sync_weibo / TextView） */
    @NonNull
    public final TextView syncWeiboText;

    /** 主播榜锚点（view_host_rank_anchor） */
    @NonNull
    public final View hostRankAnchor;

    /** 守护榜（view_live_room_guard_rank） */
    @NonNull
    public final LiveRoomGuardRankView guardRankView;

    /** 主播信息区（view_live_room_info_host / ConstraintLayout） */
    @NonNull
    public final ConstraintLayout roomInfoHost;

    /** 公告（view_live_room_notice / TextView） */
    @NonNull
    public final TextView noticeText;

    // ---------- ViewStub 占位 ----------

    /** 主播端底部控制栏占位（vs_host_bottom_control） */
    @NonNull
    public final ViewStub hostBottomControlStub;
    /** 观众底部控制栏占位（vs_guest_bottom_control） */
    @NonNull
    public final ViewStub guestBottomControlStub;
    /** 清屏占位（vs_guest_clear） */
    @NonNull
    public final ViewStub guestClearStub;

    /** 贵族进场消息占位（view_stub_chat_msg_of_noble_add） */
    @NonNull
    public final ViewStub nobleAddStub;
    /** 贵族图片消息占位（view_stub_chat_msg_of_noble_picture） */
    @NonNull
    public final ViewStub noblePictureStub;
    /** private_add 消息占位（view_stub_chat_msg_of_private_add） */
    @NonNull
    public final ViewStub privateAddStub;

    /** 系统进房消息占位（view_stub_chat_msg_of_system_enter）*/
    @NonNull
    public final ViewStub systemEnterStub;
    /** 下载加载中占位（vs_download_loading） */
    @NonNull
    public final ViewStub downloadLoadingStub;

    /** 由 bind(view) 调用 */
    private LiveRoomContainerBinding(@NonNull RelativeLayout root,
                                     @NonNull RoomHostInfoView hostInfoView,
                                     @NonNull RoomHostRankView hostRankView,
                                     @NonNull LiveTopEntranceHorizontalScrollView topEntranceScrollView,
                                     @NonNull NoOuterScrollRelativeLayout chatContainer,
                                     @NonNull RelativeLayout chatLayout,
                                     @NonNull LiveStreamingSystemMsgBinding systemChatBinding,
                                     @NonNull LinearLayout giftContainer,
                                     @NonNull LinearLayout msgPrompt,
                                     @NonNull TextView msgPromptText,
                                     @NonNull RelativeLayout rootRelative,
                                     @NonNull RelativeLayout noneLevelLayout,
                                     @NonNull UxinRecyclerView liveChatList,
                                     @NonNull RelativeLayout topEntranceRoot,
                                     @NonNull TextView syncWeiboText,
                                     @NonNull View hostRankAnchor,
                                     @NonNull LiveRoomGuardRankView guardRankView,
                                     @NonNull ConstraintLayout roomInfoHost,
                                     @NonNull TextView noticeText,
                                     @NonNull ViewStub nobleAddStub,
                                     @NonNull ViewStub noblePictureStub,
                                     @NonNull ViewStub privateAddStub,
                                     @NonNull ViewStub systemEnterStub,
                                     @NonNull ViewStub downloadLoadingStub,
                                     @NonNull ViewStub guestBottomControlStub,
                                     @NonNull ViewStub guestClearStub,
                                     @NonNull ViewStub hostBottomControlStub) {
        // Only assignments happen here. Every argument has already been null-checked in bind, and
        // the ViewStub parameters arrive in a different order from the field declarations, so the
        // mapping is by name, not by position.
        this.root = root;
        this.hostInfoView = hostInfoView;
        this.hostRankView = hostRankView;
        this.topEntranceScrollView = topEntranceScrollView;
        this.chatContainer = chatContainer;
        this.chatLayout = chatLayout;
        this.systemChatBinding = systemChatBinding;
        this.giftContainer = giftContainer;
        this.msgPrompt = msgPrompt;
        this.msgPromptText = msgPromptText;
        // rootRelative receives the same object as root, so either reference reaches the
        // RelativeLayout root.
        this.rootRelative = rootRelative;
        this.noneLevelLayout = noneLevelLayout;
        this.liveChatList = liveChatList;
        this.topEntranceRoot = topEntranceRoot;
        this.syncWeiboText = syncWeiboText;
        this.hostRankAnchor = hostRankAnchor;
        this.guardRankView = guardRankView;
        this.roomInfoHost = roomInfoHost;
        this.noticeText = noticeText;
        this.nobleAddStub = nobleAddStub;
        this.noblePictureStub = noblePictureStub;
        this.privateAddStub = privateAddStub;
        this.systemEnterStub = systemEnterStub;
        this.downloadLoadingStub = downloadLoadingStub;
        this.guestBottomControlStub = guestBottomControlStub;
        this.guestClearStub = guestClearStub;
        this.hostBottomControlStub = hostBottomControlStub;
    }

    /**
     * 将已存在的根 View 绑定为 LiveRoomContainerBinding。
     * 缺少必需的子 View 时抛出 NullPointerException。
     *
     * @param view 布局 container_live_room_level_3 的根视图
     */
    @NonNull
    public static LiveRoomContainerBinding bind(@NonNull View view) {
        // id holds the resource id of the current lookup so the shared failure branch reports
        // exactly the view that was not found.
        int id;
        id = R.id.host_info_room_level_3;
        // findChildViewById searches the subtree below view, not view itself, so none of these ids
        // may sit on the root.
        RoomHostInfoView hostInfoView = ViewBindings.findChildViewById(view, id);
        if (hostInfoView == null) {
            // Returning throwMissing's value only satisfies the compiler; the call always throws,
            // so execution never continues past a missing view.
            return throwMissing(view, id);
        }
        id = R.id.host_rank_view_level_3;
        RoomHostRankView hostRankView = ViewBindings.findChildViewById(view, id);
        if (hostRankView == null) {
            return throwMissing(view, id);
        }
        id = R.id.hsv_top_entrance_view;
        LiveTopEntranceHorizontalScrollView topEntranceScrollView = ViewBindings.findChildViewById(view, id);
        if (topEntranceScrollView == null) {
            return throwMissing(view, id);
        }
        // findChildViewById is generic, so a view of another type under this id fails with
        // ClassCastException at this assignment instead of reaching the null check.
        id = R.id.live_chat_container;
        NoOuterScrollRelativeLayout chatContainer = ViewBindings.findChildViewById(view, id);
        if (chatContainer == null) {
            return throwMissing(view, id);
        }
        id = R.id.live_chat_layout;
        RelativeLayout chatLayout = ViewBindings.findChildViewById(view, id);
        if (chatLayout == null) {
            return throwMissing(view, id);
        }
        // Resolved as a plain View because the matching field is a nested binding, not a widget.
        id = R.id.ll_chat_msg_of_system;
        View systemChatView = ViewBindings.findChildViewById(view, id);
        if (systemChatView == null) {
            return throwMissing(view, id);
        }
        // Only a non-null view reaches LiveStreamingSystemMsgBinding.bind, so the nested binding
        // wraps the ll_chat_msg_of_system subtree found above.
        LiveStreamingSystemMsgBinding systemChatBinding = LiveStreamingSystemMsgBinding.bind(systemChatView);
        id = R.id.llayout_gift_container;
        LinearLayout giftContainer = ViewBindings.findChildViewById(view, id);
        if (giftContainer == null) {
            return throwMissing(view, id);
        }
        // The order of checks decides which id the exception names: if msg_prompt and rv_live_chat
        // were both absent, only msg_prompt would be reported, since it is checked first.
        id = R.id.msg_prompt;
        LinearLayout msgPrompt = ViewBindings.findChildViewById(view, id);
        if (msgPrompt == null) {
            return throwMissing(view, id);
        }
        id = R.id.msg_prompt_tv;
        TextView msgPromptText = ViewBindings.findChildViewById(view, id);
        if (msgPromptText == null) {
            return throwMissing(view, id);
        }
        // The cast sits between lookups, so a root that is not a RelativeLayout raises
        // ClassCastException only after the nine lookups above have succeeded.
        RelativeLayout rootRelative = (RelativeLayout) view;
        id = R.id.rl_none_level_3;
        RelativeLayout noneLevelLayout = ViewBindings.findChildViewById(view, id);
        if (noneLevelLayout == null) {
            return throwMissing(view, id);
        }
        id = R.id.rv_live_chat;
        UxinRecyclerView liveChatList = ViewBindings.findChildViewById(view, id);
        if (liveChatList == null) {
            return throwMissing(view, id);
        }
        id = R.id.top_entrance_root_view;
        RelativeLayout topEntranceRoot = ViewBindings.findChildViewById(view, id);
        if (topEntranceRoot == null) {
            return throwMissing(view, id);
        }
        id = R.id.tv_sync_weibo;
        TextView syncWeiboText = ViewBindings.findChildViewById(view, id);
        if (syncWeiboText == null) {
            return throwMissing(view, id);
        }
        // Typed as a plain View; only its presence is checked.
        id = R.id.view_host_rank_anchor;
        View hostRankAnchor = ViewBindings.findChildViewById(view, id);
        if (hostRankAnchor == null) {
            return throwMissing(view, id);
        }
        id = R.id.view_live_room_guard_rank;
        LiveRoomGuardRankView guardRankView = ViewBindings.findChildViewById(view, id);
        if (guardRankView == null) {
            return throwMissing(view, id);
        }
        id = R.id.view_live_room_info_host;
        ConstraintLayout roomInfoHost = ViewBindings.findChildViewById(view, id);
        if (roomInfoHost == null) {
            return throwMissing(view, id);
        }
        id = R.id.view_live_room_notice;
        TextView noticeText = ViewBindings.findChildViewById(view, id);
        if (noticeText == null) {
            return throwMissing(view, id);
        }
        // An inflated ViewStub removes itself from its parent, so bind must run before any of
        // these stubs is inflated; otherwise the lookup returns null and bind throws. bind only
        // locates the stubs and does not inflate them.
        id = R.id.view_stub_chat_msg_of_noble_add;
        ViewStub nobleAddStub = ViewBindings.findChildViewById(view, id);
        if (nobleAddStub == null) {
            return throwMissing(view, id);
        }
        id = R.id.view_stub_chat_msg_of_noble_picture;
        ViewStub noblePictureStub = ViewBindings.findChildViewById(view, id);
        if (noblePictureStub == null) {
            return throwMissing(view, id);
        }
        id = R.id.view_stub_chat_msg_of_private_add;
        ViewStub privateAddStub = ViewBindings.findChildViewById(view, id);
        if (privateAddStub == null) {
            return throwMissing(view, id);
        }
        id = R.id.view_stub_chat_msg_of_system_enter;
        ViewStub systemEnterStub = ViewBindings.findChildViewById(view, id);
        if (systemEnterStub == null) {
            return throwMissing(view, id);
        }
        id = R.id.vs_download_loading;
        ViewStub downloadLoadingStub = ViewBindings.findChildViewById(view, id);
        if (downloadLoadingStub == null) {
            // None of the placeholders is optional, so a layout lacking any one stub cannot be
            // bound.
            return throwMissing(view, id);
        }
        id = R.id.vs_guest_bottom_control;
        ViewStub guestBottomControlStub = ViewBindings.findChildViewById(view, id);
        if (guestBottomControlStub == null) {
            return throwMissing(view, id);
        }
        id = R.id.vs_guest_clear;
        ViewStub guestClearStub = ViewBindings.findChildViewById(view, id);
        if (guestClearStub == null) {
            return throwMissing(view, id);
        }
        // The host and guest bottom control stubs are both required, so the layout must contain
        // both placeholders at bind time.
        id = R.id.vs_host_bottom_control;
        ViewStub hostBottomControlStub = ViewBindings.findChildViewById(view, id);
        if (hostBottomControlStub == null) {
            return throwMissing(view, id);
        }
        // The arguments must follow the constructor's parameter order exactly, and rootRelative
        // fills both the root slot and the rootRelative slot. Because the eight ViewStubs share a
        // type, swapping two of them would still compile but bind the wrong placeholders.
        return new LiveRoomContainerBinding(rootRelative, hostInfoView, hostRankView, topEntranceScrollView,
                chatContainer, chatLayout, systemChatBinding, giftContainer, msgPrompt, msgPromptText,
                rootRelative, noneLevelLayout, liveChatList, topEntranceRoot, syncWeiboText,
                hostRankAnchor, guardRankView, roomInfoHost, noticeText,
                nobleAddStub, noblePictureStub, privateAddStub, systemEnterStub, downloadLoadingStub,
                guestBottomControlStub, guestClearStub, hostBottomControlStub);
    }

    /**
     * Converts the id to its full resource name through the view's Resources for the message and
     * always throws; its return type exists only so bind can write return throwMissing(...).
     */
    private static LiveRoomContainerBinding throwMissing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * 从 LayoutInflater 创建 LiveRoomContainerBinding（未 attach 到任何父布局）。
     *
     * @param inflater 用于 inflate 布局的 LayoutInflater
     * @return 绑定实例
     */
    @NonNull
    public static LiveRoomContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 创建 LiveRoomContainerBinding，可直接 attach 到 parent。
     *
     * @param inflater    用于 inflate 布局的 LayoutInflater
     * @param parent      直接将生成的 view 加入该父布局（由 attachToParent 控制）
     * @param attachToParent 是否将生成的 view 加入到 parent 中
     * @return 绑定实例
     */
    @NonNull
    public static LiveRoomContainerBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        int layoutId = R.layout.container_live_room_level_3;
        // Inflating with attach set to false limits the parent's role to building LayoutParams for
        // the root, so inflate always returns the new root, never the parent. When attaching is
        // wanted, the addView below does it.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(inflated);
        }
        // bind runs on the inflated root after any attach, so both overloads go through the same
        // checks.
        return bind(inflated);
    }

    /**
     * 返回根视图，即 container_live_room_level_3.xml 根节点 RelativeLayout。
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same instance as rootRelative.
        return root;
    }
}
