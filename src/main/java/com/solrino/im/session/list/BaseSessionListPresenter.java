package com.solrino.im.session.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;
import app.event2.PagingState;
import app.eventbus.EventBusHelper;
import app.im.ChatRoomApi;
import adv.LiveAdvReporter;
import app.log.AppLogger;
import app.network.ApiClient;
import noble.JumpParams;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.threadpool.NamedRunnable;
import com.solrino.base.threadpool.TaskManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatTxtMsgContent;
import com.solrino.data.im.DataMessage;
import com.solrino.data.im.DataMessageList;
import com.solrino.data.im.DataWithdrawMsg;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.talker.DataVirtualBoyfriendMatch;
import com.solrino.im.R;
import com.solrino.im.analytics.IMAnalytics;
import com.solrino.im.bean.ResponseNewMessage;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.utils.MessageDataStorage;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseUserBaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaseSessionListPresenter extends BasePresenter2<SessionListView> implements BaseSessionListHolder.ItemActionListener {
    private static final String TAG = "BaseSessionListPresenter";
    private static final int PAGE_SIZE = 35;

    private DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
    private final String refreshTag = "letterRefresh";
    private CallbackWrapper<ResponseNewMessage> messageRequest;
    private int pageIndex = 1;
    /**
     * 请求有无结果的重新请求次数
     */
    private int requestTimes;
    private long requestStartTime;

    /**
     * 点击后缓存最新位置
     */
    private int selectedPosition = -1;

    /**
     * 是否正在请求
     */
    private boolean requesting;
    /**
     * 是否需要本地缓存
     */
    private boolean needCache;
    /**
     * 本地数据是否为空
     */
    private boolean localDataIsEmpty;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
            int itemCount = adapter.getItemCount();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int childCount = recyclerView.getChildCount();
            // 根据已加载的页数计算触发加载下一页的位置
            int loadMorePosition = itemCount / PAGE_SIZE;
            if (loadMorePosition > 0) {
                loadMorePosition--;
                loadMorePosition = loadMorePosition * 30 + 7;
            }
            if (childCount > 0 && lastVisiblePosition >= loadMorePosition && itemCount > childCount && canLoadMore()) {
                queryNewMessages();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateScrollState(recyclerView, dx, dy);
        }
    };

    /**
     * 如果正在加载消息列表，缺收到一个新消息，那么把消息先存起来，等数据加载完再更新上去。
     */
    private List<DataChatMsgContent> pendingContents = new ArrayList<>();
    /**
     * 拉取不在会话列表中的会话数据，但是因为异步，同一个会话id先拉取一次，后拉取一次，就会导致会话插入了两次
     * 所以借助此集合，同一个会话id只去请求一次
     */
    private CopyOnWriteArraySet<Long> pendingSessionIds = new CopyOnWriteArraySet<>();
    /**
     * 线程池
     */
    private TaskManager threadPool = new TaskManager(1);

    private long lastClickTime;
    private boolean jumpDialogPage;
    private boolean inLivingRoom;
    private boolean filterExtraSession;
    private boolean filterTalkerMatchSession;
    private boolean avatarFrameRequested;
    private boolean hasMatch;
    private void applyPendingContents(List<DataMessage> dataList) {
        for (DataChatMsgContent msgContent : pendingContents) {
            int i;
            for (i = 0; i < dataList.size(); i++) {
                DataMessage sessionData = dataList.get(i);
                if (sessionData.getSessionId() != msgContent.getSessionId()) {
                    continue;
                }
                DataLogin dataLogin = msgContent.getUserInfo() == null
                    ? sessionData.getUserInfo()
                    : msgContent.getUserInfo();
                sessionData.setUserInfo(dataLogin);
                DataChatRoomInfo chatRoomInfo = sessionData.getChatRoomResp();
                if (chatRoomInfo != null && chatRoomInfo.isRemind()) {
                    sessionData.setMessageNumber(-1);
                } else {
                    sessionData.setMessageNumber(sessionData.getMessageNumber() + 1);
                    postUnreadDelta(1);
                }
                sessionData.setLatestLetterTime(msgContent.getCreateTime());
                sessionData.setMsgResp(msgContent);
                break;
            }
            if (i == dataList.size()) {
                AppLogger.common(TAG, "updateMessage not found old session");
                loadSessionById(msgContent.getSessionId());
            }
        }
        getUI().showSessions(dataList, true);
        if (inLivingRoom) {
            getUI().showOrHideEmptyView(dataList.isEmpty());
        } else {
            getUI().setRefreshing(dataList.size() <= 2);
        }
        pendingContents.clear();
    }

    private void postUnreadDelta(int delta) {
        PagingState pagingState = new PagingState();
        pagingState.setTotal(delta);
        EventBusHelper.postSticky(pagingState);
    }

    private void postUnreadTotal(int total) {
        PagingState pagingState = new PagingState();
        pagingState.setIndex(total);
        EventBusHelper.postSticky(pagingState);
    }

    private void reportMessageCenterClick(long liveRoomId, long toUid, int redPointCount, long msgId, int msgType, String curChatContent, int connectWay) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("living_room", String.valueOf(liveRoomId));
        map.put("user", String.valueOf(toUid));
        map.put("megId", String.valueOf(msgId));
        if (msgType > 0) {
            map.put("messageType", String.valueOf(msgType));
        }
        map.put("virtualLovemessage", String.valueOf(connectWay));
        if (curChatContent != null && !curChatContent.isEmpty()) {
            map.put("messagetxt", curChatContent);
        }
        map.put("redpoint", redPointCount > 0 ? "1" : "0");
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(getContext(),
                "relation",
                "click_tuoke_massage_center_dialog")
            .setEventType("1")
            .setParams(map).build();

        AnalyticsUtil.onEvent(getContext(),
            "click_tuoke_massage_center_dialog");
    }

    private void prependNewMessages(List<DataMessage> dataList, List<DataMessage> newMessages) {
        for (DataMessage newMessage : newMessages) {
            for (Iterator<DataMessage> iterator = dataList.iterator();
                iterator.hasNext(); ) {
                if (iterator.next().getSessionId() == newMessage.getSessionId()) {
                    iterator.remove();
                }
            }
        }
        dataList.addAll(0, newMessages);
        clearRequesting();
        applyPendingContents(dataList);
    }

    private void removeSession(DataMessage message) {
        long id;
        if (message.getMessageType() == 39) {
            DataLogin userInfo = message.getUserInfo();
            id = userInfo != null ? userInfo.getId() : 0;
        } else if (message.getMessageType() == 54) {
            DataChatRoomInfo roomInfo = message.getChatRoomResp();
            id = roomInfo != null ? roomInfo.getId() : 0;
        } else {
            id = 0;
        }
        if (id <= 0) {
            return;
        }
        IMChatManager.getInstance().deleteMsgByUniqueId(id);
        if (shouldUseCache()) {
            threadPool.addTask(new NamedRunnable() {
                @Override protected void execute() {
                    DataMessageList messageList =
                        MessageDataStorage.getMessageList();
                    if (messageList == null || messageList.getData() == null) {
                        return;
                    }
                    List<DataMessage> sessions = messageList.getData();
                    for (DataMessage session : sessions) {
                        if (session.getSessionId() == message.getSessionId()) {
                            sessions.remove(session);
                            MessageDataStorage.saveMessageList(messageList);
                            break;
                        }
                    }
                }
            });
        }
    }

    private void removeFilteredItems(List<DataMessage> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (filterExtraSession) {
            for (DataMessage dataMessage : dataList) {
                if (dataMessage.getMessageType() == 80) {
                    dataList.remove(dataMessage);
                    break;
                }
            }
        }
        if (filterTalkerMatchSession) {
            for (DataMessage dataMessage : dataList) {
                if (dataMessage.getMessageType() == 90) {
                    dataList.remove(dataMessage);
                    break;
                }
            }
        }
    }

    private List<DataMessage> buildMessageList(List<DataMessage> originDataList, DataVirtualBoyfriendMatch match, boolean hasAttentionPhoto) {
        // 关注消息单独收集，并在列表头部插入关注头像和相遇的占位数据
        if (originDataList == null) {
            return null;
        }
        List<DataMessage> dataList = new ArrayList<>();
        List<DataMessage> attentionDataList = new ArrayList<>();
        for (int i = 0; i < originDataList.size(); i++) {
            if (originDataList.get(i).isAttentionMsg()) {
                attentionDataList.add(originDataList.get(i));
            } else {
                dataList.add(originDataList.get(i));
            }
        }
        if (hasAttentionPhoto) {
            DataMessage temp = new DataMessage();
            temp.setMessageType(80);
            temp.setAttationDataList(attentionDataList);
            dataList.add(0, temp);
            if (match != null){
                DataMessage talkerMatchMessage = new DataMessage();
                talkerMatchMessage.setMessageType(90);
                talkerMatchMessage.setVirtualBoyfriendMatch(match);
                dataList.add(1 , talkerMatchMessage);
            }
        }
        return dataList;
    }

    /**
     * 加载其他不在列表里的会话信息，插入到指定的位置
     */
    private void loadSessionById(final long sessionId) {
        if (pendingSessionIds.contains(sessionId)) {
            return;
        }
        pendingSessionIds.add(sessionId);
        ChatRoomApi.getInstance()
            .getSessionById(sessionId,
                new ApiResponseCallback<ResponseNewMessage>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG,
                            "get session failure:" + throwable.getMessage());
                    }

                    @Override public void onSuccess(ResponseNewMessage data) {
                        if (data == null || data.getData() == null
                            || data.getData().getData() == null
                            || data.getData().getData().size() == 0
                            || getUI() == null || getUI().isDestoryed()) {
                            AppLogger.common(TAG,
                                "The corresponding session cannot be found:" + sessionId);
                            return;
                        }
                        DataMessage session = data.getData().getData().get(0);
                        if (session.getMessageType() != 54
                            || (session.getChatRoomResp() != null && !session.getChatRoomResp().isRemind())) {
                            postUnreadDelta(session.getMessageNumber());
                        }
                        int position;
                        if (session.isTop()) {
                            position = getHeaderCount();
                        } else {
                            position = getHeaderCount() + getUI().getSessionCount();
                        }
                        getUI().insertSession(position, session);
                        getUI().showOrHideEmptyView(false);
                    }
                });
    }

    /**
     * 失败或无数据的重试次数未超过上限时才允许继续加载
     */
    private boolean canLoadMore() {
        return requestTimes < 2;
    }

    private void loadFromCache(DataMessageList messageList) {
        if (messageList != null) {
            List<DataMessage> dataList = messageList.getData();
            removeFilteredItems(dataList);
            if (isActivityExist()) {
                getUI().showSessions(dataList, true);
            }
            localDataIsEmpty = (dataList == null || isEmptyOrPlaceholders(dataList));
            AppLogger.common(TAG,
                "loadDataFromCache  mLocalDataIsEmpty: " + localDataIsEmpty);
        } else {
            localDataIsEmpty = true;
        }
    }

    private void clearRequesting() {
        requesting = false;
    }

    private void preloadLiveRooms(List<DataMessage> messageList) {
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> roomInfoList = new ArrayList<>();
        for (DataMessage message : messageList) {
            if (message == null) {
                continue;
            }
            DataLogin login = message.getUserInfo();
            if (login == null) {
                continue;
            }
            DataLiveRoomInfo roomInfo = login.getRoomResp();
            if (roomInfo == null) {
                continue;
            }
            roomInfoList.add(roomInfo);
        }
        if (roomInfoList.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportAdvGet(roomInfoList, getContext());
    }

    private void toggleMessageTop(DataMessage dataMessage) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        dataMessage.setTop(!dataMessage.isTop());
        getUI().removeSession(dataMessage);
        dataMessage.setRequesting(false);
    }

    void refreshFirstPage(List<DataMessage> dataList) {
        if (requesting) {
            return;
        }
        requesting = true;
        List<DataMessage> oldDataList = new ArrayList<>(dataList);
        ChatRoomApi.getInstance()
            .listSessions(
                "Android_BaseSessionListFragment",
                1,
                PAGE_SIZE, new ApiResponseCallback<ResponseNewMessage>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        clearRequesting();
                        AppLogger.common(TAG, "updateMessage pageSize failure:" + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseNewMessage data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        DataMessageList messageList = data.getData();
                        List<DataMessage> dataMessages = data.getData().getData();
                        DataVirtualBoyfriendMatch match = data.getData().getMatch();
                        hasMatch = match != null;
                        List<DataMessage> temp = buildMessageList(dataMessages, match,true);
                        removeFilteredItems(temp);
                        messageList.setData(temp);
                        if (shouldUseCache()) {
                            MessageDataStorage.saveMessageList(messageList);
                        }
                        postUnreadTotal(messageList.getRedCount());
                        if (temp != null && temp.size() > 0) {
                            prependNewMessages(oldDataList, temp);
                        }
                        preloadLiveRooms(data.getData().getData());
                    }
                });
    }

    synchronized void updateSessionMessage(List<DataMessage> dataList,
                                           DataChatMsgContent msgContent) {
        if (msgContent == null || msgContent.getSessionId() == 0) {
            if (msgContent == null) {
                AppLogger.common(TAG, "updateMessage msgContent: null");
            } else {
                AppLogger.common(TAG,
                    "updateMessage msgContent: " + msgContent.toString());
            }
            return;
        }
        if (requesting) {
            pendingContents.add(msgContent);
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            AppLogger.common(TAG, "updateMessage dataList no data");
            resetToFirstPage();
            return;
        }
        int i;
        for (i = 0; i < dataList.size(); i++) {
            final DataMessage sessionData = dataList.get(i);
            if (sessionData.getSessionId() != msgContent.getSessionId()) {
                continue;
            }
            AppLogger.common(TAG,
                "updateMessage sessionId="
                    + msgContent.getSessionId()
                    + " msgNum="
                    + sessionData.getMessageNumber());

            dataList.remove(i);

            final DataMessage session = new DataMessage();
            session.setTop(sessionData.isTop());
            session.setMessageType(sessionData.getMessageType());
            session.setCopywriter(sessionData.getCopywriter());

            DataLogin dataLogin = msgContent.getUserInfo() == null
                ? sessionData.getUserInfo()
                : msgContent.getUserInfo();
            session.setUserInfo(dataLogin);
            if (session.getUserInfo() != null) {
                DataLiveRoomInfo roomInfo =
                    sessionData.getUserInfo() == null
                        ? null
                        : sessionData.getUserInfo().getRoomResp();
                session.getUserInfo().setRoomResp(roomInfo);
            }
            session.setCommunicateRoomInfo(sessionData.getCommunicateRoomInfo());
            session.setCommunicateInfo(sessionData.getCommunicateInfo());
            session.setCommentList(sessionData.getCommentList());
            session.setCommentUserInfo(sessionData.getCommentUserInfo());

            DataChatRoomInfo chatRoomInfo = sessionData.getChatRoomResp();
            DataChatMsgContent msgContentResp = null;
            if (selectedPosition == i) {
                session.setMessageNumber(0);
            } else if (chatRoomInfo != null && chatRoomInfo.isRemind()) {
                session.setMessageNumber(-1);
            } else if (msgContent.getMsgType() == 5
                && msgContent.getSysContentResp() != null
                && msgContent.getSysContentResp().getType() == 1007) {
                String msgContentJson = GsonUtil.toJson(msgContent);
                msgContentResp = GsonUtil.fromJson(msgContentJson,
                    DataChatMsgContent.class);
                session.setMessageNumber(sessionData.getMessageNumber() - 1);
                postUnreadDelta(-1);
                DataWithdrawMsg dataWithdrawMsg = GsonUtil.fromJson(
                    msgContent.getSysContentResp().getExtContent(),
                    DataWithdrawMsg.class);
                DataChatTxtMsgContent txtMsgContent =
                    new DataChatTxtMsgContent();
                txtMsgContent.setContent(dataWithdrawMsg.getC());
                msgContentResp.setTxtContentResp(txtMsgContent);
                msgContentResp.setMsgType(1);
            } else {
                session.setMessageNumber(sessionData.getMessageNumber() + 1);
                postUnreadDelta(1);
            }

            session.setSessionId(sessionData.getSessionId());
            session.setLatestLetterTime(msgContent.getCreateTime());
            if (msgContentResp != null) {
                session.setMsgResp(msgContentResp);
            } else {
                session.setMsgResp(msgContent);
            }

            session.setChatRoomResp(chatRoomInfo);
            session.setIsRemind(sessionData.getIsRemind());
            int position;
            if (session.isTop()) {
                position = getHeaderCount();
            } else {
                position = getHeaderCount() + getUI().getSessionCount();
            }
            dataList.add(position, session);

            getUI().setTabCount(i);
            return;
        }
        if (i == dataList.size()) {
            AppLogger.common(TAG, "updateMessage not found old session");
            loadSessionById(msgContent.getSessionId());
        }
    }

    public void toggleSessionTop(DataMessage sessionData) {
        sessionData.setRequesting(true);

        if (!sessionData.isTop()) {
            ChatRoomApi.getInstance()
                .setTopSession("Android_BaseSessionListFragment",
                    sessionData.getSessionId(),
                    sessionData.getUserInfo().getId(),
                    new ApiResponseCallback<ResponseNoData>() {
                        @Override public void onFailure2(Throwable throwable) {
                            sessionData.setRequesting(false);
                        }

                        @Override
                        public void onSuccess(ResponseNoData data) {
                            toggleMessageTop(sessionData);
                        }
                    });
        } else {
            ChatRoomApi.getInstance()
                .untopSession("Android_BaseSessionListFragment",
                    sessionData.getSessionId(),
                    sessionData.getUserInfo().getId(),
                    new ApiResponseCallback<ResponseNoData>() {
                        @Override public void onFailure2(Throwable throwable) {
                            sessionData.setRequesting(false);
                        }

                        @Override public void onSuccess(ResponseNoData data) {
                            toggleMessageTop(sessionData);
                        }
                    });
        }
    }

    void deleteSession(final DataMessage sessionData, int cnt) {
        pendingSessionIds.remove(sessionData.getSessionId());
        if (cnt > 0) {
            postUnreadDelta(-cnt);
        }
        ChatRoomApi.getInstance()
            .deleteSession("Android_BaseSessionListFragment",
                sessionData.getSessionId(),
                new ApiResponseCallback<ResponseNoData>() {
                    @Override public void onFailure2(Throwable throwable) {

                    }

                    @Override public void onSuccess(ResponseNoData data) {
                        if (data.isSuccess()) {
                            removeSession(sessionData);
                            if (sessionData.getUserInfo() != null) {
                                IMChatManager.getInstance()
                                    .removeDraft(sessionData.getUserInfo().getId());
                            }
                        }
                    }
                });
    }

    void scrollToSession(List<DataMessage> dataList, long sessionId, int position) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        position += getHeaderCount();
        if (position < dataList.size()) {
            if (dataList.get(position).getSessionId() == sessionId) {
                int cnt = dataList.get(position).getMessageNumber();
                if (cnt > 0) {
                    postUnreadDelta(-cnt);
                }
                getUI().setUnreadCount(position);
                return;
            }
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getSessionId() == sessionId) {
                int cnt = dataList.get(i).getMessageNumber();
                if (cnt > 0) {
                    postUnreadDelta(-cnt);
                }
                getUI().setUnreadCount(i);
                return;
            }
        }
    }

    public void showAttentionPlaceholder() {
        if (filterExtraSession) {
            return;
        }
        DataMessage temp = new DataMessage();
        temp.setMessageType(80);
        List<DataMessage> dataList = new ArrayList<>();
        dataList.add(temp);
        getUI().showSessions(dataList, true);
    }

    @Override public boolean onItemLongClick(View v, DataMessage item,
                                             int position) {
        if (getUI() != null && !getUI().isDestoryed()) {
            if (item.getMessageType() == 39) {
                // 真实的会话Session，显示Pop
                getUI().onSessionLongClick(v, item, position);
            } else {
                getUI().updateSession(item, position);
            }
        }
        return item.getMessageType() == 39;
    }

    public int getHeaderCount() {
        return (filterExtraSession ? 0 : 1) + (filterTalkerMatchSession ? 0 : 1);
    }

    public void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        needCache = arguments.getBoolean("isNeedCache", false);
        jumpDialogPage = arguments.getBoolean("isJumpDialogPage");
        inLivingRoom = arguments.getBoolean("isInLivingRoom");
        filterExtraSession = arguments.getBoolean("isFilterExtraSession");
        filterTalkerMatchSession = arguments.getBoolean("isFilterTalkerMatchSession");
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void loadAvatarFrame() {
        if (account != null && account.getAvatarFrameList() == null) {
            if (avatarFrameRequested) {
                return;
            }
            avatarFrameRequested = true;
            ApiClient.getInstance().fetchUserBaseInfo(account.getUid(),
                getUI().getPageName(), new ApiResponseCallback<ResponseUserBaseInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG, throwable.getMessage());
                    }

                    @Override public void onSuccess(ResponseUserBaseInfo data) {
                        if (data.isSuccess() && data.getData() != null
                            && data.getData().getUserResp() != null) {
                            account.setAvatarFrameList(data.getData().getUserResp().getAvatarFrameList());
                        }
                    }
                });
        }
    }

    void loadData() {
        if (shouldUseCache()) {
            loadFromCache(MessageDataStorage.getMessageList());
        }
        queryNewMessages();
    }

    public boolean shouldUseCache() {
        return needCache && LoginInfoManager.getInstance().isLogin();
    }

    @Override public boolean onItemClick(DataMessage item, int position) {
        return onMessageAction(item, position, false, 0);
    }

    public void updateScrollState(RecyclerView recyclerView, float x, float y) {
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = null;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        if (linearLayoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int firstRealPosition = hasMatch ? 1 : 0;
        setShowBackToTop(firstVisibleItemPosition > firstRealPosition);
    }

    @Override public boolean onMessageAction(DataMessage item, int position,
                                               boolean shouldJumpMsgToLiveRoom,
                                               long liveRoomId) {
        if (System.currentTimeMillis() - lastClickTime < 1_500) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();

        if (item == null) {
            return true;
        }
        if (item.getMessageType() == 54
            && inLivingRoom) {
            ToastUtils.show4(getContext().getString(R.string.im_check_group_msg_inbox));
            return true;
        }

        this.selectedPosition = position;
        switch (item.getMessageType()) {
            case 39:
                DataLogin userInfo = item.getUserInfo();
                if (userInfo != null) {
                    DataChatMsgContent chatMsgContent = item.getMsgResp();
                    String msgContent = null;
                    if (null != chatMsgContent && chatMsgContent.getMsgSendType() == 1) {
                        msgContent = item.getChatMessageContent();
                    }
                    reportMessageCenterClick(liveRoomId, userInfo.getUid(), item.getMessageNumber(),
                        chatMsgContent != null ? chatMsgContent.getMsgId()
                            : 0, item.getBuriedMsgType(),
                        msgContent, chatMsgContent != null ? chatMsgContent.getMsgSendType() : 0);
                    if (shouldJumpMsgToLiveRoom) {
                        // 消息进入直播间
                        JumpParams params = new JumpParams();
                        DataLiveRoomInfo roomInfo = userInfo.getRoomResp();

                        LiveAdvReporter.Companion.applyAdvToMessage(roomInfo, params);

                        DataLogin login = LoginInfoManager.getInstance().getDataLogin();
                        boolean isNewUser = false;
                        if (login != null && login.isNewChannelUser()) {
                            isNewUser = true;
                        }
                        long liveUid = roomInfo.getUid();
                        String uidStr = String.valueOf(liveUid);
                        long userUid = login != null ? login.getUid() : 0;
                        String rechargeKey = "JUMP_BOY_FRIEND_TYPE" + userUid;
                        String uidString = SpUtils.get(getContext(), rechargeKey, "");

                        boolean jumpTwice = TextUtils.isEmpty(uidString) || !uidString.contains(uidStr);
                        if (chatMsgContent != null && chatMsgContent.isBoyFriendMsgType()
                            && isNewUser && jumpTwice) {
                            params.fromBoyfriendMessage = true;
                            if (!TextUtils.isEmpty(uidString)) {
                                String[] uidArr = uidString.split("_");
                                if (uidArr.length > 10) {
                                    uidString = uidString.substring(uidString.indexOf('_') + 1);
                                }
                            }
                            uidString = TextUtils.isEmpty(uidString) ? uidStr
                                : uidString + "_" + uidStr;
                            SpUtils.put(getContext(), rechargeKey, uidString);
                        }

                        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(),
                                getUI().getPageName(), liveRoomId, params);
                        return true;
                    }
                    //每次点击减掉对应未读数
                    postUnreadDelta(-item.getMessageNumber());

                    if (jumpDialogPage) {
                        ServiceHub.getInstance().getIMService()
                                .openChatDialog(((BaseSessionListFragment) getUI()).getActivity(), item.getSessionId(),
                                        userInfo.getUid(), userInfo.getNickname(), false);
                    } else {
                        ServiceHub.getInstance().getIMService().prepareChat(getContext(), userInfo.getUid());
                        JumpServiceLocator.getInstance().getImJumpService()
                                .openVideoRoom(getContext(), item.getSessionId(), userInfo.getUid(),
                                        userInfo.getNickname(), false, 102);
                    }
                } else {
                    AppLogger.common(TAG, "userInfo is null, cannot jump to personalChatPage");
                    return true;
                }
                break;
            case 54:
                DataChatRoomInfo chatRoomInfo = item.getChatRoomResp();
                if (chatRoomInfo != null) {
                    IMAnalytics.getInstance().onEvent(getContext(), "chat_group_detail");
                    int messageNum = item.getMessageNumber();
                    if (messageNum > 0) {
                        postUnreadDelta(-messageNum);
                    }
                    if (jumpDialogPage) {
                        JumpServiceLocator.getInstance().getAppJumpService()
                                .openFragmentDetail(((BaseSessionListFragment) getUI()).getActivity(),
                                        chatRoomInfo.getId(), getUI().getPageName());
                    } else {
                        JumpServiceLocator.getInstance().getAppJumpService()
                                .openGroupChat(getContext(), chatRoomInfo, getUI().getPageName(), 102);
                    }
                } else {
                    AppLogger.common(TAG, "chatRoomResp is null, cannot jump to groupChatPage");
                    return true;
                }
                break;
            case 90:
                DataVirtualBoyfriendMatch boyfriendMatch = item.getVirtualBoyfriendMatch();
                if (boyfriendMatch == null || TextUtils.isEmpty(boyfriendMatch.getJumpUrl())) {
                    return false;
                }
                RouteUtils.open(getContext(), boyfriendMatch.getJumpUrl());
                break;
        }
        return false;
    }

    public void resetAndReload() {
        ChatRoomApi.getInstance()
            .clearUnread("Android_BaseSessionListFragment", new ApiResponseCallback<ResponseNoData>() {
                @Override public void onFailure2(Throwable throwable) {
                    AppLogger.common(TAG, throwable.getMessage());
                }

                @Override public void onSuccess(ResponseNoData data) {
                    if (data == null || !data.isSuccess()) {
                        return;
                    }
                    if (messageRequest != null && messageRequest.isExecuted()) {
                        messageRequest.cancel();
                    }
                    requesting = false;
                    pageIndex = 1;
                    requestTimes = 0;
                    queryNewMessages();
                }
            });
    }

    public void resetToFirstPage() {
        pageIndex = 1;
        filterExtraSession = false;
        filterTalkerMatchSession = false;
        queryNewMessages();
    }

    /**
     * 重置下标
     */
    void resetSelectedPosition() {
        selectedPosition = -1;
    }

    public void setShowBackToTop(boolean show) {
        if (getUI() != null) {
            getUI().setLoadMoreEnabled(show);
        }
    }

    boolean isEmptyOrPlaceholders(List<DataMessage> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return true;
        }
        for (DataMessage data : dataList) {
            if (data.getMessageType() != 90
                    && data.getMessageType() != 80) {
                return false;
            }
        }

        return true;
    }

    private void queryNewMessages() {
        if (requesting) {
            return;
        }
        requesting = true;
        requestStartTime = System.currentTimeMillis();
        messageRequest = ChatRoomApi.getInstance()
            .listSessions("Android_BaseSessionListFragment",
                pageIndex,
                PAGE_SIZE,
                new ApiResponseCallback<ResponseNewMessage>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        clearRequesting();
                        requestTimes++;
                        AppLogger.common(TAG, "queryNewMessage failed  requestTime++: " + requestTimes);
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();

                        if (shouldUseCache()) {
                            if (!localDataIsEmpty) {
                                getUI().showOrHideEmptyView(false);
                            } else {
                                getUI().showOrHideEmptyView(true);
                            }
                        } else {
                            getUI().showOrHideEmptyView(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNewMessage data) {
                        if (getUI() != null) {
                            getUI().hideSkeleton();
                        }
                        clearRequesting();
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }

                        getString(R.string.im_logcenter_report_success);

                        if (data.getData() != null && pageIndex == 1) {
                            List<DataMessage> dataMessages = data.getData().getData();
                            DataVirtualBoyfriendMatch match = data.getData().getMatch();
                            hasMatch = match != null;
                            dataMessages = buildMessageList(dataMessages, match, true);
                            data.getData().setData(dataMessages);
                            if (shouldUseCache()) {
                                MessageDataStorage.saveMessageList(data.getData());
                            }
                            removeFilteredItems(dataMessages);
                            //接口返回的总的未读条数直接赋值，不用累加
                            postUnreadTotal(data.getData().getRedCount());
                        }

                        if (data.getData() != null
                            && data.getData().getData() != null
                            && data.getData().getData().size() > 0) {
                            List<DataMessage> sessionDatas = data.getData().getData();
                            DataVirtualBoyfriendMatch match = data.getData().getMatch();
                            if (pageIndex != 1) {
                                sessionDatas = buildMessageList(sessionDatas, match, false);
                            }
                            getUI().showSessions(sessionDatas, pageIndex == 1);
                            if (inLivingRoom) {
                                getUI().showOrHideEmptyView(false);
                            } else {
                                boolean emptySessions = sessionDatas == null
                                    || isEmptyOrPlaceholders(sessionDatas);
                                getUI().setRefreshing(emptySessions);
                            }
                            pageIndex++;
                            requestTimes = 0;
                            AppLogger.common(TAG, "queryNewMessage requestTime = 0: " + requestTimes);
                        } else {
                            getString(R.string.im_logcenter_report_success_response);

                            if (shouldUseCache()) {
                                getUI().showOrHideEmptyView(localDataIsEmpty && pageIndex == 1);
                            } else {
                                getUI().showOrHideEmptyView(pageIndex == 1);
                            }
                            requestTimes++;
                            AppLogger.common(TAG, "queryNewMessage requestTime++: " + requestTimes);
                        }
                    }
                });
    }
}
