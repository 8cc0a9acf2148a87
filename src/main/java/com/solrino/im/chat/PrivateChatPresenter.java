/*
 * Runs a one-to-one chat screen with one other user. registerListeners reads the session id,
 * target uid and nickname from the Intent. loadRelation, loadUserInfo and onMessageSelected then
 * fetch follow state and profile data, and a StatusHelper listener turns that state into input
 * enabling and shop-view visibility. The popup menu offers remark editing, pinning, reporting and
 * blocking; the inherited hasMoreHistory flag serves as the pinned state. Locally built system
 * tips are inserted after sends while the user is not followed, and after a specific send failure.
 * The fields followed, pendingContent and unFollowTipSent are shared between the network callbacks
 * and the send path.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.user.DataRelation;
import com.solrino.im.R;
import com.solrino.im.bean.IMSessionType;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.bean.ResponsePrivateMsgUserInfo;
import com.solrino.im.chat.base.BaseChatListPresenter;
import com.solrino.im.chat.base.MessageBuilder;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.utils.StatusHelper;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseRelation;
import com.solrino.sharedbox.dynamic.ReportUtils;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.im.ChatRoomApi;
import app.log.AppLogger;
import app.network.ApiClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatPresenter extends BaseChatListPresenter<ChatListView> {
    /**
     * Starts as the "chat_session_id" extra, which is 0 when absent, and is replaced whenever
     * onSessionIdFilled supplies a new id.
     */
    private long sessionId;
    /**
     * The other user's id: it serves as chat id, server session id, draft key and the per-user key
     * of the stored unfollow-tip flag.
     */
    private long targetUid;
    private CommonDialog popupMenu;
    private PrivateMsgUserInfo userInfo;
    private View.OnClickListener menuClickListener;
    private String nickname;
    private String remarkName;
    private int followLetterSwitch;
    /**
     * Four fixed slots whose order matches the click switch on view ids 0 to 3: remark, pin
     * toggle, report, block.
     */
    private String[] menuItems = new String[4];
    /**
     * Set from the relation query and by a successful onMessageSelected; while false,
     * sendUnFollowTip may insert a tip after a send.
     */
    private boolean followed;
    /**
     * Loaded per target uid from file-backed preferences, so the unfollow tip is shown at most
     * once per user, even after the screen is reopened.
     */
    private boolean unFollowTipSent;
    private StatusHelper statusHelper;
    private boolean greetSent;//是否发送过招呼
    private static final String TALKER_MATCH_UNFOLLOW_KEY = "talkerMatchUnFollowMsg";
    /**
     * The unfollow tip inserted locally; loadRelation removes it from the adapter once a follow is
     * confirmed, then clears it.
     */
    private DataChatMsgContent pendingContent;
    private final String sourceTag = "Android_KilaChatListActivity";
    /**
     * Lets sendSystemTip add its message on the main thread whatever thread onSendFailed is called
     * on.
     */
    private Handler mainHandler2 = new Handler(Looper.getMainLooper());

    @Override
    public <T extends BaseView> void init(Context context, T view) {
        // Must run before the listener is installed, since the listener reads getUI, which the
        // base init sets up.
        super.init(context, view);
        statusHelper = new StatusHelper();
        statusHelper.setOnStatusChangeListener(new StatusHelper.OnStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean followStatus, boolean shopStatus) {
                // Skipped when the view is gone or detached. Otherwise the follow status gates
                // typing, the shop status toggles the shop view, and the message list is redrawn
                // to match.
                if (getUI() != null && !getUI().isDetached()) {
                    ChatListView chatListView = getUI();
                    chatListView.setInputEnabled(followStatus);
                    chatListView.setShopViewVisible(shopStatus);
                    chatListView.refreshMessages();
                }
            }
        });
    }

    /**
     * Queries the relation between the logged-in account and targetUid; a network failure is
     * treated as not followed, which disables input through the status listener.
     */
    public void loadRelation() {
        long currentUid = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiClient.getInstance().fetchRelation(currentUid, targetUid, sourceTag, null, new ApiResponseCallback<ResponseRelation>() {
            @Override
            public void onFailure2(Throwable error) {
                statusHelper.updateFollow(false);
            }

            @Override
            public void onSuccess(ResponseRelation response) {
                // A failed, empty or late response leaves followed and the status untouched.
                if (response != null && response.isSuccess() && response.getData() != null && isActivityExist()) {
                    DataRelation data = response.getData();
                    followed = data.isFollow();
                    if (data.isFollow()) {
                        statusHelper.updateFollow(true);
                        // Covers the case where a tip was inserted before the relation arrived: a
                        // confirmed follow removes it again.
                        if (pendingContent != null && getUI().getAdapter() != null) {  //已关注
                            getUI().getAdapter().removeMessage(pendingContent);
                            pendingContent = null;
                        }
                    } else {
                        statusHelper.updateFollow(false);
                    }
                }
            }
        });
    }

    public void loadUserInfo() {
        // Clears the "isFirstMatchSuccess" preference on every call; this method runs on each
        // onUIResume.
        SpUtils.put(getContext(), "isFirstMatchSuccess", false);
        ChatRoomApi.getInstance().queryUserForLetter(sourceTag, targetUid, new ApiResponseCallback<ResponsePrivateMsgUserInfo>() {
            @Override
            public void onSuccess(ResponsePrivateMsgUserInfo response) {
                if (!isActivityDestoryed() && response != null && response.getData() != null) {
                    userInfo = response.getData();
                    // Every row is redrawn because userInfo, which getRoomId, isLiving and
                    // isRoomActive read, has just changed.
                    notifyAdapterChanged();
                    statusHelper.updateShopLink(userInfo.hasShopLink());
                    getUI().showUserInfo(userInfo);
                    if (response != null && response.getData() != null) {
                        if (response.getData().getUserResp() != null) {
                            // Only a non-empty remark is shown and stored, so an empty one keeps
                            // the previous remarkName; the block dialog then falls back to the
                            // nickname.
                            if (!TextUtils.isEmpty(response.getData().getUserResp().getRemarkName())) {
                                getUI().showMessage(response.getData().getUserResp().getRemarkName());
                                remarkName = response.getData().getUserResp().getRemarkName();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                // A failed lookup hides the shop view through the status listener.
                statusHelper.updateShopLink(false);
                AppLogger.common(className, error.getMessage());
            }
        });
    }

    private void notifyAdapterChanged() {
        RecyclerView.Adapter adapter = getUI().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadChatHistory() {
        // Delegates to the inherited saveDraft, keyed by targetUid, the same key syncSessionState
        // reads drafts with.
        saveDraft(targetUid);
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    @Override
    public void onCommandSent(String content, HashMap<String, String> eventMap) {
        // greetSent limits this to the first command per presenter instance: only that one is
        // tracked and added as a local text message, and later calls do nothing.
        if (!greetSent) {
            trackGreetClick(eventMap);
            trackDailyLifeClick();

            DataChatMsgContent msg = new MessageBuilder()
                    .setSessionId(getSessionId())
                    .setUniqueId(getChatId())
                    .setCreateTime(System.currentTimeMillis())
                    .setText(content)
                    .build();
            addMessage(msg, true);
            greetSent = true;
        }
    }

    private void toggleTopConversation() {
        // hasMoreHistory acts as the pinned flag here: when false the pin request is made, when
        // true the unpin request.
        if (!hasMoreHistory) {
            setTopConversation();
        } else {
            cancelTopConversation();
        }
    }

    public void showPopupMenu() {
        int loc_index = 1;
        // Slot 1 is relabelled on every show, because the pin state can change between shows; the
        // other labels are set once, when the dialog is built.
        menuItems[loc_index] = hasMoreHistory ? getString(R.string.im_recall_set_top) : getString(R.string.im_set_top);
        // The dialog and its click listener are built once, lazily, and reused on later shows.
        if (popupMenu == null) {
            popupMenu = new CommonDialog(getContext());
            menuItems[0] = getString(R.string.im_remark);
            menuItems[2] = getString(R.string.im_report);
            menuItems[3] = getString(R.string.im_add_black_list);
            menuClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case 0:
                            if (getUI() instanceof Fragment) {
                                openRemarkEditorForFragment((Fragment) getUI());
                            } else {
                                openRemarkEditor((Activity) getUI());
                            }
                            break;
                        case 1:
                            //置顶逻辑
                            toggleTopConversation();
                            break;
                        case 2:
                            //举报
                            long reportUserId = getSessionServerId();
                            ReportUtils.reportType19Man(getContext(), reportUserId, reportUserId);
                            break;
                        case 3:
                            //add to block list.
                            openBlockDialog();
                            break;
                    }
                    // Runs after every option, including an id outside 0 to 3, so any tap closes
                    // the menu.
                    popupMenu.dismiss();
                }
            };
            popupMenu.setCancelButton(getString(R.string.im_resend_authcode_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupMenu != null) {
                        popupMenu.dismiss();
                    }
                }
            });
        }
        // Options are cleared and added again on each show, so the refreshed pin label in slot 1
        // is picked up.
        popupMenu.clearContent();
        popupMenu.addOptions(menuItems, menuClickListener);
        popupMenu.setCanceledOnTouchOutside(true);
        popupMenu.setWidth(DialogSizeUtils.getCappedWidth(getContext()));
        popupMenu.show();
    }

    private void openBlockDialog() {
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setCloseBtnVisibility(View.GONE);
        // The title uses the remark name when it is non-empty and the intent nickname otherwise.
        dialog.setTitle(String.format(getString(R.string.im_add_to_backlist_msg_2), TextUtils.isEmpty(remarkName) ? nickname : remarkName));
        dialog.setMessge(R.string.im_add_to_black_list_msg);
        dialog.setConfirmBtnText(R.string.im_block);
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                addToBlacklist();
                AnalyticsUtil.logPageStart(getContext(), "add_blacklist_windowshow_click");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addToBlacklist() {
        AnalyticsUtil.logPageStart(getContext(), "blacklist_add");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "relation", "click_pullblack")
                .setPageName("private_conversation").setValue("1").report();
        // Blocks targetUid; the result is reported only as a toast, and only while the view is
        // still attached.
        ApiClient.getInstance().requestNoDataOwned(null, targetUid, sourceTag, null, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (getUI() != null && !getUI().isDetached()) {
                    getUI().showToast(R.string.im_forbid_user_success);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (getUI() != null && !getUI().isDetached()) {
                    getUI().showToast(R.string.im_forbid_user_failure);
                }
            }
        });
    }

    private void setTopConversation() {
        ChatRoomApi.getInstance().setTopSession(sourceTag, sessionId, targetUid, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable error) {
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                return code == 82008;
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // Without a header, neither the pin flag nor analytics are touched.
                if (response.getBaseHeader() == null) {
                    return;
                }
                // Only code 200 flips the flag. Analytics gets "0" for 200 and "1" for any other
                // code; for example, a header code of 500 leaves the flag as it was and reports
                // "1".
                if (response.getBaseHeader().getCode() == 200) {
                    hasMoreHistory = !hasMoreHistory;
                }
                String result = response.getBaseHeader().getCode() == 200 ? "0" : "1";
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "produce", "click_tuoke_massage_dialog_top")
                        .setPageName("private_conversation").setValue(result).report();
            }
        });
    }

    private void cancelTopConversation() {
        ChatRoomApi.getInstance().untopSession(sourceTag, sessionId, targetUid, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable error) {
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // Flips the flag back on success; a failure leaves it unchanged.
                hasMoreHistory = !hasMoreHistory;
            }
        });
    }

    public void syncSessionState() {
        IMChatManager chatManager = IMChatManager.getInstance();
        // Puts the draft stored for targetUid back into the input box.
        String draft = chatManager.getDraft(targetUid);
        setInputContent(draft);
    }

    @Override
    protected long getSessionId() {
        return sessionId;
    }

    @Override
    protected IMSessionType getSessionType() {
        return IMSessionType.PRIVATE_SESSION;
    }

    @Override
    protected long getSessionServerId() {
        // Also used as the reported user id in the menu's report option.
        return targetUid;
    }

    @Override
    protected long getChatId() {
        return targetUid;
    }

    @Override
    public long getRoomId() {
        // Returns 0 until user info has loaded, or when it has no room data.
        if (userInfo != null && userInfo.getRoomResp() != null) {
            return userInfo.getRoomResp().getRoomId();
        }
        return 0;
    }

    @Override
    public void registerListeners(Intent intent) {
        // Missing extras leave both ids at 0.
        sessionId = intent.getLongExtra("chat_session_id", 0);
        targetUid = intent.getLongExtra("chat_session_target_uid", 0);
        nickname = intent.getStringExtra("chat_session_nickname");
        DataChatShopContent chatShopBean = (DataChatShopContent) intent.getSerializableExtra("im_goods_detail");
        // A goods-detail extra, when present, is sent as a shop item at once.
        if (chatShopBean != null) {
            getUI().sendShopItem(chatShopBean);
        }
        AppLogger.common(className, "init mCurrentSessionId = " + sessionId);
        // Only a stored value of 1 enables the unfollow tip; the default is 0.
        followLetterSwitch = (int) SpUtils.get(getContext(), "PrefsFollowLetterSwitchKey", 0);
        // The stored flag is read under the key targetUid, so the uid must already be set above.
        unFollowTipSent = (boolean) SpUtils.getFromFile(getContext(), TALKER_MATCH_UNFOLLOW_KEY, targetUid + "", false);
        // Called after the fields are filled, so any getter the base class calls while registering
        // returns the intent values rather than 0.
        super.registerListeners(intent);
    }

    @Override
    protected void onSessionIdFilled(long sessionId) {
        super.onSessionIdFilled(sessionId);
        // Stores the new id and registers for system messages under it.
        this.sessionId = sessionId;
        IMChatManager.getInstance().registerSystemMessageObserver(sessionId, this);
    }

    @Override
    public boolean isLiving() {
        // True only when room data exists and its status equals 4.
        return userInfo != null && userInfo.getRoomResp() != null && userInfo.getRoomResp().getStatus() == 4;
    }

    @Override
    public boolean isRoomActive() {
        // True whenever the user-close data is present, whatever its contents.
        return userInfo != null && userInfo.getUserCloseResp() != null;
    }


    @Override
    protected void sendMessage(DataChatMsgContent msg) {
        IMChatManager chatManager = IMChatManager.getInstance();
        chatManager.sendSingleContent(msg, targetUid);
        AppLogger.common(className, "send a " + msg.getMsgType() + " msg");
        // Runs after every send, but sendUnFollowTip inserts at most one tip per target.
        sendUnFollowTip();
    }

    /**
     * All three conditions must hold: not followed, no tip yet, switch equal to 1. The flag is set
     * in memory and in the file before the tip is inserted, so two quick sends add only one tip.
     */
    private void sendUnFollowTip() {
        if (!followed) {
            if (!unFollowTipSent) {
                if (followLetterSwitch == 1) {
                    unFollowTipSent = true;
                    SpUtils.putToFile(getContext(), TALKER_MATCH_UNFOLLOW_KEY, targetUid + "", true);
                    DataChatSystemMsgContent msgContent = new DataChatSystemMsgContent();
                    msgContent.setType(1003);
                    DataChatMsgContent sysMsg = new DataChatMsgContent();
                    sysMsg.setMsgType(5);
                    sysMsg.setSysContentResp(msgContent);
                    sysMsg.setCreateTime(System.currentTimeMillis());
                    addMessage(sysMsg, false);
                    // Kept so that a later confirmed follow in loadRelation can remove this tip.
                    pendingContent = sysMsg;
                }
            }
        }
    }

    @Override
    protected void onMessageSent() {
        IMChatManager chatManager = IMChatManager.getInstance();
        // Reports a chat-room event with value 1 for the current session after each sent message.
        chatManager.reportChatRoomEvent(getSessionId(), 1, sourceTag);
    }

    @Override
    public void onSendFailed(int errorCode, String errorMsg, DataChatMsgContent msg) {
        super.onSendFailed(errorCode, errorMsg, msg);
        // A tip is added only when errorCode is 9158 and errorMsg is JSON whose "code" is 1431.
        // For example, {"code":1431,"msg":"text"} adds a tip reading "text". Malformed JSON or a
        // missing key throws JSONException, which is printed, and no tip is added.
        if (errorCode == 9158) {
            if (!TextUtils.isEmpty(errorMsg)) {
                try {
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    int innerCode = jsonObject.getInt("code");
                    if (innerCode == 1431) {
                        String text = jsonObject.getString("msg");
                        sendSystemTip(text);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void sendSystemTip(String msg) {
        // Posted to the main looper so that adding the message runs on the UI thread.
        mainHandler2.post(new Runnable() {
            @Override
            public void run() {
                DataChatSystemMsgContent msgContent = new DataChatSystemMsgContent();
                msgContent.setType(1004);
                msgContent.setExtContent(msg);
                DataChatMsgContent sysMsg = new DataChatMsgContent();
                sysMsg.setMsgType(5);
                sysMsg.setSysContentResp(msgContent);
                sysMsg.setCreateTime(System.currentTimeMillis());
                addMessage(sysMsg, false);
            }
        });
    }

    @Override
    public void onUIResume() {
        super.onUIResume();
        // Reloads the profile on every resume, so room, shop and remark data stay current.
        loadUserInfo();
    }

    public void sendWithoutContent() {
        // With a null message, onMessageSelected still follows and tracks the click but removes nothing
        // from the adapter.
        onMessageSelected(null);
    }

    public String getNickname() {
        return nickname;
    }

    public void openRemarkEditor(Activity activity) {
        EditUserRemarkNameActivity.launchFromActivity(activity, sourceTag, targetUid, nickname, remarkName);
    }

    public void openRemarkEditorForFragment(Fragment fragment) {
        EditUserRemarkNameActivity.launchFromFragment(fragment, sourceTag, targetUid, nickname, remarkName);
    }

    @Override
    public void onMessageSelected(DataChatMsgContent dataChatMsgContent) {
        // The click is tracked before the request, whatever its outcome.
        trackFollowClick();
        ApiClient.getInstance().fetchJoinGroupMsgBasic(AccountUtils.getCurrentAccountId(), targetUid, sourceTag, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                // Both callbacks return early once the view is gone, so a late response touches no
                // UI.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                // On success, followed is set and the selected message, when given, is removed. A
                // toast is shown only for group type 1 with a toast text, and input is enabled. A
                // response that is not a success disables input.
                if (response != null && response.isSuccess()) {
                    followed = true;
                    // Removes the message that was tapped once the follow succeeds.
                    if (dataChatMsgContent != null && getUI().getAdapter() != null) { //已关注
                        getUI().getAdapter().removeMessage(dataChatMsgContent);
                    }
                    if (response.getData() != null && response.getData().getGroupType() == 1) {
                        if (response.getData().getToastMessage() != null) {
                            ToastUtils.show4(response.getData().getToastMessage());
                        }
                    }
                    // Updates the shared status, so the listener also refreshes input state and
                    // the message list.
                    statusHelper.updateFollow(true);
                    getUI().setInputEnabled(true);
                } else {
                    //关注失败，不允许输入私聊内容
                    getUI().setInputEnabled(false);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                //关注失败，不允许输入私聊内容
                getUI().setInputEnabled(false);
            }
        });
    }

    private void trackGreetClick(HashMap<String, String> eventMap) {
        //点击招呼语埋点
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "produce", "click_tuoke_private_conversation_greet")
                .setValue("1").setParams(eventMap).setPageName("private_conversation").report();
        // Sends the greet click a second time through the simple event logger, after the builder
        // report above.
        AnalyticsUtil.logEventSimple(getContext(), "click_tuoke_private_conversation_greet");
    }

    private void trackFollowClick() {
        //click_private_conversation_fellow  追信点击埋点
        HashMap<String, String> attentionMap = new HashMap<>(2);
        // Attaches the target uid as the "user" parameter of the follow click event.
        attentionMap.put("user", String.valueOf(targetUid));
        AnalyticsTracker.trackWithParams(getContext(), "relation", "click_private_conversation_fellow",
                "1", attentionMap, "private_conversation", "");
    }

    private void trackDailyLifeClick() {
        //click_tuoke_private_conversation_senddailylife 日常点击埋点（点击即上报）
        HashMap<String, String> eventDailyMap = new HashMap<>(2);
        // getChatId returns targetUid, so the daily-life event carries the other user's id under
        // "uid".
        eventDailyMap.put("uid", String.valueOf(getChatId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "produce", "click_tuoke_private_conversation_senddailylife")
                .setValue("1").setParams(eventDailyMap).setPageName("private_conversation").report();
    }
}
