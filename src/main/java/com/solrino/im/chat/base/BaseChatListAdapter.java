/*
 * Drives a chat RecyclerView from one ArrayList of messages that backs the item count, the view
 * type and binding. History pages are inserted at the head, and live messages are appended at the
 * tail, where the oldest entries are trimmed once the list passes 300 and the user is at the
 * bottom. Each row type is chosen from the message type and from whether the sender is the current
 * user. Send-status and audio changes travel as Integer payloads so that only part of a row is
 * rebound. Methods that check or change the scroll position need the adapter attached to a
 * RecyclerView with a LinearLayoutManager first.
 */
package com.solrino.im.chat.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.holder.BaseChatVH;
import com.solrino.im.chat.holder.BaseVoiceChatVh;
import com.solrino.im.chat.holder.OtherImageChatVH;
import com.solrino.im.chat.holder.OtherShopGoodChatVH;
import com.solrino.im.chat.holder.OtherTextChatVH;
import com.solrino.im.chat.holder.OtherVoiceChatVh;
import com.solrino.im.chat.holder.SelfImageChatVH;
import com.solrino.im.chat.holder.SelfShopGoodChatVH;
import com.solrino.im.chat.holder.SelfTextChatVH;
import com.solrino.im.chat.holder.SelfVoiceChatVh;
import com.solrino.im.chat.holder.ShareMultiOtherChatVH;
import com.solrino.im.chat.holder.ShareMultiSelfChatVH;
import com.solrino.im.chat.holder.SystemChatVH;
import com.solrino.im.chat.holder.UnSupportMsgVH;
import com.solrino.im.chat.record.AudioPlayerManager;

