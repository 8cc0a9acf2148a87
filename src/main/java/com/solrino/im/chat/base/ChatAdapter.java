/*
 * Keeps the chat's messages in one in-memory list and turns each one into a row for a
 * RecyclerView. getItemViewType picks a view-type code from the message type and sender, and
 * onCreateViewHolder builds the matching holder class. Messages can be added at the top, added at
 * the bottom, replaced or removed; bottom additions drop the oldest rows once the list is over 300
 * and the user is looking at the last row. Partial refreshes use Integer payloads: 0 pushes the
 * send status, 1 starts the voice animation and 2 stops it. The adapter must be attached to a
 * RecyclerView before isAtBottom, scrollToBottom or the add methods run, and a click on a view
 * tagged with a Long opens a popup that asks the action listener to resend that message.
 */
package com.solrino.im.chat.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.holder.BaseMessageHolder;
import com.solrino.im.chat.holder.BaseVoiceChatVH;
import com.solrino.im.chat.holder.ImageOtherChatVH;
import com.solrino.im.chat.holder.ImageSelfChatVH;
import com.solrino.im.chat.holder.OtherShareChatHolder;
import com.solrino.im.chat.holder.OtherShopGoodChatHolder;
import com.solrino.im.chat.holder.OtherTextChatHolder;
import com.solrino.im.chat.holder.OtherTextHolder;
import com.solrino.im.chat.holder.SelfShareChatHolder;
import com.solrino.im.chat.holder.SelfShopGoodChatHolder;
import com.solrino.im.chat.holder.SelfTextChatHolder;
import com.solrino.im.chat.holder.SelfVoiceChatHolder;
import com.solrino.im.chat.holder.SysMsgHolder;
import com.solrino.im.chat.holder.VoiceOtherChatVH;
import com.solrino.im.chat.record.VoicePlayerHelper;
import holder.StringHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息适配器
 */

