/*
 * Drives a group chat room screen. It reads room info from the launching intent and decides
 * whether the user enters directly, must answer a question dialog, or must join the group first.
 * It then joins the IM room and, while the user is a member, reports presence every 60 seconds.
 * Incoming messages are buffered in cacheList, and updateUiRunnable on mainHandler flushes them to
 * the adapter in batches: 500 ms after the first ordinary message of a batch, or at once for
 * system messages and the user's own sends. chatRoomInfo is the shared state, and most methods
 * assume handleEnterIntent or registerListeners has already set it.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import chat.JumpServiceLocator;

import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.im.R;
import com.solrino.im.bean.IMInteractiveParams;
import com.solrino.im.bean.IMSessionType;
import com.solrino.im.chat.base.BaseChatListPresenter;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.utils.CurrentUserHelper;
import com.solrino.imsdk.im.UXSDKClient;
import com.solrino.response.ResponseJoinGroupMsgData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.im.ChatRoomApi;
import app.eventbus.EventBusHelper;
import event.GroupChatEnterEvent;
import app.log.AppLogger;
import app.error2.ImErrorHandler;
import account.ServiceHub;

/**
 * 群聊天室
 */

public class GroupChatRoomPresenter extends BaseChatListPresenter<GroupChatRoomView> {

    /**
     * Static, so it is shared by all presenter instances. True means no delayed flush is pending.
     * It is set false when the 500 ms flush is posted and set true again after a flush or when a
     * new batch starts.
     */
    private static volatile boolean needDelayUpdate = true;
    /**
     * Replaced by handleEnterIntent, registerListeners and updateRoomInfo. Several methods
     * dereference it without a null check.
     */
    private DataChatRoomInfo chatRoomInfo;
    /**
     * Blocks a second join attempt while a question dialog or join request is still open. It is
     * cleared on close, on success and on failure.
     */
    private boolean isJoining;
    private static int sourceType;
    /**
     * Messages waiting to be appended to the adapter in one batch. Only code on mainHandler clears
     * it.
     */
    private List<DataChatMsgContent> cacheList = new ArrayList<>();