import account.ServiceHub;
import events.EventPoster;
import com.solrino.base.log.Logger;
import imageevents.ShowImageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseChatListAdapter extends BaseRecyclerViewAdapter implements View.OnClickListener {
    private static final int UNSUPPORTED_VIEW_TYPE = -1;
    public static final int MSG_TYPE_TEXT = 1;
    public static final int MSG_TYPE_IMAGE = 2;
    /**
     * Text and image view types come from msgType*2-2 for self and msgType*2-1 for others: text
     * gives 0 and 1, image gives 2 and 3. These stay clear of the fixed values 4 to 10 and of -1.
     */
    private static final int SELF_TEXT_VIEW_TYPE = MSG_TYPE_TEXT * 2 - 2;
    private static final int OTHER_TEXT_VIEW_TYPE = MSG_TYPE_TEXT * 2 - 1;
    private static final int SELF_IMAGE_VIEW_TYPE = MSG_TYPE_IMAGE * 2 - 2;
    private static final int OTHER_IMAGE_VIEW_TYPE = MSG_TYPE_IMAGE * 2 - 1;
    private static final int SYSTEM_VIEW_TYPE = 4;
    private static final int SELF_VOICE_VIEW_TYPE = 5;
    private static final int OTHER_VOICE_VIEW_TYPE = 6;
    private static final int SHARE_MULTI_SELF_VIEW_TYPE = 7;
    private static final int SHARE_MULTI_OTHER_VIEW_TYPE = 8;
    private static final int SELF_SHOP_GOOD_VIEW_TYPE = 9;
    private static final int OTHER_SHOP_GOOD_VIEW_TYPE = 10;

    private int lastRecyclerHeight;
    private RecyclerView recyclerView;
    /**
     * Index where history pages are inserted, where trimming starts, and where the first message's
     * previous time is taken from.
     */
    private final int initialOffset = 0;
    /**
     * When the list exceeds MAX_MSG_COUNT, subList(0, TRIM_SIZE - 1) clears indices 0 to 98, which
     * removes the 99 oldest messages. For example, 301 messages become 202.
     */
    private final int MAX_MSG_COUNT = 300;
    private final int TRIM_SIZE = 100;
    private ArrayList<DataChatMsgContent> msgList = new ArrayList<>();
    private Long selectedClientMsgId;
    /**
     * Shared with both image holder types at creation, so they all read and write the same map.
     */
    Map<Long, String> msgTextMap = new HashMap<>();
    private boolean autoScroll;
    private final LayoutInflater inflater;
    private ChatActionListener chatActionListener;
    private SystemMsgListener systemMsgListener;
    private PopupWindow popupWindow;
    private View retryView;
    private boolean loadingHistory = false;
    private DataChatRoomInfo roomInfo;
    private boolean voiceEnabled;
    private boolean isAnchor = false;
    private Context context;
    private LiveRoomProvider liveRoomProvider;
    private String pictureBaseUrl;
    private boolean hasUnblockedUser;

    public BaseChatListAdapter(Context context, ChatActionListener listener,
                               boolean isAnchor, DataChatRoomInfo roomInfo, boolean voiceEnabled) {
        this.context = context;
        this.chatActionListener = listener;
        this.inflater = LayoutInflater.from(context);
        this.isAnchor = isAnchor;
        this.roomInfo = roomInfo;
        this.voiceEnabled = voiceEnabled;
        // Falls back to a fixed default base URL when the account service gives none, because
        // image URLs are built by plain concatenation onto this prefix.
        pictureBaseUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        if (TextUtils.isEmpty(pictureBaseUrl)) {
            pictureBaseUrl = "https://img.cdn.example/";
        }
    }

    /**
     * Returns window coordinates that center the popup horizontally over the anchor. If the space
     * below the anchor is no larger than the popup's measured height, the popup goes above the
     * anchor; otherwise it goes just below. For example, with a 2000px screen, an anchor at y 1800
     * of height 100 and a popup of height 150, the 100px below is too small, so y becomes 1650.
     */
    private static int[] calculatePopupPosition(View anchorView, View popupView) {
        int[] positions = new int[2];
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int sourceViewHeight = anchorView.getHeight();
        int windowHeight = DensityUtils.getScreenHeight(anchorView.getContext());
        // The popup view has not been laid out yet, so it is measured unconstrained here to get a
        // usable width and height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int sourceViewWidth = anchorView.getMeasuredWidth();
        int displayHeight = popupView.getMeasuredHeight();
        int displayWidth = popupView.getMeasuredWidth();
        int sourceViewY = location[1];
        //anchorView下方到窗口底部的距离不大于弹窗高度时，弹窗放在anchorView上方
        //否则放在anchorView下方
        if (windowHeight - sourceViewY - sourceViewHeight <= displayHeight) {
            positions[0] = location[0] - displayWidth / 2 + sourceViewWidth / 2;
            positions[1] = sourceViewY - displayHeight;
        } else {
            positions[0] = location[0] - displayWidth / 2 + sourceViewWidth / 2;
            positions[1] = sourceViewY + sourceViewHeight;
        }
        return positions;
    }

    /**
     * Uses the server create time, or the client message id when the create time is 0, as the time
     * to compare against.
     */
    private long getMsgTime(int position) {
        DataChatMsgContent msg = msgList.get(position);
        return msg.getCreateTime() == 0 ? msg.getClientMsgId() : msg.getCreateTime();
    }

    /**
     * For the first row this returns that row's own time, so a holder comparing the two times sees
     * no gap before the first message.
     */
    private long getPreviousMsgTime(int position) {
        if (position == initialOffset) {
            return getMsgTime(initialOffset);
        } else {
            return getMsgTime(position - 1);
        }
    }

    /**
     * Inflated once and reused for every popup. Its click handler dismisses the current popup and
     * asks the listener to resend whichever message was selected last.
     */
    private View getRetryView() {
        if (retryView == null) {
            retryView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.popup_content_layout_chat_retry, null);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (chatActionListener != null) {
                        chatActionListener.onResendMessage(selectedClientMsgId);
                    }
                }
            });
        }
        return retryView;
    }

    private void postShowImageEvent(String imgUrl) {
        // The image path is joined straight onto the base URL, with no separator added.
        String thumbnailUrl = pictureBaseUrl + imgUrl;
        EventPoster.post(new ShowImageEvent(thumbnailUrl));
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with a Long client message id open the retry popup. That id is stored
        // so the reused retry view knows which message to resend.
        if (tag instanceof Long) {
            selectedClientMsgId = (Long) tag;
            showPopupMenu(v);
        }
    }

    private void showPopupMenu(View v) {
        View contentView = getRetryView();
        // A new PopupWindow is made on each click, and the focusable flag is true.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击Pop之外的区域PopupWindow消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] position = calculatePopupPosition(v, contentView);
        int popWindowToEdgeSpacing = 7;
        // Lifts the popup a further 7dp above the computed position, in both the above and the
        // below case.
        position[1] -= DensityUtils.dip2px(context, popWindowToEdgeSpacing);
        // Because the retry view is shared between popups, it may still be attached from an
        // earlier one and must be detached before it becomes the new popup's content.
        ViewParent parent = contentView.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(contentView);
        }
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, position[0], position[1]);
    }

    void addHistoryMessages(List<DataChatMsgContent> chats) {
        int size = chats.size();
        // History is older than what is shown, so it is inserted at the head and announced as a
        // range at index 0.
        this.msgList.addAll(initialOffset, chats);
        notifyItemRangeInserted(initialOffset, size);
        // Only the newly loaded page is scanned, so hasUnblockedUser reflects this page alone.
        checkAutoScroll(chats);
    }

    void addMessage(DataChatMsgContent chat) {
        DataChatSystemMsgContent systemMsgContent = chat.getSysContentResp();
        // System messages flagged as not shown in the list are dropped before anything is added or
        // refreshed.
        if (systemMsgContent != null && systemMsgContent.isNotShowInAdapterMsg()) {
            return;
        }
        // The bottom check must run before the add, since adding raises getItemCount and the last
        // visible position would then no longer match.
        boolean atBottom = isAtBottom();
        msgList.add(chat);
        // The head is trimmed only when the user is at the bottom, so a user scrolled up into
        // older messages does not have them removed from under them.
        if (atBottom && msgList.size() > MAX_MSG_COUNT) {
            msgList.subList(initialOffset, TRIM_SIZE - 1).clear();
        }
        notifyDataSetChanged();
    }

    public void appendMessages(List<DataChatMsgContent> msg) {
        boolean atBottom = isAtBottom();
        msgList.addAll(msg);
        // Trimming shifts every position, so it falls back to a full refresh. Otherwise the new
        // items are reported as a range starting at the old size; for example, 10 existing plus 3
        // new gives start 10 and count 3.
        if (atBottom && msgList.size() > MAX_MSG_COUNT) {
            msgList.subList(initialOffset, TRIM_SIZE - 1).clear();
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(msgList.size() - msg.size(), msg.size());
        }
    }

    public boolean isLoadingHistory() {
        return loadingHistory;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    /**
     * Sets hasUnblockedUser to true, then back to false and stops at the first message of type 1,
     * 2, 3, 6, 7, 8 or 9 that has no user info or was sent by the current user. Types outside that
     * set never clear the flag, and a null list leaves it true.
     */
    public void checkAutoScroll(List<DataChatMsgContent> chats) {
        hasUnblockedUser = true;
        if (chats != null) {
            for (int i = 0; i < chats.size(); i++) {
                DataChatMsgContent chatMsgContent = chats.get(i);
                switch (chatMsgContent.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (chatMsgContent.getUserInfo() == null
                                || CurrentUserUtils.isCurrentUser(chatMsgContent.getUserInfo().getUid())) {
                            hasUnblockedUser = false;
                            return;
                        }

                }
            }
        }
    }

    public ArrayList<DataChatMsgContent > getMsgList() {
        return msgList;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Map<Long, String> getMsgTextMap() {
        return msgTextMap;
    }

    public ChatActionListener getChatListener() {
        return chatActionListener;
    }

    public DataChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    //判断是否滚动刀底部
    public boolean isAtBottom() {
        // Throws if called before onAttachedToRecyclerView has stored the RecyclerView, or if the
        // layout manager is not a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findLastVisibleItemPosition() == getItemCount() - 1;
    }

    void updateAudioPlaying(int position, int audioState) {
        // Positions past the end are ignored, but a negative position is not checked here.
        if (msgList != null && msgList.size() > 0
                && position < msgList.size()) {
            DataChatMsgContent chat = msgList.get(position);
            // Only state 1 marks the message as playing. The state is passed on as the payload, so
            // 1 starts and 2 stops the voice view, while 0 would instead take the send-status
            // branch of the payload bind.
            chat.setAudioPlaying(audioState == 1);
            notifyItemChanged(position, audioState);
        }
    }

    void updateMessage(DataChatMsgContent content) {
        // The guard checks the client message id, but the loop matches on mid. It scans from the
        // newest message and replaces only the first match.
        if (content != null && content.getClientMsgId() >= 0) {
            for (int i = msgList.size() - 1; i >= 0; i--) {
                DataChatMsgContent oldContent = msgList.get(i);
                if (oldContent.getMid() == content.getMid()) {
                    String logText = String.format("被更新的违规消息, old:%s new:%s", oldContent.toString(), content.toString());
                    Logger.log(BaseChatListAdapter.class.getSimpleName(), logText);
                    msgList.set(i, content);
                    notifyItemChanged(i);
                    int messageSubType = 1007;
                    // Only when the replacement is a system message (type 5) of subtype 1007: if
                    // the old message was playing audio, playback is stopped; otherwise, if it was
                    // an image (type 2), a show-image event is posted with the old image's URL.
                    if (content.getMsgType() == 5 && content.getSysContentResp() != null
                            && content.getSysContentResp().getType() == messageSubType) {
                        if (oldContent.isAudioPlaying()) {
                            AudioPlayerManager.stopPlaying();
                        } else if (oldContent.getMsgType() == 2) {
                            postShowImageEvent(oldContent.getImgContentResp().getUrl());
                        }
                    }
                    break;
                }
            }
        }
    }

    void refreshSendStatus(DataChatMsgContent content) {
        if (content != null && content.getClientMsgId() >= 0) {
            for (int i = msgList.size() - 1; i >= 0; i--) {
                if (msgList.get(i).getClientMsgId() == content.getClientMsgId()) {
                    //传入一个payload负载
                    notifyItemChanged(i, 0);
                    break;
                }
            }
        }
    }

    /**
     * The new message is appended at the tail instead of taking the old one's position. Removal
     * uses equals, and if the old message is not found the new one is still appended.
     */
    public void replaceMessage(DataChatMsgContent oldMsg, DataChatMsgContent newMsg) {
        msgList.remove(oldMsg);
        msgList.add(newMsg);
        notifyDataSetChanged();
    }

    public void removeMessage(DataChatMsgContent item) {
        msgList.remove(item);
        notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // Posted so the scroll runs after pending layout passes, using the item count at that
        // time.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(getItemCount() - 1);
            }
        });
    }

    public void setLoadingHistory(boolean loadingHistory) {
        this.loadingHistory = loadingHistory;
    }

    public void setLiveRoomProvider(LiveRoomProvider liveRoomProvider) {
        this.liveRoomProvider = liveRoomProvider;
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataChatMsgContent msg = msgList.get(position);
        switch (msg.getMsgType()) {
            case 1:
            case 7:
            case 8:
            case 9:
                // A message with no user info is treated as the current user's own and gets the
                // self layout. The same rule is used for images, voice, shares and shop items.
                if (msg.getUserInfo() == null || CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return SELF_TEXT_VIEW_TYPE;
                } else {
                    return OTHER_TEXT_VIEW_TYPE;
                }
            case 2:
                if (msg.getUserInfo() == null || CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return SELF_IMAGE_VIEW_TYPE;
                } else {
                    return OTHER_IMAGE_VIEW_TYPE;
                }
            // System messages have one view type whoever sent them. Any message type not listed
            // maps to UNSUPPORTED_VIEW_TYPE and gets the unsupported holder.
            case 5:
                return SYSTEM_VIEW_TYPE;
            case 3:
                if (msg.getUserInfo() == null || CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return SELF_VOICE_VIEW_TYPE;
                } else {
                    return OTHER_VOICE_VIEW_TYPE;
                }
            case 6:
                if (msg.getUserInfo() == null || CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return SHARE_MULTI_SELF_VIEW_TYPE;
                } else {
                    return SHARE_MULTI_OTHER_VIEW_TYPE;
                }
            case 10:
                if (msg.getUserInfo() == null || CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return SELF_SHOP_GOOD_VIEW_TYPE;
                } else {
                    return OTHER_SHOP_GOOD_VIEW_TYPE;
                }
            default:
                return UNSUPPORTED_VIEW_TYPE;
        }
    }

    public void setRoomInfo(DataChatRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setSystemMsgListener(SystemMsgListener systemMsgListener) {
        this.systemMsgListener = systemMsgListener;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    //保存recyclerView，并在其高度变化时滚动到底部
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Each attach adds another listener. On the first layout, lastRecyclerHeight is 0, so the
        // height is only recorded. Any later change of height, such as the list shrinking from
        // 1600 to 900, scrolls to the last message.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int recyclerHeight = recyclerView.getHeight();
                        if (lastRecyclerHeight != recyclerHeight) {
                            if (lastRecyclerHeight != 0) {
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollToBottom();
                                    }
                                });
                            }
                            lastRecyclerHeight = recyclerHeight;
                        }
                    }
                });
    }

    @Override
    public void clearData() {
        msgList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout, and each holder builds its own content
        // into it.
        parent.setClipChildren(false);
        View view = inflater.inflate(R.layout.im_recyclerview_item_session_item, parent, false);
        switch (viewType) {
            case SELF_TEXT_VIEW_TYPE:
                // Flags such as isAnchor and loadingHistory are copied by value at creation time,
                // so later calls to setLoadingHistory do not reach holders that already exist.
                return new SelfTextChatVH(view, inflater, isAnchor, loadingHistory, chatActionListener, this, roomInfo);
            case OTHER_TEXT_VIEW_TYPE:
                return new OtherTextChatVH(view, inflater, isAnchor, loadingHistory, chatActionListener, liveRoomProvider);
            case SELF_IMAGE_VIEW_TYPE:
                return new SelfImageChatVH(view, msgTextMap, inflater, isAnchor, loadingHistory, chatActionListener, this, roomInfo);
            case OTHER_IMAGE_VIEW_TYPE:
                return new OtherImageChatVH(view, msgTextMap, inflater, isAnchor, loadingHistory, chatActionListener, liveRoomProvider);
            case SYSTEM_VIEW_TYPE:
                return new SystemChatVH(view, inflater, chatActionListener, liveRoomProvider, systemMsgListener);
            case SELF_VOICE_VIEW_TYPE:
                return new SelfVoiceChatVh(view, inflater, isAnchor, loadingHistory, chatActionListener, voiceEnabled, this, roomInfo);
            case OTHER_VOICE_VIEW_TYPE:
                return new OtherVoiceChatVh(view, inflater, isAnchor, loadingHistory, chatActionListener, liveRoomProvider,
                        voiceEnabled);
            case SHARE_MULTI_SELF_VIEW_TYPE:
                return new ShareMultiSelfChatVH(view, inflater, isAnchor, loadingHistory, chatActionListener, this, roomInfo);
            case SHARE_MULTI_OTHER_VIEW_TYPE:
                return new ShareMultiOtherChatVH(view, inflater, isAnchor, loadingHistory, chatActionListener, liveRoomProvider);
            case SELF_SHOP_GOOD_VIEW_TYPE:
                return new SelfShopGoodChatVH(view, inflater, isAnchor, loadingHistory, chatActionListener, liveRoomProvider);
            case OTHER_SHOP_GOOD_VIEW_TYPE:
                return new OtherShopGoodChatVH(view, inflater, isAnchor, loadingHistory, chatActionListener, liveRoomProvider);
            default:
                return new UnSupportMsgVH(view, inflater, isAnchor, loadingHistory, chatActionListener);
        }
    }

    //在onBindViewHolder前就是调用这个函数，传入了payloads负载。
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payload this is a full bind, through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Integer payloads mean: 0 refreshes send status, 1 starts voice playback and 2 stops it.
        // Other payload values are ignored.
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int audioState = (Integer) payload;
                switch (audioState) {
                    case 0:
                        if (holder instanceof ChatRoleAware) {
                            DataChatMsgContent msg = msgList.get(position);
                            ((ChatRoleAware) holder).updateStatus(msg.getSendStatus());
                        }
                        break;
                    case 1:
                        //播放
                        if (holder instanceof BaseVoiceChatVh) {
                            BaseVoiceChatVh messageChat = (BaseVoiceChatVh) holder;
                            messageChat.voiceView.startPlay();
                        }
                        break;
                    case 2:
                        //暂停
                        if (holder instanceof BaseVoiceChatVh) {
                            BaseVoiceChatVh messageChat = (BaseVoiceChatVh) holder;
                            messageChat.voiceView.stopPlay();
                        }
                        break;
                }
            }
        }
        // The first payload is checked once more after the loop, so a leading 0 payload calls
        // updateStatus a second time.
        Object payload = payloads.get(0);
        if (payload instanceof Integer) {
            int status = (Integer) payload;
            if (status == 0 && holder instanceof ChatRoleAware) {
                DataChatMsgContent msg = msgList.get(position);
                ((ChatRoleAware) holder).updateStatus(msg.getSendStatus());
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseChatVH) {
            BaseChatVH messageChat = (BaseChatVH) holder;
            DataChatMsgContent msg = msgList.get(position);
            // Each holder gets its position and the previous message's time along with the message
            // itself.
            messageChat.bindData(msg, position, getPreviousMsgTime(position));
        }
    }

    public interface ChatActionListener {
        void onLinkClick(String url);
        void onAudioStateChange(String url, int state);
        void onImageClick(DataChatImgMsgContent imgContent, int shareStatus, String roomId);
        void onReportMessage(long roomId, long mid, String msg);
        void onResendMessage(long sessionId);
        void onMessageLongClick(View view, DataChatMsgContent item, boolean isFrom);
    }

    public interface LiveRoomProvider {
        boolean isLiving();
        boolean isShopOpen();
        long getRoomId();

    }

    public interface SystemMsgListener {
        void onSystemMsgClick(DataChatMsgContent messageBean);
        void onSystemEvent(String eventType, HashMap<String, String> datas);
    }

}