public class ChatAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * View-type codes 2 to 10 pair a message kind with a self or other sender; text uses codes 0
     * and 1 (TYPE_NONE, TYPE_ONE), so every code from getItemViewType is distinct.
     */
    private static final int VIEW_TYPE_2 = 2;//图片自己
    private static final int VIEW_TYPE_3 = 3;//图片别人
    private static final int VIEW_TYPE_4 = 4;//系统消息
    private static final int VIEW_TYPE_5 = 5;//语音自己
    private static final int VIEW_TYPE_6 = 6;//语音别人
    private static final int VIEW_TYPE_7 = 7;//分享自己
    private static final int VIEW_TYPE_8 = 8;//分享别人
    private static final int VIEW_TYPE_9 = 9;//手拍详情自己
    private static final int VIEW_TYPE_10 = 10;//手拍详情别人
    public static final int MODE_FIRST = 1; //第一模式
    public static final int MODE_SECOND = 2;   //第二模式
    /**
     * Returned for message types that getItemViewType does not list; the default branch of
     * onCreateViewHolder builds an OtherTextHolder for it.
     */
    private static final int NO_TYPE = -1;
    /**
     * TYPE_NONE and TYPE_ONE are the view types for self and other text, and also payload codes
     * for notifyItemChanged: 0 refreshes the send status and 1 starts the voice animation.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ONE = 1;
    private Context context3;
    private RecyclerView recyclerView;
    /**
     * Taken from the tag of the last clicked view; a click on the retry popup passes it to
     * onResendMessage.
     */
    private Long selectedMsgId;
    private View retryView;
    private PopupWindow popupWindow;
    private DataChatRoomInfo roomInfo;
    /**
     * Last height seen by the layout listener; 0 means not yet measured, so the first layout does
     * not trigger a scroll.
     */
    private int lastHeight;
    private boolean readOnly;

    private boolean autoScroll;
    private RoomProvider chatView;
    private boolean replyEnabled;
    private final LayoutInflater inflater2;
    private String pictureBaseUrl;

    /**
     * Trim settings: when the list grows past maxCount while the last row is visible, subList(0,
     * 99).clear() drops the first 99 entries, so 301 messages become 202.
     */
    private final int baseOffset = 0;
    private final int maxCount = 300;
    private final int trimCount = 100;

    /**
     * Set by updateSenderValidity: false once a listed user-content message has no userInfo or
     * comes from the current user.
     */
    private boolean senderValid;

    private boolean allowRecall;
    private MessageListener messageListener;
    /**
     * Passed by reference to the image holders and returned by getUserNames, so all of them share
     * one map.
     */
    Map<Long, String> userNames = new HashMap<>();
    private ChatActionListener actionListener;

    /**
     * Backs every position. getMessages returns this same list, so any change made outside needs a
     * matching notify call.
     */
    private ArrayList<DataChatMsgContent> messages = new ArrayList<>();

    public ChatAdapter(Context context,
                       ChatActionListener actionListener,
                       boolean replyEnabled,
                       DataChatRoomInfo roomInfo,
                       boolean allowRecall) {
        this.context3 = context;
        this.actionListener = actionListener;
        inflater2 = LayoutInflater.from(context);
        this.replyEnabled = replyEnabled;
        this.roomInfo = roomInfo;
        this.allowRecall = allowRecall;

        // Prefix for relative image paths in preloadImage; a fixed default is used when the
        // account service returns null or empty.
        pictureBaseUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        if (TextUtils.isEmpty(pictureBaseUrl)) {
            pictureBaseUrl = "https://img.media.example/";
        }
    }

    /**
     * Inserts older messages at the top in their given order and notifies only that range; sender
     * validity is then recomputed from the inserted batch alone, not the whole list.
     */
    void prependMessages(List<DataChatMsgContent> withdrawnMsgList) {
        messages.addAll(0, withdrawnMsgList);
        notifyItemRangeInserted(0, withdrawnMsgList.size());
        updateSenderValidity(withdrawnMsgList);
    }

    /**
     * 添加message
     */
    void addMessage(DataChatMsgContent msg) {
        DataChatSystemMsgContent sysContentResp = msg.getSysContentResp();
        if (sysContentResp != null && sysContentResp.isNotShowInAdapterMsg()) {
            // 数据 不在adapter渲染
            return;
        }

        // Read before the add: once the new row exists, the last visible position is one short of
        // the end, so a later check would report false.
        boolean atBottom = isAtBottom();
        messages.add(msg);
        if (atBottom && (messages.size() > maxCount)) {
            // Trims only while the user is at the bottom, so a reader who has scrolled back into
            // history never loses rows under the viewport.
            messages.subList(baseOffset, baseOffset + trimCount - 1).clear();
        }
        // A full refresh covers both the added row and a possible trim, whose shifted positions a
        // single insert notice would not describe.
        notifyDataSetChanged();
    }

    /**
     * 添加消息
     */
    public void appendMessages(List<DataChatMsgContent> list) {
        // Captured before addAll, for the same reason as in addMessage.
        boolean atBottom = isAtBottom();
        messages.addAll(list);
        if (atBottom && (messages.size() > maxCount)) {
            // The user is at the bottom of the list. Remove items from the
            // list. If the user is not at the bottom, skip this step.
            messages.subList(baseOffset, baseOffset + trimCount - 1).clear();
            notifyDataSetChanged();
        } else {
            // The range starts at the old size: 10 existing rows plus 3 new ones notifies
            // positions 10 to 12.
            notifyItemRangeInserted(messages.size() - list.size(), list.size());
        }
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isReplyEnabled() {
        return replyEnabled;
    }

    /**
     * 校验是否有自己发的消息
     *
     * @param list
     */
    public void updateSenderValidity(List<DataChatMsgContent> list) {
        // Starts true and turns false at the first message of type 1, 2, 3, 6, 7, 8 or 9 whose
        // userInfo is null or whose uid is the current user's. Other types, a null list and an
        // empty list all leave it true.
        senderValid = true;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DataChatMsgContent msg = list.get(i);
                switch (msg.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (msg.getUserInfo() == null || CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                            senderValid = false;
                            return;
                        }
                        break;
                    default:
                }
            }
        }
    }

    public ArrayList<DataChatMsgContent> getMessages() {
        return messages;
    }

    public LayoutInflater getInflater() {
        return inflater2;
    }

    public Map<Long, String> getUserNames() {
        return userNames;
    }

    public ChatActionListener getActionListener() {
        return actionListener;
    }

    public DataChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean isAllowRecall() {
        return allowRecall;
    }

    /**
     * Needs a LinearLayoutManager and a prior attach. With no rows both sides are -1 (NO_POSITION,
     * and 0 - 1), so an empty list counts as being at the bottom.
     */
    public boolean isAtBottom() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == getItemCount() - 1;
    }

    /**
     * 更新语音消息 是否播放动态图
     *
     * @param audioPlaying 1 为播放中，只更新对应的view
     */
    void updateAudioPlaying(int position, int audioPlaying) {
        // Out-of-range positions are ignored. The flag is kept on the message so full rebinds
        // still show it, and the raw value is sent as the payload: 1 starts the voice animation
        // and 2 stops it.
        if (messages != null && messages.size() > 0 && position < messages.size()) {
            DataChatMsgContent msg = messages.get(position);
            msg.setAudioPlaying(audioPlaying == 1);
            notifyItemChanged(position, audioPlaying);
        }
    }

    /**
     * 更新消息
     *
     * @param msg
     */
    void updateMessage(DataChatMsgContent msg) {
        // Requires clientMsgId >= 0. The search then matches on mid, newest row first, and
        // replaces only the first match, followed by a full rebind of that row.
        if (msg != null && msg.getClientMsgId() >= 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                DataChatMsgContent oldMsg = messages.get(i);
                if (oldMsg.getMid() == msg.getMid()) {
                    String text = String.format("被更新的违规消息, old:%s new:%s", oldMsg.toString(), msg.toString());
                    AppLogger.common(ChatAdapter.class.getSimpleName(), text);
                    messages.set(i, msg);
                    notifyItemChanged(i);

                    // 违规消息：停止播放语音，或提前加载图片
                    if (msg.getMsgType() == 5) {
                        if (msg.getSysContentResp() != null && msg.getSysContentResp().getType() == 1007) {
                            if (oldMsg.isAudioPlaying()) {
                                VoicePlayerHelper.pause();
                            } else {
                                if (oldMsg.getMsgType() == 2) {
                                    preloadImage(oldMsg.getImgContentResp().getUrl());
                                }
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * 更新发送状态
     *
     */
    void notifyStatusChanged(DataChatMsgContent msg) {
        // Matches on clientMsgId, the key MessageBuilder assigns in build, and sends payload
        // TYPE_NONE so only the holder's send status is refreshed.
        if (msg != null && msg.getClientMsgId() >= 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                DataChatMsgContent oldMsg = messages.get(i);
                if (oldMsg.getClientMsgId() == msg.getClientMsgId()) {
                    notifyItemChanged(i, TYPE_NONE);
                    return;
                }
            }
        }
    }

    public void replaceMessage(DataChatMsgContent oldMsg, DataChatMsgContent newMsg) {
        // Finds the old message by equals. The new one is added at the end of the list, not at the
        // old index.
        messages.remove(oldMsg);
        messages.add(newMsg);
        notifyDataSetChanged();
    }

    public void removeMessage(DataChatMsgContent msg) {
        // Removes only the first equal element; a full refresh follows because its position is not
        // tracked here.
        messages.remove(msg);
        notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // Posted so the scroll runs after pending layout work, when getItemCount reflects the
        // latest list.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(getItemCount() - 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A message counts as from someone else only when userInfo is present and its uid is not
        // the current user's, so a null userInfo picks the self layout. Types 1, 7, 8 and 9 share
        // the text holders; type 4 and any unlisted type give NO_TYPE.
        DataChatMsgContent msg = messages.get(position);
        switch (msg.getMsgType()) {
            case 1:
            case 7:
            case 8:
            case 9:
                if (msg.getUserInfo() != null && !CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return TYPE_ONE;//别人
                }
                return TYPE_NONE;
            case 2:
                if (msg.getUserInfo() != null && !CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return VIEW_TYPE_3;//别人
                }
                return VIEW_TYPE_2;//自己
            case 3:
                if (msg.getUserInfo() != null && !CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return VIEW_TYPE_6;//别人
                }
                return VIEW_TYPE_5;//自己
            case 5:
                return VIEW_TYPE_4;//系统消息
            case 6:
                if (msg.getUserInfo() != null && !CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return VIEW_TYPE_8;//别人
                }
                return VIEW_TYPE_7;//自己
            case 10:
                if (msg.getUserInfo() != null && !CurrentUserUtils.isCurrentUser(msg.getUserInfo().getUid())) {
                    return VIEW_TYPE_10;//别人
                }
                return VIEW_TYPE_9;//自己
            default:
                return NO_TYPE;
        }
    }

    /**
     * Read only when holders are constructed, so holders that already exist keep the old value;
     * the same holds for replyEnabled, roomInfo and chatView.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setChatView(RoomProvider chatView) {
        this.chatView = chatView;
    }

    public void setRoomInfo(DataChatRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored here because isAtBottom, scrollToBottom and the add methods dereference it; they
        // must not run before the adapter is attached.
        this.recyclerView = recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Any height change after the first non-zero measurement scrolls to the last row:
                // 1800 to 1200 scrolls, while the first change from 0 to 1800 only records the
                // height.
                int height = recyclerView.getHeight();
                if (lastHeight != height) {
                    if (lastHeight != 0) {
                        // scrollToBottom posts again, so the scroll happens two message-loop turns
                        // after this layout pass.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollToBottom();
                            }
                        });
                    }
                    lastHeight = height;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPosition) {
        // Holders that are not a BaseMessageHolder are left unbound. Each row gets the previous
        // row's time; row 0 gets its own.
        if (holder instanceof BaseMessageHolder) {
            BaseMessageHolder messageHolder = (BaseMessageHolder) holder;
            DataChatMsgContent msg = messages.get(holderPosition);
            messageHolder.bind(msg, holderPosition, getPreviousTime(holderPosition));
        }
    }

    private void preloadImage(String path) {
        // path is relative and gets the picture base prefix (or its fallback). The event is
        // sticky, so a subscriber that registers later still receives it.
        String url = pictureBaseUrl + path;
        EventBusHelper.postSticky(new StringHolder(url));
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a Long message id open the retry popup; other clicks are ignored.
        Object tag = view.getTag();
        if (tag instanceof Long) {
            selectedMsgId = (Long) tag;
            showRetryPopup(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Turning off clipping on the parent lets row content draw outside the row's bounds.
        viewGroup.setClipChildren(false);
        // Every view type inflates the same item layout; the holder class chosen below decides how
        // that layout is filled.
        View view = inflater2.inflate(R.layout.im_recyclerview_item_session_item, viewGroup, false);
        switch (viewType) {
            case TYPE_NONE:
                return new SelfTextChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, this, roomInfo);
            case TYPE_ONE:
                return new OtherTextChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, chatView);
            case VIEW_TYPE_2:
                return new ImageSelfChatVH(view, userNames, inflater2, replyEnabled, readOnly, actionListener, this, roomInfo);
            case VIEW_TYPE_3:
                return new ImageOtherChatVH(view, userNames, inflater2, replyEnabled, readOnly, actionListener, chatView);
            case VIEW_TYPE_4:
                return new SysMsgHolder(view, inflater2, actionListener, chatView, messageListener);
            case VIEW_TYPE_5:
                return new SelfVoiceChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, allowRecall, this, roomInfo);
            case VIEW_TYPE_6:
                return new VoiceOtherChatVH(view, inflater2, replyEnabled, readOnly, actionListener, chatView, allowRecall);
            case VIEW_TYPE_7:
                return new SelfShareChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, this, roomInfo);
            case VIEW_TYPE_8:
                return new OtherShareChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, chatView);
            case VIEW_TYPE_9:
                return new SelfShopGoodChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, chatView);
            case VIEW_TYPE_10:
                return new OtherShopGoodChatHolder(view, inflater2, replyEnabled, readOnly, actionListener, chatView);
            default:
                return new OtherTextHolder(view, inflater2, replyEnabled, readOnly, actionListener);
        }
    }

    @Override
    public void clearItems() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Each Integer payload is handled in turn: 0 pushes the row's current send status, and
            // 1 and 2 start and stop the animation on voice holders. Non-Integer payloads and
            // other codes do nothing.
            for (Object data : payloads) {
                if (data instanceof Integer) {
                    switch ((Integer) data) {
                        case TYPE_NONE:
                            // 更新发送状态
                            if (holder instanceof SendStatusListener) {
                                SendStatusListener sendStatusListener = (SendStatusListener) holder;
                                DataChatMsgContent pMsg = messages.get(position);
                                sendStatusListener.onSendStatusChanged(pMsg.getSendStatus());
                            }
                            break;
                        case TYPE_ONE:
                            if (holder instanceof BaseVoiceChatVH) {
                                BaseVoiceChatVH voiceVH = (BaseVoiceChatVH) holder;
                                voiceVH.voiceView.startVoiceAnimation();
                            }
                            break;
                        case 2:
                            if (holder instanceof BaseVoiceChatVH) {
                                BaseVoiceChatVH voiceVH = (BaseVoiceChatVH) holder;
                                voiceVH.voiceView.stopVoiceAnimation();
                            }
                            break;
                        default:
                            break;
                    }

                }
            }

            // 更新发送状态
            Object o = payloads.get(0);
            if (o instanceof Integer && (int) o == TYPE_NONE) {
                if (holder instanceof SendStatusListener) {
                    SendStatusListener sendStatusListener = (SendStatusListener) holder;
                    DataChatMsgContent pMsg = messages.get(position);
                    sendStatusListener.onSendStatusChanged(pMsg.getSendStatus());
                }
            }
        }
    }

    private long getSortTime(int position) {
        DataChatMsgContent msg = messages.get(position);
        // A message with no server createTime sorts by its clientMsgId, which MessageBuilder
        // derives from the clock in milliseconds, so a local unsent message still gets a time.
        return msg.getCreateTime() == 0 ? msg.getClientMsgId() : msg.getCreateTime();
    }

    private long getPreviousTime(int position) {
        // Row 0 has no predecessor, so it is compared with its own time.
        if (position == 0) {
            return getSortTime(0);
        }
        return getSortTime(position - 1);
    }

    /**
     * 创建重发的view
     *
     * @return
     */
    private View createRetryView() {
        // Inflated once and reused for every popup. A click on it dismisses the current popup and
        // resends selectedMsgId, which is unboxed from a Long.
        if (retryView == null) {
            retryView = LayoutInflater.from(context3).inflate(R.layout.popup_content_layout_chat_retry, null);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    if (actionListener != null) {
                        actionListener.onResendMessage(selectedMsgId);
                    }
                }
            });
        }
        return retryView;
    }

    /**
     * 显示重发弹窗
     *
     * @param localView
     */
    private void showRetryPopup(View localView) {
        View contentView = createRetryView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = computePopupPosition(localView, contentView);
        int yOff = DensityUtils.dip2px(context3, 7f);
        // Raised by 7 dp on top of the computed position, whether the popup sits above or below
        // the anchor.
        location[1] -= yOff;
        // The reused content view may still sit in the previous popup's container. It is detached
        // first because a view that has a parent cannot be added again.
        ViewGroup parentView = (ViewGroup) contentView.getParent();
        if (parentView != null) {
            parentView.removeView(contentView);
        }
        popupWindow.showAtLocation(localView, Gravity.START | Gravity.TOP, location[0], location[1]);
    }

    /**
     * 计算弹窗显示的位置
     *
     * @param localView
     * @param contentView
     * @return
     */
    private static int[] computePopupPosition(View localView, View contentView) {
        int[] localLocation = new int[2];
        localView.getLocationInWindow(localLocation);

        int localH = localView.getHeight();
        final int screenH = DensityUtils.getScreenHeight(localView.getContext());
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        int localW = localView.getMeasuredWidth();
        int contentH = contentView.getMeasuredHeight();
        int contentW = contentView.getMeasuredWidth();

        final int top = localLocation[1];
        // The popup goes above when the space below the anchor is no taller than it: screen 2000,
        // top 1800 and anchor height 100 leave 100; a popup of height 120 then goes to y = 1680.
        if (screenH - top - localH <= contentH) {
            // Both branches center the popup horizontally: anchor x 300, anchor width 200 and
            // popup width 100 give x = 300 - 50 + 100 = 350.
            localLocation[0] = localLocation[0] - contentW / 2 + localW / 2;
            localLocation[1] = top - contentH;
        } else {
            localLocation[0] = localLocation[0] - contentW / 2 + localW / 2;
            localLocation[1] = top + localH;
        }
        return localLocation;
    }

    /**
     * 直播间提供者
     */
    public interface RoomProvider {

        long getRoomId();

        boolean isLiving();

        boolean isRoomActive();
    }

    /**
     * 消息监听
     */
    public interface MessageListener {
        void onCommandSent(String command, HashMap<String, String> extra);

        void onMessageSelected(DataChatMsgContent msg);
    }

    /**
     * 聊天操作行为
     */
    public interface ChatActionListener {
        void onResendMessage(long id);

        void onImageClick(DataChatImgMsgContent dataChatImgMsgContent, int firstVisibleItemPosition, String contentUrl);

        void onUrlClick(String msgUrl);

        void onReplyClick(long msgId, long uid, String nickname);

        void onMessageLongPress(View v, DataChatMsgContent msg, boolean isSelf);

        void onMentionClick(String nickname, int position);
    }
}