    /**
     * Reports the user online and reposts itself every 60 000 ms (60 * 1000). The chain stops at
     * the first run that finds chatRoomInfo null.
     */
    private Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            if (null != chatRoomInfo) {
                ChatRoomApi.getInstance().reportGroupOnline(chatRoomInfo.getGroupId(), chatRoomInfo.getId(), getUI().getPageName(), null);
                mainHandler.postDelayed(keepAliveTask, 60 * 1000);
            }
        }
    };

    /**
     * System messages flagged as not shown in the adapter are never cached. Adding to an empty
     * cache marks the start of a new batch, which lets the next ordinary message schedule a
     * delayed flush.
     */
    private void cacheMessage(DataChatMsgContent data) {
        DataChatSystemMsgContent dataChatSystemMsgContent = data.getSysContentResp();
        if (dataChatSystemMsgContent != null && dataChatSystemMsgContent.isNotShowInAdapterMsg()) {
            return;
        }
        if (cacheList.size() == 0) {
            needDelayUpdate = true;
        }
        cacheList.add(data);
    }

    /**
     * Appends the whole batch in one call. Of the batch, only the last entry is forwarded to
     * onSystemMessage, and only when it is a system message. Clearing the cache and setting
     * needDelayUpdate back to true closes the batch.
     */
    private Runnable updateUiRunnable = new Runnable() {
        @Override
        public void run() {
            getUI().onResume2();
            // Read before appendMessages, so the list only auto-scrolls if the user was already at the
            // bottom.
            boolean isAtBottom = GroupChatRoomPresenter.this.getRoomView().getAdapter().isAtBottom();
            GroupChatRoomPresenter.this.getRoomView().getAdapter().appendMessages(cacheList);
            AppLogger.common(className, "update UI cacheList size:" + cacheList.size());
            if (isAtBottom) {
                GroupChatRoomPresenter.this.getRoomView().getAdapter().scrollToBottom();
            }
            if (cacheList.size() > 0 && cacheList.get(cacheList.size() - 1).isSysMsg()) {
                onSystemMessage(cacheList.get(cacheList.size() - 1).getSysContentResp());
            }
            cacheList.clear();
            needDelayUpdate = true;
        }
    };

    protected GroupChatRoomView getRoomView() {
        return super.getUI();
    }



    /**
     * The user's own send cancels any pending delayed flush and posts an immediate one, so
     * buffered incoming messages are not held for the rest of the 500 ms wait.
     */
    @Override
    protected void addMessage(DataChatMsgContent message, boolean isMyself) {

        if (cacheList.size() > 0) {
            mainHandler.removeCallbacks(updateUiRunnable);
            mainHandler.post(updateUiRunnable);
            AppLogger.common(className, "myself send msg");
        }
        super.addMessage(message, isMyself);
    }

    @Override
    public void onCommandSent(String id, HashMap<String, String> ext) {

    }

    @Override
    public boolean isLiving() {
        return false;
    }



    public boolean hasJoinedRoom() {
        return chatRoomInfo != null && chatRoomInfo.isRoomMember();
    }

    /**
     * Rooms of chat type 1 are entered with no membership check. Honored guests and group members
     * join a room, through the question dialog when it is private and the user is not a guest.
     * Everyone else gets the join prompt with false.
     */
    public void checkAndEnterRoom() {
        if (chatRoomInfo == null) {
            return;
        }
        if (chatRoomInfo.getChatRoomType() == 1) {
            enterChatRoom();
            return;
        }
        if (chatRoomInfo.isHonoredGuest() || chatRoomInfo.isGroupMember()) {
            // A dialog or request is already in flight, so the call is ignored.
            if (isJoining) {
                return;
            }
            isJoining = true;
            if (chatRoomInfo.isPrivacy() && !chatRoomInfo.isHonoredGuest()) {
                //显示加入聊天室对话框
                new AnswerQuestionDialog(getContext(), getUI().getPageName(), chatRoomInfo,
                        new AnswerQuestionDialog.OnJoinListener() {
                            @Override
                            public void onClose() {
                                isJoining = false;
                            }

                            @Override
                            public void onJoinSuccess(DataChatRoomInfo chatRoomInfo) {
                                isJoining = false;
                                // The dialog callback may arrive after the screen is gone, so the
                                // view is touched only while alive.
                                if (isViewAlive()) {
                                    ServiceHub.getInstance().getCommonService().setRefreshing(true);
                                    // The same role update, member state and keep-alive steps as
                                    // the success path of enterChatRoom.
                                    GroupChatRoomPresenter.this.chatRoomInfo.setChatRoomRole((byte) 2);
                                    getRoomView().showMemberState();
                                    scheduleKeepAlive();
                                }
                            }
                        }).show();
            } else {
                enterChatRoom();
            }
        } else {
            getRoomView().showJoinPrompt(chatRoomInfo, false);
        }
    }

    /**
     * 加入聊天室
     */
    private void enterChatRoom() {
        String guestToken = getGuestToken();
        ChatRoomApi.getInstance().joinChatRoom(
                chatRoomInfo.getId(),
                getUI().getPageName(), null, guestToken, new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        isJoining = false;
                        if (isViewAlive()) {
                            ServiceHub.getInstance().getCommonService().setRefreshing(true);
                            chatRoomInfo.setChatRoomRole((byte) 2);
                            getRoomView().showMemberState();
                            scheduleKeepAlive();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        isJoining = false;
                    }
                });
    }

    /**
     * 获取游客login token
     */
    private String getGuestToken() {
        String guestToken = null;
        if (chatRoomInfo.isHonoredGuest()) {
            guestToken = ServiceHub.getInstance().getShareService().getShareChannel();
        }
        return guestToken;
    }

    public void joinGroupAndEnter() {
        requestJoinGroup(true, null);
    }

    /**
     * Requires chatRoomInfo to be non-null. The group role is set to 2 only when
     * response.isSuccess() is true. A network failure does nothing, so the room is not entered.
     */
    public void requestJoinGroup(final boolean isCheckAndEnter, final Intent intent) {
        ApiClient.getInstance().fetchJoinGroupMsgByName(getRoomView().getPageName(), chatRoomInfo.getGroupId(), 0, new ApiCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                // For a successful response, a non-empty toast message is shown only when the
                // group type is 1.
                if (response.isSuccess()) {
                    DataJoinGroupMsg data = response.getData();
                    if (null != data && data.getGroupType() == 1) {
                        String msg = data.getToastMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show4(msg);
                        }
                    }
                }
                if (!response.isSuccess()) {
                    return;
                }
                // After the group join, either re-runs the room entry checks or re-processes the
                // launching intent from the start.
                chatRoomInfo.setGroupRole((byte) 2);
                if (isCheckAndEnter) {
                    checkAndEnterRoom();
                } else {
                    handleEnterIntent(intent);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void openGroupProfile() {
        // Does nothing once the activity is gone or before room info is loaded.
        if (!isActivityExist() || null == chatRoomInfo) {
            return;
        }
        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), chatRoomInfo.getGroupId() );
    }

    /**
     * Non-members get a toast instead of the info screen. Requires chatRoomInfo to be set and
     * getContext to be an Activity.
     */
    public void openRoomInfo() {
        if (!chatRoomInfo.isRoomMember()) {
            showToast(R.string.im_please_join_chat_room);
            return;
        }
        GroupChatRoomInfoActivity.launch((Activity)getContext(), chatRoomInfo, sourceType);

    }

    @Override
    protected void sendMessage(DataChatMsgContent message) {
        // Group messages are addressed by the chat room id, not the group id.
        IMChatManager.getInstance().sendGroupContent(message, chatRoomInfo.getId());
    }

    @Override
    protected long getSessionId() {
        // 0 stands in for the id until room info is loaded, which avoids a null dereference.
        return chatRoomInfo != null ? chatRoomInfo.getId() : 0;
    }

    @Override
    public boolean isRoomActive() {
        return false;
    }

    @Override
    protected IMSessionType getSessionType() {
        return IMSessionType.GROUP_SESSION;
    }


    @Override
    public void onMessageSelected(DataChatMsgContent message) {

    }

    /**
     * Room info travels as a serializable extra under "group_chat_info", and the screen closes if
     * it is missing. Rooms needing a question answer show their title and background before the
     * dialog; closing the dialog closes the screen. Every other room goes straight to
     * registerListeners and posts a sticky GroupChatEnterEvent.
     */
    public void handleEnterIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(
                "group_chat_info");
        if (null == chatRoomInfo) {
            getRoomView().finish();
            return;
        }

        if (chatRoomInfo.getChatRoomType() == 1) {
            getRoomView().showGuardTip();
            // The first-use flag defaults to true, so the guard setup appears for an owner until
            // something stores false under that key.
            boolean isFirstUsed = (boolean) SpUtils.get(getContext(), "is_first_enter_guard_chat", true);
            if (chatRoomInfo.isRoomOwner() && isFirstUsed) {
               getRoomView().showGuardSetup();
            }
        }
        if (ServiceHub.getInstance().getIMService().needAnswerQuestion(chatRoomInfo)) {
            // Title format is name followed by the member count in parentheses, for example
            // "Room(12)".
            getRoomView().showMessage(chatRoomInfo.getName() + "(" + chatRoomInfo.getMemberCount() + ")");
            //显示背景
            getRoomView().setBackgroundPic(chatRoomInfo.getBackgroundPic());
            if (chatRoomInfo.isHonoredGuest() || chatRoomInfo.isGroupMember()) {
                AnswerQuestionDialog dialog = new AnswerQuestionDialog(getContext(), getUI().getPageName(), chatRoomInfo,
                        new AnswerQuestionDialog.OnJoinListener() {
                            @Override
                            public void onClose() {
                                getRoomView().finish();
                            }

                            @Override
                            public void onJoinSuccess(DataChatRoomInfo data) {
                                // The joined room info replaces both the intent extra and the
                                // field before listeners are registered.
                                intent.putExtra("group_chat_info", data);
                                chatRoomInfo = data;
                                registerListeners(intent);
                                EventBusHelper.postSticky(new GroupChatEnterEvent());
                            }
                        });
                // The dialog is shown only when checkHonoredGuest returns false.
                if (!dialog.checkHonoredGuest()) {
                    dialog.show();
                }

            } else {
                getRoomView().showJoinPrompt(chatRoomInfo, true);
            }
        } else {
            registerListeners(intent);
            EventBusHelper.postSticky(new GroupChatEnterEvent());
        }

    }
    @Override
    protected long getSessionServerId() {
        return chatRoomInfo != null ? chatRoomInfo.getId() : 0;
    }

    /**
     * Keeps the locally tracked silence flag over the incoming one, because system messages 10 and
     * 11 change it on this side. Example: current silenced (1), incoming says 0, so incoming is
     * set to 1 before it replaces the field. Requires the current chatRoomInfo to be non-null.
     */
    public void updateRoomInfo(DataChatRoomInfo chatRoomInfo) {
        if (chatRoomInfo == null) {
            return;
        }

        if (this.chatRoomInfo.isSilence() != chatRoomInfo.isSilence()) {
            chatRoomInfo.setIsSilence(this.chatRoomInfo.isSilence() ? 1 : 0);
        }

        this.chatRoomInfo = chatRoomInfo;
    }

    @Override
    protected long getChatId() {
        return chatRoomInfo != null ? chatRoomInfo.getId() : 0;
    }

    /**
     * 判断消息是否需要加入消息列表，true为加入消息列表
     */
    @Override
    protected boolean shouldInterceptMessage(DataChatMsgContent message,@NonNull IMInteractiveParams param) {
        // Every message is cached first. System messages flush the cache at once and return false
        // when flagged as hidden. An ordinary message schedules a flush only if it starts a batch.
        // Example: three text messages arriving within 500 ms cause one postDelayed and one flush
        // of all three.
        cacheMessage(message);
        if (message.isSysMsg()) {
            AppLogger.common(className, "receive group sys msg");
            if (cacheList.size() > 0) {
                mainHandler.removeCallbacks(updateUiRunnable);
                mainHandler.post(updateUiRunnable);
            }

            DataChatSystemMsgContent data = message.getSysContentResp();
            if (data != null && data.isNotShowInAdapterMsg()) {
                return false;
            }
        } else {
            if (needDelayUpdate && cacheList.size() > 0) {
                mainHandler.postDelayed(updateUiRunnable, 500);
                needDelayUpdate = false;
            }
        }
        return true;
    }

    @Override
    protected void onSendError(int errorCode) {
        super.onSendError(errorCode);
        // Error 9107 shows the banned notice and disables input through mainHandler.
        if (errorCode == 9107) {
            ImErrorHandler.showImError(9107, getString(R.string.chat_manager_open_banned));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getRoomView().setInputEnabled(false);
                }
            });
        }
    }

    @Override
    protected void registerListeners(Intent intent) {
        // The intent extra is read only when handleEnterIntent has not already set chatRoomInfo.
        logTag = getUI().getPageName();
        if (chatRoomInfo == null) {
            chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(
                    "group_chat_info");
        }
        super.registerListeners(intent);
        if (chatRoomInfo != null) {
            getRoomView().showMessage(chatRoomInfo.getName() + "(" + chatRoomInfo.getMemberCount() + ")");
            //显示背景
            getRoomView().setBackgroundPic(chatRoomInfo.getBackgroundPic());

            getRoomView().setOnLookerCount(chatRoomInfo.getOnLookerNum());
            // Room owners, group leaders and honored guests can always type; other users can type
            // only while the room is not silenced.
            if (chatRoomInfo.isRoomOwner() || chatRoomInfo.isGroupLeader() || chatRoomInfo.isHonoredGuest()) {
                getRoomView().setInputEnabled(true);
            } else {
                getRoomView().setInputEnabled(!chatRoomInfo.isSilence());
            }

            if (!chatRoomInfo.isRoomMember()) {
                getRoomView().showJoinButton();
            } else {
                getRoomView().showMemberState();
            }

            // IM join errors are only logged, and the screen stays open.
            IMChatManager.getInstance().joinRoom(String.valueOf(chatRoomInfo.getId()), new UXSDKClient.UXCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i, String s) {
                    AppLogger.common(GroupChatRoomPresenter.this.className, "enter group chat room error:" + s);
                }


            });
            //保持在线
            if (chatRoomInfo.isRoomMember()) {
                scheduleKeepAlive();
            }
        }
    }

    @Override
    protected boolean needsAuthCheck() {
        return true;
    }

    @Override
    protected void onSystemMessage(DataChatSystemMsgContent data) {
        // The base handler always runs first, even when the view is gone or data is null.
        super.onSystemMessage(data);
        if (!isViewAlive() || data == null) {
            return;
        }

        switch (data.getType()) {
            case 3: {
                // Type 3 acts only when the user id is the current user's.
                if (data.getUid() == CurrentUserHelper.getInstance().getUid()) {
                    getRoomView().showKickedOut();
                }
                break;
            }
            // Types 4 and 5 lower the member count and types 2 raises it, each time rebuilding the
            // title as name(count).
            case 4:
            case 5: {
                chatRoomInfo.minusMemberCount();
                getRoomView().showMessage(chatRoomInfo.getName() + "(" + chatRoomInfo.getMemberCount() + ")");
                break;
            }
            case 2: {
                chatRoomInfo.addMemberCount();
                getRoomView().showMessage(chatRoomInfo.getName() + "(" + chatRoomInfo.getMemberCount() + ")");
                break;
            }
            case 8:
            case 9:
                getRoomView().showRoomEnded();
                break;
            case 12:
                // extContent is JSON carrying "count"; for example {"count":5} sets the onlooker
                // count to 5. Malformed JSON is printed and otherwise ignored.
                String lookers = data.getExtContent();
                try {
                    JSONObject jsonObject = new JSONObject(lookers);
                    int count = jsonObject.getInt("count");
                    getRoomView().setOnLookerCount(count);
                    AppLogger.common(className,"lookers count：" + count);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6: {
                String chatRoomName = data.getChatRoomName();
                chatRoomInfo.setName(chatRoomName);
                getRoomView().showMessage(chatRoomName + "(" + chatRoomInfo.getMemberCount() + ")");
                break;
            }
            case 7: {
                String chatRoomBg = data.getChatRoomBg();
                chatRoomInfo.setBackgroundPic(chatRoomBg);
                getRoomView().setBackgroundPic(chatRoomBg);
                break;
            }
            case 10: {
                AppLogger.common(className, "chat room banned");

                // Ban and lift change input only for users who are not owner, leader or honored
                // guest, but the silence flag is updated for everyone.
                if (!chatRoomInfo.isRoomOwner() && !chatRoomInfo.isGroupLeader() && !chatRoomInfo.isHonoredGuest()) {
                    getRoomView().setInputEnabled(false);
                }
                chatRoomInfo.setIsSilence(1);

                break;
            }
            case 11: {
                AppLogger.common(className, "chat room lift ban");
                if (!chatRoomInfo.isRoomOwner() && !chatRoomInfo.isGroupLeader() && !chatRoomInfo.isHonoredGuest()) {
                    getRoomView().setInputEnabled(true);
                }
                chatRoomInfo.setIsSilence(0);
                break;
            }
        }
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Leaves the IM room and reports presence once more when the screen is destroyed.
        if (chatRoomInfo != null) {
            String roomId = String.valueOf(chatRoomInfo.getId());
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            IMChatManager.getInstance().quitLiveChatRoom(roomId, null);
            ChatRoomApi.getInstance().reportGroupOnline(chatRoomInfo.getGroupId(), chatRoomInfo.getId(), getUI().getPageName(), null);
        }
    }

    /**
     * Removing before posting keeps at most one keep-alive chain pending, and the first report
     * goes out immediately.
     */
    private void scheduleKeepAlive() {
        mainHandler.removeCallbacks(keepAliveTask);
        mainHandler.post(keepAliveTask);
    }

    @Override
    public long getRoomId() {
        return 0;
    }
}
